/*
 * Drives CommentReplyActivity the way a link does. open sends a childcomments URI through
 * HandleSchemaActivity, takes the intent that activity starts and builds the reply page from it.
 * send taps the edit bar, finds the InputCommentDialog in the reply fragment's child fragments,
 * types the text and taps send. It idles the main looper after each tap so posted work runs before
 * the next lookup. The tests then compare the page's texts and the reply list that replies
 * fetches.
 */
package com.solrino.collect.comment.reply

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.belvazo.novels.BackendTest
import com.belvazo.novels.R
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.StartTest.Companion.awaitListItems
import com.google.gson.JsonArray
import com.solrino.collect.forbid.BlackListActivityTest.Companion.await
import com.solrino.collect.forbid.BlackListActivityTest.Companion.post
import com.solrino.collect.forbid.BlackListActivityTest.Companion.signIn
import com.solrino.collect.scheme.HandleSchemaActivity
import com.solrino.sharedbox.dynamic.InputCommentDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A comment's replies, opened by the comment's childcomments link. */
@RunWith(RobolectricTestRunner::class)
class CommentReplyActivityTest : BackendTest() {

    companion object {
        /**
         * Posts comment/list/timesort for parent 900001 under root 1 and maps each entry to its
         * content in the order returned. The first test expects the new reply ahead of the seeded
         * one.
         */
        fun replies(): List<String> = (post("comment/list/timesort", "rootId=1&parentId=900001")!!.asJsonObject
            .getAsJsonObject("data").get("data") as JsonArray).map { it.asJsonObject.get("content").asString }
    }

    /** The comment's childcomments link, opened as the app opens its links (HandleSchemaActivity hands it on). */
    private fun open(): CommentReplyActivity {
        // Signing in comes first, so the reply page and any reply it sends act for a signed-in
        // reader.
        signIn()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("chnovels://childcomments?rootId=1&commentId=900001"))
            .setClass(RuntimeEnvironment.getApplication(), HandleSchemaActivity::class.java)
        // setup runs HandleSchemaActivity through its lifecycle, and the intent it starts is then
        // taken by nextStarted.
        Robolectric.buildActivity(HandleSchemaActivity::class.java, link).setup()
        val intent = ShellTestSupport.nextStarted(CommentReplyActivity::class.java)
        // A null intent means the link did not lead to CommentReplyActivity.
        assertNotNull("the link opens the replies", intent)
        return Robolectric.buildActivity(CommentReplyActivity::class.java, intent).setup().get()
    }

    private fun send(activity: CommentReplyActivity, text: String) {
        activity.findViewById<android.view.View>(R.id.fl_comment_edit_container).performClick()
        // Idling lets the click's posted work, including showing the reply box, run before the
        // fragment lookup.
        shadowOf(Looper.getMainLooper()).idle()
        // single throws unless exactly one CommentReplyFragment is attached.
        val replies = activity.supportFragmentManager.fragments.filterIsInstance<CommentReplyFragment>().single()
        // The box is searched for in the reply fragment's child fragment manager, not the
        // activity's.
        val box = replies.childFragmentManager.fragments.filterIsInstance<InputCommentDialog>().firstOrNull()
        assertNotNull("the reply box opens", box)
        val dialog = box!!.dialog!!
        dialog.findViewById<EditText>(R.id.et_common_comment_input).setText(text)
        dialog.findViewById<android.view.View>(R.id.tv_comment_send).performClick()
        // Idling runs the send handler. Callers still wait for the stored result, because the
        // request completes asynchronously.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun repliesShowAndAPostedReplyIsKept() {
        val activity = open()
        assertTrue(awaitListItems(activity.window.decorView) >= 2)
        assertTrue(texts(activity.window.decorView).contains("Thank you for reading."))

        send(activity, "Agreed, a great duel.")
        // The store starts with one reply, so a size of 2 means the posted reply has been saved.
        await { replies().size == 2 }
        assertEquals(listOf("Agreed, a great duel.", "Thank you for reading."), replies())
    }

    @Test
    fun blankReplyIsRefused() {
        val activity = open()
        awaitListItems(activity.window.decorView)
        val before = replies()
        // The text is whitespace only, so it must be refused even though it is not empty.
        send(activity, "   ")
        assertEquals(activity.getString(R.string.base_comment_cannot_empty), ShadowToast.getTextOfLatestToast())
        // The check runs right after send with no wait, so it holds only if the refusal happens
        // before any request would be sent.
        assertEquals(before, replies())
    }

    private fun texts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
