/*
 * Stacks a mile label above a scale marker, vertically and centred horizontally. setData writes
 * the level into the label, and setScaleImgGone hides the marker.
 */
package com.solrino.sharedbox.person.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import resource.R

/**
 * 礼物-点亮里程碑和刻度
 */
class GiftLightenMileScaleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var mileView: TextView? = null
    private var scaleView: TextView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.person_gift_race_lighten_mile_view, this, true)
        // Lets the children draw outside this layout's bounds.
        clipChildren = false
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        mileView = findViewById(R.id.tv_mile)
        scaleView = findViewById(R.id.tv_scale)
    }

    fun setData(level: Int?) {
        // The value goes through a string template, so a null level renders as the text null.
        mileView?.text = "${level}"
    }

    fun setScaleImgGone() {
        // Uses INVISIBLE, not GONE, so the marker keeps its space and the label stays in the same
        // position.
        scaleView?.visibility = View.INVISIBLE
    }
}
