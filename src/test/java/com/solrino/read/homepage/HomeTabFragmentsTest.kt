package com.solrino.read.homepage

import android.app.Application
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.shared.AppContextHolder
import com.belvazo.novels.BackendTest
import com.solrino.read.homepage.bookshelf.BookShelfFragment
import com.solrino.read.homepage.category.BookCategoryLabelFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The category and bookshelf tabs, shown as MainActivity's pager shows them, fill from the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeTabFragmentsTest : BackendTest() {

    @Before
    fun setUp() {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication())
    }

    /** Adds the tab, marks it visible, and waits until the list with listId holds items. */
    private fun showAndAwaitList(fragment: Fragment, listId: Int): RecyclerView? {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.userVisibleHint = true
        // A skeleton may stand in the list's place until the data arrives.
        fun list() = fragment.requireView().findViewById<RecyclerView?>(listId)
        val end = System.currentTimeMillis() + 10_000
        while ((list()?.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return list()
    }

    @Test
    fun categoryTabListsTheCategoryGroups() {
        val fragment = BookCategoryLabelFragment()
        val menu = showAndAwaitList(fragment, hf.R.id.rv_menu)
        // seed.json holds two groups: "For him" and "For her".
        assertEquals(2, menu?.adapter?.itemCount)
        val content = fragment.requireView().findViewById<RecyclerView>(hf.R.id.swipe_target)
        assertEquals(2, content.adapter?.itemCount)
    }

    @Test
    fun bookshelfTabListsTheBooksOnTheShelf() {
        val list = showAndAwaitList(BookShelfFragment(), reader.R.id.rv_book_shelf)
        // seed.json puts books 1, 2 and 3 on the guest's shelf.
        assertEquals(3, list?.adapter?.itemCount)
    }
}
