/*
 * Watches a RecyclerView adapter, and after each full data change waits for the next layout pass.
 * It then gives each visible GiftSmallCardView a slide-up and fade-in entrance, with the cards
 * starting one after another. bind needs a RecyclerView that already has an adapter, registers
 * only once and holds the view through a weak reference. unbind unregisters and drops the
 * reference, so bind can run again. Only onChanged is overridden, so item range notifications do
 * not trigger the animation.
 */
package com.solrino.person.prinolia.racemap

import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.person.prinolia.view.GiftSmallCardView
import com.solrino.sharedbox.ext.dpIntToPx
import java.lang.ref.WeakReference

class GridCardAnimator : RecyclerView.AdapterDataObserver() {

    private var recyclerViewRef: WeakReference<RecyclerView>? = null
    /**
     * Prevents registering twice on repeated bind calls; unbind resets it.
     */
    private var registered = false

    companion object {
        /**
         * Also sets the spacing between cards' start times in animateVisibleCards.
         */
        private const val TRANSLATE_DURATION = 300L
        private const val ALPHA_DURATION = 200L
        private const val STAGGER_OFFSET = 100L
    }

    override fun onChanged() {
        // Does nothing when not bound or when the RecyclerView has been collected.
        val rv = recyclerViewRef?.get() ?: return
        // Animate the visible cards once the new data has been laid out
        rv.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so the listener runs once per onChanged; left in place, every
                // later layout would restart the animations.
                rv.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                animateVisibleCards(rv)
            }
        })
    }

    private fun animateVisibleCards(rv: RecyclerView) {
        val lm = rv.layoutManager as? GridLayoutManager ?: return
        val first = lm.findFirstVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()
        // With no visible items the positions are -1, so this returns early.
        if (first < 0 || last > lm.itemCount || first > last) return
        var delayIndex = 0
        for (i in first..last) {
            // Positions without a laid-out view are skipped and do not use up a delay slot.
            val view = lm.findViewByPosition(i) ?: continue
            if (view is GiftSmallCardView) {
                // delayIndex 0 gives -100, which is clamped to 0; index 1 gives 200 and index 2
                // gives 500. Each card after the first starts 300 ms after the one before it.
                val startDelay = (delayIndex * TRANSLATE_DURATION - STAGGER_OFFSET).coerceAtLeast(0)
                applyEntranceAnimation(view, startDelay)
                delayIndex++
            }
        }
    }

    private fun applyEntranceAnimation(view: View?, startDelay: Long = 0L) {
        if (view == null) return
        val animationSet = AnimationSet(true)
        // Moves the card on Y from 40 dp below to its resting place; X stays at 0.
        val translateAnim: TranslateAnimation = TranslateAnimation(
            Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE,
            dpIntToPx(40).toFloat(), Animation.ABSOLUTE, 0.0f
        )
        translateAnim.duration = TRANSLATE_DURATION
        animationSet.addAnimation(translateAnim)
        val alphaAnim = AlphaAnimation(0.0f, 1.0f)
        alphaAnim.duration = ALPHA_DURATION
        animationSet.addAnimation(alphaAnim)
        // The offset on the set delays both the slide and the fade.
        animationSet.startOffset = startDelay
        view.animation = animationSet
    }

    fun clearItemAnimation(holder: RecyclerView.ViewHolder?) {
        // Clears a pending entrance animation so a recycled holder does not replay it.
        holder?.itemView?.clearAnimation()
    }

    fun bind(rv: RecyclerView?) {
        // Without an adapter nothing is registered and the flag stays false, so bind can be tried
        // again later.
        if (rv?.adapter == null || registered) return
        registered = true
        this.recyclerViewRef = WeakReference(rv)
        rv.adapter?.registerAdapterDataObserver(this)
    }

    fun unbind() {
        registered = false
        // If the RecyclerView has already been collected, the observer cannot be unregistered
        // here.
        recyclerViewRef?.get()?.apply {
            // Clears the animation on the RecyclerView itself, not on its child cards.
            clearAnimation()
            adapter?.unregisterAdapterDataObserver(this@GridCardAnimator)
        }
        recyclerViewRef?.clear()
        recyclerViewRef = null
    }
}
