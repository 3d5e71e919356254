/*
 * Launches MainActivity against the backend fixture and waits until the recommend tab shows a big
 * card with the expected title. It then taps that card and checks that the detail page it starts
 * shows the same title. bigCard searches the whole window again on each poll, because the card
 * only exists once the module list has loaded.
 */
package com.solrino.read.homepage.recommend

import android.view.View
import android.view.ViewGroup
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.solrino.read.detail.ReadDetailActivity
import com.solrino.read.detail.ReadDetailActivityTest.Companion.startNext
import com.solrino.read.homepage.recommend.view.RecommendBigCard
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The recommend tab, MainActivity's first page, shows the stand-in's modules, and a book there opens its detail. */
@RunWith(RobolectricTestRunner::class)
class RecommendFragmentTest : BackendTest() {

    /**
     * Searches depth first, children in index order, and returns the first card found or null; a
     * card stops the search before its own children.
     */
    private fun bigCard(view: View): RecommendBigCard? = when (view) {
        is RecommendBigCard -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { bigCard(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun recommendTabShowsItsModulesAndOpensABook() {
        // setup() takes the activity through create, start and resume, so the first page begins
        // loading without any tab being selected.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // seed.json: the first module is the big card of "The Ninth Sword".
        assertTrue(ShellTestSupport.await {
            bigCard(main.window.decorView)?.let { "The Ninth Sword" in ShellTestSupport.texts(it) } == true
        })
        // The await above returned true only once a card was found, so the !! here holds.
        bigCard(main.window.decorView)!!.performClick()
        val detail = startNext(ReadDetailActivity::class.java)
        // The same title on the detail page shows that the click passed this book on.
        assertTrue(ShellTestSupport.await { "The Ninth Sword" in ShellTestSupport.texts(detail.window.decorView) })
    }
}
