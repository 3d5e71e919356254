package com.solrino.base.edge

import com.solrino.base.baseclass.BaseActivity

/**
 * Tells the activity to reapply its edge settings whenever the window insets change.
 */
internal class EdgeInsetsListener(private val activity: BaseActivity?) {

    fun install() {
        val decor = activity?.window?.decorView ?: return
        decor.setOnApplyWindowInsetsListener { v, insets ->
            activity.onEdgeUpdated()
            v.onApplyWindowInsets(insets)
        }
    }

    fun uninstall() {
        activity?.window?.decorView?.setOnApplyWindowInsetsListener(null)
    }
}
