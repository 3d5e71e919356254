package com.solrino.read.accesory.catalog

import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.solrino.read.detail.ReadDetailActivityTest.Companion.item
import com.solrino.read.detail.ReadDetailActivityTest.Companion.texts
import com.solrino.read.youth.YouthReadActivityTest.Companion.list
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The catalogue sheet (CatalogDialog with its CatalogFragment and CatalogListFragment). Only
 * ReadCatalogueView, which nothing uses, shows it, so it is shown over MainActivity by its own
 * show, as that view does.
 */
@RunWith(RobolectricTestRunner::class)
class CatalogDialogTest : BackendTest() {

    @Test
    fun listsTheBooksChaptersAndAPickedChapterClosesTheSheet() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var picked: Long? = null
        CatalogDialog.show(main.supportFragmentManager, 1L, 50001L, object : CatalogFragment.OnChapterSelectedListener {
            override fun onChapterSelected(chapterId: Long?) {
                picked = chapterId
            }
        })
        fun sheet() = main.supportFragmentManager.findFragmentByTag(CatalogDialog.TAG)?.view
        // seed.json: book 1, "The Ninth Sword", has three chapters.
        assertTrue(ShellTestSupport.await {
            (sheet()?.let { list(it) }?.adapter?.itemCount ?: 0) >= 3 && "The Ninth Sword" in texts(sheet()!!)
        })
        val row = item(list(sheet()!!)!!, 1)
        assertTrue("Chapter 2" in texts(row))
        row.performClick()
        assertEquals(50002L, picked)
        assertTrue(ShellTestSupport.await { main.supportFragmentManager.findFragmentByTag(CatalogDialog.TAG) == null })
    }
}
