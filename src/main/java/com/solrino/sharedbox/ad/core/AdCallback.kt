/*
 * Turns ad lifecycle callbacks into analytics events that carry the bean and analysis info given
 * at construction. The show and dislike-select callbacks also send a report. Its type comes from
 * mapAdType and its slot from the bean's code. Close first folds the reported count into the
 * analysis info, which later events from this object then carry. Other callbacks only log or do
 * nothing, and subclasses may override any of them.
 */
package com.solrino.sharedbox.ad.core

import android.content.Context
import android.os.Bundle
import com.solrino.data.adv.DataAdBean
import com.solrino.sharedbox.ad.core.analysis.AdAnalysisInfo
import com.solrino.sharedbox.ad.core.analysis.AdAnalytics
import com.solrino.sharedbox.ad.core.data.AdResult
import logging.Logger
import report.AdEventReporter

/**
 * 广告回调统一处理基类
 * - 实现 AdListener 接口，统一处理广告生命周期回调
 * - 内置常见回调的默认实现，子类可按需重写
 *
 * 使用方式：
 * ```
 * AdCallback(
 *     context = context,
 *     adBean = dataBean,
 *     analysisParams = params
 * )
 * ```
 */
open class AdCallback(
    private val context: Context?,                    // 上下文 (用于埋点发送)
    private val adBean: DataAdBean?,                 // 广告数据bean
    private var analysisParams: AdAnalysisInfo? = null // 广告分析参数
): AdListener {

    // region 统一处理流程
    // ========================================
    // 第一步: 默认空实现 (接口要求)
    // ========================================
    override fun onAdStart() {
    }
    override fun onRewardVerify(verified: Boolean, rewardAmount: Int, extraData: Bundle?) {
    }

    // ========================================
    // 第二步：核心业务逻辑
    // ========================================
    /**
     * 广告展示回调
     */
    override fun onAdShow(result: AdResult?) {
        Logger.log("AdCoreSdk", "onAdShow")
        AdAnalytics.sendShowEvent(context, result, adBean, analysisParams)
        // A null bean gives type 0, which mapAdType also turns into 0. For example, a bean adType
        // of 1 is reported as 6.
        val adType = adBean?.adType ?: 0
        val csjAdType = mapAdType(adType)
        // appId is whatever AdManager.init last stored from its config; before init it is null and
        // an empty string is sent instead.
        val appId = AdManager.appId ?: ""
        val adCode = adBean?.code ?: ""
        AdEventReporter.reportShow(
            channel = "csj",
            albumId = "custom",
            adType = csjAdType,
            appId = appId,
            slotId = adCode,
            currency = "CNY"
        )
    }

    override fun onAdError(result: AdResult?, message: String?) {
        AdAnalytics.sendDislikeSelectEvent(context, result, adBean, analysisParams)
    }

    override fun onAdRenderStart() {

    }

    /**
     * 广告加载失败回调
     */
    override fun onAdLoadFail(errorCode: Int, errorMsg: String?) {
        AdAnalytics.sendLoadFailEvent(context, adBean, analysisParams, errorCode, errorMsg)
    }

    /**
     * 广告加载成功回调
     */
    override fun onAdLoadSuccess(ads: List<AdResult>?) {
        // Only the first loaded ad is reported; a null or empty list sends nothing.
        ads?.getOrNull(0)?.let { first ->
            AdAnalytics.sendRenderSuccessEvent(context, first, adBean, analysisParams)
        }
    }

    override fun onAdRenderSuccess(adResult: AdResult?) {
        Logger.log("AdCoreSdk", "onDislikeShow")
    }

    override fun onAdDismissed() {
    }

    /**
     * 广告关闭回调
     */
    override fun onAdClosed(result: AdResult?, count: Int?) {
        Logger.log("AdCoreSdk", "onAdClosed")
        // The count is stored before the close event is sent, so that event includes it; a null
        // count leaves the analysis info as it was.
        count?.let {
            if (analysisParams == null) {
                // With no info given at construction, one is built holding just the count and kept
                // for every later event of this callback.
                analysisParams = AdAnalysisInfo.Builder()
                    .withCount(it).build()
            } else {
                // This mutates the object the caller passed in, so anyone else holding it sees the
                // new count.
                analysisParams?.count = it
            }
        }
        AdAnalytics.sendCloseEvent(context, result, adBean, analysisParams)
    }

    override fun onAdClick(result: AdResult?) {
        AdAnalytics.sendClickEvent(context, result, adBean, analysisParams)
    }

    override fun onAdDislikeSelect(result: AdResult?) {
        Logger.log("AdCoreSdk", "onAdClick")
        AdAnalytics.sendClickEvent(context, result, adBean, analysisParams)
        val adType = adBean?.adType ?: 0
        val csjAdType = mapAdType(adType)
        val adCode = adBean?.code ?: ""
        AdEventReporter.reportClick(
            channel = "csj",
            albumId = "custom",
            adType = csjAdType,
            slotId = adCode
        )
    }

    /**
     * 广告渲染失败回调
     */
    override fun onAdRenderFail(result: AdResult?, errorCode: Int, errorMsg: String?) {
        Logger.log("AdCoreSdk", "onAdFailed errorCode:$errorCode errorMsg:$errorMsg")
        AdAnalytics.sendRenderFailEvent(context, result, adBean, analysisParams)
    }
    // endregion

    // 将业务广告类型映射为上报使用的类型值
    private fun mapAdType(adType: Int): Int {
        // Types outside 1 to 6 map to 0; inside that range each input gets a distinct value, e.g.
        // 4 becomes 2.
        return when (adType) {
            1 -> 6
            2 -> 5
            3 -> 3
            4 -> 2
            5 -> 1
            6 -> 7
            else -> 0
        }
    }
}
