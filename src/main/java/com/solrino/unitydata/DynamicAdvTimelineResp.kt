/*
 * Timeline item acting as an ad entry: it keeps an ad type starting at 1 and its own ad view, and
 * forwards the isAd calls to the interface defaults.
 */
package com.solrino.unitydata

import android.view.View
import com.solrino.data.adv.IAdBean

class DynamicAdvTimelineResp(
    var view: View? = null,
): TimelineItemResp(), IAdBean {

    private var adType: Int = 1

    /**
     * Takes view only at construction; later assignments to either property don't change the
     * other.
     */
    private var adView: View? = view

    override fun getAdType(): Int = adType

    override fun setAdType(adType: Int) {
        this.adType = adType
    }

    override fun getAdView(): View? = adView

    override fun setAdView(adView: View?) {
        this.adView = adView
    }

    override fun isAd(): Boolean = IAdBean.DefaultImpls.isAd(this)

    override fun setIsAd(ad: Boolean) = IAdBean.DefaultImpls.setIsAd(this, ad)

}
