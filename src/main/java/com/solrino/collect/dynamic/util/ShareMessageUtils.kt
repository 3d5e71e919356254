/*
 * Maps a share result's type to the string resource for its toast.
 */
package com.solrino.collect.dynamic.util

import com.solrino.person.R
import com.solrino.sharedbox.dynamic.ShareResultEvent

/**
 * The toast text for a share result.
 */
object ShareMessageUtils {

    @JvmStatic
    fun getText(event: ShareResultEvent): Int {
        // Type 100 is failure, 101 is cancel, and any other value is success.
        return when (event.type) {
            100 -> R.string.share_fail
            101 -> R.string.share_cancel
            else -> R.string.share_success
        }
    }
}
