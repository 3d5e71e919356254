/*
 * Checks two routes through the chat module's router. Each test signs in, builds the source page
 * from the intent its start helper fired and waits until loaded data shows as on-screen text. It
 * then taps one view and checks the intent that comes out instead of launching the next page. The
 * first test reads a started-for-result intent from the profile's shadow. The second test reads
 * the next started activity through ShellTestSupport.nextStarted.
 */
package com.solrino.im.utils

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.collect.comment.reply.CommentReplyActivity
import com.solrino.person.personal.homepage.theme.UserProfileThemeActivity
import com.solrino.person.remark.EditUserRemarkNameActivity
import com.solrino.read.accesory.comment.ReaderCommentActivity
import com.solrino.read.accesory.comment.ReaderCommentListFragment
import com.solrino.read.detail.ReadDetailActivityTest.Companion.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The chat module's router (ImJumpService): the remark-name page and a comment's replies. */
@RunWith(RobolectricTestRunner::class)
class ImJumpServiceTest : BackendTest() {

    /** Another user's profile: its remark icon opens the remark-name page for that user, for a result. */
    @Test
    fun profilesRemarkIconOpensTheRemarkPage() {
        ShellTestSupport.signIn()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // start only fires an intent from host and Robolectric does not launch it, so the next
        // line builds the profile from the intent recorded on the host's shadow.
        UserProfileThemeActivity.start(host, 20002L)
        val profile = Robolectric.buildActivity(UserProfileThemeActivity::class.java, shadowOf(host).nextStartedActivity).setup().visible().get()
        // Waits until the loaded profile shows before tapping, so the click acts on the filled
        // page.
        ShellTestSupport.await { "Zhou Ping" in ShellTestSupport.texts(profile.window.decorView) }
        profile.findViewById<View>(com.solrino.person.R.id.iv_remarks).performClick()
        // Read from the profile shadow's for-result list, so the check also shows the editor was
        // started for a result.
        val editor = shadowOf(profile).nextStartedActivityForResult
        assertEquals(EditUserRemarkNameActivity::class.java.name, editor.intent.component!!.className)
        // The uid travels inside a Bundle under the "arguments" extra, not as a top-level extra,
        // and must equal the 20002 passed to start.
        assertEquals(20002L, editor.intent.getBundleExtra("arguments")!!.getLong(EditUserRemarkNameActivity.TO_UID_KEY))
    }

    /** The reader's chapter comment row: its source line opens the replies under the comment's ids. */
    @Test
    fun readerCommentRowOpensTheReplies() {
        ShellTestSupport.signIn()
        // Started from the application context, so the intent is read from the application's
        // shadow rather than an activity's.
        ReaderCommentActivity.start(RuntimeEnvironment.getApplication(), ReaderCommentListFragment::class.java,
            Bundle().apply {
                putLong(ReaderCommentListFragment.NOVEL_ID_KEY, 1L)
                putLong(ReaderCommentListFragment.CHAPTER_ID_KEY, 50001L)
            })
        val page = Robolectric.buildActivity(ReaderCommentActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
            .setup().get()
        // Unlike the profile test, this await's result is asserted, so a comment that never loads
        // fails here rather than at the click.
        assertTrue(ShellTestSupport.await { "What a flood to open the story with." in texts(page.window.decorView) })
        page.findViewById<View>(reader.R.id.tv_comment_from).performClick()
        val replies = ShellTestSupport.nextStarted(CommentReplyActivity::class.java)!!
        // Both expected ids, 1 and 50001, equal the novel and chapter ids the page was opened
        // with; a missing extra reads as the default 0 and fails.
        assertEquals(1L, replies.getLongExtra(CommentReplyActivity.EXTRA_ROOT_ID, 0))
        assertEquals(50001L, replies.getLongExtra(CommentReplyActivity.EXTRA_COMMENT_ID, 0))
    }
}
