package com.solrino.collect.rank

import android.content.Intent
import android.view.View
import com.belvazo.novels.ShellTestSupport
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.BackendServer

/** The rank centre (RadioLeaderboardActivity, source 5) that the recommend page's rank card opens. */
@RunWith(RobolectricTestRunner::class)
class RadioLeaderboardTest {

    companion object {
        @BeforeClass @JvmStatic fun start() { BackendServer.start() }
        @AfterClass @JvmStatic fun stop() { BackendServer.stop() }

        /** The screen as startWithParams(context, tabId, 0, 5) opens it, once it shows every one of words. */
        fun open(tabId: Long, vararg words: String): List<String> {
            val intent = Intent(RuntimeEnvironment.getApplication(), RadioLeaderboardActivity::class.java)
                .putExtra("rankType", tabId).putExtra("default_sub_rank_type", 0L).putExtra("default_rank_source", 5)
            val root: View = Robolectric.buildActivity(RadioLeaderboardActivity::class.java, intent).setup().get().window.decorView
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
}
