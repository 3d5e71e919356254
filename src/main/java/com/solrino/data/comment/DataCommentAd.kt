/*
 * Comment entry that also serves as an ad bean, holding an ad type and an ad view.
 */
package com.solrino.data.comment

import android.view.View

import com.solrino.data.adv.IAdBean

class DataCommentAd(var view: View? = null) : DataComment(), IAdBean {

    private var adType = 1
    /**
     * Copied from view at construction; setAdView updates only this field, not view.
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
}
