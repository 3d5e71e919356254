package app.jump

import android.app.Activity

/**
 * The live module's check before a user starts a live room, which the publish entrance opens.
 */
interface LiveStartJumpService {
    fun toLiveRoomChecker(activity: Activity)
}
