package com.solrino.im.chat.chatroom

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import app.config.AppResources
import app.shared.AppConstants
import com.solrino.collect.input.CommonInputActivity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.ShellTestSupport
import com.google.gson.Gson
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.common.activity.ContainerActivity
import com.solrino.data.chat.DataChatRoomInfo
import com.solrino.im.ChatTest
import com.solrino.im.chat.chatroom.groupchat.FirstEnterMyGuardChatDialog
import com.solrino.im.chat.chatroom.groupchat.GroupChatRoomInfoActivity
import com.solrino.im.chat.chatroom.member.AllMemberInfoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import res.R

/**
 * The chat room info page (GroupChatRoomInfoActivity) and the pages it opens. Nothing in this tree
 * starts the info page (the group chat dialog that would is left out), so it is started as its own
 * start() starts it, with the room as the chat would hand it in. The seed's room 30001 is the
 * signed-in reader's (Lin Yue), with Mo Han, Qing Shan and Zhou Ping in it.
 */
@RunWith(RobolectricTestRunner::class)
class ChatRoomTest : ChatTest() {

    private val ownRoom = """{"id":30001,"name":"Night Readers","ownerId":10001,"isRoomOwner":true,"chatRoomType":0}"""

    private fun roomPage(room: String): GroupChatRoomInfoActivity {
        val origin = Robolectric.buildActivity(Activity::class.java).setup().get()
        GroupChatRoomInfoActivity.start(origin, Gson().fromJson(room, DataChatRoomInfo::class.java), 7)
        return Robolectric.buildActivity(GroupChatRoomInfoActivity::class.java, shadowOf(origin).nextStartedActivity)
            .setup().get()
    }

    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(ContainerActivity::class.java, intent).setup().get()

    private fun row(list: RecyclerView, name: String): View? {
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { ShellTestSupport.texts(it).contains(name) }
    }

    private fun memberIds(token: String): List<Long> =
        ShellTestSupport.data(ShellTestSupport.get("im/chatroom/members?roomId=30001&page=1&pageSize=20", token))!!
            .getAsJsonArray("members").map { it.asJsonObject.get("uid").asLong }

    private fun room(token: String) =
        ShellTestSupport.data(ShellTestSupport.post("im/chatroom/update", "roomId=30001", token))!!

    /** The owner's page: the room's members and count, its name; the global ban asks, then is on. */
    @Test
    fun ownerSeesTheRoomAndSetsTheGlobalBan() {
        val token = ShellTestSupport.signIn()
        val page = roomPage(ownRoom)
        val title = page.findViewById<TitleBar>(R.id.tb_chat_room_info)
        val expected = page.getString(R.string.im_chat_room_info_title) + "(4)"
        ShellTestSupport.await { ShellTestSupport.texts(title).contains(expected) }
        val list: RecyclerView = page.findViewById(R.id.rv_chat_room_members)
        for (name in listOf("Lin Yue", "Mo Han", "Qing Shan", "Zhou Ping")) {
            assertFalse(name, row(list, name) == null)
        }
        assertEquals("the members and the entry that removes them", 5, list.childCount)
        assertTrue(ShellTestSupport.texts(page.findViewById(R.id.uv_chat_room_name)).contains("Night Readers"))
        assertEquals(View.GONE, page.findViewById<View>(R.id.tv_check_more_member).visibility)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.tv_disband_chat_room).visibility)

        val banned = page.findViewById<View>(R.id.uv_chat_room_banned)
        banned.findViewById<View>(R.id.switch_iv).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_confirm).performClick()
        ShellTestSupport.await { ShellTestSupport.texts(banned).contains(page.getString(R.string.im_cancel_global_banned)) }

        assertEquals(1, room(token).get("isSilence").asInt)
        assertTrue(ShellTestSupport.texts(banned).contains(page.getString(R.string.im_cancel_global_banned)))
    }

    /** From the member grid's last cell the owner ticks a member and confirms; back on the page the grid lacks them. */
    @Test
    fun ownerRemovesTheChosenMember() {
        val token = ShellTestSupport.signIn()
        val page = roomPage(ownRoom)
        val grid: RecyclerView = page.findViewById(R.id.rv_chat_room_members)
        ShellTestSupport.await { row(grid, "Mo Han") != null && grid.childCount == 5 }
        grid.getChildAt(4).performClick()
        val started = shadowOf(page).nextStartedActivityForResult
        assertEquals(2, started.requestCode)

        val activity = open(started.intent)
        val list: RecyclerView = activity.findViewById(R.id.swipe_target)
        ShellTestSupport.await { row(list, "Zhou Ping") != null }
        assertTrue(row(list, "Mo Han") != null && row(list, "Qing Shan") != null)
        assertEquals("the owner is not listed", null, row(list, "Lin Yue"))

        row(list, "Mo Han")!!.findViewById<View>(R.id.tv_check_to_delete).performClick()
        val done = activity.findViewById<TextView>(R.id.tv_right)
        assertEquals(activity.getString(R.string.im_delete_room_member_finish_enable, 1), done.text.toString())
        done.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_confirm).performClick()
        ShellTestSupport.await { !memberIds(token).contains(20001L) && row(list, "Mo Han") == null }

        assertEquals(listOf(10001L, 20002L, 10002L), memberIds(token))
        assertEquals(activity.getString(R.string.im_delete_room_member_finish_disable), done.text.toString())
        activity.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)

        shadowOf(page).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(activity).resultIntent)
        ShellTestSupport.await { row(grid, "Mo Han") == null }
        assertEquals(null, row(grid, "Mo Han"))
        assertTrue(ShellTestSupport.texts(page.findViewById(R.id.tb_chat_room_info))
            .contains(page.getString(R.string.im_chat_room_info_title) + "(3)"))
    }

    /**
     * All members in a grid under the member count; a member's cell opens that member's profile. The
     * info page's "see all" link shows above 19 members and the seed's room has 4, so the page is
     * started as that link starts it.
     */
    @Test
    fun allMembersShowAndOpenTheirProfiles() {
        ShellTestSupport.signIn()
        AllMemberInfoFragment.start(RuntimeEnvironment.getApplication(), DataChatRoomInfo().apply { id = 30001L })
        val activity = open(ShellTestSupport.nextStarted(ContainerActivity::class.java)!!)
        val title = activity.findViewById<TitleBar>(R.id.tb_title_bar)
        val expected = activity.getString(R.string.im_chat_room_all_member_title) + "(4)"
        ShellTestSupport.await { ShellTestSupport.texts(title).contains(expected) }
        assertTrue(ShellTestSupport.texts(title).toString(), ShellTestSupport.texts(title).contains(expected))

        val list: RecyclerView = activity.findViewById(R.id.rv_chat_room_all_member)
        for (name in listOf("Lin Yue", "Mo Han", "Qing Shan", "Zhou Ping")) {
            assertFalse(name, row(list, name) == null)
        }
        row(list, "Mo Han")!!.performClick()
        assertEquals(20001L, ShellTestSupport.nextStarted()?.getLongExtra("user_id", 0))
    }

    /** The owner of a room already recommended opens the recommend toggle: the dialog asks to stop recommending it. */
    @Test
    fun ownerOfRecommendedRoomIsAskedToStopRecommending() {
        ShellTestSupport.signIn()
        AllMemberInfoFragment.start(RuntimeEnvironment.getApplication(),
            Gson().fromJson("""{"id":30001,"isGroupLeader":true,"isHot":true}""", DataChatRoomInfo::class.java))
        val activity = open(ShellTestSupport.nextStarted(ContainerActivity::class.java)!!) as ContainerActivity
        val page = activity.supportFragmentManager.fragments.first { it is AllMemberInfoFragment } as AllMemberInfoFragment
        page.onClick(activity.findViewById(R.id.tv_right))
        ShadowDialog.getLatestDialog().findViewById<View>(0).performClick()

        val texts = ShellTestSupport.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.im_confirm_unrecommend_chat_room)))
    }

    /** The name row opens the input page with the room's name presenter: the owner's new name is the room's and the row's. */
    @Test
    fun ownerRenamesTheRoom() {
        val token = ShellTestSupport.signIn()
        val page = roomPage(ownRoom)
        page.findViewById<View>(R.id.uv_chat_room_name).performClick()
        val started = shadowOf(page).nextStartedActivityForResult
        val input = Robolectric.buildActivity(CommonInputActivity::class.java, started.intent).setup().get()

        input.findViewById<EditText>(AppResources.id.content_et).setText("Moonlit Readers")
        input.findViewById<View>(AppConstants.Ids.tv_right).performClick()
        ShellTestSupport.await { input.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(input).resultCode)
        assertEquals("Moonlit Readers", room(token).get("name").asString)
        shadowOf(page).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(input).resultIntent)
        assertTrue(ShellTestSupport.texts(page.findViewById(R.id.uv_chat_room_name)).contains("Moonlit Readers"))
    }

    /**
     * A member's page has no owner rows; the member's own reminder switch saves; leaving takes them
     * out of the room and closes the page, which hands back the room as it now stands.
     */
    @Test
    fun memberTurnsOnRemindersAndLeavesTheRoom() {
        val token = ShellTestSupport.signIn("13800000002")
        val page = roomPage("""{"id":30001,"name":"Night Readers","ownerId":10001}""")
        for (id in listOf(R.id.uv_chat_room_name, R.id.uv_chat_room_background, R.id.uv_chat_room_banned, R.id.tv_disband_chat_room)) {
            assertEquals(View.GONE, page.findViewById<View>(id).visibility)
        }
        val remind = page.findViewById<View>(R.id.uv_chat_room_remind).findViewById<android.widget.ImageView>(R.id.switch_iv)
        remind.performClick()
        ShellTestSupport.await { shadowOf(remind.drawable).createdFromResId == R.drawable.icon_switch_open_pink }
        assertEquals(R.drawable.icon_switch_open_pink, shadowOf(remind.drawable).createdFromResId)
        page.findViewById<View>(R.id.tv_exit_chat_room).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_confirm).performClick()
        ShellTestSupport.await { page.isFinishing }

        assertTrue(page.isFinishing)
        assertEquals(GroupChatRoomInfoActivity.RESULT_CODE_CHANGED, shadowOf(page).resultCode)
        val handedBack = shadowOf(page).resultIntent.getSerializableExtra("ChatRoomInfo") as DataChatRoomInfo
        assertTrue(handedBack.isRemind)
        assertFalse(memberIds(token).contains(10002L))
    }

    /** A video chat room's (type 1) owner gets the background and auto-share rows but no name, leave or disband; the menu shows the room's rules. */
    @Test
    fun videoRoomOwnerReadsTheRules() {
        ShellTestSupport.signIn()
        val page = roomPage("""{"id":30001,"name":"Night Readers","ownerId":10001,"isRoomOwner":true,"chatRoomType":1,
            "chatRoomRule":"Be kind to readers"}""")
        for (id in listOf(R.id.uv_chat_room_background, R.id.uv_chat_room_auto_share)) {
            assertEquals(View.VISIBLE, page.findViewById<View>(id).visibility)
        }
        for (id in listOf(R.id.uv_chat_room_name, R.id.tv_exit_chat_room, R.id.tv_disband_chat_room)) {
            assertEquals(View.GONE, page.findViewById<View>(id).visibility)
        }
        page.findViewById<View>(R.id.iv_more).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(1).performClick()
        val rules = ShadowDialog.getLatestDialog()
        assertTrue(rules is FirstEnterMyGuardChatDialog)
        assertEquals("Be kind to readers", rules.findViewById<TextView>(R.id.tv_rule).text.toString())
    }

    /** The owner disbands the room: it is gone and the page closes. */
    @Test
    fun ownerDisbandsTheRoom() {
        val token = ShellTestSupport.signIn()
        val page = roomPage(ownRoom)
        page.findViewById<View>(R.id.tv_disband_chat_room).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_confirm).performClick()
        ShellTestSupport.await { page.isFinishing }

        assertTrue(page.isFinishing)
        assertFalse(ShellTestSupport.get("im/chatroom/members?roomId=30001&page=1&pageSize=20", token).body().contains("\"members\""))
    }
}
