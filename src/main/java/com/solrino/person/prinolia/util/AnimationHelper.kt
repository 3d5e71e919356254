/*
 * Keeps at most one open or close animation in runningAnimator and cancels it before starting the
 * next. Open shows the shadow and overlay and flies the translate card from the tapped card's
 * window position and size to its own place. It then turns the rotate small card to 90 degrees and
 * the big card with its background from -90 to 0 degrees, while the shadow fades in. Close fades
 * the views, hides them, restores their alpha and tells the GiftCardCallback. Every view comes
 * from the Builder and may be null; each missing one is skipped.
 */
package com.solrino.person.prinolia.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.solrino.collect.prinolia.GiftBigCardView
import com.solrino.person.prinolia.catalog.BaseAnimatorListener
import com.solrino.person.prinolia.view.GiftSmallCardView
import giftcard.GiftCardCallback

/**
 * Opens a tapped small gift card into the big card and closes it again: the translate card flies
 * from the tapped card to the middle over the shadow, then the rotate small card turns away and
 * the big card turns in. The light-up animation plays on the lottie view.
 */
class AnimationHelper private constructor(builder: Builder) {

    private val rootView: ViewGroup? = builder.rootView
    private val bigCardView: GiftBigCardView? = builder.bigCardView
    private val rotateSmallCard: GiftSmallCardView? = builder.rotateSmallCard
    private val translateLayout: ViewGroup? = builder.translateLayout
    private val translateSmallCard: GiftSmallCardView? = builder.translateSmallCard
    private val rotateLayout: ViewGroup? = builder.rotateLayout
    private val shadowLayout: View? = builder.shadowLayout
    private val overlay: View? = builder.overlay
    private val lottieView: LottieAnimationView? = builder.lottieView
    private val rotateBackground: ImageView? = builder.rotateBackground

    /**
     * Called only when a close animation ends.
     */
    private var giftCardListener: GiftCardCallback? = null
    /**
     * Its listener is added to every animation started through start, both open and close.
     */
    private var animatorListener: BaseAnimatorListener? = null
    /**
     * Holds the last animation started through start. It is cleared when that animation ends, so a
     * later cancel or end finds nothing to stop.
     */
    private var runningAnimator: Animator? = null

    fun setGiftCardListener(listener: GiftCardCallback?) {
        giftCardListener = listener
    }

    fun setAnimatorListener(listener: BaseAnimatorListener?) {
        animatorListener = listener
    }

    /** Opens the big card from the tapped small card; without one, the big card just turns in. */
    fun startOpenAnimation(smallCard: View?) {
        // Cancelling reaches the old animation's end listener, so a running close finishes its
        // hide-and-reset work first. The shadow and overlay are shown again after that; in the
        // opposite order, the close would hide them straight away.
        runningAnimator?.cancel()
        showViews(true, shadowLayout, overlay)
        val open = AnimatorSet()
        val fly = createFlyAnimator(smallCard)
        val turn = createTurnAnimator()
        if (fly != null) open.playSequentially(fly, turn) else open.play(turn)
        // The shadow fade is added without a dependency, so it starts with the set and runs for
        // FLY_DURATION alongside the flight. An open with a flight lasts 300 + 200 + 200 = 700 ms
        // in total.
        shadowLayout?.let { open.play(ObjectAnimator.ofFloat(it, View.ALPHA, 0f, 1f).setDuration(FLY_DURATION)) }
        start(open, null)
    }

    /** Fades the big card and the shadow out and hides them; the card listener hears the end. */
    fun startCloseAnimation() {
        runningAnimator?.cancel()
        val close = AnimatorSet()
        // Each fade starts from the view's current alpha, so a view caught mid-fade closes without
        // a jump. translateLayout is not faded, only hidden at the end.
        close.playTogether(listOfNotNull(rotateLayout, bigCardView, rotateBackground, shadowLayout, overlay).map {
            ObjectAnimator.ofFloat(it, View.ALPHA, it.alpha, 0f)
        })
        close.duration = CLOSE_DURATION
        start(close) {
            // The views are hidden first and only then reset to alpha 1, so the next open shows
            // them fully opaque. The card listener hears last. This also runs when a new open
            // cancels the close, because cancel reaches the end listener.
            showViews(false, rotateLayout, bigCardView, rotateBackground, shadowLayout, overlay, translateLayout)
            listOfNotNull(rotateLayout, bigCardView, rotateBackground, shadowLayout, overlay).forEach { it.alpha = 1f }
            giftCardListener?.onAnimationEnd()
        }
    }

    /** Plays the light-up animation once on the lottie view, which hides again at its end. */
    fun playAnimation() {
        val lottie = lottieView ?: return
        lottie.visibility = View.VISIBLE
        // Clearing the old listeners first means a repeated call adds no second hide listener.
        lottie.removeAllAnimatorListeners()
        lottie.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                lottie.visibility = View.GONE
            }
        })
        lottie.playAnimation()
    }

    /** A running animation jumps to its end: the positions it started from no longer hold. */
    fun onConfigurationChanged(context: Context?) {
        // end also fires the end listeners, so an interrupted close still hides its views and
        // notifies the card listener.
        runningAnimator?.end()
    }

    /**
     * Stops the running animation and the lottie, and drops both listeners so neither is called
     * afterwards.
     */
    fun release() {
        runningAnimator?.cancel()
        runningAnimator = null
        lottieView?.cancelAnimation()
        lottieView?.removeAllAnimatorListeners()
        giftCardListener = null
        animatorListener = null
    }

    /** Null (no flight, the card just turns in) while the translate card has no laid-out size. */
    private fun createFlyAnimator(smallCard: View?): Animator? {
        val card = translateSmallCard ?: return null
        val root = rootView ?: return null
        // The scale start values below divide by the translate card's size, so a card that is not
        // yet laid out gets no flight.
        if (smallCard == null || card.width == 0 || card.height == 0) {
            return null
        }
        val from = IntArray(2)
        val to = IntArray(2)
        val rootAt = IntArray(2)
        root.getLocationInWindow(rootAt)
        smallCard.getLocationInWindow(from)
        // Translation is reset before measuring, so the position read into to is the card's
        // resting place and not an offset left over from the last flight.
        card.translationX = 0f
        card.translationY = 0f
        card.getLocationInWindow(to)
        showViews(true, translateLayout, card)
        val fly = AnimatorSet()
        // For example, take a tapped card at window (40, 900) sized 100x140 and a translate card
        // at (200, 500) sized 300x420. The card starts shifted by (-160, 400) at scale 1/3 and
        // ends at (0, 0) at scale 1.
        fly.playTogether(
            ObjectAnimator.ofFloat(card, View.TRANSLATION_X, (from[0] - to[0]).toFloat(), 0f),
            ObjectAnimator.ofFloat(card, View.TRANSLATION_Y, (from[1] - to[1]).toFloat(), 0f),
            ObjectAnimator.ofFloat(card, View.SCALE_X, smallCard.width.toFloat() / card.width, 1f),
            ObjectAnimator.ofFloat(card, View.SCALE_Y, smallCard.height.toFloat() / card.height, 1f)
        )
        fly.duration = FLY_DURATION
        fly.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Only the translate layout is hidden here; the turn that follows shows
                // rotateLayout in its place.
                showViews(false, translateLayout)
            }
        })
        return fly
    }

    private fun createTurnAnimator(): Animator {
        val turnAway = AnimatorSet()
        // Without a rotate small card this set holds no animators, but its start and end listeners
        // still swap the views.
        turnAway.playTogether(listOfNotNull(rotateSmallCard).map {
            ObjectAnimator.ofFloat(it, View.ROTATION_Y, 0f, 90f)
        })
        turnAway.duration = TURN_DURATION
        turnAway.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                // At the start the small card shows and the big card hides, so the turn-in begins
                // from a hidden card.
                showViews(true, rotateLayout, rotateSmallCard)
                showViews(false, bigCardView, rotateBackground)
            }

            override fun onAnimationEnd(animation: Animator) {
                // At 90 degrees the small card is edge-on. It is hidden and its rotation reset so
                // the next open starts flat, and then the big card and its background show for the
                // turn-in.
                showViews(false, rotateSmallCard)
                rotateSmallCard?.rotationY = 0f
                showViews(true, bigCardView, rotateBackground)
            }
        })
        val turnIn = AnimatorSet()
        turnIn.playTogether(listOfNotNull(bigCardView, rotateBackground).map {
            // From -90 degrees (edge-on) to 0, so the big card seems to carry on the small card's
            // turn.
            ObjectAnimator.ofFloat(it, View.ROTATION_Y, -90f, 0f)
        })
        turnIn.duration = TURN_DURATION
        val turn = AnimatorSet()
        turn.playSequentially(turnAway, turnIn)
        return turn
    }

    /**
     * Every open and close runs through here. The end hook clears runningAnimator only while it
     * still points at this animation, so an end arriving after a newer animation was stored cannot
     * clear the newer one.
     */
    private fun start(animator: Animator, onEnd: (() -> Unit)?) {
        animatorListener?.let { animator.addListener(it.listener) }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (runningAnimator === animation) {
                    runningAnimator = null
                }
                onEnd?.invoke()
            }
        })
        runningAnimator = animator
        animator.start()
    }

    private fun showViews(show: Boolean, vararg views: View?) {
        // GONE means hidden views take no layout space; null views are skipped.
        views.forEach { it?.visibility = if (show) View.VISIBLE else View.GONE }
    }

    /**
     * Each setter returns the builder so calls can be chained. Any view left unset stays null, and
     * AnimationHelper skips its part of the animation.
     */
    class Builder internal constructor(val context: Context?) {
        internal var rootView: ViewGroup? = null
        internal var bigCardView: GiftBigCardView? = null
        internal var rotateSmallCard: GiftSmallCardView? = null
        internal var translateLayout: ViewGroup? = null
        internal var translateSmallCard: GiftSmallCardView? = null
        internal var rotateLayout: ViewGroup? = null
        internal var shadowLayout: View? = null
        internal var overlay: View? = null
        internal var lottieView: LottieAnimationView? = null
        internal var rotateBackground: ImageView? = null

        fun setRootView(view: ViewGroup?) = apply { rootView = view }
        fun setBigCardView(view: GiftBigCardView?) = apply { bigCardView = view }
        fun setRotateSmallCard(view: GiftSmallCardView?) = apply { rotateSmallCard = view }
        fun setTranslateLayout(view: ViewGroup?) = apply { translateLayout = view }
        fun setTranslateSmallCard(view: GiftSmallCardView?) = apply { translateSmallCard = view }
        fun setRotateLayout(view: ViewGroup?) = apply { rotateLayout = view }
        fun setShadowLayout(view: View?) = apply { shadowLayout = view }

        /** A view outside the page (the host's mask) shown and hidden with the shadow. */
        fun setOverlay(view: View?) = apply { overlay = view }
        fun setLottieView(view: LottieAnimationView?) = apply { lottieView = view }
        fun setRotateBackground(view: ImageView?) = apply { rotateBackground = view }
        fun build(): AnimationHelper = AnimationHelper(this)
    }

    companion object {
        /**
         * With a flight, an open takes FLY_DURATION plus two TURN_DURATION steps, 700 ms in all.
         * Without one it takes the two turn steps, 400 ms.
         */
        private const val FLY_DURATION = 300L
        private const val TURN_DURATION = 200L
        private const val CLOSE_DURATION = 250L

        @JvmStatic
        fun builder(context: Context?): Builder = Builder(context)
    }
}
