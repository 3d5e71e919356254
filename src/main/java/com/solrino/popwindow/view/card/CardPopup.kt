/*
 * Shows a card-style popup: the subclass supplies an inner layout id, which onCreateView inflates
 * into the shared card frame's LinearLayout, next to a back icon that dismisses the popup.
 */
package com.solrino.popwindow.view.card

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.solrino.popwindow.view.WonderfulPop
import res.PopResources

abstract class CardPopup : WonderfulPop {
    private var contentView: View? = null

    /**
     * Defaults to a card that fills the width, is as tall as its content and is anchored at the
     * bottom.
     */
    constructor(activity: Activity) : this(
        activity,
        Gravity.BOTTOM,
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    constructor(activity: Activity, gravity: Int, width: Int, height: Int) : super(activity) {
        setGravity(gravity)
        setWidth(width)
        setHeight(height)
        setTheme(PopResources.StyleRes.wonderful_common_pop_bottom_theme)
    }

    abstract fun getContentLayoutId(): Int

    override fun getLayoutId(): Int = PopResources.LayoutRes.wonderful_pop_card

    override fun onCreateView(view: View?) {
        // Inflated with no parent, so the content root's layout_ attributes are dropped and the
        // LinearLayout gives it default layout params.
        contentView = activity?.layoutInflater?.inflate(getContentLayoutId(), null)
        findViewById<LinearLayout>(PopResources.IdRes.pop_card_lv).addView(contentView)
        findViewById<ImageView>(PopResources.IdRes.pop_card_back_iv)
            .setOnClickListener { dismiss() }
    }

}
