package com.solrino.read.rank

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.solrino.collect.rank.RadioLeaderboardActivity
import com.solrino.read.detail.ReadDetailActivity
import com.solrino.read.detail.ReadDetailActivityTest.Companion.startNext
import com.solrino.read.homepage.recommend.RecommendAdapter
import com.solrino.read.rank.view.ReaderRankItemView
import com.solrino.read.recommend.view.RecommendRankView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The reader's rank list (ReaderRankListFragment) as the app reaches it: the recommend tab's rank card
 * opens the rank centre at its Books tab, whose pages the reader module makes (readerModuleService).
 */
@RunWith(RobolectricTestRunner::class)
class ReaderRankListFragmentTest : BackendTest() {

    companion object {
        /** The first view of type under view that passes test. */
        fun <T : View> find(view: View, type: Class<T>, test: (T) -> Boolean = { true }): T? = when {
            type.isInstance(view) && test(type.cast(view)) -> type.cast(view)
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type, test) }
            else -> null
        }
    }

    @Test
    fun theRankCardsMoreListsTheRankedBooksAndOneOpensItsDetail() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        fun modules() = find(main, RecyclerView::class.java) { it.adapter is RecommendAdapter }
        fun card() = find(main, RecommendRankView::class.java)
        // seed.json: the recommend tab's third module is the rank card; the list scrolls down to it
        assertTrue("${modules()?.adapter?.itemCount} modules", ShellTestSupport.await {
            card() != null || false.also { modules()?.scrollBy(0, 150) }
        })
        card()!!.findViewById<View>(reader.R.id.more).performClick()
        val centre = startNext(RadioLeaderboardActivity::class.java).window.decorView
        fun row() = find(centre, ReaderRankItemView::class.java) { "Moonlit Harbour" in ShellTestSupport.texts(it) }
        assertTrue(ShellTestSupport.await { row() != null })
        row()!!.performClick()
        val detail = startNext(ReadDetailActivity::class.java)
        assertTrue(ShellTestSupport.await { "Moonlit Harbour" in ShellTestSupport.texts(detail.window.decorView) })
    }
}
