/*
 * Base for popups anchored to the bottom edge; construction sets bottom gravity and the bottom
 * theme.
 */
package com.solrino.popwindow.view.pop

import android.app.Activity
import android.view.Gravity
import com.solrino.popwindow.view.WonderfulPop
import res.PopResources

abstract class BottomPop(activity: Activity) : WonderfulPop(activity) {
    init {
        setGravity(Gravity.BOTTOM)
        setTheme(PopResources.StyleRes.wonderful_common_pop_bottom_theme)
    }
}
