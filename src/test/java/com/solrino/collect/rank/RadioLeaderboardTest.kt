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
        fun open(tabId: Long, vararg words: String): List<String> {
            val intent = Intent(RuntimeEnvironment.getApplication(), RadioLeaderboardActivity::class.java)
                .putExtra("rankType", tabId).putExtra("default_sub_rank_type", 0L).putExtra("default_rank_source", 5)
            return shown(Robolectric.buildActivity(RadioLeaderboardActivity::class.java, intent).setup().get().window.decorView, *words)
        }

        /** The texts under root once it shows every one of words. */
        fun shown(root: View, vararg words: String): List<String> {
            ShellTestSupport.await { ShellTestSupport.texts(root).containsAll(words.toList()) }
            return ShellTestSupport.texts(root)
        }
    }

    /** The card's "more" on its first rank (tab 1) opens the Books tab at "Most read", most read book first. */
    @Test
    fun theRankCardsMoreOpensTheBookRanks() {
        val shown = open(1L, "Books", "Most read", "The Ninth Sword")
        assertTrue(shown.toString(), shown.containsAll(listOf("Books", "Most read", "Most shelved", "Newest", "The Ninth Sword")))
        assertTrue(shown.toString(), shown.indexOf("The Ninth Sword") < shown.indexOf("Moonlit Harbour"))
    }

    /** The month tab ranks this month's reads; its history button opens last month's rank. */
    @Test
    fun theMonthTabsHistoryShowsLastMonth() {
        val intent = Intent(RuntimeEnvironment.getApplication(), RadioLeaderboardActivity::class.java)
            .putExtra("rankType", 7L).putExtra("default_sub_rank_type", 0L).putExtra("default_rank_source", 5)
        val centre = Robolectric.buildActivity(RadioLeaderboardActivity::class.java, intent).setup().get()
        shown(centre.window.decorView, "Monthly reads")
        val now = shown(centre.findViewById(res.R.id.rank_viewpager), "The Ninth Sword", "Moonlit Harbour", "The Jade Ledger")
        assertTrue(now.toString(), now.indexOf("The Ninth Sword") < now.indexOf("Moonlit Harbour"))
        assertTrue(now.toString(), "A Letter to June" !in now)

        centre.findViewById<View>(res.R.id.tv_rank_history).performClick()
        val history = Robolectric.buildActivity(RadioHistoryRankListActivity::class.java, shadowOf(centre).nextStartedActivity)
            .setup().get().window.decorView
        val last = shown(history, "Moonlit Harbour", "A Letter to June", "The Ninth Sword")
        assertTrue(last.toString(), last.indexOf("Moonlit Harbour") < last.indexOf("A Letter to June"))
        assertTrue(last.toString(), "The Jade Ledger" !in last)
    }
}
