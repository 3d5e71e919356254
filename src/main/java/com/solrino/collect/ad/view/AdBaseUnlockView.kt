/*
 * Base for the unlock overlay views: it stores the type, plan and callback given to
 * setAdClickCallback for subclasses to read. On detach it calls the overridable stopAnimations, so
 * each subclass releases its animators and listeners there.
 */
package com.solrino.collect.ad.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.callback.PlaybackControl
import com.solrino.data.adv.DataAdvertPlan
import logger.Logger2
import kotlin.jvm.JvmOverloads

open class AdBaseUnlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var viewType: Int = 0
    var dataAdvertPlan: DataAdvertPlan? = null
    var adCallback: PlaybackControl? = null

    open fun stopAnimations() {

    }

    open fun setAdClickCallback(
        type: Int, dataAdvertPlan: DataAdvertPlan?, adCallback: PlaybackControl?
    ) {
        this.viewType = type
        this.dataAdvertPlan = dataAdvertPlan
        this.adCallback = adCallback
        // Logs the whole plan through its string form each time data is bound.
        Logger2.log(TAG, "data = ${dataAdvertPlan}")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Runs after the framework detach, so subclasses can cancel animators that target their
        // child views.
        stopAnimations()
    }

    companion object {
        const val TAG = "AdBaseUnlockView"
    }
}
