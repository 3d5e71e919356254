/*
 * Each test starts the party rank pages from a plain host activity, then builds the intent that
 * start queued into the real activity and checks what it shows. The companion helper checks that
 * this week's receivers appear most first and that the history button opens the week before;
 * MusicianRankTest reuses it with its own history class. A second test starts the history page on
 * a given tab and checks which ViewPager page is current.
 */
package com.solrino.collect.rank.party

import android.app.Activity
import android.view.View
import app.config.AppResources
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.collect.rank.RadioLeaderboardTest
import com.solrino.data.rank.DataRankTabResp
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The party rank (PartyRankActivity, which nothing in this tree starts) and its history page. */
@RunWith(RobolectricTestRunner::class)
class PartyRankTest : BackendTest() {

    /**
     * The helper sits in the companion so other rank tests can call it with their own page and
     * history class; page must already be set up and visible.
     */
    companion object {
        /**
         * The rank page shows this week's receivers of gifts, most first; its history button opens
         * the past rank (an activity of the class past), the week before.
         */
        fun <T : Activity> showsThisWeekThenThePastWeek(page: Activity, past: Class<T>) {
            val shown = RadioLeaderboardTest.shown(page.window.decorView, "Mo Han", "Qing Shan", "Lin Yue")
            // A lower indexOf in the returned list means the name comes earlier, so this checks
            // that Mo Han ranks above Qing Shan.
            assertTrue(shown.toString(), shown.indexOf("Mo Han") < shown.indexOf("Qing Shan"))
            // Su Wan is the past week's top receiver here, so finding the name on this page would
            // mean the wrong week loaded.
            assertFalse(shown.toString(), shown.contains("Su Wan"))

            page.findViewById<View>(AppResources.IdRes.tv_rank_history).performClick()
            // nextStarted(past) takes the intent the history click queued, which is then built
            // into a live activity of class past.
            val history = Robolectric.buildActivity(past, ShellTestSupport.nextStarted(past)).setup().visible().get()
            val before = RadioLeaderboardTest.shown(history.window.decorView, "Su Wan", "Qing Shan")
            assertTrue(before.toString(), before.indexOf("Su Wan") < before.indexOf("Qing Shan"))
            assertFalse(before.toString(), before.contains("Mo Han"))
        }
    }

    @Test
    fun theRankShowsThisWeeksReceiversAndItsHistoryTheWeekBefore() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PartyRankActivity.start(host)
        val page = Robolectric.buildActivity(PartyRankActivity::class.java, shadowOf(host).nextStartedActivity).setup().visible().get()
        showsThisWeekThenThePastWeek(page, HistoryPartyRankActivity::class.java)
    }

    /** The history page started on its second tab opens on that tab. */
    @Test
    fun theHistoryStartedOnTheDayTabOpensOnIt() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val tabs = arrayListOf(DataRankTabResp().apply { setId(1); setName("Hourly") }, DataRankTabResp().apply { setId(2); setName("Daily") })
        // Tab index 1 picks "Daily", the second of the two tabs, so the ViewPager should open on
        // page 1.
        HistoryPartyRankActivity.startWithTab(host, 1, 104, tabs)
        val history = Robolectric.buildActivity(HistoryPartyRankActivity::class.java, shadowOf(host).nextStartedActivity).setup().visible().get()
        assertEquals(1, history.findViewById<ViewPager>(AppResources.IdRes.rank_viewpager).currentItem)
        // Lets pending work on the history page finish before the test ends.
        ShellTestSupport.settle()
    }
}
