package com.solrino.collect.rank.pk

import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.collect.rank.RadioLeaderboardTest
import com.solrino.data.rank.DataRankTabResp
import app.jump.JumpServiceHub
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The past PK rank (HistoryAnchorPkRankActivity with its PKRankFragment). Only the rank centre's PK
 * tab, whose page the live module gives, leads there: its history button's jumpToRankDetail call.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryAnchorPkRankTest : BackendTest() {

    /** The season tab shows the stand-in's past week: who received the most gifts, most first. */
    @Test
    fun theHistoryButtonsJumpShowsThePastPkRank() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val season = DataRankTabResp().apply { setId(PKRankFragment.TAB_TYPE_HISTORY); setName("Last season") }
        JumpServiceHub.getInstance().appJumpService.jumpToRankDetail(host, 0, 106, arrayListOf(season))
        val intent = shadowOf(host).nextStartedActivity
        val page = Robolectric.buildActivity(HistoryAnchorPkRankActivity::class.java, intent).setup().visible().get()
        val shown = RadioLeaderboardTest.shown(page.window.decorView, "Last season", "Su Wan", "Qing Shan")
        assertTrue(shown.toString(), shown.indexOf("Su Wan") < shown.indexOf("Qing Shan"))
        assertFalse(shown.toString(), shown.contains("Mo Han")) // the latest week is no past rank
        ShellTestSupport.settle()
    }
}
