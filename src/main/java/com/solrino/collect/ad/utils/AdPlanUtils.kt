package com.solrino.collect.ad.utils

import android.app.Activity
import android.content.Context
import app.callback.AdvertLoadListener
import com.solrino.data.adv.DataAdvertPlan
import com.solrino.data.splash.DataSplash
import logger.Logger2

/**
 * The splash ad plan's state and reports. The ad plan service is not rebuilt here (ad services get
 * a plain stand-in): queryAdvPlan answers at once with no plan and no ad code, so the splash flow
 * shows no ad. The other members keep the plan id and times that the ad screens hand in.
 */
object AdPlanUtils {

    private const val TAG = "AdPlanUtils"

    /** Id of the plan that AdvActivity shows, 0 when none. */
    var shownPlanId: Long = 0L
        private set

    /** Time of the pending SDK ad, reset to 0 once it shows. */
    var pendingAdTime: Long = 0L
        private set

    /** When the splash SDK ad last showed (ms), 0 before the first show. */
    var lastShowTime: Long = 0L
        private set

    fun setPlanId(id: Long) {
        shownPlanId = id
    }

    fun setAdTime(time: Long) {
        pendingAdTime = time
    }

    fun recordShowTime(context: Context?, time: Long) {
        lastShowTime = time
        Logger2.log(TAG, "splash ad shown at $time")
    }

    fun reportAdSource(source: String?, sourceType: Int, pageName: String) {
        Logger2.log(TAG, "ad source $source type $sourceType page $pageName")
    }

    /** A plan without a creative has nothing for the splash jump, so it gives null. */
    fun toSplashData(plan: DataAdvertPlan): DataSplash? {
        return if (plan.localDataAdvertInfo == null) null else DataSplash()
    }

    fun queryAdvPlan(context: Activity?, scene: Int, pageName: String, listener: AdvertLoadListener) {
        Logger2.log(TAG, "queryAdvPlan scene $scene page $pageName")
        listener.onAdvertLoaded(null, null)
    }
}
