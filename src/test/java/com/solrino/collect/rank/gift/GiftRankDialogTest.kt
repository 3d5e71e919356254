package com.solrino.collect.rank.gift

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config.AppResources
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A gift's rank as a bottom sheet (GiftRankDialog) and its last week (GiftRankLastWeekDialog). README "Built, but
 * reached by no path": only the rank page inside the sheet opens the last-week sheet, so the sheet is shown by its own
 * GiftRankNavigator.showDialog on the main page.
 */
@RunWith(RobolectricTestRunner::class)
class GiftRankDialogTest : BackendTest() {

    /** What a sheet's view shows once a person scrolled its short list past the gift's header to the first row. */
    private fun rows(sheet: GiftRankDialog, at: Int = 1): List<String> {
        val root = sheet.view ?: return emptyList()
        fun list(v: View): RecyclerView? = v as? RecyclerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        list(root)?.scrollToPosition(at)
        return ShellTestSupport.texts(root)
    }

    @Test
    fun theSheetShowsThisWeekAndLastWeeksTopThreeOpenLastWeekWhoseBackClosesOnlyIt() {
        ShellTestSupport.signIn()
        val main = ShellTestSupport.openMineTab()
        val sheet = GiftRankNavigator.showDialog(main.supportFragmentManager, 0, 3001, 0, 7)!!
        ShellTestSupport.await { rows(sheet).containsAll(listOf("Sunleaf this week", "Mo Han")) }
        val shown = rows(sheet) + rows(sheet, 0)
        assertTrue(shown.toString(), shown.containsAll(listOf("Sunleaf this week", "Mo Han", "30", "Top 3 last week")) && "Su Wan" !in shown)

        // last week's avatars (in the header, above the first row) open last week's sheet on the sheet's own fragment manager
        sheet.view!!.findViewById<View>(AppResources.IdRes.more_give_layout).performClick()
        val lastWeek = { ShellTestSupport.fragments(sheet.childFragmentManager).filterIsInstance<GiftRankLastWeekDialog>().firstOrNull() }
        ShellTestSupport.await { lastWeek()?.let { rows(it).containsAll(listOf("Sunleaf last week", "Su Wan", "40")) } == true }
        val past = lastWeek()!!
        val pastShown = rows(past)
        assertTrue(pastShown.toString(), pastShown.containsAll(listOf("Sunleaf last week", "Su Wan", "40")) && "Mo Han" !in pastShown)

        past.view!!.findViewById<View>(com.belvazo.novels.R.id.iv_back).performClick()
        ShellTestSupport.await { lastWeek() == null }
        assertTrue(lastWeek() == null)
        assertFalse(sheet.isRemoving || sheet.dialog?.isShowing != true)
    }
}
