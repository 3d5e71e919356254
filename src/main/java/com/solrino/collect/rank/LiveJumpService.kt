package com.solrino.collect.rank

import android.content.Context
import app.jump.JumpServiceHub
import app.jump.LiveJumpRouter
import app.jump2.LiveRouter
import com.solrino.collect.rank.guard.GuardRankTab
import com.solrino.collect.rank.guard.GuardRankingActivity

/**
 * The live router (JumpServiceHub.liveJumpService) for the live pages that this tree holds: a user's guard and
 * fans ranks, and the profile of a guard rank's row. The method names are the live room's; each says below what
 * its callers mean. Every other call (the live room and its pages, whose module is not in this tree) answers as
 * app.jump2's LiveRouter does.
 */
class LiveJumpService : LiveJumpRouter by LiveRouter() {

    /** The fans rank of the user uid on the tab tabIndex (the profile's fans rank, the mine tab's diamonds). */
    override fun jumpToLiveSeat(context: Context?, uid: Long, tabIndex: Int, isHost: Boolean) {
        openDiamondRank(context, uid, tabIndex, isHost)
    }

    /** The guardians of the user uid (the profile's guard rank). */
    override fun jumpToLiveUser(context: Context?, uid: Long) {
        openDiamondRank(context, uid, GuardRankTab.GUARD.position, false)
    }

    override fun openDiamondRank(context: Context?, uid: Long, tabIndex: Int, isUserPage: Boolean) {
        context ?: return
        GuardRankingActivity.start(context, 0, longArrayOf(uid), tabIndex, isUserPage)
    }

    /** The profile of the user uid (a guard rank's row). */
    override fun jumpToLiveSort(context: Context?, uid: Long, tabIndex: Int, position: Int) {
        JumpServiceHub.getInstance().personJumpService.launchUserProfile(context, uid)
    }
}
