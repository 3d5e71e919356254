/*
 * A full-width placeholder that starts at height 0. When its context is a BaseActivity with
 * isEdgeActive true, it resizes itself to the navigation bar height on each insets callback;
 * otherwise it stays 0 high.
 */
package com.solrino.base.edge

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout

internal class NavigationPlaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {
    init {
        if (layoutParams != null) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = 0
        } else {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        }

        // edge 模式下以导航栏高度作为自身高度
        val activity = context as? com.solrino.base.baseclass.BaseActivity
        if (activity?.isEdgeActive() == true) {
            // Reassigning the same params object makes the view lay out again with the new height.
            setOnApplyWindowInsetsListener { v: View, insets: WindowInsets ->
                layoutParams.height = getNavigationBarHeight(insets)
                layoutParams = layoutParams
                insets
            }
        }

    }

}
