package com.solrino.collect.rank

import com.belvazo.novels.BackendTest
import com.solrino.collect.rank.RadioLeaderboardTest.Companion.open
import com.solrino.collect.rank.RadioLeaderboardTest.Companion.showsPage
import com.solrino.collect.rank.anchor.AnchorRankFragment
import com.solrino.collect.rank.fairy.FairyMasterFragment
import com.solrino.collect.rank.musician.MusicianRankFragment
import com.solrino.collect.rank.party.PartyRankFragment
import com.solrino.collect.rank.pk.PKRankFragment
import com.belvazo.novels.ShellTestSupport
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rank centre's live tabs, whose pages the live module's service (LiveModuleServiceImpl) gives. */
@RunWith(RobolectricTestRunner::class)
class LiveRankTabsTest : BackendTest() {

    /** The live tab ranks the anchors by the gifts they received this week, most first. */
    @Test
    fun theLiveTabShowsThisWeeksAnchors() {
        val centre = open(101L, "Mo Han", "Qing Shan")
        assertTrue(showsPage<AnchorRankFragment>(centre))
        val shown = ShellTestSupport.texts(centre.findViewById(res.R.id.rank_viewpager))
        assertTrue(shown.toString(), shown.indexOf("Mo Han") < shown.indexOf("Qing Shan") && "Su Wan" !in shown)
    }

    /** The musician, party, fairy-master and PK tabs each show their own rank page with this week's receivers. */
    @Test
    fun theOtherLiveTabsShowTheirPages() {
        assertTrue(showsPage<MusicianRankFragment>(open(103L, "Mo Han")))
        assertTrue(showsPage<PartyRankFragment>(open(104L, "Mo Han")))
        assertTrue(showsPage<FairyMasterFragment>(open(105L, "Mo Han")))
        assertTrue(showsPage<PKRankFragment>(open(106L, "Mo Han")))
    }

    /** The fairy-master tab's rows show each name to the right of its avatar, on one line. */
    @Test
    fun theFairyMasterTabsNamesStandRightOfTheirAvatars() {
        com.solrino.collect.rank.fairy.HistoryFairyMasterRankTest.assertNameRightOfAvatar(open(105L, "Mo Han").window.decorView, "Mo Han")
    }
}
