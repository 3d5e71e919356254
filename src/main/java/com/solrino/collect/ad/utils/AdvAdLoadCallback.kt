/*
 * Handles load events for splash ads started by AdvActivityHelper.loadAd. A successful load caches
 * the first result and the view in AdCache and in the helper's weak references, then notifies the
 * listener. A show clears the cached result and records the show time.
 */
package com.solrino.collect.ad.utils

import android.app.Activity
import com.solrino.data.adv.DataAdBean
import com.solrino.sharedbox.ad.core.AdCallback
import com.solrino.sharedbox.ad.core.AdView
import com.solrino.sharedbox.ad.core.data.AdResult
import java.lang.ref.WeakReference

class AdvAdLoadCallback(
    activity: Activity,
    private val dataAdBean: DataAdBean,
    private val mainActivity: Activity,
    private val adView: AdView,
    private val onAdLoadListener: AdvActivityHelper.OnAdLoadListener
) : AdCallback(activity, dataAdBean) {

    override fun onAdShow(adResult: AdResult?) {
        super.onAdShow(adResult)
        AdPlanUtils.setAdTime(0L)
        AdCache.setAdResult(null)
        val currentTimeMillis = System.currentTimeMillis()
        AdPlanUtils.recordShowTime(mainActivity, currentTimeMillis)
    }

    override fun onAdLoadSuccess(list: List<AdResult>?) {
        super.onAdLoadSuccess(list)
        // Only the first result is used, so a null or empty list leaves the caches as they are and
        // never calls onLoaded.
        if (list != null) {
            list.getOrNull(0)?.let {
                AdCache.setAdResult(it)
                AdCache.setAdView(adView)
                AdvActivityHelper.adResultRef = WeakReference(it)
                AdvActivityHelper.dataAdRef = WeakReference(dataAdBean)
                onAdLoadListener.onLoaded()
            }
        }
    }

    override fun onAdRenderSuccess(adResult: AdResult?) {
        super.onAdRenderSuccess(adResult)
        AdvActivityHelper.adShown = true
    }

}
