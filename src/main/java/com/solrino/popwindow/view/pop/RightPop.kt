/*
 * Base for popups anchored to the right edge; construction sets right gravity and the right theme.
 */
package com.solrino.popwindow.view.pop

import android.app.Activity
import android.view.Gravity
import com.solrino.popwindow.view.WonderfulPop
import res.PopResources

abstract class RightPop(activity: Activity) : WonderfulPop(activity) {
    init {
        setGravity(Gravity.RIGHT)
        setTheme(PopResources.StyleRes.wonderful_common_pop_right_theme)
    }
}
