package com.solrino.sharedbox.ad.core.feed

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.R
import com.belvazo.novels.ShellTestSupport
import com.solrino.collect.comment.common.adapter.CommonCommentAdapter
import com.solrino.read.comment.ReadCommentActivity
import com.solrino.read.detail.ReadDetailActivityTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A feed ad in a book's comments (opened as the book page's comment row opens them): the comment list's ad slot (stand-in's
 * store: its code, the row after the second comment) asks the ad SDK that the app hands AdManager at its start, and
 * the ad shows in its own row, FeedAdViewHolder's, with its bottom line.
 */
@RunWith(RobolectricTestRunner::class)
class FeedAdViewHolderTest : BackendTest() {

    @Test
    fun aBooksCommentsShowTheFeedAdInItsRow() {
        ShellTestSupport.signIn()
        // the book page's comment row (ReadDetailCommentView) opens them
        val detail = ReadDetailActivityTest.openDetail(1L)
        val card = { detail.findViewById<View?>(reader.R.id.book_comment_view) }
        assertTrue(ShellTestSupport.await { card()?.visibility == View.VISIBLE })
        card()!!.findViewById<View>(reader.R.id.view_comment_click).performClick()
        val comments = ReadDetailActivityTest.startNext(ReadCommentActivity::class.java)
        val list = { lists(comments.window.decorView).firstOrNull { it.adapter is CommonCommentAdapter } }
        val adRow = FeedAdViewHolder.getDefaultLayoutId()
        // the header, then the two comments, then the ad
        assertTrue(ShellTestSupport.await { list()?.adapter?.let { it.itemCount > 3 && it.getItemViewType(3) == adRow } == true })
        assertEquals(listOf(false, false), (1..2).map { list()!!.adapter!!.getItemViewType(it) == adRow })
        val row = ReadDetailActivityTest.item(list()!!, 3)
        assertTrue(list()!!.getChildViewHolder(row) is FeedAdViewHolder)
        val ad = row.findViewById<FrameLayout>(R.id.ad_fl_container).getChildAt(0) as TextView
        assertTrue(ad.text.toString(), ad.text.startsWith("Ad · "))
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.ad_bottom_line).visibility)
    }

    private fun lists(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }
}
