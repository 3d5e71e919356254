package com.solrino.read.label

import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.read.detail.ReadDetailActivityTest.Companion.startNext
import com.solrino.read.detail.ReadDetailActivityTest.Companion.texts
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The book list that the category tab's labels open, with the arguments the label passes, lists the
 * stand-in's books of that label.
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
}
