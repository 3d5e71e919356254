package com.solrino.collect.rank

import app.core.RoomPageController
import app.live.stub.DefaultLiveRoomService
import com.solrino.base.baseclass.BaseFragment
import com.solrino.collect.rank.anchor.AnchorRankFragment
import com.solrino.collect.rank.fairy.FairyMasterFragment
import com.solrino.collect.rank.musician.MusicianRankFragment
import com.solrino.collect.rank.party.PartyRankFragment
import com.solrino.collect.rank.pk.PKRankFragment
import rank.FollowController
import rank.RankCallback
import rank.RankDataChangedListener

/**
 * The live module's service (ServiceLocator.liveModuleService) as far as this tree holds it: the
 * pages of the rank centre's live tabs, one per sub-tab, built as the past-rank pages build theirs.
 * The live room itself is not in this tree, so the room members answer as DefaultLiveRoomService does.
 */
class LiveModuleServiceImpl : RoomPageController by DefaultLiveRoomService() {

    /** The live tab's page (RankTabCallbackPagerAdapter): the anchors of rank rankId's sub-tab. */
    override fun createTabFragment(subTabId: Int, isHistory: Boolean, pageSize: Int, rankId: Int,
                                   controller: FollowController?, listener: RankDataChangedListener?): BaseFragment =
        AnchorRankFragment.newPkInstance(subTabId, isHistory, pageSize, rankId, controller, listener)

    /** The musician tab's page (RankTabPagerAdapter). */
    override fun createSideFragment(rankId: Int, subTabId: Int): BaseFragment =
        MusicianRankFragment.createInstanceWithTab(false, false, rankId, subTabId, null, null)

    /** The party tab's page (RankTabSimplePagerAdapter). */
    override fun createPageFragment(rankId: Int, subTabId: Int): BaseFragment =
        PartyRankFragment.newHistoryInstance(false, false, rankId, subTabId, null, null)

    /** The fairy-master tab's page (RadioFairyMasterRankTabPagerAdapter). */
    override fun createFloatingFragment(rankId: Int, subTabId: Int, isHistory: Boolean, isLiveRoomRank: Boolean,
                                        listener: RankDataChangedListener?, callback: RankCallback?): BaseFragment =
        FairyMasterFragment.newLiveRoomInstance(rankId, subTabId, isHistory, isLiveRoomRank, listener, callback)

    /** The PK tab's page (RadioPKRankTabPagerAdapter). */
    override fun createFollowFragment(rankId: Int, subTabId: Int, isHistory: Boolean, controller: FollowController?): BaseFragment =
        PKRankFragment.newInstanceWithListeners(rankId, subTabId, isHistory, controller, null)
}
