/*
 * Specializes FeedAdManager for timeline items: each ad view it is handed is wrapped in a
 * DynamicAdvTimelineResp.
 */
package com.solrino.collect.dynamic.flow.utils

import android.view.View
import com.solrino.sharedbox.ad.core.feed.FeedAdManager
import com.solrino.unitydata.DynamicAdvTimelineResp
import com.solrino.unitydata.TimelineItemResp

/****
 * 广告位 Provider
 */
class DynamicAdvTimelineProvider : FeedAdManager<TimelineItemResp>() {

    override fun createItem(view: View): TimelineItemResp {
        return DynamicAdvTimelineResp(view)
    }
}
