package com.solrino.im.chat

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.google.gson.JsonParser
import com.solrino.im.ChatTest
import com.solrino.im.chat.base.ChatAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.solrino.person.remark.EditUserRemarkNameActivity
import res.R
import stubserver.ChatServer

/**
 * The private chat, as its page (KilaChatListActivity, which a chat row of the message center opens
 * with startChatActivity, as SessionListTest checks) and as its dialog (ChatSessionDialogFragment,
 * which nothing in this tree opens, shown over MainActivity as setSessionArguments sets it up), both
 * with PrivateChatPresenter, for the signed-in reader's session with Mo Han (20001), with the chat
 * connected to the chat stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PrivateChatTest : ChatTest() {

    private lateinit var token: String

    @Before
    fun signInAndConnect() {
        token = ShellTestSupport.signIn()
        startChat()
        ShellTestSupport.await { ChatServer.isOnline(10001) }
    }

    private fun openChatDialog(): ChatSessionDialogFragment {
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dialog = ChatSessionDialogFragment()
        dialog.setSessionArguments(20001, 20001, "Mo Han", false)
        dialog.show(host.supportFragmentManager, "chat")
        ShellTestSupport.settle()
        return dialog
    }

    private fun texts(dialog: ChatSessionDialogFragment): List<String?> =
        (dialog.getChatAdapter().messages).map { it.txtData?.content }

    private fun latestWith(peer: Long): String =
        JsonParser.parseString(ShellTestSupport.get("im/session/list?page=1&pageSize=20", token).body())
            .asJsonObject.getAsJsonArray("data").map { it.asJsonObject }
            .first { it.get("sessionId").asLong == peer }.getAsJsonObject("msgResp").get("content").asString
            .let { JsonParser.parseString(it).asJsonObject.getAsJsonObject("txtData").get("content").asString }

    /** A text typed and sent: it shows in the list at once, the chat server keeps it, and it is marked sent. */
    @Test
    fun sentTextShowsAndReachesTheChatServer() {
        val dialog = openChatDialog()
        val root = dialog.view!!

        root.findViewById<EditText>(R.id.et_input).setText("See you at chapter 13")
        root.findViewById<View>(R.id.tv_send).performClick()

        val sent = dialog.getChatAdapter().messages.first { it.txtData?.content == "See you at chapter 13" }
        ShellTestSupport.await { sent.sendStatus == 0 }
        assertEquals(0, sent.sendStatus)
        assertTrue(sent.mid > 0)
        assertEquals("See you at chapter 13", latestWith(20001))
    }

    /** A message that Mo Han sends comes up in the open chat, on the other party's side. */
    @Test
    fun incomingMessageShows() {
        val dialog = openChatDialog()

        ChatServer.deliver(20001, 10001, "Chapter 13 is up")
        ShellTestSupport.await { texts(dialog).contains("Chapter 13 is up") }

        assertTrue(texts(dialog).toString(), texts(dialog).contains("Chapter 13 is up"))
        val list = dialog.view!!.findViewById<RecyclerView>(R.id.swipe_target)
        assertEquals(ChatAdapter::class.java, list.adapter!!::class.java)
        val row = dialog.getChatAdapter().messages.indexOfFirst { it.txtData?.content == "Chapter 13 is up" }
        assertEquals(1, dialog.getChatAdapter().getItemViewType(row))
    }

    /**
     * The chat page as startChatActivity opens it: its title names the other party, a text sent
     * shows and reaches the chat server, and a message that Mo Han sends comes up.
     */
    @Test
    fun chatPageSendsAndReceives() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        KilaChatListActivity.startChatActivity(main, 20001, 20001, "Mo Han")
        val intent = ShellTestSupport.nextStarted(KilaChatListActivity::class.java)
        val page = Robolectric.buildActivity(KilaChatListActivity::class.java, intent).setup().visible().get()
        ShellTestSupport.settle()
        val adapter = page.getChatAdapter()

        val title = page.findViewById<TextView>(R.id.tv_title_chat_list)
        assertEquals("Mo Han", title.text.toString())
        // adjustTitleWidth gives the title the room left of the bar's icons, enough for the name.
        assertTrue(title.width >= title.paint.measureText("Mo Han").toInt())
        page.findViewById<EditText>(R.id.et_input).setText("Reading it tonight")
        page.findViewById<View>(R.id.tv_send).performClick()
        val sent = adapter.messages.first { it.txtData?.content == "Reading it tonight" }
        ShellTestSupport.await { sent.sendStatus == 0 }
        assertEquals(0, sent.sendStatus)
        assertEquals("Reading it tonight", latestWith(20001))
        // One's own message stands at the right: its row's avatar lies in the list's right half.
        val list = page.findViewById<RecyclerView>(R.id.swipe_target)
        ShellTestSupport.settle()
        val avatar = list.findViewHolderForAdapterPosition(adapter.messages.indexOf(sent))!!.itemView.findViewById<View>(R.id.iv_avatar)
        fun x(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[0]
        assertTrue(x(avatar) - x(list) > list.width / 2)

        ChatServer.deliver(20001, 10001, "Enjoy it")
        ShellTestSupport.await { adapter.messages.any { it.txtData?.content == "Enjoy it" } }
        assertTrue(adapter.messages.map { it.txtData?.content }.toString(),
            adapter.messages.any { it.txtData?.content == "Enjoy it" })
    }

    /** The chat page's remark button opens the remark editor (person.remark's), which keeps the remark in the stand-in and hands it back. */
    @Test
    fun remarkButtonOpensTheEditorThatSavesTheRemark() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        KilaChatListActivity.startChatActivity(main, 20001, 20001, "Mo Han")
        val intent = ShellTestSupport.nextStarted(KilaChatListActivity::class.java)
        val page = Robolectric.buildActivity(KilaChatListActivity::class.java, intent).setup().visible().get()
        page.findViewById<View>(R.id.iv_remark_name).performClick()
        val started = shadowOf(page).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(EditUserRemarkNameActivity::class.java, started.intent).setup().visible().get()
        assertEquals("Mo Han", editor.findViewById<TextView>(R.id.tv_nick_name).text.toString())

        editor.findViewById<EditText>(R.id.et_content).setText(" Old friend ")
        val done = editor.findViewById<View>(R.id.tv_right)
        assertTrue(done.isShown)
        done.performClick()
        assertTrue(ShellTestSupport.await { editor.isFinishing })
        assertEquals("Old friend", shadowOf(editor).resultIntent.getStringExtra("result_data"))
        assertTrue(ShellTestSupport.get("user/queryUserInfo?uid=20001", token).body().contains("\"remarkName\":\"Old friend\""))
    }
}
