package com.solrino.collect.rank.musician

import com.belvazo.novels.BackendTest
import com.solrino.collect.rank.party.PartyRankTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The musician rank (MusicianRankActivity, which nothing in this tree starts) and its history page. */
@RunWith(RobolectricTestRunner::class)
class MusicianRankTest : BackendTest() {

    /** As the party rank: this week's receivers, most first; the history button opens the week before. */
    @Test
    fun theRankShowsThisWeeksReceiversAndItsHistoryTheWeekBefore() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        MusicianRankActivity.launch(host)
        val page = Robolectric.buildActivity(MusicianRankActivity::class.java, shadowOf(host).nextStartedActivity).setup().visible().get()
        PartyRankTest.showsThisWeekThenThePastWeek(page, HistoryMusicianRankActivity::class.java)
    }
}
