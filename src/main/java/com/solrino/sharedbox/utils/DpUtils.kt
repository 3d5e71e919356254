package com.solrino.sharedbox.utils

/**
 * Pixel to dp conversion at the screen density that DensityUtils holds.
 */
object DpUtils {

    @JvmStatic
    fun px2dp(px: Int): Float = px / DensityUtils.density

    @JvmStatic
    fun dp2px(dp: Int): Int = DensityUtils.dpIntToPx(dp)
}
