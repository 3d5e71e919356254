/*
 * Turns Android's AnimatorListenerAdapter callbacks into open no-op hooks. A subclass overrides
 * only the events it needs and registers getAdapter() on an Animator. Each wrapped callback first
 * runs the superclass version and then forwards to its matching hook. The start and end variants
 * that carry isReverse go to onStartFlagged and onEndFlagged.
 */
package com.solrino.person.prinolia.catalog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

@Suppress("UNUSED", "OVERRIDE_DEPRECATION")
abstract class BaseAnimatorListener {
    /**
     * This is a var, so assigning another adapter means getAdapter() hands out that one and the
     * hooks below are skipped.
     */
    var listener: AnimatorListenerAdapter = object : AnimatorListenerAdapter() {
        override fun onAnimationCancel(animator: Animator) {
            super.onAnimationCancel(animator)
            this@BaseAnimatorListener.onCancel(animator)
        }

        override fun onAnimationEnd(animator: Animator) {
            super.onAnimationEnd(animator)
            this@BaseAnimatorListener.onEnd(animator)
        }

        override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
            // The listener interface's default two-argument end calls the one-argument end, so
            // this super call also reaches onEnd; a subclass overriding both hooks receives both.
            super.onAnimationEnd(animation, isReverse)
            this@BaseAnimatorListener.onEndFlagged(animation, isReverse)
        }

        override fun onAnimationPause(animator: Animator) {
            super.onAnimationPause(animator)
            this@BaseAnimatorListener.onPause(animator)
        }

        override fun onAnimationRepeat(animator: Animator) {
            super.onAnimationRepeat(animator)
            this@BaseAnimatorListener.onRepeat(animator)
        }

        override fun onAnimationResume(animator: Animator) {
            super.onAnimationResume(animator)
            this@BaseAnimatorListener.onResume(animator)
        }

        override fun onAnimationStart(animator: Animator) {
            super.onAnimationStart(animator)
            this@BaseAnimatorListener.onStart(animator)
        }

        override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
            super.onAnimationStart(animation, isReverse)
            // The same applies here: the default two-argument start also calls the one-argument
            // start, which fires onStart alongside onStartFlagged.
            this@BaseAnimatorListener.onStartFlagged(animation, isReverse)
        }
    }

    open fun onCancel(animator: Animator?) {}
    open fun onEnd(animator: Animator?) {}
    open fun onEndFlagged(animator: Animator?, isReverse: Boolean) {}
    open fun onPause(animator: Animator?) {}
    open fun onRepeat(animator: Animator?) {}
    open fun onResume(animator: Animator?) {}
    open fun onStart(animator: Animator?) {}
    open fun onStartFlagged(animator: Animator?, isReverse: Boolean) {}
    fun getAdapter(): AnimatorListenerAdapter {
        return listener
    }
}
