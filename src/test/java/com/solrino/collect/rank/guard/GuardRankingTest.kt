package com.solrino.collect.rank.guard

import com.belvazo.novels.BackendTest
import com.solrino.collect.rank.RadioLeaderboardTest
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * An anchor's guard ranks (GuardRankingActivity, its container and tab pages), opened as the past
 * rank pages' onShowGuardRank opens them (GuardRankingActivity.start with rank tag 0).
 */
@RunWith(RobolectricTestRunner::class)
class GuardRankingTest : BackendTest() {

    /** The week's tab lists who sent the anchor the most gold in gifts this week, with the gold; nobody who sent them none. */
    @Test
    fun theWeeksTabListsWhoSentTheAnchorTheMostGold() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        GuardRankingActivity.start(host, 0, longArrayOf(20002L), 0, true)
        val page = Robolectric.buildActivity(GuardRankingActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().visible().get()
        val shown = RadioLeaderboardTest.shown(page.window.decorView, "Fans ranking", "Week", "Guardians", "Zhou Ping", "792")
        assertFalse(shown.toString(), shown.contains("Mo Han"))
    }
}
