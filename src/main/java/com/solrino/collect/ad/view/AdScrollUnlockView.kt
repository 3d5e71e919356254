/*
 * Shows a swipe-up unlock panel with two looping arrows and, for some plans, a pulsing tap target.
 * A touch is judged only by its down and up points: onTouchEvent records the raw down point and
 * checkSwipeUnlock tests the up point. An upward swipe that starts inside the scroll container and
 * travels far enough calls seekTo with viewType, and it does so only once. setAdClickCallback
 * binds the plan, and setData picks one of two content layouts by screenInteraction.
 * stopAnimations cancels the arrow set and the pulse set and drops both.
 */
package com.solrino.collect.ad.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.callback.PlaybackControl
import app.config.AppResources
import listener.ViewClickListener
import com.solrino.base.utils.ScreenUtils
import com.solrino.data.adv.DataAdvertPlan
import com.solrino.sharedbox.utils.DensityUtils
import logger.Logger2
import kotlin.jvm.JvmOverloads

class AdScrollUnlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
) : AdBaseUnlockView(context, attrs, defStyleAttr) {
    /**
     * Distance in pixels, converted from 16dp, that both arrows rise to in each loop.
     */
    private var arrowOffset: Float = DensityUtils.dp2px(16).toFloat()
    private var arrowAnimatorSet: AnimatorSet? = null
    private var topArrow: ImageView? = null
    private var bottomArrow: ImageView? = null
    private var scrollContainer: View? = null
    private var swipeClickTitle: TextView? = null
    private var scaleAnimatorSet: AnimatorSet? = null
    private var downY = 0f
    private var downX = 0f
    private var contentContainer: FrameLayout? = null
    /**
     * Set by the first successful unlock and never cleared in this class, which guards seekTo from
     * firing twice.
     */
    private var hasUnlockSuccess = false

    // 滑动距离阈值
    private var slideThreshold = DensityUtils.dp2px(55)
    /**
     * Fallback: a gesture whose upward move is under slideThreshold still unlocks if its
     * straight-line travel exceeds this.
     */
    private var distanceThreshold = DensityUtils.dp2px(120)

    init {
        LayoutInflater.from(context)
            .inflate(AppResources.LayoutRes.ad_layout_scroll_unlock, this, true)
        initViews()
        // The arrows start looping as soon as the view is built, before any plan is bound.
        startArrowAnimation()
        // A long-clickable view returns true from the default onTouchEvent on ACTION_DOWN, which
        // is what keeps ACTION_UP coming back to this view.
        isLongClickable = true

    }
    /**
     * Calls seekTo at most once per instance; later swipes only log.
     */
    private fun callbackGoPage(){
        Logger2.log(TAG, "callbackGoPage hasUnlockSuccess = $hasUnlockSuccess")
        if (!hasUnlockSuccess) {
            adCallback?.seekTo(viewType)
            hasUnlockSuccess = true
        }
    }

    /**
     * Example at density 3: slideThreshold is 165px and distanceThreshold is 360px. A swipe 100px
     * up and 350px sideways fails the first test, but its travel is sqrt(350²+100²) ≈ 364px, which
     * is over 360, so it unlocks. A swipe that ends lower than it began returns early. Zero
     * vertical travel passes that check, so a long enough purely horizontal swipe can unlock too.
     */
    private fun checkSwipeUnlock(rawX: Float, rawY: Float) {
        if (hasUnlockSuccess) return
        // 必须是向上滑动才触发
        if ((downY - rawY) < 0f) return
        // 用户按住的时候处在view的范围内
        if (!DensityUtils.isTouchInView(scrollContainer, downX.toInt(), downY.toInt())) return

        if ((downY - rawY) > slideThreshold) {
            callbackGoPage()
        } else {
            val dx = rawX - downX
            val dy = rawY - downY
            val distance = Math.sqrt((dx * dx + dy * dy).toDouble())
            if (distance > distanceThreshold) {
                callbackGoPage()
            }
        }
    }


    /**
     * Used by the swipe-click layout: a tap on its title container passes viewType to setProgress
     * without going through the swipe check.
     */
    private val clickListener: ViewClickListener = object : ViewClickListener() {
        override fun onViewClick(v: View) {
            adCallback?.setProgress(viewType)
        }
    }

    private fun initViews() {
        scrollContainer = findViewById(AppResources.IdRes.view_scroll_container)
        contentContainer = findViewById(AppResources.IdRes.fl_ad_content_container)
        topArrow = findViewById(AppResources.IdRes.iv_ad_arrow_top)
        bottomArrow = findViewById(AppResources.IdRes.iv_ad_arrow_bottom)
        // Deferred with post so the layout is fully inflated and attached before the container is
        // resized.
        post { adjustContainerHeight(this) }

    }

    /**
     * Sets the scroll container's height to half the screen height. For example, a 2400px screen
     * gives 1200px. Reassigning layoutParams requests a new layout.
     */
    private fun adjustContainerHeight(scrollView: AdScrollUnlockView) {
        val layoutParams = scrollView.scrollContainer?.layoutParams

        layoutParams?.let {
            val screenHeight = ScreenUtils.getScreenHeight(scrollView.context)
            val targetHeight = screenHeight / 2
            it.height = targetHeight
        }
        // Runs even when layoutParams is null, in which case nothing is resized.
        scrollView.scrollContainer?.layoutParams = layoutParams
    }

    /**
     * Each 1000ms loop moves the top arrow from -13px up to -arrowOffset while it fades out, and
     * the bottom arrow from 0 up to -arrowOffset while it fades in. The set's duration applies to
     * all four children, and each child repeats forever, so the set never ends on its own.
     */
    private fun startArrowAnimation() {
        if (arrowAnimatorSet == null) {
            arrowAnimatorSet = AnimatorSet()
            // 上箭头向上移动
            // 下箭头向上移动
            val topArrowAnimator = ObjectAnimator.ofFloat(
                topArrow, View.TRANSLATION_Y, -13f, -arrowOffset
            ).apply {
                interpolator = LinearInterpolator()
                repeatCount = ObjectAnimator.INFINITE
            }
            val bottomArrowAnimator = ObjectAnimator.ofFloat(
                bottomArrow, View.TRANSLATION_Y, 0f, -arrowOffset
            ).apply {
                interpolator = LinearInterpolator()
                repeatCount = ObjectAnimator.INFINITE
            }

            //0-1: 最下面的箭头透明度逐渐变成1
            //1-0: 最上面的箭头透明度逐渐变成0
            val topArrowFadeAnimator = ObjectAnimator.ofFloat(topArrow, View.ALPHA, 1f, 0f).apply {
                repeatCount = ObjectAnimator.INFINITE
            }
            val bottomArrowFadeAnimator =
                ObjectAnimator.ofFloat(bottomArrow, View.ALPHA, 0f, 1f).apply {
                    repeatCount = ObjectAnimator.INFINITE
                }

            // 组合动画
            arrowAnimatorSet?.apply {
                playTogether(
                    topArrowAnimator, bottomArrowAnimator, topArrowFadeAnimator, bottomArrowFadeAnimator
                )
                duration = 1000
            }
        }
        arrowAnimatorSet?.start()
    }

    /**
     * Clears any content from an earlier bind, then inflates a layout by screenInteraction: 5
     * gives the up-scroll copy and 6 gives the swipe-click title. Any other value leaves the
     * container empty.
     */
    private fun setData(dataAdvertPlan: DataAdvertPlan?) {
        if (contentContainer == null) {
            return
        }
        contentContainer?.removeAllViews()
        dataAdvertPlan?.also {
            if (it.screenInteraction == 5) {
                val view = LayoutInflater.from(context)
                    .inflate(AppResources.LayoutRes.ad_layout_up_scroll_content, contentContainer)
                val text = view?.findViewById<TextView>(AppResources.IdRes.tv_ad_content)
                val localDataAdvertInfo = it.localDataAdvertInfo
                if (TextUtils.isEmpty(localDataAdvertInfo?.copyText)) {
                    text?.setText(AppResources.StringRes.ad_go_button_empty)
                } else {
                    text?.text = it.localDataAdvertInfo?.copyText
                }
            } else if (it.screenInteraction == 6) {
                LayoutInflater.from(context)
                    .inflate(AppResources.LayoutRes.ad_layout_swipe_click, contentContainer)
                // Looked up from this view, not from the container, so the search covers the whole
                // tree.
                swipeClickTitle = findViewById(AppResources.IdRes.base_ad_swipe_click_title)
                if (TextUtils.isEmpty(it.localDataAdvertInfo?.copyText)) {
                    swipeClickTitle?.setText(AppResources.StringRes.ad_swipe_click_empty)
                } else {
                    swipeClickTitle?.text = it.localDataAdvertInfo?.copyText
                }
                val clickContainer = findViewById<View>(AppResources.IdRes.base_ad_swipe_click_title_container)
                clickContainer?.setOnClickListener(clickListener)
                // Starts the pulse on the tap container; startPulseAnimation replaces any pulse
                // left from an earlier bind.
                startPulseAnimation(clickContainer)
            }
        }
    }

    override fun stopAnimations() {
        super.stopAnimations()
        arrowAnimatorSet?.cancel()
        arrowAnimatorSet?.removeAllListeners()
        arrowAnimatorSet = null

        scaleAnimatorSet?.cancel()
        scaleAnimatorSet?.removeAllListeners()
        scaleAnimatorSet = null

    }

    /**
     * Cancels the previous pulse set before building a new one, so rebinding never leaves two
     * infinite pulses running. Both axes dip to 95% and back every 1000ms.
     */
    fun startPulseAnimation(target: View?) {
        val scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1.0f, 0.95f, 1.0f)
        val scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1.0f, 0.95f, 1.0f)
        scaleX.repeatCount = ObjectAnimator.INFINITE
        scaleY.repeatCount = ObjectAnimator.INFINITE

        scaleAnimatorSet?.cancel()
        scaleAnimatorSet?.removeAllListeners()
        scaleAnimatorSet = AnimatorSet()
        scaleAnimatorSet?.playTogether(scaleX, scaleY)
        scaleAnimatorSet?.duration = 1000
        scaleAnimatorSet?.start()
    }

    /**
     * Moves between down and up are ignored; only the two raw screen positions feed the unlock
     * check. The default handling still runs, so normal click processing is kept.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                }

                MotionEvent.ACTION_UP -> {
                    checkSwipeUnlock(event.rawX, event.rawY)
                }
            }
        }
        return super.onTouchEvent(event)
    }

    override fun setAdClickCallback(type: Int, dataAdvertPlan: DataAdvertPlan?, adCallback: PlaybackControl?) {
        super.setAdClickCallback(type, dataAdvertPlan, adCallback)
        // Runs after super so viewType and adCallback are already set before the tap listener can
        // fire.
        setData(dataAdvertPlan)
    }
}
