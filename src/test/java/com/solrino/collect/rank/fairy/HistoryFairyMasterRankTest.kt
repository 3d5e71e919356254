package com.solrino.collect.rank.fairy

import app.jump.JumpServiceHub
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.collect.rank.RadioLeaderboardTest
import com.solrino.data.rank.DataRankTabResp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The past fairy-master rank (HistoryFairyMasterRankActivity with its FairyMasterFragment pages).
 * Only the rank centre's fairy-master tab, whose pages the live module gives, leads there: its
 * history button's jumpToRankHome call.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryFairyMasterRankTest : BackendTest() {

    /** The week's tab shows the stand-in's past week, most gifts received first, and its date. */
    @Test
    fun theHistoryButtonsJumpShowsThePastFairyMasters() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val week = DataRankTabResp().apply { setId(3); setName("Last week") }
        JumpServiceHub.getInstance().appJumpService.jumpToRankHome(host, 0, 105, arrayListOf(week))
        val page = Robolectric.buildActivity(HistoryFairyMasterRankActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().visible().get()
        val shown = RadioLeaderboardTest.shown(page.window.decorView, "Last week", "Su Wan", "Qing Shan", "2026-W50")
        assertTrue(shown.toString(), shown.indexOf("Su Wan") < shown.indexOf("Qing Shan"))
        assertFalse(shown.toString(), shown.contains("Mo Han"))
        ShellTestSupport.settle()
    }
}
