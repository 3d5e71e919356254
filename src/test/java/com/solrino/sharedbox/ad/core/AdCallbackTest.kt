/*
 * Checks under Robolectric that AdCallback.onAdClick, on an AdCallback built with an Activity and
 * null arguments, writes an "Analytics" log line beginning with "adv/csj_ad_click ", read back
 * through ShadowLog.
 */
package com.solrino.sharedbox.ad.core

import android.app.Activity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdCallbackTest {

    /** A tap on an ad is reported as an ad click. */
    @Test
    fun anAdClickIsReportedAsAClick() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdCallback(activity, null).onAdClick(null)
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg.startsWith("adv/csj_ad_click ") })
    }
}
