/*
 * Hosts a splash ad in an inflated layout and runs a once-per-second countdown on the skip text.
 * Callers add the ad with addAdView, register a JumpListener, then call startCountdown. From then
 * on tickRunnable lowers countdown on handler and reports TYPE_COUNTDOWN_END when it hits zero.
 * Clicking the skip text clears pending ticks and reports TYPE_MANUAL_JUMP, and release clears
 * ticks, hides the text and empties the ad frame.
 */
package com.solrino.collect.ad.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.AppResources
import app.log.Logger2
import listener.ViewClickListener
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.utils.ResourceUtils
import com.solrino.sharedbox.ext.setGone

/** 开屏广告 */
class SplashContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Receives one of the companion TYPE_ constants; this view itself only ever sends
     * TYPE_MANUAL_JUMP and TYPE_COUNTDOWN_END.
     */
    interface JumpListener {
        companion object {
            //手动跳转
            const val TYPE_MANUAL_JUMP = 1
            //倒计时结束
            const val TYPE_COUNTDOWN_END = 2
            //其他
            const val TYPE_OTHER = 3
        }
        fun onJump(type: Int)
    }
    private var frameContainer: FrameLayout? = null
    private var customContainer: ConstraintLayout? = null
    private var jumpText: TextView? = null
    private val handler = LeakSafeHandler()
    /**
     * Seconds still to show; startCountdown overwrites it, each tick lowers it by one, and release
     * sets it to zero.
     */
    private var countdown = 5
    private var jumpListener: JumpListener? = null

    /**
     * Built in init after the views are bound; it reposts itself, so one startCountdown call
     * drives the whole sequence.
     */
    private var tickRunnable: Runnable? = null

    private fun bindViews() {
        frameContainer = findViewById(AppResources.IdRes.fl_container)
        customContainer = findViewById(AppResources.IdRes.cl_custom)
        jumpText = findViewById(AppResources.IdRes.tv_jump_ad)
        jumpText?.setOnClickListener(
            object : ViewClickListener() {
                override fun onViewClick(view: View) {
                    // Clearing the handler first keeps a pending tick from later reporting
                    // TYPE_COUNTDOWN_END after the manual jump.
                    handler.removeCallbacksAndMessages(null)
                    jumpListener?.onJump(JumpListener.TYPE_MANUAL_JUMP)
                }
            },
        )
    }

    init {
        inflate(
            context,
            AppResources.LayoutRes.ad_view_splash_container,
            this,
        )
        orientation = VERTICAL
        // Must follow inflate, since the ids are looked up among the inflated children.
        bindViews()
        tickRunnable =
            object : Runnable {
                override fun run() {
                    Logger2.log(TAG, "onTick second = $countdown")
                    // Example: startCountdown(3) shows 3; ticks then show 2, 1 and 0, and the tick
                    // that shows 0 notifies the listener instead of reposting.
                    countdown--
                    showCountdown(countdown)
                    if (countdown == 0) {
                        jumpListener?.onJump(JumpListener.TYPE_COUNTDOWN_END)
                    } else if (countdown > 0) {
                        handler.postDelayed(tickRunnable, 1000)
                    }
                }
            }
    }

    private fun showCountdown(second: Int) {
        jumpText?.let {
            // The string resource is used as a format pattern with the seconds as its single
            // argument.
            it.text = String.format(ResourceUtils.getStringById(AppResources.StringRes.ad_jump_to), second)
        }
    }

    /** 释放资源 */
    fun release() {
        Logger2.log(TAG, "onDestroy")
        handler.removeCallbacksAndMessages(null)
        jumpText?.setGone()
        frameContainer?.removeAllViews()
        countdown = 0
    }

    /** 添加广告视图 */
    fun addAdView(adView: View) {
        val layoutParams: LayoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
        )
        frameContainer?.addView(adView, layoutParams)
    }

    /** 开始倒计时 */
    fun startCountdown(second: Int) {
        countdown = second
        showCountdown(countdown)
        // The first decrement comes one second after the initial value is shown.
        handler.postDelayed(tickRunnable, 1000)
    }

    /** 设置广告条高度 */
    fun setBannerHeight(height: Float) {
        // The float height is truncated to whole pixels, e.g. 120.7 gives 120, while the width
        // matches the parent.
        val layoutParams: LayoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            height.toInt(),
        )
        customContainer?.let {
            it.layoutParams = layoutParams
        }
    }

    fun setOnJumpListener(listener: JumpListener) {
        jumpListener = listener
    }

    companion object {
        const val TAG = "SplashContainerView"
        const val DEFAULT_SIZE = 100
    }
}
