package app.jump2

import android.app.Activity
import app.jump.LiveStartJumpService
import app.jump.MapJumpService
import app.jump.PartyJumpService
import logging.Logger2

/**
 * Stand-in for the party, live-start and map modules, which this tree does not hold: each jump
 * only logs that its page is absent.
 */
class AbsentModuleRouter : PartyJumpService, LiveStartJumpService, MapJumpService {
    override fun toPublishPartyActivity(activity: Activity) = absent("toPublishPartyActivity")

    override fun toRecordActivity(activity: Activity) = absent("toRecordActivity")

    override fun toLiveRoomChecker(activity: Activity) = absent("toLiveRoomChecker")

    override fun toMainActivity() = absent("toMainActivity")

    private fun absent(page: String) {
        Logger2.i("AbsentModuleRouter", "no page in this tree for ", page)
    }
}
