/*
 * Base for popups anchored to the left edge; construction sets left gravity and the left theme.
 */
package com.solrino.popwindow.view.pop

import android.app.Activity
import android.view.Gravity
import com.solrino.popwindow.view.WonderfulPop
import res.PopResources

abstract class  LeftPop(activity: Activity) : WonderfulPop(activity) {
    init {
        setGravity(Gravity.LEFT)
        setTheme(PopResources.StyleRes.wonderful_common_pop_left_theme)
    }
}
