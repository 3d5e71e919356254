/*
 * Base for popups anchored to the top edge; construction sets top gravity and the top theme.
 */
package com.solrino.popwindow.view.pop

import android.app.Activity
import android.view.Gravity
import com.solrino.popwindow.view.WonderfulPop
import res.PopResources

abstract class TopPop(activity: Activity) : WonderfulPop(activity) {
    init {
        setGravity(Gravity.TOP)
        setTheme(PopResources.StyleRes.wonderful_common_pop_top_theme)
    }
}
