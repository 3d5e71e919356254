/*
 * Feeds splash SDK load outcomes back into a SplashAdHelper. A load failure, a render failure and
 * a load success each mark loadFinished, and if the query has already finished they report to the
 * helper's resultCallback. Failures report null and a success reports the first result.
 */
package com.solrino.collect.ad.utils

import android.content.Context
import com.solrino.data.adv.DataAdBean
import com.solrino.sharedbox.ad.core.AdCallback
import com.solrino.sharedbox.ad.core.data.AdResult

class SplashAdLoadCallback(
    context: Context,
    private val helper: SplashAdHelper,
    bean: DataAdBean?
) : AdCallback(context, bean) {

    override fun onAdLoadFail(code: Int, msg: String?) {
        super.onAdLoadFail(code, msg)
        helper.loadFinished = true
        if (helper.queryFinished) {
            helper.resultCallback?.onResult(null)
        }
    }

    override fun onAdShow(adResult: AdResult?) {
        super.onAdShow(adResult)
        AdPlanUtils.setAdTime(0L)
    }

    override fun onAdLoadSuccess(list: List<AdResult>?) {
        super.onAdLoadSuccess(list)
        helper.loadFinished = true
        // A null or empty list stores null, which is then reported the same way as a failure.
        helper.adResult = list?.getOrNull(0)
        if (helper.queryFinished) {
            helper.resultCallback?.onResult(helper.adResult)
        }
    }

    override fun onAdRenderSuccess(adResult: AdResult?) {
        super.onAdRenderSuccess(adResult)
        // This flag is read through SplashAdHelper.isSdkInitialized.
        helper.sdkInitialized = true
    }

    override fun onAdRenderFail(adResult: AdResult?, code: Int, msg: String?) {
        super.onAdRenderFail(adResult, code, msg)
        helper.loadFinished = true
        if (helper.queryFinished) {
            helper.resultCallback?.onResult(null)
        }
    }

}
