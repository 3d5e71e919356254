package com.solrino.im.session

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.ShellTestSupport.await
import com.belvazo.novels.ShellTestSupport.texts
import com.belvazo.novels.homepage.MainActivity
import com.google.gson.JsonParser
import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.collect.login.account.LoginFactory
import com.solrino.collect.scheme.HandleSchemaActivity
import com.solrino.common.activity.ContainerActivity
import com.solrino.im.ChatTest
import com.solrino.im.core.ChatCore
import com.solrino.im.center.MessageCenterFragement
import com.solrino.im.chat.KilaChatListActivity
import com.solrino.im.message.belike.PraiseMessageAdapter
import com.solrino.im.message.belike.PraiseOrCommentMsgActivity
import com.solrino.data.paradise.DataPiaPraiseOrCommentMessage
import com.google.gson.Gson
import android.widget.FrameLayout
import com.solrino.im.message.official.MessageListActivity
import com.solrino.im.session.list.SessionListAdapter
import com.solrino.person.setting.push.PushSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import res.R
import stubserver.ChatServer

/**
 * The message center (the recommend tab's message icon opens chnovels://messagecenter, a
 * ContainerActivity) with the signed-in reader's sessions, from the chat stand-in's kept messages,
 * and the notice rows that open the like, comment and official inboxes:
 * unread counts, reading a session, a message that the chat stand-in delivers, the more menu (feedback,
 * notification settings, read all), and the next account's sessions after a sign-out.
 */
@RunWith(RobolectricTestRunner::class)
class SessionListTest : ChatTest() {

    private lateinit var token: String

    @Before
    fun signIn() {
        token = ShellTestSupport.signIn()
    }

    private fun openMessageCenter(rows: Int = 2): RecyclerView {
        val intent = ContainerActivity.createIntent(RuntimeEnvironment.getApplication(), MessageCenterFragement::class.java, null)
        val activity = Robolectric.buildActivity(ContainerActivity::class.java, intent).setup().get()
        return sessionList(activity, rows)
    }

    /** The session list once its rows are in: until then the loading skeleton stands in its place. */
    private fun sessionList(activity: Activity, rows: Int): RecyclerView {
        ShellTestSupport.await { (activity.findViewById<RecyclerView>(R.id.rv_session_list)?.adapter?.itemCount ?: 0) >= rows }
        val list: RecyclerView? = activity.findViewById(R.id.rv_session_list)
        assertNotNull("session list", list)
        return list!!
    }

    /** The recommend tab's message icon, as a person taps it: its link goes through the app's scheme page. */
    private fun openFromRecommendTab(): RecyclerView {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        main.findViewById<View>(R.id.iv_msg).performClick()
        var link = ShellTestSupport.nextStarted()
        while (link != null && link.dataString != "chnovels://messagecenter") {
            link = ShellTestSupport.nextStarted()
        }
        assertNotNull("message center link", link)
        Robolectric.buildActivity(HandleSchemaActivity::class.java,
            Intent(link).setClass(RuntimeEnvironment.getApplication(), HandleSchemaActivity::class.java)).setup()
        var page = ShellTestSupport.nextStarted()
        while (page != null && page.component?.className != ContainerActivity::class.java.name) {
            page = ShellTestSupport.nextStarted()
        }
        val activity = Robolectric.buildActivity(ContainerActivity::class.java, page).setup().get()
        return sessionList(activity, 2)
    }

    private fun names(list: RecyclerView): List<String?> =
        (list.adapter as SessionListAdapter).items.filter { it.messageType != 80 }.map { it.userInfo?.nickname }

    /** The shown row named name: a chat session's (type 1), or a notice row's (type 80). */
    private fun row(list: RecyclerView, name: String, type: Int = 1): View? {
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val items = (list.adapter as SessionListAdapter).items
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { child -> ShellTestSupport.texts(child).contains(name)
                && items.getOrNull(list.getChildAdapterPosition(child))?.messageType == type }
    }

    private fun unreadOf(peer: Long): Int =
        JsonParser.parseString(ShellTestSupport.get("im/session/list?page=1&pageSize=20", token).body())
            .asJsonObject.getAsJsonArray("data").map { it.asJsonObject }
            .first { it.get("sessionId").asLong == peer }.get("messageNumber").asInt

    @Test
    fun sessionListShowsEachPeerWithItsUnreadCount() {
        val list = openFromRecommendTab()

        val mo = ShellTestSupport.texts(row(list, "Mo Han")!!)
        assertTrue(mo.toString(), mo.containsAll(listOf("Are you still reading?", "2")))
        val qing = ShellTestSupport.texts(row(list, "Qing Shan")!!)
        assertTrue(qing.toString(), qing.containsAll(listOf("Thanks for the follow!", "1")))
    }

    /**
     * The notice rows beside the chats: the likes, the comments and the official account, each
     * with its count; a tap opens its inbox with the backend's messages and reads the row.
     */
    @Test
    fun noticeRowsShowTheirCountsAndOpenTheirInboxes() {
        // reader 10002 likes reader 10001's comment on book 1 and answers it
        val other = ShellTestSupport.signIn("13800000002")
        ShellTestSupport.post("content/like", "contentId=900002&opt=1", other)
        ShellTestSupport.post("comment/write", "rootId=1&parentId=900002&content=Me too", other)
        token = ShellTestSupport.signIn()
        val list = openFromRecommendTab()

        val likes = row(list, "Likes", 80)!!
        assertTrue(texts(likes).toString(), texts(likes).containsAll(listOf("liked your comment: Waiting for the next chapter!", "1")))
        val answers = row(list, "Comments", 80)!!
        assertTrue(texts(answers).toString(), texts(answers).containsAll(listOf("replied to your comment: Me too", "1")))
        val official = row(list, "Mo Han", 80)!!
        assertTrue(texts(official).toString(), texts(official).containsAll(listOf("Your reading streak reached 7 days.", "3")))

        likes.performClick()
        val likePage = open(PraiseOrCommentMsgActivity::class.java)
        assertTrue(texts(likePage).toString(), await { texts(likePage).any { "liked your comment" in it } })
        assertTrue(texts(likePage).toString(), texts(likePage).any { "Waiting for the next chapter!" in it })
        row(list, "Comments", 80)!!.performClick()
        val answerPage = open(PraiseOrCommentMsgActivity::class.java)
        assertTrue(texts(answerPage).toString(), await { texts(answerPage).any { "Me too" in it } })
        row(list, "Mo Han", 80)!!.performClick()
        val officialPage = open(MessageListActivity::class.java)
        // the account's newest messages, the link in one shown as its text
        assertTrue(texts(officialPage).toString(), await { texts(officialPage).contains("Your reading streak reached 7 days.") })
        assertTrue(texts(officialPage).toString(), texts(officialPage).contains("New this week: the ranking is updated."))

        await { unreadOf(-1) == 0 && unreadOf(-2) == 0 && unreadOf(-20001) == 0 }
        assertEquals(listOf(0, 0, 0), listOf(unreadOf(-1), unreadOf(-2), unreadOf(-20001)))
    }

    /** The recommend tab's message icon counts the unread messages of all sessions: Mo Han's 2, Qing Shan's 1, the official 3. */
    @Test
    fun messageIconCountsTheUnreadMessages() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val badge = main.findViewById<TextView>(R.id.tv_msg_count)

        await { badge.visibility == View.VISIBLE && badge.text.toString() == "6" }
        assertEquals("6", badge.text.toString())
        assertEquals(View.VISIBLE, badge.visibility)
    }

    /** A comment inbox row with an image cover and no comment text, bound where another message was shown, shows its own sentence. */
    @Test
    fun imageRowWithoutCommentShowsItsOwnSentence() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = PraiseMessageAdapter(activity, PraiseOrCommentMsgActivity.TYPE_COMMENT)
        adapter.setDataList(Gson().fromJson("""[{"userInfo":{"nickname":"Mo Han"},"copywriter":"replied","commentContent":"Me too"},
            {"userInfo":{"nickname":"Qing Shan"},"copywriter":"liked your comment"}]""", Array<DataPiaPraiseOrCommentMessage>::class.java).toList())
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)
        assertTrue(texts(holder.itemView).toString(), texts(holder.itemView).contains("Qing Shan liked your comment"))
    }

    /** A comment inbox row with a text cover and no comment text, bound where another message was shown, shows its own sentence. */
    @Test
    fun textCoverRowWithoutCommentShowsItsOwnSentence() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = PraiseMessageAdapter(activity, PraiseOrCommentMsgActivity.TYPE_COMMENT)
        adapter.setDataList(Gson().fromJson("""[{"userInfo":{"nickname":"Mo Han"},"copywriter":"replied","commentContent":"Me too","picText":"Chapter 1"},
            {"userInfo":{"nickname":"Qing Shan"},"copywriter":"liked your comment","picText":"Chapter 2"}]""", Array<DataPiaPraiseOrCommentMessage>::class.java).toList())
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)
        assertTrue(texts(holder.itemView).toString(), texts(holder.itemView).contains("Qing Shan liked your comment"))
    }

    private fun <T : Activity> open(page: Class<T>): View =
        Robolectric.buildActivity(page, ShellTestSupport.nextStarted(page)).setup().visible().get().window.decorView

    @Test
    fun openingASessionReadsIt() {
        val list = openMessageCenter()
        val qing = row(list, "Qing Shan")!!

        qing.performClick()
        val chat = ShellTestSupport.nextStarted(KilaChatListActivity::class.java)
        assertEquals(20002L, chat?.getLongExtra(KilaChatListActivity.EXTRA_TARGET_UID, 0))
        ShellTestSupport.await { unreadOf(20002) == 0 }
        // the list rebinds its rows on a later frame
        ShellTestSupport.await { row(list, "Qing Shan")?.findViewById<View>(R.id.tv_session_unread)?.visibility == View.GONE }

        assertEquals(0, unreadOf(20002))
        assertEquals(View.GONE, row(list, "Qing Shan")!!.findViewById<View>(R.id.tv_session_unread).visibility)
        assertEquals(2, unreadOf(20001))
    }

    @Test
    fun deliveredMessageComesUpInItsSession() {
        val list = openMessageCenter()
        startChat()
        ShellTestSupport.await { ChatServer.isOnline(10001) }

        ChatServer.deliver(20001, 10001, "New chapter tonight")
        ShellTestSupport.await { row(list, "Mo Han")?.let { ShellTestSupport.texts(it).contains("New chapter tonight") } == true }

        val texts = ShellTestSupport.texts(row(list, "Mo Han")!!)
        assertTrue(texts.toString(), texts.containsAll(listOf("New chapter tonight", "3")))
        assertEquals(3, unreadOf(20001))
    }

    /**
     * The title bar's more menu: its feedback item opens the customer-service chat, its
     * notification-settings item the push settings.
     */
    @Test
    fun moreMenuOpensFeedbackAndNotificationSettings() {
        val list = openMessageCenter()
        val more = (list.context as Activity).findViewById<TitleBar>(R.id.title_bar).rightViewGroup as ViewGroup

        more.getChildAt(more.childCount - 1).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(0).performClick()
        assertEquals(ServiceMessageActivity::class.java.name, ShellTestSupport.nextStarted()?.component?.className)

        more.getChildAt(more.childCount - 1).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(1).performClick()
        assertEquals(PushSettingActivity::class.java.name, ShellTestSupport.nextStarted()?.component?.className)
    }

    /** The more menu's read-all item: every session is read, on the page and in the backend. */
    @Test
    fun moreMenuReadsAllSessions() {
        val list = openMessageCenter()
        val more = (list.context as Activity).findViewById<TitleBar>(R.id.title_bar).rightViewGroup as ViewGroup

        more.getChildAt(more.childCount - 1).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(2).performClick()
        ShellTestSupport.await { unreadOf(20001) == 0 && unreadOf(20002) == 0 }

        assertEquals(listOf(0, 0), listOf(unreadOf(20001), unreadOf(20002)))
        ShellTestSupport.await { row(list, "Mo Han")?.findViewById<View>(R.id.tv_session_unread)?.visibility == View.GONE }
        assertEquals(View.GONE, row(list, "Mo Han")!!.findViewById<View>(R.id.tv_session_unread).visibility)
        assertEquals(View.GONE, row(list, "Qing Shan")!!.findViewById<View>(R.id.tv_session_unread).visibility)
    }

    /** Signing out (as the settings' logout does) and in as another reader: the page shows only their sessions. */
    @Test
    fun nextAccountSeesOnlyItsOwnSessions() {
        val first = openMessageCenter()
        assertTrue(names(first).toString(), names(first).contains("Mo Han"))
        ShellTestSupport.settle()

        LoginFactory.getInstance().logoutUtil.logout("test")
        ShellTestSupport.await { !LoginFactory.getInstance().loginUtil.isLogin }
        token = ShellTestSupport.signIn("13800000002")
        // the page shows the cached sessions at once, before its load answers
        assertEquals(emptyList<String?>(), ChatCore.getInstance().sessionManager.cachedSessions.map { it.userInfo?.nickname })
        val list = openMessageCenter(1)

        assertEquals(listOf("Su Wan"), names(list))
        assertTrue(ShellTestSupport.texts(row(list, "Su Wan")!!).contains("Which dynasty is next?"))
    }
}
