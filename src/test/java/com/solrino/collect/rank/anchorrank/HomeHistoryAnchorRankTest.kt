package com.solrino.collect.rank.anchorrank

import android.widget.TextView
import com.belvazo.novels.BackendTest
import com.solrino.collect.rank.RadioLeaderboardTest
import com.solrino.data.rank.DataRankTabResp
import com.solrino.ui.tablayout.KilaTabLayout
import org.junit.Assert.assertEquals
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

    /** Its sub tabs show; each tab's own failure text shows on the right when that tab is chosen. */
    @Test
    fun theSubTabsShowAndEachKeepsItsOwnRightText() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        HomeHistoryAnchorRankActivity.startWithSubTabs(host, 0, 2, arrayListOf(tab(2, "Yesterday"), tab(3, "Last week")))
        val intent = shadowOf(host).nextStartedActivity
        val page = Robolectric.buildActivity(HomeHistoryAnchorRankActivity::class.java, intent).setup().visible().get()
        RadioLeaderboardTest.shown(page.window.decorView, "Past rankings", "Yesterday", "Last week")

        page.onRankRequestFailed(3, "Week closed")
        page.onRankRequestFailed(2, "Day closed")
        val right = page.findViewById<TextView>(resource.R.id.tv_tab_right)
        assertEquals("Day closed", right.text.toString())
        page.findViewById<KilaTabLayout>(resource.R.id.fragment_anchor_rank_tabLayout).getTabAt(1)!!.select()
        ShadowLooper.idleMainLooper()
        assertEquals("Week closed", right.text.toString())
    }
}
