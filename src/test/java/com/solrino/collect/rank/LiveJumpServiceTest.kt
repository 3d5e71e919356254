package com.solrino.collect.rank

import android.content.Intent
import android.view.View
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.collect.rank.guard.GuardRankingActivity
import com.solrino.person.R
import com.solrino.person.personal.homepage.theme.UserProfileThemeActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The live router (LiveJumpService): a user's fans and guard ranks from their profile. */
@RunWith(RobolectricTestRunner::class)
class LiveJumpServiceTest : BackendTest() {

    /** The tab that the guard ranks that the app started open at, after checking that they rank user 10001. */
    private fun rankTab(ranks: Intent?): Int {
        assertArrayEquals(longArrayOf(10001L), ranks!!.getLongArrayExtra(GuardRankingActivity.ID_LIST_KEY))
        return ranks.getIntExtra(GuardRankingActivity.TAB_INDEX_KEY, -1)
    }

    /** The own profile (the mine tab's name): its fans rank and its diamonds open the week's fans rank, its guard rank the guardians. */
    @Test
    fun profilesRanksOpenTheGuardAndFansRanks() {
        ShellTestSupport.signIn()
        val profile = Robolectric.buildActivity(UserProfileThemeActivity::class.java, ShellTestSupport.openOwnProfile()).setup().visible().get()
        assertTrue(ShellTestSupport.await { profile.findViewById<View>(R.id.layout_fans_rank)?.isShown == true })

        profile.findViewById<View>(R.id.layout_fans_rank).performClick()
        assertEquals(1, rankTab(ShellTestSupport.nextStarted(GuardRankingActivity::class.java)))
        profile.findViewById<View>(R.id.layout_guard_rank).performClick()
        assertEquals(3, rankTab(ShellTestSupport.nextStarted(GuardRankingActivity::class.java)))
        profile.findViewById<View>(R.id.cl_diamond).performClick()
        assertEquals(1, rankTab(ShellTestSupport.nextStarted(GuardRankingActivity::class.java)))
    }
}
