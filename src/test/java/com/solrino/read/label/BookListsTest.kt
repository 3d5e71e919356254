package com.solrino.read.label

import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.read.booklist.BookListActivity
import com.solrino.read.detail.ReadDetailActivityTest.Companion.startNext
import com.solrino.read.detail.ReadDetailActivityTest.Companion.texts
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The book lists that the category tab's labels and the recommend tab's sections open, each with
 * the arguments its caller passes, list the stand-in's books of that label or section.
 */
@RunWith(RobolectricTestRunner::class)
class BookListsTest : BackendTest() {

    @Test
    fun categoryLabelListsTheBooksOfItsCategory() {
        BookLabelListActivity.launch(RuntimeEnvironment.getApplication(), 101, "Fantasy")
        val page = startNext(BookLabelListActivity::class.java).window.decorView
        // seed.json: books 1 and 5 are Fantasy (101), book 2 is Romance.
        assertTrue(ShellTestSupport.await { texts(page).containsAll(listOf("The Ninth Sword", "Ash and Lantern")) })
        assertFalse("Moonlit Harbour" in texts(page))
    }

    @Test
    fun recommendSectionListsItsBooks() {
        BookListActivity.navigate("New arrivals", 4, 0)
        val page = startNext(BookListActivity::class.java).window.decorView
        // seed.json: "New arrivals" (recommend 4) holds books 12, 11, 10 and 9; the first two fill the screen.
        assertTrue(ShellTestSupport.await {
            texts(page).containsAll(listOf("New arrivals", "Shadow of the Northern Wall", "Summer at Maple School"))
        })
        assertFalse("The Ninth Sword" in texts(page))
    }
}
