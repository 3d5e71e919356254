/*
 * Inflates a live-status layout into itself and shows an animated drawable in its image view. The
 * animation starts once during construction, and the view has no methods or state beyond the
 * exposed image view.
 */
package com.solrino.collect.dynamic.flow.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.AppResources

/**
 * 动态卡片直播动图展示
 */
class DynamicLiveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
) {
    var ivDynamicLiving: ImageView? = null

    init {
        LayoutInflater.from(context).inflate(AppResources.layout.layout_dynamic_live_view, this)
        ivDynamicLiving = findViewById(AppResources.id.iv_dynamic_living)
        if (ivDynamicLiving != null) {
            ivDynamicLiving!!.setImageResource(AppResources.drawable.user_living_anim)
        }
        val animationDrawable = ivDynamicLiving?.drawable
        // Only an AnimationDrawable is started; any other drawable is shown as a still image.
        if (animationDrawable is AnimationDrawable) {
            animationDrawable.start()
        }
    }
}
