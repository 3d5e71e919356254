package com.solrino.collect.rank

import android.content.Intent
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A radio drama's feeders (FeedingRankListActivity). README "Built, but reached by no path": only RewardAuthorDialog,
 * which nothing shows, calls the jump service's showFeederList, so it is started as showFeederList's start(context, radioId) does.
 */
@RunWith(RobolectricTestRunner::class)
class FeedingRankListTest : BackendTest() {

    /** The drama's card shows its place among the dramas, its feeders follow, most first; the place opens the rank centre. */
    @Test
    fun theDramasPlaceAndFeedersShowAndThePlaceOpensTheRanks() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FeedingRankListActivity::class.java).putExtra("radioId", 810001L)
        val page = Robolectric.buildActivity(FeedingRankListActivity::class.java, intent).setup().visible().get()
        val shown = RadioLeaderboardTest.shown(page.window.decorView, "The Ninth Sword (radio drama)", "NO.1", "Su Wan", "Qing Shan")
        assertTrue(shown.toString(), shown.indexOf("Su Wan") < shown.indexOf("Qing Shan"))

        page.findViewById<android.view.View>(res.R.id.ll_top_rank).performClick()
        assertEquals(RadioLeaderboardActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
    }
}
