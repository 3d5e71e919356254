package com.solrino.unitydata

import android.view.View
import com.solrino.data.adv.IAdBean

class DynamicAdvTimelineResp(
    var view: View? = null,
): TimelineItemResp(), IAdBean {

    override var adType: Int = 1

    /**
     * Copies view once at construction; reassigning view later leaves adView unchanged.
     */
    override var adView: View? = view

    override fun isAd(): Boolean = IAdBean.DefaultImpls.isAd(this)

    override fun setIsAd(ad: Boolean) = IAdBean.DefaultImpls.setIsAd(this, ad)

}
