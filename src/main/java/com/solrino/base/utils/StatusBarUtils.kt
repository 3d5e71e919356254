package com.solrino.base.utils

import android.app.Activity
import android.view.WindowManager

/**
 * Status bar queries.
 */
object StatusBarUtils {

    /** True when the activity's window draws under a translucent status bar. */
    @JvmStatic
    fun isTranslucent(activity: Activity?): Boolean {
        val flags = activity?.window?.attributes?.flags ?: return false
        return flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS != 0
    }
}
