package com.solrino.sharedbox.utils

/**
 * This many dp in pixels, for the current screen density.
 */
val Int.dp: Int
    get() = DensityUtils.dpToPx(this.toFloat())
