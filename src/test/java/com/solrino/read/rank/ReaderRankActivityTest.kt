package com.solrino.read.rank

import android.widget.TextView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.read.detail.ReadDetailActivity
import com.solrino.read.detail.ReadDetailActivityTest.Companion.startNext
import com.solrino.read.rank.ReaderRankListFragmentTest.Companion.find
import com.solrino.read.rank.view.ReaderRankItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The reader's own rank page (ReaderRankActivity with ReaderRankFragment). Only the left-out second
 * copy of the recommend rank card opens it, so the test opens it by its navigate, as that card does.
 */
@RunWith(RobolectricTestRunner::class)
class ReaderRankActivityTest : BackendTest() {

    @Test
    fun showsTheRankTabsAtTheGivenOneAndARowOpensItsBook() {
        // seed.json: three rank tabs; tab 2 is "Most shelved", described "By shelves".
        ReaderRankActivity.navigate(RuntimeEnvironment.getApplication(), 0L, 2L)
        val page = startNext(ReaderRankActivity::class.java).window.decorView
        assertTrue(ShellTestSupport.await {
            ShellTestSupport.texts(page).containsAll(listOf("Most read", "Most shelved", "Newest"))
        })
        assertEquals("By shelves", page.findViewById<TextView>(reader.R.id.more).text.toString())
        fun row() = find(page, ReaderRankItemView::class.java) { "Moonlit Harbour" in ShellTestSupport.texts(it) }
        assertTrue(ShellTestSupport.await { row() != null })
        row()!!.performClick()
        val detail = startNext(ReadDetailActivity::class.java)
        assertTrue(ShellTestSupport.await { "Moonlit Harbour" in ShellTestSupport.texts(detail.window.decorView) })
    }
}
