/*
 * Shows a task prompt card on the race map with a goods icon, task name, progress and achievement
 * counts, a close button and a "more" link. The close button, the more link and the card itself
 * share one listener, which forwards to OnMapTaskGuideCallback using the taskId from the last
 * setData. startSlideIn and startShake both drive translationX. cancelAnimations stops both
 * animators and also drops the callback, so setOnMapTaskGuideCallback must be called again before
 * clicks are reported.
 */
package com.solrino.person.prinolia.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import click.ViewClickListener
import app.router.UxRouter
import app.shared.AppContextHolder
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.DensityUtils
import com.solrino.data.gift.wall.DataAlbumTaskResp
import com.solrino.person.R
import com.solrino.sharedbox.ext.expandTouchArea
import com.solrino.sharedbox.route.font.IFontService

class MapTaskGuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "MapTaskGuideView"
        const val GUIDE_WIDTH = 229
        const val GUIDE_HEIGHT = 118
    }

    /**
     * Stays 0 until setData receives a taskDetail, so a card click before then reports 0.
     */
    private var taskId: Long = 0
    private var closeButton: AppCompatImageView? = null
    private var goodsImage: AppCompatImageView? = null
    private var taskNameView: AppCompatTextView? = null
    private var taskProgressView: AppCompatTextView? = null
    private var taskFeatView: AppCompatTextView? = null
    private var taskMoreView: AppCompatTextView? = null

    private var callback: OnMapTaskGuideCallback? = null
    private var shakeAnimator: ObjectAnimator? = null  // 抖动
    private var slideAnimator: ObjectAnimator? = null  // 滑入

    /**
     * Shared by every goods icon load, so the image is always requested at 62 by 24.
     */
    private val imageOptions: ImageOptions = ImageOptions.builder().widthAndHeight(62, 24)

    private val clickListener = object : ViewClickListener() {
        override fun onViewClick(view: View?) {
            // Views are told apart by id. The card itself, and any other view using this listener,
            // fall through to the task click.
            when (view?.id) {
                R.id.iv_close -> {
                    callback?.onCloseClick()
                }
                R.id.tv_task_more -> {
                    callback?.onMoreClick()
                }
                else -> {
                    callback?.onTaskClick(taskId)
                }
            }
        }
    }

    init {
        initViews()
        setClickListeners()
        applyTypeface()
    }

    /**
     * The close button and the more link have their own listener, so taps on them are handled
     * there and do not also count as a click on the card.
     */
    private fun setClickListeners() {
        closeButton?.expandTouchArea(10, 6)
        closeButton?.setOnClickListener(clickListener)
        taskMoreView?.setOnClickListener(clickListener)
        this.setOnClickListener(clickListener)
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.person_race_map_task_guide_layout, this, true)
        // Set in code after the superclass constructor, so it replaces any background given
        // through attributes.
        background = ContextCompat.getDrawable(context, R.drawable.gift_atlas_task_guide_bg)

        closeButton = findViewById(R.id.iv_close)
        goodsImage = findViewById(R.id.iv_task_goods)
        taskNameView = findViewById(R.id.tv_task_name)
        taskProgressView = findViewById(R.id.tv_task_progress)
        taskFeatView = findViewById(R.id.tv_task_feat)
        taskMoreView = findViewById(R.id.tv_task_more)
    }

    private fun applyTypeface() {
        // Uses the same font lookup as MapSectionView; with no provider or typeface, the four
        // texts keep their defaults.
        val context: Context? = this.context
        if (context != null) {
            val fontService = UxRouter.getInstance().getProviderByPath<IFontService>("/collect/font")
            fontService?.apply {
                val typeface = loadTypeface(context, "jiuzhouzhenshu")
                if (typeface != null) {
                    taskNameView?.setTypeface(typeface)
                    taskProgressView?.setTypeface(typeface)
                    taskFeatView?.setTypeface(typeface)
                    taskMoreView?.setTypeface(typeface)
                }
            }
        }
    }

    /**
     * Cancelling a running slide still notifies its listener of cancel and end before the
     * listeners are removed. After this call, clicks reach no callback.
     */
    fun cancelAnimations() {
        slideAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
            it.removeAllListeners()
            slideAnimator = null
        }
        shakeAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
            shakeAnimator = null
        }
        callback = null
    }

    /**
     * 动画滑入
     */
    fun startSlideIn(listener: Animator.AnimatorListener?) {
        // Slides in from one view width to the right back to rest over 500 ms. The view must
        // already be measured, since a measuredWidth of 0 gives no movement. Calling this again
        // replaces the stored animator without cancelling the previous one.
        slideAnimator = ObjectAnimator.ofFloat(this, "translationX", measuredWidth.toFloat(), 0f)
        slideAnimator?.duration = 500
        slideAnimator?.addListener(listener)
        slideAnimator?.start()
    }

    /**
     * 左右晃动动画
     */
    fun startShake(shakeRange: Int) {
        // shakeRange is in dp and is converted to pixels using the application context.
        val shakeOffset = DensityUtils.dpToPx(AppContextHolder.getInstance().context, shakeRange)

        // Runs once from -offset to +offset over 1 s; no repeat is set.
        shakeAnimator =
            ObjectAnimator.ofFloat(this, "translationX", -shakeOffset.toFloat(), shakeOffset.toFloat())
        shakeAnimator?.duration = 1000
        shakeAnimator?.start()
    }

    /**
     * Each part is applied only when present. A missing taskDetail or albumAchievementInfo leaves
     * the previous icon, texts and taskId in place.
     */
    fun setData(taskInfo: DataAlbumTaskResp?) {
        taskInfo?.taskDetail?.let {
            taskId = it.id
            ImageLoader2.getInstance().load(goodsImage, it.achievementIcon, imageOptions)
            taskNameView?.text = it.taskName
            // The counts are passed to the format string as strings: completed count first, then
            // the required quantity.
            taskProgressView?.text = AppContextHolder.getInstance().context.getString(
                R.string.gift_atlas_task_progress_entrance, it.completedNum.toString(),
                it.completionQuantity.toString()
            )
        }

        taskInfo?.albumAchievementInfo?.let {
            taskFeatView?.text = AppContextHolder.getInstance().context.getString(
                R.string.gift_atlas_task_feat, it.achievedNum.toString(),
                it.totalAchievementNum.toString()
            )
        }
    }

    fun setOnMapTaskGuideCallback(callback: OnMapTaskGuideCallback?) {
        this.callback = callback
    }

    /**
     * taskId in onTaskClick is the value from the last setData, or 0.
     */
    interface OnMapTaskGuideCallback {
        fun onTaskClick(taskId: Long)
        fun onMoreClick()
        fun onCloseClick()
    }
}
