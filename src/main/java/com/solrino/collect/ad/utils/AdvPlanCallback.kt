/*
 * Routes a reply to an ad plan query: a server plan opens AdvActivity, and otherwise an SDK ad
 * code found in the response is posted as a LoadThirdSplashEvent, with each path reporting its
 * source.
 */
package com.solrino.collect.ad.utils

import android.app.Activity
import app.bus.EventBus
import app.callback.AdvertLoadListener
import com.solrino.collect.ad.AdvActivity
import com.solrino.data.adv.DataAdResp
import com.solrino.data.adv.DataAdvertPlan
import event.splash.LoadThirdSplashEvent

class AdvPlanCallback(private val activity: Activity?) : AdvertLoadListener {

    override fun onAdvertLoaded(
        dataAdvertPlan: DataAdvertPlan?,
        dataAdResp: DataAdResp?
    ) {
        // Replies that arrive more than 1500 ms after startAdvFlow are dropped, as are replies
        // with no activity, and a plan wins over dataAdResp when both arrive.
        if (activity == null || System.currentTimeMillis() - AdvActivityHelper.lastLaunchTime > 1500) {
            return
        }
        if (dataAdvertPlan != null) {
            AdPlanUtils.reportAdSource(
                dataAdvertPlan.id.toString(),
                1,
                AdvActivityHelper.TAG
            )
            AdvActivity.start(activity, dataAdvertPlan)
        } else if (dataAdResp != null) {
            val adBean =
                dataAdResp.checkSwitchFindAdCode()
            // When no ad code is found, nothing is posted or reported.
            if (adBean != null) {
                EventBus.post(
                    LoadThirdSplashEvent(
                        adBean
                    )
                )
                AdPlanUtils.reportAdSource(
                    adBean.code,
                    3,
                    AdvActivityHelper.TAG
                )
            }
        }
    }

}
