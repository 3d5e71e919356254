/*
 * Decides what a splash page shows: an SDK ad, a server ad plan, or nothing. attachToPage records
 * the bar heights from window insets and queries the plan. onPlanLoaded then keeps either a server
 * plan or an SDK ad bean, and a bean waits for the SDK to start through SplashSdkInitCallback
 * before loadColdAd runs. onPlanLoaded reports plans, slow replies and empty replies to
 * resultCallback. For SDK ads, whichever of onQueryFinished and SplashAdLoadCallback runs second
 * does the reporting, coordinated through queryFinished and loadFinished. release clears this
 * state and removes the SDK listener.
 */
package com.solrino.collect.ad.utils

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.core.view.a2_2
import androidx.lifecycle.LifecycleOwner
import app.shared.BaseApp
import com.solrino.base.edge.getNavigationBarHeight
import com.solrino.base.edge.getStatusBarHeight
import com.solrino.base.utils.DensityUtils
import com.solrino.collect.ad.AdVideoPlayerActivity
import com.solrino.data.adv.DataAdBean
import com.solrino.data.adv.DataAdResp
import com.solrino.data.adv.DataAdvertPlan
import com.solrino.sharedbox.ad.core.AdDpSize
import com.solrino.sharedbox.ad.core.AdListener2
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

class SplashAdHelper() {

    private var advPlan: DataAdvertPlan? = null
    private var adBean: DataAdBean? = null
    internal var adResult: AdResult? = null
    private var statusBarHeight = 0
    private var navigationBarHeight = 0
    private var sdkInitCallback: AdListener2? = null
    /**
     * SplashAdLoadCallback sets this when a load or render ends, onQueryFinished sets
     * queryFinished, and each side checks the other so the result is reported once both are done.
     */
    internal var loadFinished = false
    internal var queryFinished = false
    var resultCallback: ResultCallback? = null
    /**
     * SplashAdLoadCallback sets this once an ad renders, not when the SDK starts.
     */
    internal var sdkInitialized = false


    fun interface ResultCallback {
        fun onResult(result: Any?)
    }

    /**
     * 返回广告或【服务端投放】的结果
     */
    fun onQueryFinished() {
        queryFinished = true
        // Having neither a bean nor a plan means the query gave nothing usable, so null is
        // reported at once.
        if (advPlan == null && adBean == null) {
            resultCallback?.onResult(null)
            return
        }
        val adOrPlan = getAdOrPlan()
        if (adOrPlan != null) {
            // 已经有结果，直接返回
            resultCallback?.onResult(adOrPlan)
            return
        }
        // 等待sdk加载结果
        if (loadFinished) {
            resultCallback?.onResult(null)
        }
    }

    fun isSdkInitialized(): Boolean {
        return sdkInitialized
    }

    private fun getAdOrPlan(): Any? {
        // An SDK result wins over a server plan when both exist.
        return adResult ?: advPlan
    }

    fun release() {
        // A plan with screenInteraction 10 whose video page is showing keeps its plan for another
        // 6000 ms, and the delayed release reads advPlan when it runs, not now.
        if (advPlan?.screenInteraction == 10 && AdVideoPlayerActivity.isShowing) {
            BaseApp.getInstance().mainHandler.postDelayed({
                releasePlanAfterDelay()
            }, 6000L)
        } else {
            AdPlanUtils.releasePlan(advPlan)
            advPlan = null
        }
        resultCallback = null
        adBean = null
        adResult = null
        sdkInitCallback?.let {
            AdManager.removeListener(it)
        }
    }

    private fun releasePlanAfterDelay() {
        AdPlanUtils.releasePlan(advPlan)
        advPlan = null
    }

    internal fun loadColdAd(lifecycle: LifecycleOwner, context: Context) {
        val mScreenWidthPx = DensityUtils.getScreenWidth()
        // The sizing matches AdvActivityHelper.loadAd, and navigationBarHeight stays 0 if insets
        // have not been applied yet.
        val mScreenHeightPx = DensityUtils.getScreenHeight(context) -
                DensityUtils.dip2px(context, 100f) - navigationBarHeight
        Logger2.log("AdCoreSdk", "mScreenWidthPx:$mScreenWidthPx mScreenHeightPx:$mScreenHeightPx")
        val mScreenWidthDp = DpUtils.px2dp(mScreenWidthPx)
        val mScreenHeightDp = DpUtils.px2dp(mScreenHeightPx)
        Logger2.log("AdCoreSdk", "mScreenWidthDp:$mScreenWidthDp mScreenHeightDp:$mScreenHeightDp")
        val adView: AdView? = AdManager.createAdView(
            lifecycle, context, AdSlotType.SPLASH
        )
        val adParams = AdParams.AdParamsBuilder()
            .setAdCodeId(adBean?.code.orEmpty())
            .setAdType(AdSlotType.SPLASH)
            .setOutTime(adBean?.timeout ?: 3500)
            .setPxSize(AdPxSize(mScreenWidthPx, mScreenHeightPx))
            .setDpSize(AdDpSize(mScreenWidthDp, mScreenHeightDp))
            .setLoadType(LoadMode.LOAD)
            .build()
        // 请求广告
        Logger2.log("AdCoreSdk", "loadAd cold ad $adBean")
        adView?.load(
            adParams,
            SplashAdLoadCallback(context, this, adBean)
        )
    }

    /**
     * 监听窗口 insets 获取状态栏和导航栏高度，并请求广告计划
     */
    fun attachToPage(
        lifecycle: LifecycleOwner,
        context: Activity,
        rootView: View,
        pageName: String
    ) {
        rootView // 为 rootView 添加窗口信息变化监听
            .setOnApplyWindowInsetsListener { _, windowInsets ->
                statusBarHeight = windowInsets.getStatusBarHeight()
                navigationBarHeight = windowInsets.getNavigationBarHeight()
                AdvActivityHelper.statusBarHeight = statusBarHeight
                AdvActivityHelper.navigationBarHeight = navigationBarHeight
                Logger2.log(
                    "AdCoreSdk",
                    "statusBarHeight= $statusBarHeight navigationBarHeight= " +
                            "$navigationBarHeight"
                )
                // The insets are returned unchanged, so this listener only reads them.
                windowInsets
            }
        a2_2.B1(rootView)
        // The time is taken before the query so that onPlanLoaded can measure how long the query
        // took.
        val currentTimeMillis = System.currentTimeMillis()
        AdPlanUtils.reportQuery(1, pageName)
        AdPlanUtils.queryAdvPlan(context, 1, pageName) { dataAdvertPlan: DataAdvertPlan?,
                                                         dataAdResp: DataAdResp? ->
            onPlanLoaded(
                currentTimeMillis,
                lifecycle,
                context,
                dataAdvertPlan,
                dataAdResp
            )
        }
    }

    private fun onPlanLoaded(
        currentTimeMillis: Long,
        lifecycle: LifecycleOwner,
        context: Activity,
        dataAdvertPlan: DataAdvertPlan?,
        dataAdResp: DataAdResp?
    ) {
        // dataAdResp is checked first, so when both are present the plan is never stored in
        // advPlan, though it can still be reported below when no ad code is found.
        if (dataAdResp != null) {
            adBean = dataAdResp.checkSwitchFindAdCode()
            adBean?.let {
                AdPlanUtils.reportAdSource(it.code, 3, TAG)
            }
        } else if (dataAdvertPlan != null) {
            advPlan = dataAdvertPlan
            AdPlanUtils.reportAdSource(
                dataAdvertPlan.id.toString(),
                1, TAG
            )
        }
        val cost = System.currentTimeMillis() - currentTimeMillis
        Logger2.log("AdCoreSdk", "queryAdvPlanData cost:$cost")
        // A reply slower than 1500 ms reports null even though the bean or plan was stored above.
        if (cost > 1500) {
            resultCallback?.onResult(null)
            return
        }
        if (adBean != null) {
            // 等待 SDK 初始化成功后再加载广告
            sdkInitCallback = SplashSdkInitCallback(this, lifecycle, context).also {
                AdManager.addListener(it)
            }
        } else if (dataAdvertPlan != null) {
            resultCallback?.onResult(dataAdvertPlan)
        } else {
            resultCallback?.onResult(null)
        }
    }

    fun reportAdEvent(context: Context, sourceType: Int) {
        val adShowInfo = AdAnalysisInfo.Builder()
            .withCount(sourceType)
            .build()
        // Uses the current state, so after release both values are null.
        AdAnalytics.sendCloseEvent(context, adResult, adBean, adShowInfo)
    }

    companion object {

        const val TAG = "SplashActivity"

    }

}
