package com.solrino.sharedbox.dynamic

import android.view.View
import com.solrino.unitydata.TimelineItemResp

/**
 * Told when the content of a feed card (its images or video) is clicked.
 */
interface TimelineCardClickListener {
    fun onContentClick(view: View?, resp: TimelineItemResp?)

    /** The page the click is reported under. */
    fun getRequestPage(): String?
}
