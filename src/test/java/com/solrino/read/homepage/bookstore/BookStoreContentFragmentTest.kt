package com.solrino.read.homepage.bookstore

import android.view.View
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.data.read.Book
import com.solrino.read.label.BookListsTest.Companion.tappable
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The book store page and its category sheet. MainActivity's pager holds no book store tab (its
 * second tab is BookCategoryLabelFragment), and nothing else creates the page, so the test puts it
 * in MainActivity as a pager shows a tab: added, then made visible.
 */
@RunWith(RobolectricTestRunner::class)
class BookStoreContentFragmentTest : BackendTest() {

    @Test
    fun listsTheStoresBooksAndTheSheetsCategoryFiltersThem() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val store = BookStoreContentFragment.newInstance()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, store).commitNow()
        store.userVisibleHint = true
        fun page() = store.requireView()
        // A skeleton stands in the list's place until the books arrive.
        fun titles() = (page().findViewById<RecyclerView?>(reader.R.id.swipe_target)?.adapter as BaseListAdapter<*>?)
            ?.dataList.orEmpty().map { (it as Book?)?.title }
        // seed.json: the store's first page holds 20 of the 31 books until a category is picked.
        assertTrue(ShellTestSupport.await { titles().size == 20 && "The Ninth Sword" in titles() })

        page().findViewById<View>(reader.R.id.header_category_more).performClick()
        fun sheet() = store.childFragmentManager.findFragmentByTag(BookStoreSelectCategoryDialog.TAG)?.view
        assertTrue(ShellTestSupport.await { sheet()?.let { tappable(it, "Campus") } != null })
        // seed.json: "Romance" (201) holds "Moonlit Harbour" and "A Letter to June".
        tappable(sheet()!!, "Romance")!!.performClick()
        sheet()!!.findViewById<View>(reader.R.id.book_store_dialog_ok).performClick()
        assertTrue(ShellTestSupport.await {
            sheet() == null && titles().toSet() == setOf("Moonlit Harbour", "A Letter to June")
        })
    }
}
