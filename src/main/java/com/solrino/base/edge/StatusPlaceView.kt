/*
 * A placeholder that starts at height 0 and, when its context is a BaseActivity with isEdgeActive
 * true, takes the status bar height from each insets callback.
 */
package com.solrino.base.edge

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout

internal class StatusPlaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {

    init {
        // 设置初始高度为0
        if (layoutParams != null) {
            // Existing params keep their width; only the height is reset.
            layoutParams.height = 0
        } else {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        }
        val activity = context as? com.solrino.base.baseclass.BaseActivity
        if (activity?.isEdgeActive() == true) {
            // Reassigning the params requests layout, so the new height shows.
            setOnApplyWindowInsetsListener { v: View, insets: WindowInsets ->
                layoutParams.height = getStatusBarHeight(insets)
                layoutParams = layoutParams
                insets
            }
        }
    }
}
