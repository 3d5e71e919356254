/*
 * Only price_show_status 2 hides the price, and a null UnityData counts as shown. A null view is
 * left untouched, but the decision is still returned.
 */
package com.solrino.sharedbox.utils

import android.view.View
import com.solrino.unitydata.UnityData

/**
 * 统一设置价格View的显隐（隐藏时INVISIBLE），返回是否隐藏
 */
class PriceVisibilityUtils {
    companion object{
        fun applyPriceVisibility(unityData: UnityData?, tvPrice: View?): Boolean {
            val hidden =
                unityData != null && unityData.price_show_status == 2
            tvPrice?.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
            return hidden
        }
    }
}
