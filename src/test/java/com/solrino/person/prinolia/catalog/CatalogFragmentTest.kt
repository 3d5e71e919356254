package com.solrino.person.prinolia.catalog

import androidx.fragment.app.FragmentActivity
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.person.prinolia.PrinoLiaGuideDialog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The gift catalog (CatalogFragment), another version of the gift handbook. No page of the gift
 * wall (PrinoLiaTabPageAdapter: the collection or the race map) takes it and nothing else creates
 * it, so it is hosted directly.
 */
@RunWith(RobolectricTestRunner::class)
class CatalogFragmentTest : BackendTest() {

    /** The owner's catalog shows the stand-in's races and cards, and on the first visit the guide. */
    @Test
    fun theOwnersCatalogShowsTheRacesAndCardsAndTheGuide() {
        ShellTestSupport.signIn()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, CatalogFragment.createFragment(10001L, true))
            .commitNow()
        val root = host.window.decorView
        assertTrue(ShellTestSupport.await { ShellTestSupport.texts(root).containsAll(listOf("Wood", "Sunleaf")) })
        assertTrue(ShellTestSupport.await { ShadowDialog.getLatestDialog() is PrinoLiaGuideDialog })
    }
}
