package com.solrino.collect.search.correlation

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.read.detail.ReadDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The search suggestions (SearchCorrelationFragment) under the search box of
 * collect.search.main.SearchActivity, which nothing opens (the app's search page is /ch/search), so
 * the fragment is hosted directly with a listener in the activity's place.
 */
@RunWith(RobolectricTestRunner::class)
class SearchCorrelationFragmentTest : BackendTest() {

    private class Listener : SearchCorrelationView {
        override fun showLoading() {}
        override fun hideLoading() {}
        override fun showKeyword(keyword: String?) {}
        override fun showTip(tip: String?) {}
        override fun showToast(toast: String?) {}
        override fun getKeyword(): String = ""
        override fun onListDragging() {}
        override fun onPersonSearchClick(source: String?) {}
        override fun onWordClick(word: String?) {}
        override fun onWordBarSelected(word: String?) {}
        override fun onCorrelationExposure() {}
    }

    /**
     * A typed word shows the stand-in's books that have it (most read first) and the people whose
     * name has it; tapping a book opens its detail page.
     */
    @Test
    fun typedWordShowsBooksAndPeopleAndABookOpensItsDetail() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        val listener = Listener()
        val fragment = SearchCorrelationFragment()
        fragment.setListener(listener)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val root = host.window.decorView

        fragment.setKeyword("sword")
        assertTrue(ShellTestSupport.await { ShellTestSupport.texts(root).containsAll(listOf("The Ninth Sword", "Ash and Lantern")) })
        assertTrue(ShellTestSupport.texts(root).none { it == "Moonlit Harbour" })

        fragment.setKeyword("lin")
        assertTrue(ShellTestSupport.await { ShellTestSupport.texts(root).contains("Lin Yue") })

        fragment.setKeyword("ninth")
        assertTrue(ShellTestSupport.await { ShellTestSupport.texts(root).contains("The Ninth Sword") && !ShellTestSupport.texts(root).contains("Lin Yue") })
        host.findViewById<RecyclerView>(com.belvazo.novels.R.id.rv_content).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = ShellTestSupport.nextStarted(ReadDetailActivity::class.java)!!
        assertEquals(1L, detail.getLongExtra("novelId", 0))
    }
}
