package com.solrino.sharedbox.ad.core.feed

import android.content.Intent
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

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
        // the book page's comment row (ReadDetailCommentView) opens them so: style 4099, the book and its author
        val intent = Intent(RuntimeEnvironment.getApplication(), ReadCommentActivity::class.java)
            .putExtra("style_type", 4099).putExtra("rootId", 1L).putExtra("authorUid", 20001L)
        val comments = Robolectric.buildActivity(ReadCommentActivity::class.java, intent).setup().get()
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
