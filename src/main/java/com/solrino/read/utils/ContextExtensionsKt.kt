/*
 * Context helpers that read a color resource across API levels and look up the status bar height
 * from the platform's status_bar_height dimension.
 */
package com.solrino.read.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun Context.getColorCompat(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(this, colorRes)
}

@SuppressLint("DiscouragedApi", "InternalInsetResource")
fun Context.getStatusBarHeight(): Int {
    // Boards reporting "windows" get a height of zero.
    if (Build.BOARD == "windows") return 0
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return resources.getDimensionPixelSize(resourceId)
}
