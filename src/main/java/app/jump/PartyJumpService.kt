package app.jump

import android.app.Activity

/**
 * The party module's pages that the publish entrance opens.
 */
interface PartyJumpService {
    fun toPublishPartyActivity(activity: Activity)

    fun toRecordActivity(activity: Activity)
}
