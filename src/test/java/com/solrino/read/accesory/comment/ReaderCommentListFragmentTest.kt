package com.solrino.read.accesory.comment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.read.detail.ReadDetailActivityTest.Companion.texts
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The reader's other chapter comment list. Nothing starts it (grep of the class name and its keys), so the test
 * hosts it the way ReaderCommentActivity hosts a page, by its class name.
 */
@RunWith(RobolectricTestRunner::class)
class ReaderCommentListFragmentTest : BackendTest() {

    @Test
    fun listsTheChaptersCommentsAndLikesOne() {
        val token = ShellTestSupport.signIn()
        ReaderCommentActivity.start(RuntimeEnvironment.getApplication(), ReaderCommentListFragment::class.java,
            Bundle().apply {
                putLong(ReaderCommentListFragment.NOVEL_ID_KEY, 1L)
                putLong(ReaderCommentListFragment.CHAPTER_ID_KEY, 50001L)
            })
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(ReaderCommentActivity::class.java, intent).setup().get().window.decorView
        // seed.json: one comment on book 1's first chapter (50001); the book's own comments are not the chapter's.
        assertTrue(ShellTestSupport.await { "What a flood to open the story with." in texts(page) })
        assertFalse("Waiting for the next chapter!" in texts(page))

        // The row's like goes to the stand-in and the row shows the new count.
        page.findViewById<View>(reader.R.id.iv_comment_like).performClick()
        assertTrue(ShellTestSupport.await { page.findViewById<TextView>(reader.R.id.tv_comment_like_num).text.toString() == "1" })
        assertTrue("\"isLiked\":1" in ShellTestSupport.post("comment/list", "rootId=1&parentId=50001", token).body())
    }
}
