/*
 * Base for dialog-style popups. Subclasses name an inner layout and say whether it is padded.
 * onCreateView inflates that layout into the shared dialog frame and either pads the frame by 4 dp
 * or clears its background. applyBackground keeps the pop's own background transparent in the
 * unpadded case.
 */
package com.solrino.popwindow.view.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.LinearLayout
import com.solrino.popwindow.view.WonderfulPop
import res.PopResources
import app.ui.layout.DensityUtil

abstract class DialogPop : WonderfulPop {

    constructor(activity: Activity) : super(activity) {
        setTheme(PopResources.StyleRes.wonderful_common_pop_scale_theme)
    }

    /**
     * Unlike the one-argument constructor, this one sets no theme.
     */
    constructor(activity: Activity, gravity: Int, width: Int, height: Int) : super(activity) {
        setGravity(gravity)
        setWidth(width)
        setHeight(height)
    }

    abstract fun hasPadding(): Boolean

    abstract fun getContentLayoutId(): Int

    override fun getLayoutId(): Int = PopResources.LayoutRes.wodnerful_pop_dialog

    override fun onCreateView(view: View?) {

        val contentView = activity?.layoutInflater?.inflate(getContentLayoutId(), null)

        val dialogView = findViewById<LinearLayout>(PopResources.IdRes.ep_pop_dialog_v)

        if (!hasPadding()) {
            dialogView?.background = ColorDrawable(Color.TRANSPARENT)
        } else {
            // Converted to pixels for the device density, for example 8 px at a density of 2.
            val dp4 = DensityUtil.dpToPx(context, 4F)
            dialogView?.setPadding(dp4, dp4, dp4, dp4)
        }

        dialogView?.addView(contentView)
    }

    override fun applyBackground() {
        super.applyBackground()

        if (!hasPadding()) {
            setBackground(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
