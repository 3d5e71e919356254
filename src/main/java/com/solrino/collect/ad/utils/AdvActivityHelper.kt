/*
 * Drives a splash ad flow that several activities share through process-wide state. startAdvFlow
 * stamps lastLaunchTime and then queries the ad plan with an AdvPlanCallback, which acts only on
 * replies that arrive within 1500 ms of that stamp. loadAd creates a SPLASH ad view and loads it
 * with an AdvAdLoadCallback. On success that callback fills adResultRef and dataAdRef, which
 * reportAdEvent reads later. SplashAdHelper.attachToPage writes the bar heights and loadAd reads
 * them, so they stay 0 until window insets have been applied.
 */
package com.solrino.collect.ad.utils

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.solrino.base.utils.DensityUtils
import com.solrino.data.adv.DataAdBean
import com.solrino.sharedbox.ad.core.AdDpSize
import com.solrino.sharedbox.ad.core.AdManager
import com.solrino.sharedbox.ad.core.AdParams
import com.solrino.sharedbox.ad.core.AdPxSize
import com.solrino.sharedbox.ad.core.AdSlotType
import com.solrino.sharedbox.ad.core.AdView
import com.solrino.sharedbox.ad.core.LoadMode
import com.solrino.sharedbox.ad.core.analysis.AdAnalysisInfo
import com.solrino.sharedbox.ad.core.analysis.AdAnalytics
import com.solrino.sharedbox.ad.core.data.AdResult
import com.solrino.sharedbox.utils.DpUtils
import logger.Logger2
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

object AdvActivityHelper {

    const val TAG = "Android_AdvActivity"

    /**
     * AdvPlanCallback reads this to drop plan replies that come more than 1500 ms after it, and
     * only startAdvFlow writes it.
     */
    var lastLaunchTime: Long = 0L
        private set

    var statusBarHeight = 0
    var navigationBarHeight = 0

    /**
     * These are weak references, so once the result or bean has been collected, get() returns null
     * and reportAdEvent sends null for that part of the close event.
     */
    var adResultRef: WeakReference<AdResult>? = null
    var dataAdRef: WeakReference<DataAdBean>? = null
    var adShown = false

    @JvmStatic
    fun startAdvFlow(activity: Activity?) {
        lastLaunchTime = System.currentTimeMillis()
        requestAdvPlan(activity)
    }

    private fun requestAdvPlan(context: Activity?) {
        // The query type here is 0, while SplashAdHelper queries with 1.
        AdPlanUtils.queryAdvPlan(context, 0, TAG, AdvPlanCallback(context))
    }

    /**
     * 加载开屏 SDK 广告
     */
    fun loadAd(
        mainActivity: Activity,
        activity: Activity?,
        dataAdBean: DataAdBean,
        onAdLoadListener: OnAdLoadListener
    ) {
        // A null activity skips loading altogether, so onAdLoadListener is never called.
        if (activity == null) {
            return
        }
        Logger2.log("AdCoreSdk", "topActivity= ${activity.localClassName}")
        Logger2.log(
            "AdCoreSdk",
            "statusBarHeight= $statusBarHeight navigationBarHeight= $navigationBarHeight"
        )
        val mScreenWidthPx = DensityUtils.getScreenWidth()
        // The usable height leaves out 100 dp and the navigation bar: on a 2400 px screen where
        // dip2px gives 300 and the bar is 130 px, 1970 px remain.
        val mScreenHeightPx =
            DensityUtils.getScreenHeight(mainActivity) - DensityUtils.dip2px(mainActivity, 100.0f) -
                    navigationBarHeight
        Logger2.log("AdCoreSdk", "mScreenWidthPx:$mScreenWidthPx mScreenHeightPx:$mScreenHeightPx")
        val mScreenWidthDp = DpUtils.px2dp(mScreenWidthPx)
        val mScreenHeightDp = DpUtils.px2dp(mScreenHeightPx)
        Logger2.log("AdCoreSdk", "mScreenWidthDp:$mScreenWidthDp mScreenHeightDp:$mScreenHeightDp")

        // mainActivity must be an AppCompatActivity or this cast throws, and a null view means
        // nothing loads and the listener never fires.
        val adView: AdView? = AdManager.createAd(
            mainActivity as AppCompatActivity,
            mainActivity,
            AdSlotType.SPLASH
        )
        val adParams: AdParams = AdParams.AdParamsBuilder()
            .setAdCodeId(dataAdBean.code.orEmpty())
            .setAdType(AdSlotType.SPLASH)
            .setOutTime(3500)
            .setPxSize(AdPxSize(mScreenWidthPx.toFloat(), mScreenHeightPx.toFloat()))
            .setDpSize(AdDpSize(mScreenWidthDp, mScreenHeightDp))
            .setLoadType(LoadMode.LOAD)
            .build()
        Logger2.log("AdCoreSdk", "loadAd " + dataAdBean)
        adView?.load(
            adParams,
            AdvAdLoadCallback(
                activity,
                dataAdBean,
                mainActivity,
                adView,
                onAdLoadListener
            )
        )
    }

    fun reportAdEvent(context: Context, sourceType: Int) {
        val adShowInfo = AdAnalysisInfo.Builder()
            .withCount(sourceType)
            .build()

        val adResult = adResultRef?.get()
        AdAnalytics.sendCloseEvent(context, adResult, dataAdRef?.get(), adShowInfo)
    }

    interface OnAdLoadListener {

        fun onLoaded()

    }

}
