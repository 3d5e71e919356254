/*
 * Text follow button that, on playFollowAnimation, shrinks to 0.8 scale and fades to zero alpha
 * over 300 ms and then becomes GONE. The shown flag is true while that animation runs, and
 * isAnimating reports it. reset puts the view back to full size, full alpha and VISIBLE. Both
 * methods cancel the view's pending property animation first.
 */
package com.solrino.basemodule.view.follow

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 文字关注按钮
 */
class TextAttentionBtn : AppCompatTextView, FollowButtonView {

    private var shown = false

    /**
     * When the animation is cancelled, this only clears the flag and leaves the view at whatever
     * scale and alpha it had reached; only a normal end hides the view.
     */
    private val hideListener = object : AnimatorListenerAdapter() {
        override fun onAnimationCancel(animation: Animator) {
            shown = false
        }

        override fun onAnimationEnd(animation: Animator) {
            visibility = GONE
            shown = false
        }
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle)

    /**
     * ViewPropertyAnimator is kept per view, so the listener is cleared here or a later animate()
     * would still call hideListener and hide the view; cancel() runs first, so hideListener still
     * gets its cancel callback.
     */
    private fun cancelAnimations() {
        animate().cancel()
        animate().setListener(null)
    }

    override fun reset() {
        cancelAnimations()
        shown = false
        visibility = VISIBLE
        scaleX = 1f
        scaleY = 1f
        alpha = 1f
    }

    override fun playFollowAnimation() {
        cancelAnimations()
        visibility = VISIBLE
        scaleX = 1f
        scaleY = 1f
        alpha = 1f
        // The flag is set after cancelAnimations, because the cancel triggers
        // hideListener.onAnimationCancel, which would otherwise reset it to false.
        shown = true

        animate()
            .scaleX(0.8f)
            .scaleY(0.8f)
            .alpha(0f)
            .setDuration(300)
            .setListener(hideListener)
            .start()
    }

    override fun isAnimating(): Boolean {
        return shown
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimations()
    }
}
