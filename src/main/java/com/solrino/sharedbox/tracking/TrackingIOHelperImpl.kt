/*
 * ARouter service at "/sharedbox/tracking": init does nothing, and sendTrackingEvent passes the
 * uid to TrackingHelper.registerAccount.
 */
package com.solrino.sharedbox.tracking

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.solrino.sharedbox.route.ITrackingIOHelper

@Route(path = "/sharedbox/tracking")
class TrackingIOHelperImpl : ITrackingIOHelper {
    override fun init(context: Context?) {
    }

    override fun sendTrackingEvent(uid : String) {
        TrackingHelper.registerAccount(uid)
    }

}
