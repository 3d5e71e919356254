package com.solrino.collect.rank

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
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
 * A radio drama's sponsor rank (SponsorRankListActivity). Nothing in this tree calls its start(), so
 * it is started as start(context, radioId) would start it.
 */
@RunWith(RobolectricTestRunner::class)
class SponsorRankListTest : BackendTest() {

    private fun open(radioId: Long, vararg words: String): SponsorRankListActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SponsorRankListActivity::class.java).putExtra("radioId", radioId)
        val page = Robolectric.buildActivity(SponsorRankListActivity::class.java, intent).setup().visible().get()
        RadioLeaderboardTest.shown(page.window.decorView, *words)
        return page
    }

    /** The three who gave most stand on the podium, the rest follow from rank 4; a row opens its user. */
    @Test
    fun thePodiumHoldsTheTopThreeAndTheListTheRest() {
        val page = open(810001L, "The Ninth Sword (radio drama)", "4 sponsors gave 1060 gold", "Qing Shan")
        val slot = { id: Int -> ShellTestSupport.texts(page.findViewById(id)) }
        assertTrue(slot(res.R.id.rl_rank_first).toString(), slot(res.R.id.rl_rank_first).containsAll(listOf("Su Wan", "1 supports")))
        assertTrue(slot(res.R.id.rl_rank_second).contains("Zhou Ping"))
        assertTrue(slot(res.R.id.rl_rank_third).containsAll(listOf("Lin Yue", "3 supports")))
        assertEquals(View.VISIBLE, page.findViewById<View>(res.R.id.tv_give).visibility)

        val list = page.findViewById<RecyclerView>(res.R.id.rv_sponsor_rank_list)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { "Qing Shan" in ShellTestSupport.texts(it) && "Su Wan" !in ShellTestSupport.texts(it) }
        assertTrue(ShellTestSupport.texts(row).toString(), ShellTestSupport.texts(row).containsAll(listOf("4", "4 supports")))
        row.performClick()
        assertEquals("chnovels://userinfo?uid=20002", shadowOf(page).nextStartedActivity.dataString)
        page.findViewById<View>(res.R.id.rl_rank_first).performClick()
        assertEquals("chnovels://userinfo?uid=20003", shadowOf(page).nextStartedActivity.dataString)
    }

    /** With one sponsor the podium keeps the empty places' room (INVISIBLE) and the list has no rows. */
    @Test
    fun aSingleSponsorStandsAloneOnThePodium() {
        val page = open(810002L, "Moonlit Harbour (radio drama)", "Su Wan")
        assertEquals(View.VISIBLE, page.findViewById<View>(res.R.id.rl_rank_first).visibility)
        assertEquals(View.INVISIBLE, page.findViewById<View>(res.R.id.rl_rank_second).visibility)
        assertEquals(View.INVISIBLE, page.findViewById<View>(res.R.id.rl_rank_third).visibility)
        assertEquals(1, page.findViewById<RecyclerView>(res.R.id.rv_sponsor_rank_list).adapter!!.itemCount) // the podium header alone
    }
}
