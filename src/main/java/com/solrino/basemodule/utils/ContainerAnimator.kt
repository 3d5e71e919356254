/*
 * Runs two animations in parallel, both inflated from animator resources: one on the view being
 * hidden and one on the view being shown. Both animators are kept in fields so that
 * cancelAnimations can stop them later. When the show animation ends, its listener makes the start
 * view invisible and sets the end view's alpha to 1.
 */
package com.solrino.basemodule.utils

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import app.config.AppResources

/**
 * Plays the transition that hides one container and shows another.
 */
class ContainerAnimator {
    private var hideAnimator: Animator? = null
    private var showAnimator: Animator? = null

    /**
     * Each animator is cancelled before its listeners are removed and its field is cleared. A null
     * field is skipped, so calling this twice does nothing the second time.
     */
    fun cancelAnimations() {
        hideAnimator?.apply {
            cancel()
            removeAllListeners()
            hideAnimator = null
        }

        showAnimator?.apply {
            cancel()
            removeAllListeners()
            showAnimator = null
        }
    }

    fun playContainerTransition(context: Context?, start: View?, end: View?) {
        // Without a context nothing is inflated, and both fields keep whatever they held before.
        val appContext = context ?: return

        hideAnimator = AnimatorInflater.loadAnimator(appContext, AppResources.anim.base_anim_before_container_hide)
        hideAnimator?.setTarget(start)
        hideAnimator?.start()

        showAnimator = AnimatorInflater.loadAnimator(appContext, AppResources.anim.base_anim_end_container_show)
        // Only the show animator carries the end listener, so the start view is hidden when the
        // show animation finishes, not when the hide animation does.
        showAnimator?.addListener(AnimationEndListener(end, start))
        showAnimator?.setTarget(end)
        showAnimator?.start()
    }

    private class AnimationEndListener(
        private val endView: View?,
        private val start: View?
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            start?.isVisible = false
            endView?.apply {
                alpha = 1f
            }
        }
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

}
