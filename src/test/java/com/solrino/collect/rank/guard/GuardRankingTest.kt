package com.solrino.collect.rank.guard

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.R
import com.belvazo.novels.ShellTestSupport
import com.solrino.collect.rank.RadioLeaderboardTest
import com.solrino.common.activity.ContainerActivity
import com.solrino.ui.tablayout.KilaTabLayout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * An anchor's guard ranks (GuardRankingActivity, its container and tab pages), opened as the past
 * rank pages' onShowGuardRank opens them (GuardRankingActivity.start with rank tag 0).
 */
@RunWith(RobolectricTestRunner::class)
class GuardRankingTest : BackendTest() {

    private fun open(uid: Long = 20002L, tab: Int = 0): GuardRankingActivity {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        GuardRankingActivity.start(host, 0, longArrayOf(uid), tab, true)
        return Robolectric.buildActivity(GuardRankingActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().visible().get()
    }

    /** The week's tab lists who sent the anchor the most gold in gifts this week, with the gold; nobody who sent them none. */
    @Test
    fun theWeeksTabListsWhoSentTheAnchorTheMostGold() {
        val shown = RadioLeaderboardTest.shown(open().window.decorView, "Fans ranking", "Week", "Guardians", "Zhou Ping", "792")
        assertFalse(shown.toString(), shown.contains("Mo Han"))
    }

    /** The guardians' tab (GuardIntimacyRankingFragment), tapped, lists all who ever sent the anchor gifts, with the gold as their intimacy. */
    @Test
    fun theGuardiansTabListsAllWhoSentTheAnchorGifts() {
        val page = open()
        val tabs = page.window.decorView.findViewById<KilaTabLayout>(R.id.tab_layout)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text.toString() == "Guardians" }.view.performClick()
        val list = { ShellTestSupport.fragments(page.supportFragmentManager).filterIsInstance<GuardIntimacyRankingFragment>().firstOrNull()?.view }
        assertTrue(ShellTestSupport.await { list() != null })
        RadioLeaderboardTest.shown(list()!!, "Zhou Ping", "792", "Lin Yue", "528")
    }

    /** The header's place of the anchor's fans group, tapped, opens the fans groups' rank (GuardGroupRankingFragment): every anchor's group by the gold sent them. */
    @Test
    fun theFansGroupsPlaceOpensTheFansGroupRank() {
        val page = open()
        val place = { page.window.decorView.findViewById<TextView>(R.id.tv_reforce_number) }
        assertTrue(ShellTestSupport.await { place()?.isShown == true && place().text.toString() == "No. 3" })
        place().performClick()
        val rank = Robolectric.buildActivity(ContainerActivity::class.java, ShellTestSupport.nextStarted(ContainerActivity::class.java))
            .setup().visible().get()
        RadioLeaderboardTest.shown(rank.window.decorView, "Guardian groups", "Su Wan", "Mo Han", "Qing Shan", "Lin Yue")
    }

    /** The reader's own card (user 10001, "Total") shows its place "No. 4" clear of its intimacy "330"; a row's name sits right of its avatar, on one line (native graphics, for text to have a size). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theOwnCardsPlaceAndARowsNameLieWhereTheyAreRead() {
        val root = open(10001L, 1).window.decorView
        val place = { root.findViewById<TextView>(R.id.tv_reforce_number) }
        assertTrue(ShellTestSupport.await { place()?.isShown == true && place().text.toString() == "No. 4" })
        assertTrue(place().width > 0)
        assertFalse(Rect.intersects(ShellTestSupport.onScreen(place()), ShellTestSupport.onScreen(root.findViewById(R.id.tv_total_intimacy))))

        RadioLeaderboardTest.shown(root, "Mo Han")
        val name = ArrayList<View>().also { root.findViewsWithText(it, "Mo Han", View.FIND_VIEWS_WITH_TEXT) }.first { it.id == R.id.tv_guard_name && it.isShown }
        var row: View = name
        while (row.parent !is RecyclerView) row = row.parent as View
        val avatar = ShellTestSupport.onScreen(row.findViewById(R.id.aiv_guard_user_head_info))
        val at = ShellTestSupport.onScreen(name)
        assertTrue("$at $avatar", name.width > 0 && at.left >= avatar.right && at.top < avatar.bottom && at.bottom > avatar.top)
        assertTrue("${row.height} ${avatar.height()}", row.height < 2 * avatar.height())
    }
}
