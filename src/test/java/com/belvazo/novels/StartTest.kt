package com.belvazo.novels

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.belvazo.novels.homepage.MainActivity
import com.belvazo.novels.lanuch.SplashActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.solrino.base.baseclass.view.CommonUseDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The start as Android runs it: the manifest's CHApplication, the splash, whose signature check
 * fails here and shows its dialog, and behind it MainActivity, whose four bottom tabs each show
 * what the backend stand-in serves.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest : BackendTest() {

    companion object {
        /** The number of items in the first list under view that holds any, after waiting for them. */
        fun awaitListItems(view: View): Int {
            val end = System.currentTimeMillis() + 10_000
            var count = 0
            while (count == 0 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                // Takes the largest item count of all lists found, so an empty list beside a
                // filled one still counts; with no RecyclerView under view the count stays 0, the
                // loop runs to its limit and 0 is returned.
                count = lists(view).maxOfOrNull { it.adapter?.itemCount ?: 0 } ?: 0
                Thread.sleep(20)
            }
            return count
        }

        /**
         * Depth-first walk in which a RecyclerView is returned without looking into its own
         * children, so lists nested inside its rows are not collected.
         */
        private fun lists(view: View): List<RecyclerView> = when (view) {
            is RecyclerView -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
            else -> emptyList()
        }

        val TABS = listOf(R.id.menu_store, R.id.menu_category, R.id.menu_shelf, R.id.menu_me)
    }

    @Test
    fun splashShowsTheSignatureDialogAndGoesNoFurther() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The latest dialog is whichever was shown last; a null or a dialog of another type fails
        // the is check rather than throwing.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is CommonUseDialog && dialog.isShowing)
        assertEquals(null, shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun eachBottomTabShowsContentFromTheStandIn() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navigation = main.findViewById<BottomNavigationView>(R.id.navi_bottom)
        val pager = main.findViewById<ViewPager>(R.id.vp_content)
        TABS.forEachIndexed { index, id ->
            navigation.selectedItemId = id
            // idle() runs the work that the selection posted, so the pager has moved before
            // currentItem is compared with the list index.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(index, pager.currentItem)
            // The check below holds only when getItem hands back the fragment already attached to
            // the pager; a newly made one has no view and fails with "tab N shows no items".
            val page = (pager.adapter as FragmentPagerAdapter).getItem(index)
            assertTrue("tab $index shows no items", page.view != null && awaitListItems(page.requireView()) > 0)
        }
    }
}
