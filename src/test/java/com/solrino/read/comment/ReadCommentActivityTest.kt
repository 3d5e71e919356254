package com.solrino.read.comment

import android.view.View
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.read.detail.ReadDetailActivityTest.Companion.openDetail
import com.solrino.read.detail.ReadDetailActivityTest.Companion.startNext
import com.solrino.read.detail.ReadDetailActivityTest.Companion.texts
import com.solrino.read.detail.view.ReadDetailCommentView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A book's comments, opened as its detail page's comment card opens them, list what the stand-in holds. */
@RunWith(RobolectricTestRunner::class)
class ReadCommentActivityTest : BackendTest() {

    @Test
    fun bookCommentsListTheBooksComments() {
        // ReadDetailActivity's comment card opens the book's comments (style 4099, the book as the root).
        val detail = openDetail(1L)
        val card = { detail.findViewById<ReadDetailCommentView?>(reader.R.id.book_comment_view) }
        assertTrue(ShellTestSupport.await { card()?.book != null })
        // The card shows the book's comments that its detail carries (hot_comment_list).
        assertEquals(View.VISIBLE, card()!!.visibility)
        assertTrue(texts(card()!!).containsAll(listOf("The duel in chapter two is superb.", "Waiting for the next chapter!")))
        card()!!.findViewById<View>(reader.R.id.view_comment_click).performClick()
        val page = startNext(ReadCommentActivity::class.java).window.decorView
        // seed.json: two comments on book 1.
        assertTrue(ShellTestSupport.await {
            texts(page).containsAll(listOf("The duel in chapter two is superb.", "Waiting for the next chapter!"))
        })
    }
}
