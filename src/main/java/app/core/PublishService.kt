package app.core

import android.app.Activity

/**
 * The publish module's entry points that the publish entrance calls.
 */
interface PublishService {
    /** Drops the group chosen for the next post. */
    fun clearGroup()

    /** Opens the media picker for a post: 1 video, 2 pictures. */
    fun selectMedia(activity: Activity, mediaType: Int)
}
