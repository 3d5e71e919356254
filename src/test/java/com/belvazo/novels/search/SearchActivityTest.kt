/*
 * Drives the search flow under Robolectric. openSearch builds the home page, taps the search bar
 * of the recommend tab and runs the started intent as a SearchActivity. openResults runs the next
 * started intent as the results page and waits for its list. Each test then checks one behaviour:
 * the recommendations and the hint, the results for a keyword, the hint used as the keyword, the
 * search history, a title match pinned above the list, and a recommended row that searches its
 * title. Started intents are read one at a time through nextStarted, so a test must take each
 * start in the order the app made it.
 */
package com.belvazo.novels.search

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.belvazo.novels.BackendTest
import com.belvazo.novels.R
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.StartTest
import com.belvazo.novels.homepage.MainActivity
import com.belvazo.novels.search.view.SearchRecommendationItemView
import com.belvazo.novels.search.view.SearchResultItemKeywordView
import com.solrino.read.detail.ReadDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The search page, opened as the app's search boxes open it, recommends books and hands a keyword on to the results. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest : BackendTest() {

    /**
     * The helpers live in the companion so they can be called without an instance of the test.
     */
    companion object {
        /**
         * Hands back the next intent that ShellTestSupport has recorded as started; a test calls
         * it once for each start it expects.
         */
        fun nextStarted(): Intent? = ShellTestSupport.nextStarted()

        /** The search page as the recommend tab's search bar opens it. */
        fun openSearch(): SearchActivity {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // Item 0 of the home pager is taken as the recommend tab; the looper is idled next so
            // that its view exists before requireView.
            val recommend = (main.findViewById<ViewPager>(R.id.vp_content).adapter as FragmentPagerAdapter).getItem(0)
            // Runs pending main-thread work, such as fragment transactions, so that the tab's
            // layout is attached.
            shadowOf(Looper.getMainLooper()).idle()
            recommend.requireView().findViewById<View>(R.id.search_bar_container).performClick()
            val intent = nextStarted()
            // Fails here, rather than later, if the tap started anything other than the search
            // page.
            assertEquals(SearchActivity::class.java.name, intent?.component?.className)
            return Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        }

        /** The results page that the search page started, run and filled. */
        fun openResults(): SearchResultActivity {
            val intent = nextStarted()
            assertEquals(SearchResultActivity::class.java.name, intent?.component?.className)
            val results = Robolectric.buildActivity(SearchResultActivity::class.java, intent).setup().get()
            // awaitListItems gives back how many list items appeared; more than zero means the
            // results have loaded.
            assertTrue(StartTest.awaitListItems(results.window.decorView) > 0)
            return results
        }
    }

    @Test
    fun searchPageRecommendsTheMostReadBooks() {
        val search = openSearch()
        // The recommendations must load first, because the box's hint is only filled after them.
        assertTrue(StartTest.awaitListItems(search.window.decorView) > 0)
        val box = search.findViewById<EditText>(R.id.search_content)
        // The hint arrives asynchronously, so the test waits for it before comparing it with the
        // title it expects.
        ShellTestSupport.await { box.hint != null }
        assertEquals("The Ninth Sword", box.hint.toString())
        assertTrue(ShellTestSupport.texts(search.window.decorView).containsAll(listOf("Moonlit Harbour", "City of Quiet Engines")))
    }

    @Test
    fun keywordListsTheBooksThatHaveIt() {
        val search = openSearch()
        StartTest.awaitListItems(search.window.decorView)
        val box = search.findViewById<EditText>(R.id.search_content)
        box.setText("Moonlit")
        // Simulates the keyboard's search key; the KeyEvent is null, as it is for a soft-keyboard
        // action.
        search.onEditorAction(box, EditorInfo.IME_ACTION_SEARCH, null)
        val results = openResults()
        val shown = ShellTestSupport.texts(results.window.decorView)
        assertTrue(shown.contains("Moonlit Harbour"))
        // Shows that the results are filtered by the keyword, not the whole catalogue.
        assertTrue(!shown.contains("The Ninth Sword"))
    }

    @Test
    fun emptyBoxSearchesTheHint() {
        val search = openSearch()
        ShellTestSupport.await { search.findViewById<EditText>(R.id.search_content).hint != null }
        // With an empty keyword the page searches its hint instead, so the started intent carries
        // the hint as KEYWORD_EXTRA.
        search.startSearch("")
        assertEquals("The Ninth Sword", nextStarted()?.getStringExtra(SearchResultActivity.KEYWORD_EXTRA))
    }

    @Test
    fun searchedWordsAreKeptNewestFirstAndCanBeCleared() {
        val search = openSearch()
        StartTest.awaitListItems(search.window.decorView)
        // Traced, the history goes [Moonlit], then [Engines, Moonlit], then [Moonlit, Engines],
        // because a repeated word moves to the front and is not added twice; nextStarted takes
        // each results intent so that none is left in the queue.
        listOf("Moonlit", "Engines", "Moonlit").forEach {
            search.startSearch(it)
            nextStarted()
        }
        // A fresh search page shows that the history outlives the page that recorded it.
        val again = openSearch()
        StartTest.awaitListItems(again.window.decorView)
        val history = again.findViewById<ViewGroup>(R.id.search_header_history_items)
        // Blank texts are dropped so that only the history words are compared.
        assertEquals(listOf("Moonlit", "Engines"), ShellTestSupport.texts(history).filter { it.isNotEmpty() })
        // Child 1 is "Engines"; tapping it searches that word and moves it to the front of the
        // same list.
        history.getChildAt(1).performClick()
        assertEquals("Engines", nextStarted()?.getStringExtra(SearchResultActivity.KEYWORD_EXTRA))
        assertEquals(listOf("Engines", "Moonlit"), ShellTestSupport.texts(history).filter { it.isNotEmpty() })

        // Clearing hides the history at once, and the third page shows that the clearing was kept
        // as well.
        again.findViewById<View>(R.id.search_header_history_remove).performClick()
        assertEquals(View.GONE, history.visibility)
        val third = openSearch()
        StartTest.awaitListItems(third.window.decorView)
        assertEquals(View.GONE, third.findViewById<View>(R.id.search_header_history_items).visibility)
    }

    @Test
    fun bookTitledAsTheKeywordStandsAboveTheListAndOpensItsPage() {
        val search = openSearch()
        StartTest.awaitListItems(search.window.decorView)
        // The lower-case keyword still finds "Moonlit Harbour", so matching a title ignores case.
        search.startSearch("moonlit harbour")
        val results = openResults()
        val hits = views(results.window.decorView).filterIsInstance<SearchResultItemKeywordView>()
        assertEquals(1, hits.size)
        val list = hits[0].parent as RecyclerView
        // Adapter position 0 means the keyword row heads the list rather than sitting among the
        // results.
        assertEquals(0, list.getChildAdapterPosition(hits[0]))
        assertTrue(ShellTestSupport.texts(hits[0]).contains("Two strangers, one summer, and letters that arrive too late."))
        hits[0].performClick()
        val detail = nextStarted()
        assertEquals(ReadDetailActivity::class.java.name, detail?.component?.className)
        // The detail intent carries the book's id under "novelId"; the default of 0 makes a
        // missing extra fail.
        assertEquals(2L, detail?.getLongExtra("novelId", 0))
    }

    /** A recommended book in SearchRecommendationFragment's list searches its title. */
    @Test
    fun recommendedBookSearchesItsTitle() {
        val search = openSearch()
        // row is a lambda so that each call scans the view tree again, because the rows appear
        // only after loading.
        val row = {
            views(search.window.decorView).filterIsInstance<SearchRecommendationItemView>()
                .firstOrNull { "City of Quiet Engines" in ShellTestSupport.texts(it) }
        }
        assertTrue(ShellTestSupport.await { row() != null })
        row()!!.performClick()
        assertEquals("City of Quiet Engines", nextStarted()?.getStringExtra(SearchResultActivity.KEYWORD_EXTRA))
    }

    /**
     * Flattens the view tree depth first, parent before children; a group with two plain children
     * gives three views.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
