/*
 * Shows two images that fade against each other without end: the first goes from opaque to clear
 * and back while the second does the reverse, both over 1500 ms, so one brightens as the other
 * dims. The animation starts once the layout is inflated in the constructor and starts again each
 * time the window becomes visible. Detaching from the window cancels both animators and drops
 * them.
 */
package com.solrino.basemodule.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.config.AppResources

/**
 * 星星闪烁动画view
 */
class StarAnimatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var flashAnimator: ObjectAnimator? = null
    private var flashViceAnimator: ObjectAnimator? = null
    private var flashView: ImageView? = null
    private var flashViceView: ImageView? = null

    init {
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.view_star_animator_layout, this, true)
        flashView = rootView.findViewById(AppResources.IdRes.bg_flashing)
        flashViceView = rootView.findViewById(AppResources.IdRes.bg_flashing_vice)
        startAnimation()
    }

    fun startAnimation() {
        // Old animators are cancelled before new ones are built, because startAnimation runs from
        // init and again on each visibility change, and an infinite animator left running would
        // fight the new one over the same alpha.
        flashAnimator?.cancel()
        flashViceAnimator?.cancel()
        flashAnimator = ObjectAnimator.ofFloat(
            flashView, View.ALPHA, 1f, 0f, 1f
        )
            .setDuration(1500)
        flashAnimator?.repeatCount = ObjectAnimator.INFINITE
        flashAnimator?.start()

        flashViceAnimator = ObjectAnimator.ofFloat(
            flashViceView, View.ALPHA, 0f, 1f, 0f
        )
            .setDuration(1500)
        flashViceAnimator?.repeatCount = ObjectAnimator.INFINITE
        flashViceAnimator?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After detach both animators are null, so they only come back when
        // onWindowVisibilityChanged reports VISIBLE again.
        flashAnimator?.cancel()
        flashAnimator?.removeAllListeners()
        flashAnimator = null

        flashViceAnimator?.cancel()
        flashViceAnimator?.removeAllListeners()
        flashViceAnimator = null
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Only VISIBLE restarts the animation; other visibility values leave the animators as they
        // are.
        if (visibility == VISIBLE) {
            startAnimation()
        }
    }

    companion object {
        private const val DURATION = 1500L
        private const val DELAY = 250
    }
}
