/*
 * Runs the book comment list in three ways. The first test signs in, opens book 1's page, taps its
 * comment row to reach ReadCommentActivity, finds the row of comment 900001 and taps its like
 * button, then checks the stored comment. The other two tests build CommonCommentAdapter on its
 * own and check its insert notifications and the holder it creates for an inserted ad. The screen
 * checks go through rows and texts, which flatten the view tree into strings. The stored state is
 * read through comment, which sends a new request on each call.
 */
package com.solrino.collect.comment.common.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.R
import com.belvazo.novels.StartTest.Companion.awaitListItems
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.solrino.collect.comment.common.adapter.CommonCommentAdapter
import com.solrino.collect.forbid.BlackListActivityTest.Companion.await
import com.solrino.collect.forbid.BlackListActivityTest.Companion.post
import com.solrino.collect.forbid.BlackListActivityTest.Companion.signIn
import com.solrino.data.comment.DataComment
import com.solrino.read.comment.ReadCommentActivity
import com.solrino.sharedbox.ad.core.feed.FeedAdViewHolder
import com.solrino.read.detail.ReadDetailActivityTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner

/** A book's comments (CommonCommentFragment in ReadCommentActivity, opened by a tap on the book page's comment row). */
@RunWith(RobolectricTestRunner::class)
class CommonCommentFragmentTest : BackendTest() {

    companion object {
        /**
         * Posts comment/list for rootId 1, takes the array at data.data and returns the entry
         * whose commentId equals id. If no entry matches, first throws NoSuchElementException, and
         * the !! fails if post returns null. Each call is a new request, so reads taken before and
         * after a tap show the store at those two moments.
         */
        fun comment(id: Long): JsonObject = (post("comment/list", "rootId=1")!!.asJsonObject.getAsJsonObject("data").get("data") as JsonArray)
            .map { it.asJsonObject }.first { it.get("commentId").asLong == id }
    }

    @Test
    fun commentsShowAndTheLikeButtonTurnsTheLikeOver() {
        signIn()
        // the book page's comment row, tapped once the book (with its hot comments) has come
        val detail = ReadDetailActivityTest.openDetail(1L)
        // The row becomes visible only once the book has loaded, so the test waits for that before
        // the click at the next line.
        await { detail.findViewById<View>(R.id.book_comment_view)?.visibility == View.VISIBLE }
        detail.findViewById<View>(R.id.view_comment_click).performClick()
        val activity = ReadDetailActivityTest.startNext(ReadCommentActivity::class.java)
        // The list may fill in before a given comment's row is bound, so the next line also waits
        // for that comment's text.
        assertTrue(awaitListItems(activity.window.decorView) >= 2)
        await { rows(activity.window.decorView).any { it.second.contains("The duel in chapter two is superb.") } }
        val row = rows(activity.window.decorView).firstOrNull { it.second.contains("The duel in chapter two is superb.") }
        // The message lists every row's text and all texts on screen, so a failing run shows what
        // was displayed.
        assertNotNull("rows shown: " + rows(activity.window.decorView).map { it.second } + " texts: " + texts(activity.window.decorView), row)
        // Both values are read before the tap, so the test passes whether the comment starts liked
        // or not.
        val before = comment(900001).get("likeCount").asLong
        val liked = comment(900001).get("isLiked").asInt == 1

        // the like button turns the reader's like on or off in the store
        row!!.first.findViewById<View>(R.id.ll_comment_like_container).performClick()
        // The like request finishes asynchronously, so the test polls until the stored flag
        // differs from its first value.
        await { (comment(900001).get("isLiked").asInt == 1) != liked }
        assertEquals(!liked, comment(900001).get("isLiked").asInt == 1)
        // Worked case: with liked false and before 5, the expected likeCount is 6. With liked true
        // and before 5, it is 4.
        assertEquals(if (liked) before - 1 else before + 1, comment(900001).get("likeCount").asLong)
    }

    @Test
    fun theFirstCommentAddedToAnEmptyListAnnouncesEveryRowItAdds() {
        val adapter = CommonCommentAdapter(RuntimeEnvironment.getApplication())
        // The count starts at the adapter's current itemCount, not 0. The later equality therefore
        // holds only if every row that addComment adds is reported through onItemRangeInserted.
        var announced = adapter.itemCount
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Only range inserts add to the count. If the adapter reported its change by another
            // notify call, announced would stay behind itemCount and the assertion would fail.
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { announced += itemCount }
        })
        adapter.addComment(DataComment().apply { commentId = 7 }, false)
        assertEquals(adapter.itemCount, announced)
    }

    @Test
    fun anAdInAListWithNoStyleGetsItsRow() {
        val app = RuntimeEnvironment.getApplication()
        val adapter = CommonCommentAdapter(app)
        adapter.addComment(DataComment().apply { commentId = 7 }, false)
        adapter.addComment(DataComment().apply { commentId = 8 }, false)
        // The ad is inserted after two comments, and the view type at position 2 is then used to
        // create a holder.
        adapter.insertAd(1, View(app))
        // The holder created for that type must be a FeedAdViewHolder, on an adapter built without
        // any style being set.
        assertTrue(adapter.onCreateViewHolder(FrameLayout(app), adapter.getItemViewType(2)) is FeedAdViewHolder)
    }

    /** Each row on screen of the lists under view, with its texts. */
    private fun rows(view: View): List<Pair<View, String>> = when (view) {
        is RecyclerView -> (0 until view.childCount).map { view.getChildAt(it) }.map { it to texts(it).joinToString("|") }
        is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Collects the text of every TextView, including subclasses such as EditText, depth-first in
     * child order. Views that are neither TextViews nor groups add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
