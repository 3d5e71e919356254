/*
 * Renders shared-post and goods messages through a real ChatAdapter in a RecyclerView hosted by a
 * plain Robolectric Activity, then reads the texts under each row's content view. The rows helper
 * parses each JSON message with Gson and adds it to the adapter in order. It then measures and
 * lays out the list at a fixed size so child views exist. Tests pick rows by child position, which
 * follows the order the messages were added. The listener answers every adapter callback with
 * nothing or a fixed value, so only the rows' own display is exercised.
 */
package com.solrino.im.chat

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.ShellTestSupport
import com.google.gson.Gson
import com.solrino.data.chat.DataChatImgMsgContent
import com.solrino.data.chat.DataChatMsgContent
import com.solrino.im.chat.base.ChatAdapter
import com.solrino.im.chat.share.MultiShareChatTypeView
import com.solrino.im.chat.shop.ShopGoodChatTypeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import res.R

/**
 * The chat list's shared-item and goods rows, as ChatAdapter builds them for message types 6 and 4.
 * Only the chat pages (left out) hold a ChatAdapter, so it runs in a plain host here.
 */
@RunWith(RobolectricTestRunner::class)
class ChatRowsTest {

    /**
     * One object serves as item, living-status and follow listener; it reports not living, not
     * closed and room 0.
     */
    private val listener = object : ChatAdapter.ChatItemListener, ChatAdapter.LivingStatusProvider, ChatAdapter.FollowListener {
        override fun onAudioPlayToggle(audioUrl: String?, position: Int) {}
        override fun onItemLongClick(view: View?, message: DataChatMsgContent?, isSelf: Boolean) {}
        override fun onAvatarClick(userId: Long, roomId: Long, jumpUrl: String?) {}
        override fun onImageClick(imgContent: DataChatImgMsgContent?, position: Int, ossUrl: String?) {}
        override fun onResendMessage(clientMsgId: Long) {}
        override fun loadMoreHistory() {}
        override fun onReeditWithdrawMsg(content: String?) {}
        override fun onChatInputClosed() {}
        override fun isLiving() = false
        override fun isUserClosed() = false
        override fun getRoomId() = 0L
        override fun onFollowClick(message: DataChatMsgContent?) {}
    }

    private fun rows(vararg messages: String): Pair<Activity, RecyclerView> {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(host)
        list.layoutManager = LinearLayoutManager(host)
        // The same listener object is handed in for every listener role the constructor takes.
        val adapter = ChatAdapter(host, listener, false, null, false)
        list.adapter = adapter
        host.setContentView(list)
        for (m in messages) {
            adapter.addMessage(Gson().fromJson(m, DataChatMsgContent::class.java))
        }
        // Without an exact measure and layout the RecyclerView creates no children; 1080 by 4000
        // leaves room for both rows of the shared-post test.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return host to list
    }

    /** Another user's shared post shows its line, picture count and tag; a deleted post only says so. */
    @Test
    fun sharedPostRowShowsThePostAndADeletedOneSaysSo() {
        // %d fills the post status: 0 gives a showing post, -1 the deleted one; the second copy's
        // mid becomes 2 so the two messages also differ by id.
        val shared = """{"msgType":6,"mid":1,"createTime":1765000000000,"userInfo":{"id":20001,"uid":20001,"nickname":"Mo Han"},
            "dynamicContentResp":{"itemType":38,"sessionCopywriting":"Mo Han shared a post","schemaUrl":"https://reader.example/post/7",
            "imgTxtResp":{"id":7,"status":%d,"imgList":[{"url":"a"},{"url":"b"},{"url":"c"}],"tagList":[{"id":5,"name":"Night Owls"}]}}}"""
        val (host, list) = rows(shared.format(0), shared.format(-1).replace("\"mid\":1", "\"mid\":2"))
        val share = list.getChildAt(0).findViewById<MultiShareChatTypeView>(R.id.tv_msg_content)
        val texts = ShellTestSupport.texts(share)
        assertTrue(texts.toString(), texts.contains("Mo Han shared a post"))
        // The tip is formatted with 3, the length of imgList, so the shown count must come from
        // the list's size.
        assertTrue(texts.toString(), texts.contains(host.getString(R.string.chat_share_img_tip, 3)))
        assertTrue(texts.toString(), texts.contains("Night Owls"))

        // The second child is the deleted post; clicking it only raises a toast saying the message
        // was deleted.
        list.getChildAt(1).findViewById<View>(R.id.tv_msg_content).performClick()
        assertEquals(host.getString(R.string.chat_msg_has_delete), ShadowToast.getTextOfLatestToast())
    }

    /** The user's own goods message shows its text and at most five of its goods with their prices. */
    @Test
    fun goodsRowShowsAtMostFiveGoods() {
        // Six goods, Bookmark 1 to 6, priced 1.50 to 6.50; the row must stop after Bookmark 5.
        val goods = (1..6).joinToString(",") { """{"name":"Bookmark $it","price":"${it}.50","goodsPic":"p$it"}""" }
        val (_, list) = rows("""{"msgType":4,"mid":3,"createTime":1765000000000,
            "shopContentResp":{"desc":"From my shop","goodsContentList":[$goods]}}""")
        val card = list.getChildAt(0).findViewById<ShopGoodChatTypeView>(R.id.tv_msg_content)
        val texts = ShellTestSupport.texts(card)
        assertTrue(texts.toString(), texts.contains("From my shop"))
        assertTrue(texts.toString(), texts.contains("Bookmark 5") && !texts.contains("Bookmark 6"))
        // ll_items holds one child per shown good, so 5 proves the cap in the layout itself, not
        // only in the texts.
        assertEquals(5, card.findViewById<android.view.ViewGroup>(R.id.ll_items).childCount)
        // Matched by ending, so any text ahead of the fifth good's price still passes.
        assertTrue(texts.toString(), texts.any { it.endsWith("5.50") })
    }
}
