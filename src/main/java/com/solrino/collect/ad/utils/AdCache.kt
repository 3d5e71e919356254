package com.solrino.collect.ad.utils

import com.solrino.sharedbox.ad.core.AdView
import com.solrino.sharedbox.ad.core.data.AdResult

/**
 * Holds the splash SDK ad that AdvAdLoadCallback loaded until AdvActivity shows it; AdvActivity
 * clears both when it closes.
 */
object AdCache {

    private var adResult: AdResult? = null
    private var adView: AdView? = null

    @JvmStatic
    fun getAdResult(): AdResult? = adResult

    @JvmStatic
    fun setAdResult(result: AdResult?) {
        adResult = result
    }

    @JvmStatic
    fun getAdView(): AdView? = adView

    @JvmStatic
    fun setAdView(view: AdView?) {
        adView = view
    }
}
