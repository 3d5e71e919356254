package com.solrino.read.label

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.R
import com.belvazo.novels.homepage.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.belvazo.novels.ShellTestSupport
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.read.booklist.BookListActivity
import com.solrino.read.detail.ReadDetailActivityTest.Companion.item
import com.solrino.read.detail.ReadDetailActivityTest.Companion.startNext
import com.solrino.read.detail.ReadDetailActivityTest.Companion.texts
import com.solrino.read.homepage.recommend.RecommendAdapter
import com.solrino.read.homepage.recommend.view.RecommendBookListView
import com.solrino.read.label.dialog.BookLabelListFilterDialog
import com.solrino.read.label.dialog.BookLabelListSortDialog
import com.solrino.read.rank.ReaderRankListFragmentTest.Companion.find
import com.solrino.read.ui.ReadActivityTest.Companion.list
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The book lists that the category tab's labels and the recommend tab's sections open, each with
 * the arguments its caller passes, list the stand-in's books of that label or section.
 */
@RunWith(RobolectricTestRunner::class)
class BookListsTest : BackendTest() {

    companion object {
        /** The view under view that shows text, climbed up to the first one that takes a tap. */
        fun tappable(view: View, text: String): View? {
            fun find(v: View): View? = when {
                v is TextView && v.text.toString() == text -> v
                v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
                else -> null
            }
            var hit = find(view)
            while (hit != null && !hit.isClickable) hit = hit.parent as? View
            return hit
        }
    }

    /** The page that the category tab's label named label opens, from MainActivity. */
    private fun openLabel(label: String): BookLabelListActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        main.findViewById<BottomNavigationView>(R.id.navi_bottom).selectedItemId = R.id.menu_category
        assertTrue(ShellTestSupport.await { tappable(main.window.decorView, label) != null })
        tappable(main.window.decorView, label)!!.performClick()
        return startNext(BookLabelListActivity::class.java)
    }

    @Test
    fun categoryTabsLabelListsTheBooksOfItsCategory() {
        // seed.json: "Fantasy" (101) is the first label of the category tab's "For him" group.
        val page = openLabel("Fantasy").window.decorView
        // seed.json: books 1 and 5 are Fantasy (101), book 2 is Romance.
        assertTrue(ShellTestSupport.await { texts(page).containsAll(listOf("The Ninth Sword", "Ash and Lantern")) })
        assertFalse("Moonlit Harbour" in texts(page))
    }

    @Test
    fun labelsListLoadsItsNextPageAtTheEnd() {
        val page = openLabel("History")
        fun rows() = (list(page.window.decorView)?.adapter as BaseListAdapter<*>?)?.dataList?.size ?: 0
        // seed.json: History (103) holds 21 books; the stand-in gives a label's books 20 at a time, most read first.
        assertTrue(ShellTestSupport.await { rows() == 20 })
        val books = list(page.window.decorView)!!
        books.smoothScrollToPosition(19)
        assertTrue("rows: ${rows()}", ShellTestSupport.await { rows() == 21 })
        assertTrue("Old Ferry Tales, Volume 19" in texts(item(books, 20)))
    }

    @Test
    fun recommendSectionsMoreListsItsBooks() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        fun modules() = find(main, RecyclerView::class.java) { it.adapter is RecommendAdapter }
        // seed.json: "New arrivals" is the recommend tab's fourth module; the list scrolls down to it.
        fun section() = find(main, RecommendBookListView::class.java) { "New arrivals" in ShellTestSupport.texts(it) }
        assertTrue(ShellTestSupport.await { section() != null || false.also { modules()?.scrollBy(0, 150) } })
        section()!!.findViewById<View>(reader.R.id.recommend_book_list_more).performClick()
        val page = startNext(BookListActivity::class.java).window.decorView
        // seed.json: "New arrivals" (recommend 4) holds books 12, 11, 10 and 9; the first two fill the screen.
        assertTrue(ShellTestSupport.await {
            texts(page).containsAll(listOf("New arrivals", "Shadow of the Northern Wall", "Summer at Maple School"))
        })
        assertFalse("The Ninth Sword" in texts(page))
    }

    @Test
    fun sortDialogPutsTheLabelsNewestBookFirst() {
        BookLabelListActivity.launch(RuntimeEnvironment.getApplication(), 101, "Fantasy")
        val page = startNext(BookLabelListActivity::class.java)
        // seed.json: "The Ninth Sword" is the more read of the two Fantasy books, "Ash and Lantern" the newer.
        // The sort button works once the label's options (seed.json label_config, "Type and tags") are in.
        assertTrue(ShellTestSupport.await {
            (list(page.window.decorView)?.adapter?.itemCount ?: 0) > 1 && "Type and tags" in texts(page.window.decorView)
        })
        val books = list(page.window.decorView)!!
        fun first() = texts(item(books, 0))
        assertTrue(first().toString(), "The Ninth Sword" in first())
        page.findViewById<View>(res.R.id.tv_sort).performClick()
        fun dialog() = page.supportFragmentManager.findFragmentByTag(BookLabelListSortDialog.TAG) as BookLabelListSortDialog?
        assertTrue(ShellTestSupport.await { dialog()?.view != null })
        val dialog = dialog()!!
        val labels = dialog.requireView().findViewById<ViewGroup>(res.R.id.common_label_view).getChildAt(0) as RecyclerView
        assertEquals("Newest", texts(item(labels, 1)).single())
        item(labels, 1).performClick()
        assertTrue(ShellTestSupport.await { "Ash and Lantern" in first() })
    }

    @Test
    fun filterDialogKeepsItsLabelsAndConfirmWhenThePageIsRecreated() {
        BookLabelListActivity.launch(RuntimeEnvironment.getApplication(), 101, "Fantasy")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertTrue(ShellTestSupport.await { app.peekNextStartedActivity() != null })
        val controller = Robolectric.buildActivity(BookLabelListActivity::class.java, app.nextStartedActivity).setup()
        fun books() = list(controller.get().window.decorView)?.adapter?.itemCount ?: 0
        // seed.json: Fantasy (101) holds books 1 and 5; the filter button works once label_config is in.
        assertTrue(ShellTestSupport.await { books() == 2 && "Type and tags" in texts(controller.get().window.decorView) })
        controller.get().findViewById<View>(res.R.id.tv_filter).performClick()
        fun dialog() = controller.get().supportFragmentManager.findFragmentByTag(BookLabelListFilterDialog.TAG) as BookLabelListFilterDialog?
        assertTrue(ShellTestSupport.await { dialog()?.view != null })
        controller.recreate()
        // The recreated page loads its first page again before the filter is confirmed.
        assertTrue(ShellTestSupport.await { dialog()?.view != null && books() == 2 })
        val view = dialog()!!.requireView()
        // seed.json label_config: "Status" offers All, Ongoing and Finished; both Fantasy books are ongoing.
        val status = view.findViewById<ViewGroup>(res.R.id.serialized_label_view).getChildAt(0) as RecyclerView
        assertEquals("Finished", texts(item(status, 2)).single())
        item(status, 2).performClick()
        view.findViewById<View>(res.R.id.tv_confirm).performClick()
        assertTrue(ShellTestSupport.await { books() == 0 })
    }

    @Test
    fun sortDialogKeepsItsOptionsAndChoiceWhenThePageIsRecreated() {
        BookLabelListActivity.launch(RuntimeEnvironment.getApplication(), 101, "Fantasy")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertTrue(ShellTestSupport.await { app.peekNextStartedActivity() != null })
        val controller = Robolectric.buildActivity(BookLabelListActivity::class.java, app.nextStartedActivity).setup()
        fun first() = list(controller.get().window.decorView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }?.let { texts(item(it, 0)) }.orEmpty()
        // seed.json: "The Ninth Sword" is the more read of the two Fantasy books, "Ash and Lantern" the newer;
        // the sort button works once label_config is in.
        assertTrue(ShellTestSupport.await { "The Ninth Sword" in first() && "Type and tags" in texts(controller.get().window.decorView) })
        controller.get().findViewById<View>(res.R.id.tv_sort).performClick()
        fun dialog() = controller.get().supportFragmentManager.findFragmentByTag(BookLabelListSortDialog.TAG) as BookLabelListSortDialog?
        assertTrue(ShellTestSupport.await { dialog()?.view != null })
        controller.recreate()
        // The recreated page loads its first page again, most read first, before a sort is picked.
        assertTrue(ShellTestSupport.await { dialog()?.view != null && "The Ninth Sword" in first() })
        val labels = dialog()!!.requireView().findViewById<ViewGroup>(res.R.id.common_label_view).getChildAt(0) as RecyclerView
        // seed.json label_config: "Sort" offers Most read, Newest and Longest.
        assertEquals(3, labels.adapter?.itemCount)
        assertEquals("Newest", texts(item(labels, 1)).single())
        item(labels, 1).performClick()
        assertTrue(ShellTestSupport.await { "Ash and Lantern" in first() })
    }
}
