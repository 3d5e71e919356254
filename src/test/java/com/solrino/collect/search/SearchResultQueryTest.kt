package com.solrino.collect.search

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.search.SearchResultActivity
import com.belvazo.novels.search.view.SearchResultItemKeywordView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The search result screen, opened as the search page opens it (its keyword extra), shows the
 * page that the stand-in's search/result/query computes from its books.
 */
@RunWith(RobolectricTestRunner::class)
class SearchResultQueryTest : BackendTest() {

    companion object {
        /** The rows of the result list once the stand-in's page has come in. */
        fun rows(keyword: String): List<View> {
            val intent = Intent(RuntimeEnvironment.getApplication(), SearchResultActivity::class.java)
                .putExtra(SearchResultActivity.KEYWORD_EXTRA, keyword)
            val page = Robolectric.buildActivity(SearchResultActivity::class.java, intent).setup().get()
            val list = find(page.window.decorView)!!
            val end = System.currentTimeMillis() + 10_000
            while ((list.adapter?.itemCount ?: 0) <= 1 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            return (0 until list.childCount).map { list.getChildAt(it) }
        }

        private fun find(v: View): RecyclerView? = when (v) {
            is RecyclerView -> v
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }

        fun texts(v: View): String = when (v) {
            is TextView -> v.text.toString() + "\n"
            is ViewGroup -> (0 until v.childCount).joinToString("") { texts(v.getChildAt(it)) }
            else -> ""
        }
    }

    /** A word from two books' introductions lists both books, the most read first. */
    @Test
    fun keywordListsTheMatchingBooks() {
        val rows = rows("sword").map { texts(it) }.filter { it.isNotBlank() }
        assertTrue(rows.toString(), rows[0].contains("The Ninth Sword"))
        assertTrue(rows.toString(), rows[1].contains("Ash and Lantern"))
        assertTrue(rows.toString(), rows.none { it.contains("Moonlit Harbour") })
    }

    /** A keyword that is a book's whole title puts that book first as a keyword entry, ahead of the books. */
    @Test
    fun wholeTitleComesFirstAsKeywordEntry() {
        val rows = rows("the jade ledger")
        assertTrue(rows[0] is SearchResultItemKeywordView)
        assertTrue(texts(rows[0]), texts(rows[0]).contains("Ledgers, spies and a dynasty on the edge."))
        assertEquals(2, rows.count { texts(it).contains("The Jade Ledger") })
    }
}
