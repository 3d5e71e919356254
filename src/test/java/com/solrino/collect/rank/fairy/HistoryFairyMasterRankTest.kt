package com.solrino.collect.rank.fairy

import android.view.View
import android.widget.TextView
import app.config.AppResources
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

    companion object {
        /** Asserts that the row named name under root shows the name, with a width, right of its avatar on the avatar's line. */
        fun assertNameRightOfAvatar(root: View, name: String) {
            val nameView = ArrayList<View>().also { root.findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }.first { (it as TextView).text.toString() == name }
            val avatarView = (nameView.parent as View).findViewById<View>(AppResources.IdRes.aiv_user_header_info_rank)
            val (at, avatar) = ShellTestSupport.onScreen(nameView) to ShellTestSupport.onScreen(avatarView)
            assertTrue(nameView.isShown && nameView.width > 0 && avatarView.isShown)
            assertTrue(at.left >= avatar.right && at.centerY() in avatar.top..avatar.bottom)
        }
    }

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

    /** Each row shows its name to the right of its avatar, on one line, not stacked under it. */
    @Test
    fun aRowsNameStandsRightOfItsAvatar() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        JumpServiceHub.getInstance().appJumpService.jumpToRankHome(host, 0, 105, arrayListOf(DataRankTabResp().apply { setId(3); setName("Last week") }))
        val page = Robolectric.buildActivity(HistoryFairyMasterRankActivity::class.java, shadowOf(host).nextStartedActivity).setup().visible().get()
        RadioLeaderboardTest.shown(page.window.decorView, "Su Wan")
        assertNameRightOfAvatar(page.window.decorView, "Su Wan")
        ShellTestSupport.settle()
    }
}
