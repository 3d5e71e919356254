package com.solrino.collect.rank.musician

import android.view.View
import app.config.AppResources
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.collect.rank.RadioLeaderboardTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The musician rank (MusicianRankActivity, which nothing in this tree starts) and its history page. */
@RunWith(RobolectricTestRunner::class)
class MusicianRankTest : BackendTest() {

    /**
     * The rank lists this week's receivers of gifts, most first; its history button opens the
     * past rank, the week before.
     */
    @Test
    fun theRankShowsThisWeeksReceiversAndItsHistoryTheWeekBefore() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        MusicianRankActivity.launch(host)
        val page = Robolectric.buildActivity(MusicianRankActivity::class.java, shadowOf(host).nextStartedActivity).setup().visible().get()
        val shown = RadioLeaderboardTest.shown(page.window.decorView, "Mo Han", "Qing Shan", "Lin Yue")
        assertTrue(shown.toString(), shown.indexOf("Mo Han") < shown.indexOf("Qing Shan"))
        assertFalse(shown.toString(), shown.contains("Su Wan"))

        page.findViewById<View>(AppResources.IdRes.tv_rank_history).performClick()
        val history = Robolectric.buildActivity(HistoryMusicianRankActivity::class.java,
            ShellTestSupport.nextStarted(HistoryMusicianRankActivity::class.java)).setup().visible().get()
        val past = RadioLeaderboardTest.shown(history.window.decorView, "Su Wan", "Qing Shan")
        assertTrue(past.toString(), past.indexOf("Su Wan") < past.indexOf("Qing Shan"))
        assertFalse(past.toString(), past.contains("Mo Han"))
    }
}
