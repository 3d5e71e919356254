/*
 * Shows the group chat dialog over a set-up MainActivity and checks what a room member and a
 * non-member see and can do. openRoom builds the host and gives the dialog its room info before
 * showing it. texts reads the text of each message in the dialog's adapter. The member test checks
 * the loaded messages and header, then sends a text and confirms it through the backend's message
 * list. The non-member test leaves the room through the backend first, then joins through the
 * confirm dialog and waits for the messages to load.
 */
package com.solrino.im.chat.chatroom

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.data.chat.DataChatRoomInfo
import com.solrino.im.ChatTest
import com.solrino.im.chat.chatroom.groupchat.GroupChatDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import res.R

/**
 * The group chat (GroupChatDialogFragment with GroupChatPresenter): nothing in this tree creates
 * it, so the tests show it over MainActivity as setChatRoomInfo sets it up, for the seed room
 * Night Readers (30001).
 */
@RunWith(RobolectricTestRunner::class)
class GroupChatTest : ChatTest() {

    /**
     * Room info is set before show, in the order the class comment gives; settle runs the work
     * queued by showing before the caller reads the dialog's view.
     */
    private fun openRoom(): GroupChatDialogFragment {
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dialog = GroupChatDialogFragment()
        dialog.setChatRoomInfo(DataChatRoomInfo().apply { id = 30001; name = "Night Readers" })
        dialog.show(host.supportFragmentManager, "group_chat")
        ShellTestSupport.settle()
        return dialog
    }

    /**
     * Keeps the adapter's order and yields null for a message without text data, so a test can
     * compare the exact sequence.
     */
    private fun texts(dialog: GroupChatDialogFragment): List<String?> =
        dialog.getChatAdapter().messages.map { it.txtData?.content }

    /** A member sees the room's messages and its member count; a text sent is kept by the room. */
    @Test
    fun memberSeesRoomMessagesAndSendsText() {
        // The token lets the test query the backend later as the same signed-in user.
        val token = ShellTestSupport.signIn()
        val dialog = openRoom()
        val root = dialog.view!!
        // Messages load asynchronously, so the test waits for the second seed message before
        // checking the exact order of both.
        ShellTestSupport.await { texts(dialog).contains("Finished it last night") }

        assertEquals(listOf("Who has read chapter 12?", "Finished it last night"), texts(dialog))
        assertEquals("Night Readers", root.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("4 members", root.findViewById<TextView>(R.id.tv_onlooker).text.toString())
        // The join button stays hidden for a member.
        assertEquals(View.GONE, root.findViewById<View>(R.id.tv_join_chat_room).visibility)

        root.findViewById<EditText>(R.id.et_input).setText("Chapter 13 tonight?")
        root.findViewById<View>(R.id.tv_send).performClick()
        // The sent message is looked up right after the click, so it must already be in the
        // adapter; first throws if it is not.
        val sent = dialog.getChatAdapter().messages.first { it.txtData?.content == "Chapter 13 tonight?" }
        // A sendStatus of 0 and a positive mid show that the server answered and gave the message
        // an id.
        ShellTestSupport.await { sent.sendStatus == 0 }
        assertEquals(0, sent.sendStatus)
        assertTrue(sent.mid > 0)
        assertTrue(ShellTestSupport.get("im/chatroom/messages?roomId=30001", token).body().contains("Chapter 13 tonight?"))
    }

    /** A user who left the room sees the join button; joining on confirm opens the input and the messages. */
    @Test
    fun nonMemberJoinsOnConfirm() {
        // Signs in as another seed account and makes it leave room 30001 through the backend, so
        // the dialog opens for a non-member.
        val token = ShellTestSupport.signIn("13800000002")
        ShellTestSupport.post("im/chatroom/exit", "roomId=30001", token)
        val dialog = openRoom()
        val root = dialog.view!!
        val join = root.findViewById<View>(R.id.tv_join_chat_room)
        // Membership is checked asynchronously, so the test waits for the join button before it
        // checks the hidden input and the empty message list.
        ShellTestSupport.await { join.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, join.visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.chat_input_widget).visibility)
        assertTrue(texts(dialog).isEmpty())

        join.performClick()
        // The confirm dialog is the most recently shown dialog; the cast fails if another dialog
        // came after it.
        val confirm = ShadowDialog.getLatestDialog() as CommonUseDialog
        confirm.confirmBtn.performClick()

        // Joining loads the room's two seed messages and shows the input widget.
        ShellTestSupport.await { texts(dialog).size == 2 }
        assertEquals(View.GONE, join.visibility)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.chat_input_widget).visibility)
        assertEquals(2, texts(dialog).size)
        assertTrue(ShellTestSupport.get("im/chatroom/members?roomId=30001&page=1&pageSize=20", token).body().contains("Zhou Ping"))
    }
}
