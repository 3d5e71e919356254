/*
 * Shows a floating picture that slides in horizontally once a picture URL from
 * VirtualBoyfriendWidgetManager has loaded. Tapping it opens the manager's jump URL, and closing
 * it slides it out and releases it through the manager. onTabChanged drives loading, and
 * showPicture then places the view above the mini player, calls slideIn and reports an exposure
 * event. The busy flag is shared by slideIn and slideOut, so a second animation is ignored until
 * the running one ends or is cancelled. Every analytics event carries the current tabType.
 */
package com.solrino.collect.virtual

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageLoadListener
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.DensityUtils
import com.solrino.collect.miniplayer.MiniPlayerManager
import com.solrino.common.analytics.Analytics
import com.solrino.common.utils.JumpUtils

import app.config.AppResources

import logging.Logger2

class VirtualBoyfriendWidget : FrameLayout {

    companion object {

        /**
         * Tab identifiers callers may pass to onTabChanged; tabType stays 0 until the first call.
         */
        const val TAB_TYPE_1 = 1
        const val TAB_TYPE_2 = 2
        const val TAB_TYPE_3 = 3
        const val TAB_TYPE_4 = 4
    }

    var tabType = 0
    /**
     * True from the start of a slide animation until its listener sees end or cancel.
     */
    private var busy = false
    private val animDuration = 300L
    private var imageView: ImageView? = null
    /**
     * Used as the resize for loaded pictures and, converted from dp with marginOffset added, as
     * the slide distance: 214 + 5 gives a 219 dp shift.
     */
    private val imageWidth = 214
    private val imageHeight = 100
    private val marginOffset = 5
    /**
     * URL of the last picture requested; reset to null when loading or display fails so the next
     * onTabChanged can retry it.
     */
    private var pictureUrl: String? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        // Inflates into this view itself, so the layout's ids are found directly below.
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.layout_virtual_boyfriend_widget, this)
        imageView = findViewById(AppResources.IdRes.iv_image)

        findViewById<View>(AppResources.IdRes.view_close).setOnClickListener {
            // Close slides the widget out and reports with actType 1.
            slideOut()
            trackEvent("virtualLoveicon_close_click", "1")
        }

        imageView?.setOnClickListener {
            val jumpUrl = VirtualBoyfriendWidgetManager.getWidgetUrl()
            // The URL is read at click time; an empty one is logged, and nothing is opened or
            // tracked.
            if (jumpUrl.isNullOrEmpty()) {
                Logger2.log("VirtualBoyfriendWidget: JumpUrl is null")
                return@setOnClickListener
            }
            jumpUrl.let { url ->
                JumpUtils.openUrl(context, url)
            }
            trackEvent("virtualLoveicon_click", "1")
        }
    }

    /**
     * Runs after the slide-out ends or is cancelled and hands cleanup of the views to the manager.
     */
    private fun releaseResources() {
        VirtualBoyfriendWidgetManager.hideViews()
        VirtualBoyfriendWidgetManager.clearViews()
    }

    /**
     * Treats null as dead, and treats an Activity, or a ContextWrapper whose direct base is one,
     * as dead when it is finishing or destroyed; any other context counts as alive, and only one
     * wrapper level is unwrapped.
     */
    private fun isContextAlive(context: Context?): Boolean {
        if (context == null) return false

        val activity = when (context) {
            is Activity -> context
            is ContextWrapper -> context.baseContext as? Activity
            else -> null
        }

        activity?.let {
            if (it.isFinishing) return false
            if (it.isDestroyed) return false
        }
        return true
    }

    fun trackEvent(eventKey: String, actType: String) {
        // Every event is sent under the default page, with tabId set from the current tabType.
        val exposureParams = Analytics.getInstance().createEvent(context, "default", eventKey).setExtras(hashMapOf("tabId" to tabType.toString()))
        exposureParams.setActType(actType).report()
    }

    fun slideIn() {
        if (busy) return
        busy = true
        visibility = View.VISIBLE
        // Starts shifted 219 dp along x and animates to 0 over 300 ms; the view is registered with
        // the manager right away, not when the animation ends.
        translationX = DensityUtils.dpToPx(imageWidth + marginOffset).toFloat()
        alpha = 1f
        animate()
            .translationX(0f)
            .setDuration(animDuration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    busy = false
                }

                override fun onAnimationEnd(animation: Animator) {
                    busy = false
                }
            })
            .start()
        VirtualBoyfriendWidgetManager.addView(this)
    }

    fun slideOut() {
        if (busy) return
        busy = true
        animate()
            .translationX(DensityUtils.dpToPx(imageWidth + marginOffset).toFloat())
            .setDuration(animDuration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    busy = false
                    visibility = View.GONE
                    releaseResources()
                }

                override fun onAnimationEnd(animation: Animator) {
                    busy = false
                    visibility = View.GONE
                    releaseResources()
                }
            })
            .start()
        // Widget data is saved as soon as the slide starts, while hiding and manager cleanup wait
        // for the listener.
        VirtualBoyfriendWidgetManager.saveWidgetData()
    }

    fun onTabChanged(tabType: Int) {
        this.tabType = tabType
        // A visible widget keeps its picture; only the tab id used for analytics is updated.
        if (visibility == VISIBLE) return
        val newUrl = VirtualBoyfriendWidgetManager.getWidgetPictureUrl()
        // The same URL is not loaded twice, and because pictureUrl is set before loading, a repeat
        // call while a load is pending is skipped too.
        if (newUrl == pictureUrl) return
        if (newUrl.isNullOrEmpty()) {
            Logger2.log("VirtualBoyfriendWidget: PictureUrl is null")
            return
        }
        pictureUrl = newUrl
        ImageLoader2.getInstance().load(
            context, newUrl,
            ImageOptions.create()
                .resize(imageWidth, imageHeight)
                .setListener(object : ImageLoadListener<Any>() {
                    override fun onLoadFailed(e: Exception?): Boolean {
                        pictureUrl = null
                        return super.onLoadFailed(e)
                    }

                    override fun onResourceReady(resource: Any?): Boolean {
                        // A null resource counts as a failure and clears pictureUrl.
                        if (resource != null) {
                            showPicture(resource)
                        } else {
                            pictureUrl = null
                        }
                        return super.onResourceReady(resource)
                    }
                })
        )
    }

    fun showPicture(picture: Any) {
        // If the hosting activity is finishing or destroyed, nothing is shown and pictureUrl is
        // cleared so a later tab change loads it again.
        if (!isContextAlive(context)) {
            pictureUrl = null
            return
        }
        // An AnimatedDrawable2 is set and started directly; anything else goes through
        // ImageLoader.display and is started only if it is Animatable.
        when (picture) {
            is AnimatedDrawable2 -> {
                imageView?.setImageDrawable(picture)
                picture.start()
            }

            else -> {
                ImageLoader.display(imageView, picture)
                (picture as? Animatable)?.start()
            }
        }
        // The vertical position is set before the slide, so the widget comes in at its final
        // height.
        setBottomSafeHeight()
        slideIn()
        trackEvent("virtualLoveicon_show", "3")
    }

    fun hide() {
        // Cancelling runs the current listener, which clears busy and, during a slide-out, also
        // hides the view and releases it through the manager, before the state below is applied.
        if (busy) {
            animate().cancel()
        }
        visibility = View.GONE
        translationX = 0f
    }

    fun showImmediately() {
        if (busy) {
            animate().cancel()
        }
        visibility = View.VISIBLE
        translationX = 0f
    }

    // Moves with the given offset above the mini player, never lower than the skin player height.
    fun updateTranslation(offset: Float) {
        // The result is the smaller of -totalHeight + offset and -skinPlayerHeight: with a total
        // of 200 and a skin height of 120, an offset of 50 gives -150 and an offset of 100 gives
        // -120.
        setTranslationY(if (-MiniPlayerManager.getInstance().getTotalHeight() + offset > -MiniPlayerManager.getInstance().getSkinPlayerHeight()) -MiniPlayerManager.getInstance().getSkinPlayerHeight().toFloat() else -MiniPlayerManager.getInstance().getTotalHeight() + offset)
    }

    fun setBottomSafeHeight() {
        // Lifts the widget by the full mini player height when the player is enabled and showing,
        // and otherwise by the skin player height; a total height of 180 gives a translationY of
        // -180.
        val height = if (MiniPlayerManager.getInstance().isEnabled() && MiniPlayerManager.getInstance().isCurrentPlayerShowing())
            MiniPlayerManager.getInstance().getTotalHeight()
        else
            MiniPlayerManager.getInstance().getSkinPlayerHeight()
        translationY = (-height).toFloat()
    }
}
