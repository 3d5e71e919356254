package com.solrino.person.personal.center.theme.tab

import android.content.Context
import binding.LayoutPersonalListBinding
import person.binding.PersonalHomeMineBinding
import com.solrino.base.imageloader.ImageLoadListener
import com.solrino.data.adv.DataAdBean
import com.solrino.sharedbox.ad.core.AdCallback
import com.solrino.sharedbox.ad.core.AdListener
import com.solrino.sharedbox.ad.core.data.AdResult
import com.solrino.sharedbox.ad.core.invokeAdExpose
import logging.Logger2

/**
 * 个人中心-我的
 */
open class HomeMineFragmentTheme : PersonalCenterTheme2<PersonalHomeMineBinding>() {
    /**
     * Cleared by load success, load failure and render failure; onAdError leaves it unchanged.
     */
    private var isAdRequesting: Boolean = false

    class BgPicLoadListener : ImageLoadListener<Any>() {
        override fun onLoadFailed(e: Exception?): Boolean {
            // A null exception logs an empty message instead of "null".
            Logger2.error("HomeMineFragmentTheme", "bgPic onLoadFailed Exception：" + (if (null == e) "" else e.message))
            return super.onLoadFailed(e)
        }
    }

    /**
     * Inner so the callbacks can clear the outer isAdRequesting flag and reach typedBinding.
     */
    inner class HomeMineAdListener(listener: AdListener?, context: Context, bean: DataAdBean?) : AdCallback(context, bean, listener) {

        override fun onAdLoadSuccess(resultList: List<AdResult>?) {
            super.onAdLoadSuccess(resultList)
            isAdRequesting = false
        }

        override fun onAdRenderFail(adResult: AdResult?, errorCode: Int, errorMessage: String?) {
            super.onAdRenderFail(adResult, errorCode, errorMessage)
            isAdRequesting = false
        }

        override fun onAdLoadFail(errorCode: Int, errorMessage: String?) {
            super.onAdLoadFail(errorCode, errorMessage)
            isAdRequesting = false
        }

        override fun onAdError(adResult: AdResult?, errorMessage: String?) {
            super.onAdError(adResult, errorMessage)
            // Only an error result carrying a view touches the ad slot, and exposure is reported
            // only when the flAd container exists.
            if (adResult != null && adResult.getView() != null) {
                val tabBinding = typedBinding?.bottomBinding as? LayoutPersonalListBinding
                val flAd = tabBinding?.flAd
                if (flAd != null) {
                    flAd.removeAllViews()
                    flAd.minimumHeight = 1
                    invokeAdExpose(adResult)
                }
            }
        }
    }
}
