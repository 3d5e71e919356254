package com.solrino.collect.rank.anchorrank

import android.widget.TextView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.collect.rank.RadioLeaderboardTest
import com.solrino.data.rank.DataRankTabResp
import com.solrino.ui.tablayout.KilaTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The past anchor ranks (HomeHistoryAnchorRankActivity). Nothing in this tree starts it, so it is
 * started through its own startWithSubTabs.
 */
@RunWith(RobolectricTestRunner::class)
class HomeHistoryAnchorRankTest : BackendTest() {

    private fun tab(id: Int, name: String) = DataRankTabResp().apply { setId(id); setName(name) }

    /**
     * Its sub tabs show with the stand-in's past rank (the week before the latest: who received the
     * most gifts, most first) and each tab's rank date on the right; each tab keeps its own right text.
     */
    @Test
    fun theSubTabsShowThePastRankAndEachKeepsItsOwnRightText() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        HomeHistoryAnchorRankActivity.startWithSubTabs(host, 0, 2, arrayListOf(tab(2, "Yesterday"), tab(3, "Last week")))
        val intent = shadowOf(host).nextStartedActivity
        val page = Robolectric.buildActivity(HomeHistoryAnchorRankActivity::class.java, intent).setup().visible().get()
        val shown = RadioLeaderboardTest.shown(page.window.decorView, "Past rankings", "Yesterday", "Last week", "Su Wan", "Qing Shan")
        assertTrue(shown.toString(), shown.indexOf("Su Wan") < shown.indexOf("Qing Shan"))
        assertFalse(shown.toString(), shown.contains("Mo Han")) // the latest week's top receiver is no past rank
        val right = page.findViewById<TextView>(resource.R.id.tv_tab_right)
        ShellTestSupport.await { right.text.toString() == "2026-W50" }
        assertEquals("2026-W50", right.text.toString())

        val tabs = page.findViewById<KilaTabLayout>(resource.R.id.fragment_anchor_rank_tabLayout)
        tabs.getTabAt(1)!!.select()
        // both pages now hold the past rank: the week's page has loaded, and told its date too
        ShellTestSupport.await { ShellTestSupport.texts(page.window.decorView).count { it == "Su Wan" } == 2 }
        page.onRankRequestFailed(2, "Day closed")
        assertEquals("2026-W50", right.text.toString())
        tabs.getTabAt(0)!!.select()
        ShadowLooper.idleMainLooper()
        assertEquals("Day closed", right.text.toString())
    }
}
