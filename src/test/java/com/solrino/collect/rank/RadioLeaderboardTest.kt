package com.solrino.collect.rank

import android.content.Intent
import android.view.View
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rank centre (RadioLeaderboardActivity, source 5) that the recommend page's rank card opens. */
@RunWith(RobolectricTestRunner::class)
class RadioLeaderboardTest : BackendTest() {

    companion object {
        /** The screen as startWithParams(context, tabId, 0, 5) opens it, once it shows every one of words. */
        fun open(tabId: Long, vararg words: String): RadioLeaderboardActivity {
            val intent = Intent(RuntimeEnvironment.getApplication(), RadioLeaderboardActivity::class.java)
                .putExtra("rankType", tabId).putExtra("default_sub_rank_type", 0L).putExtra("default_rank_source", 5)
            val centre = Robolectric.buildActivity(RadioLeaderboardActivity::class.java, intent).setup().get()
            shown(centre.window.decorView, *words)
            return centre
        }

        /** Whether activity shows a page of type T. */
        inline fun <reified T> showsPage(activity: androidx.fragment.app.FragmentActivity) =
            ShellTestSupport.fragments(activity.supportFragmentManager).any { it is T && it.isResumed }

        /** The texts under root once it shows every one of words. */
        fun shown(root: View, vararg words: String): List<String> {
            ShellTestSupport.await { ShellTestSupport.texts(root).containsAll(words.toList()) }
            val shown = ShellTestSupport.texts(root)
            assertTrue("${words.toList()} in $shown", shown.containsAll(words.toList()))
            return shown
        }
    }

    /** The card's "more" on its first rank (tab 1) opens the Books tab (BookHotRankListFragment) at "Most read", most read book first. */
    @Test
    fun theRankCardsMoreOpensTheBookRanks() {
        val centre = open(1L, "Books", "Most read", "The Ninth Sword")
        assertTrue(showsPage<com.solrino.collect.rank.book.BookHotRankListFragment>(centre))
        val shown = ShellTestSupport.texts(centre.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Books", "Most read", "Most shelved", "Newest", "The Ninth Sword")))
        assertTrue(shown.toString(), shown.indexOf("The Ninth Sword") < shown.indexOf("Moonlit Harbour"))
    }

    /** The best-seller tab (RadioRankTopSalesFragment) ranks today's sales, and its week tab the week's. */
    @Test
    fun theBestSellerTabRanksTodayAndTheWeek() {
        val centre = open(8L, "Today", "This week")
        assertTrue(showsPage<RadioRankTopSalesFragment>(centre))
        val pager = centre.findViewById<androidx.viewpager.widget.ViewPager>(res.R.id.rank_viewpager)
        val page = { i: Int -> (pager.adapter as androidx.fragment.app.FragmentStatePagerAdapter).getItem(i).requireView() }
        val today = shown(page(0), "Ash and Lantern", "City of Quiet Engines")
        assertTrue(today.toString(), today.indexOf("Ash and Lantern") < today.indexOf("City of Quiet Engines"))
        assertTrue(today.toString(), "The Glass Detective" !in today)

        pager.currentItem = 1
        val week = shown(page(1), "City of Quiet Engines", "Ash and Lantern", "The Glass Detective")
        assertTrue(week.toString(), week.indexOf("City of Quiet Engines") < week.indexOf("Ash and Lantern"))
        assertTrue(week.toString(), "Orbit of Small Things" !in week)
    }

    /** The hot-search tab (RadioLeaderboardHotFragment) lists the hot words under its line, the most read title first. */
    @Test
    fun theHotSearchTabListsTheHotWords() {
        val shown = ShellTestSupport.texts(open(12L, "What readers look for most.", "The Ninth Sword", "Moonlit Harbour", "The Glass Detective").window.decorView)
        assertTrue(shown.toString(), shown.indexOf("The Ninth Sword") < shown.indexOf("Moonlit Harbour"))
        assertTrue(shown.toString(), shown.indexOf("Moonlit Harbour") < shown.indexOf("The Glass Detective"))
    }

    /** The month tab (RadioFeedRankListFragment, its page a RadioRankListFragment) ranks this month's reads; its history button opens last month's rank. */
    @Test
    fun theMonthTabsHistoryShowsLastMonth() {
        val centre = open(7L, "Monthly reads")
        val now = shown(centre.findViewById(res.R.id.rank_viewpager), "The Ninth Sword", "Moonlit Harbour", "The Jade Ledger")
        assertTrue(now.toString(), now.indexOf("The Ninth Sword") < now.indexOf("Moonlit Harbour"))
        assertTrue(now.toString(), "A Letter to June" !in now)
        assertTrue(showsPage<RadioFeedRankListFragment>(centre) && showsPage<RadioRankListFragment>(centre))

        centre.findViewById<View>(res.R.id.tv_rank_history).performClick()
        val history = Robolectric.buildActivity(RadioHistoryRankListActivity::class.java, shadowOf(centre).nextStartedActivity)
            .setup().get().window.decorView
        val last = shown(history, "Moonlit Harbour", "A Letter to June", "The Ninth Sword")
        assertTrue(last.toString(), last.indexOf("Moonlit Harbour") < last.indexOf("A Letter to June"))
        assertTrue(last.toString(), "The Jade Ledger" !in last)
    }
}
