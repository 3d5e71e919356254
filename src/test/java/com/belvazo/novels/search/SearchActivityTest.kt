package com.belvazo.novels.search

import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.jump.JumpServiceHub
import com.belvazo.novels.R
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.StartTest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.BackendServer

/** The search page, opened as the app's search boxes open it, recommends books and hands a keyword on to the results. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            BackendServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            BackendServer.stop()
        }

        fun nextStarted(): Intent? = ShellTestSupport.nextStarted()

        fun openSearch(): SearchActivity {
            JumpServiceHub.getInstance().appJumpService.openSearch(RuntimeEnvironment.getApplication(), null)
            val intent = nextStarted()
            assertEquals(SearchActivity::class.java.name, intent?.component?.className)
            return Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        }

        /** The results page that the search page started, run and filled. */
        fun openResults(): SearchResultActivity {
            val intent = nextStarted()
            assertEquals(SearchResultActivity::class.java.name, intent?.component?.className)
            val results = Robolectric.buildActivity(SearchResultActivity::class.java, intent).setup().get()
            assertTrue(StartTest.awaitListItems(results.window.decorView) > 0)
            return results
        }
    }

    @Before
    fun routeFromThisApp() {
        ShellTestSupport.routeFromThisApp()
    }

    @Test
    fun searchPageRecommendsTheMostReadBooks() {
        val search = openSearch()
        assertTrue(StartTest.awaitListItems(search.window.decorView) > 0)
        val box = search.findViewById<EditText>(R.id.search_content)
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
        search.onEditorAction(box, EditorInfo.IME_ACTION_SEARCH, null)
        val results = openResults()
        val shown = ShellTestSupport.texts(results.window.decorView)
        assertTrue(shown.contains("Moonlit Harbour"))
        assertTrue(!shown.contains("The Ninth Sword"))
    }

    @Test
    fun emptyBoxSearchesTheHint() {
        val search = openSearch()
        ShellTestSupport.await { search.findViewById<EditText>(R.id.search_content).hint != null }
        search.startSearch("")
        assertEquals("The Ninth Sword", nextStarted()?.getStringExtra(SearchResultActivity.KEYWORD_EXTRA))
    }
}
