package com.solrino.read.utils

import android.view.View

/**
 * Shows and hides the reader's views: hide takes a view out of the layout, show puts it back.
 */
object ViewUtils {

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }
}
