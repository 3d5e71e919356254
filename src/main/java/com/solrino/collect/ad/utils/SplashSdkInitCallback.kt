/*
 * Starts the cold splash ad load on its SplashAdHelper once the ad SDK reports that it has
 * started, after onPlanLoaded registers it through AdManager.addListener.
 */
package com.solrino.collect.ad.utils

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.solrino.sharedbox.ad.core.AdListener2
import logger.Logger2

class SplashSdkInitCallback(
    private val helper: SplashAdHelper,
    private val lifecycle: LifecycleOwner,
    private val context: Activity
) : AdListener2 {

    override fun onSdkStarted() {
        Logger2.log("AdCoreSdk", "onSdkInitSuccess")
        helper.loadColdAd(lifecycle, context)
    }

}
