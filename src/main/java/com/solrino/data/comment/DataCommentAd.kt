package com.solrino.data.comment

import android.view.View

import com.solrino.data.adv.IAdBean

class DataCommentAd(var view: View? = null) : DataComment(), IAdBean {

    override var adType = 1
    /**
     * Takes the value of view once, at construction. Reassigning view later does not change
     * adView.
     */
    override var adView: View? = view
}
