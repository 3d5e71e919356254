/*
 * Shows one centered icon on a background and, in the downloading state, loops an animation that
 * slides the icon down out of the view, jumps it above the top edge and slides it back to center.
 * setState picks the drawable and either queues the animation or resets it. The running
 * AnimatorSet lives in animatorSet. Its end listener posts restartRunnable after RESTART_DELAY, so
 * the same set replays until cancelAnimation cancels it, strips its listeners and nulls the field.
 * Detaching from the window resets the icon and the animation the same way pausing does.
 */
package com.solrino.person.my.download.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.person.R

class DownloadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
) {

    companion object {
        const val STATE_DOWNLOADING = 1
        const val STATE_PAUSED = 2

        const val ANIMATION_DURATION = 600L
        const val RESTART_DELAY = 800L
    }

    private var iconView: ImageView? = null

    /**
     * Null until the first non-null setState; incoming values are compared against it so repeats
     * are skipped.
     */
    private var state: Int? = null


    init {
        addIconView()
    }


    private fun addIconView() {
        setBackgroundResource(R.drawable.person_rect_389b9898_c100)
        iconView = ImageView(context)
        iconView?.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            .apply {
                startToStart = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
            }
        addView(iconView)
    }

    private val startRunnable = Runnable { createAndStartAnimation() }
    /**
     * Reads animatorSet when it runs, so once cancelAnimation has nulled the field, a
     * still-pending restart does nothing.
     */
    private val restartRunnable = Runnable { animatorSet?.start() }
    private fun cancelAnimation() {
        animatorSet?.cancel()
        animatorSet?.removeAllListeners()
        animatorSet = null
    }

    private val animationEndListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            postDelayed(restartRunnable, RESTART_DELAY)
        }
    }

    // Moves the icon down out of the view, jumps it above the top and slides it back to the center
    @SuppressLint("ObjectAnimatorBinding")
    private fun createAndStartAnimation() {
        // Distance that carries the centered icon's top to the bottom edge. With height 100 and
        // icon height 40, the icon sits at top 30 and offset is 100 - 60/2 = 70, so it ends at top
        // 100. An offset of -70 then puts its bottom at 0, just above the view.
        val offset = (height - (height - (iconView?.height ?: 0)) / 2).toFloat()
        val animator1 = ObjectAnimator.ofFloat(iconView, "TranslationY", 0f, offset).apply {
            duration = ANIMATION_DURATION
        }
        val animator2 =
            ObjectAnimator.ofFloat(iconView, "TranslationY", offset, -offset).apply {
                // Zero duration makes this an instant jump from below the view to above it.
                duration = 0
            }
        val animator3 =
            ObjectAnimator.ofFloat(iconView, "TranslationY", -offset, 0f).apply {
                duration = ANIMATION_DURATION
            }

        animatorSet = AnimatorSet().apply {
            playSequentially(animator1, animator2, animator3)
            interpolator = LinearInterpolator()
            addListener(animationEndListener)
            start()
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun postStartAnimation() {
        // Skips while the current set is mid-run. Posting defers createAndStartAnimation, and with
        // it the height reads, to a later turn of the message loop.
        if (animatorSet?.isRunning == true) return
        post(startRunnable)
    }


    private var animatorSet: AnimatorSet? = null

    private fun resetAnimation() {
        iconView?.translationY = 0f
        cancelAnimation()
    }

    fun setState(integer: Int?) {
        // A repeated or null value changes nothing. Integers other than the two constants are
        // stored but change neither the icon nor the animation.
        if (integer == this.state) return
        integer?.let {
            this.state = it
            when (it) {
                STATE_DOWNLOADING -> {
                    skin.support.SkinResourceHelper.setImageOrBackground(
                        iconView,
                        R.drawable.person_icon_downloading
                    )
                    postStartAnimation()
                }
                STATE_PAUSED -> {
                    // Translation goes back to 0 before the set is canceled, so the pause icon
                    // shows centered.
                    resetAnimation()
                    skin.support.SkinResourceHelper.setImageOrBackground(
                        iconView,
                        R.drawable.person_icon_download_pause
                    )
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        resetAnimation()
    }

}
