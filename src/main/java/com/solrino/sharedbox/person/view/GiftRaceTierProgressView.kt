/*
 * Shows a gift-race tier: a tier icon, a lit/total count, a progress bar and milestone tags placed
 * along a container. setData stores the tab, fills in the texts and the bar, then posts
 * setLevelTagView so the tags are placed once the container has a width. When a positive delay is
 * given, setData also runs the entry sequence: the icon pops from 1.4 back to 1.0 scale, the bar
 * then fills from 0, and the icon's siblings fade out. cancelAnimations stops both the icon scale
 * and the progress animator, and it runs before each new bind or entry run.
 */
package com.solrino.sharedbox.person.view

import click.ViewClickListener
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.config2.ResourceIds
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.data.gift.wall.DataAlbumRaceTierInfo
import com.solrino.data.gift.wall.DataPrinoLiaTab
import com.solrino.sharedbox.person.giftatlas.GiftRaceAnimManager
import kotlin.jvm.JvmOverloads

/**
 * 竞速礼物达成阶段进度展示
 */

class GiftRaceTierProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    companion object {
        const val TAG = "GiftRaceTierProgressView"
        /**
         * Square edge size passed to the image loader's resize for the tier icon.
         */
        const val ICON_SIZE = 90
        /**
         * Delimiter between milestone targets in raceTierConfig.
         */
        const val SEPARATOR = ","
        const val ANIMATION_DURATION = 300L   // 缩放动画固定时长（ms）
    }

    /**
     * Holds the running bar fill so cancelAnimations can stop it; it is null when no fill is
     * running.
     */
    private var progressAnimator: ObjectAnimator? = null

    interface RaceTierProgressCallback {
        /**
         * 查询点击回调
         */
        fun onQueryClick()
    }

    private var mileContainer: FrameLayout? = null
    private var levelIcon: ImageView? = null
    private var progressBar: ProgressBar? = null
    private var queryIcon: ImageView? = null
    private var currentNumView: TextView? = null
    private var totalNumView: TextView? = null
    private var lightenNameView: TextView? = null

    /**
     * Last tab bound by setData; setLevelTagView reads its typeTotalCount when the posted task
     * runs.
     */
    private var prinoLiaTab: DataPrinoLiaTab? = null

    var callback: RaceTierProgressCallback? = null

    init {
        LayoutInflater.from(context).inflate(ResourceIds.layout.person_race_gift_lighten_progress, this, true)
        // Lets children such as the enlarged icon draw past their own bounds instead of being
        // clipped.
        clipChildren = false
        initView()
    }

    private fun initView() {
        mileContainer = findViewById(ResourceIds.id.fl_mile)
        levelIcon = findViewById(ResourceIds.id.iv_level_icon)
        progressBar = findViewById(ResourceIds.id.progress_bar)
        queryIcon = findViewById(ResourceIds.id.iv_query)
        currentNumView = findViewById(ResourceIds.id.tv_current_num)
        totalNumView = findViewById(ResourceIds.id.tv_total_num)
        lightenNameView = findViewById(ResourceIds.id.tv_lighten_name)

        // A tap on the query icon is forwarded to callback, and does nothing while callback is
        // null.
        queryIcon?.setOnClickListener(object : ViewClickListener() {
            override fun onClicked(v: View?) {
                callback?.onQueryClick()
            }
        })
    }

    @JvmOverloads
    fun setData(prinoLiaTab: DataPrinoLiaTab, delay: Long = 0) {
        this.prinoLiaTab = prinoLiaTab

        val raceTierInfo = prinoLiaTab.currRaceTierInfo

        ImageLoader2.getInstance().displayImage(levelIcon, raceTierInfo?.tierLevelResource,
            ImageOptions.create().resize(ICON_SIZE, ICON_SIZE))

        // 点亮礼物进度
        currentNumView?.text = "${prinoLiaTab.typeLightCount}"
        totalNumView?.text = context.getString(ResourceIds.string.person_gift_race_lighten_total_number, prinoLiaTab.typeTotalCount)
        // Stops the previous entry animation so it can't overwrite the new progress.
        cancelAnimations()
        // A cancelled scale animation can stop partway, so the icon is set back to full size here.
        levelIcon?.scaleX = 1.0f
        levelIcon?.scaleY = 1.0f
        // Max is set before progress so the lit count is not clamped against an older, smaller
        // max, since ProgressBar keeps progress within its range.
        progressBar?.max = prinoLiaTab.typeTotalCount
        progressBar?.progress = prinoLiaTab.typeLightCount
        progressBar?.progressDrawable = ContextCompat.getDrawable(context, ResourceIds.drawable.person_rect_gift_lighten_progress)

        // Deferred through the container's message queue so that on a first bind the width it
        // reads has been laid out rather than being 0.
        mileContainer?.post {
            setLevelTagView(raceTierInfo)
        }

        // The entry animation runs only for a positive delay; its end value is the progress just
        // set above, which is the lit count.
        if (delay > 0) {
            animateLevelIcon(progressAnimEnd = progressBar?.progress ?: 0, delay = delay)
        }
    }

    private fun setLevelTagView(data: DataAlbumRaceTierInfo?) {
        // 测量刻度视图用的 MeasureSpec
        val widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)

        val rvWidth = mileContainer?.width ?: 0
        // Pixels per count unit. The total is floored at 1 so a zero total does not divide by
        // zero; for example, width 300 and total 10 give 30 px per unit.
        val degree = rvWidth * 1.0f / (prinoLiaTab?.typeTotalCount?.coerceAtLeast(1) ?: 1)

        // Old tags are cleared so rebinding does not stack duplicates.
        mileContainer?.removeAllViews()

        // A null or empty config adds no tags; each comma-separated entry must parse as an Int,
        // otherwise toInt throws.
        data?.raceTierConfig?.takeIf { it.isNotEmpty() }
            ?.split(SEPARATOR)
            ?.map { it.toInt() }
            ?.toIntArray()
            ?.forEach { target ->
                val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val tagView = GiftLightenMileScaleView(context).apply {
                    setData(target)
                    // Measured without constraints so its natural width is known before placement.
                    measure(widthMeasureSpec, heightMeasureSpec)
                }
                val tagWidth = tagView.measuredWidth
                // The tag's right edge lands on the target's position: with 30 px per unit, target
                // 4 and a 20 px tag, left is 120 - 20 = 100.
                val left = target * degree - tagWidth
                lp.leftMargin = left.toInt()
                // Tags that start before the container or whose right edge reaches its end stay in
                // place but hide their scale image; with width 300 and a 20 px tag, target 10
                // gives left 280, so it is hidden.
                if (left < 0 || left >= rvWidth - tagWidth) {
                    tagView.setScaleImgGone()
                }
                mileContainer?.addView(tagView, lp)
            }
    }

    /**
     * 主等级达成阶段动画：
     * 1. 立刻 scaleX=1.4 / scaleY=1.4
     * 2. 在 ANIMATION_DURATION 内缩回 scaleX=1.0 / scaleY=1.0
     * 3. 动画完成后，从0到终点改变进度
     * 4. 其他兄弟控件执行淡出动画
     */
    private fun animateLevelIcon(progressAnimEnd: Int, delay: Long = 0) {
        val icon = levelIcon ?: return

        cancelAnimations()

        // The bar is emptied first so the fill that follows the scale-down grows from 0.
        progressBar?.progress = 0
        icon.scaleX = 1.4f
        icon.scaleY = 1.4f
        // The scale-down starts at once, and delay applies only to the sibling fade. The end
        // action starts the fill only if the bar exists.
        icon.animate()
            .scaleX(1.0f)
            .scaleY(1.0f)
            .setDuration(ANIMATION_DURATION)
            .withEndAction { startProgressAnimation(progressBar ?: return@withEndAction, progressAnimEnd) }

        // 其他控件透明度动画
        fadeOutSiblings(icon, delay)
    }

    /** 取消所有动画 */
    fun cancelAnimations() {
        // Cancelling the view animator also skips its end action, so a pending bar fill never
        // starts.
        levelIcon?.animate()?.cancel()
        progressAnimator?.cancel()
        progressAnimator = null
    }

    /** 触发进度动画：总时长固定 1000ms */
    private fun startProgressAnimation(progressBar: ProgressBar, progressAnimEnd: Int) {
        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, progressAnimEnd).apply {
            // The fill time is fixed at 1000 ms whatever the distance.
            duration = 1000L
            start()
        }
    }

    /** 对父 ViewGroup 下除自身以外的所有兄弟控件做淡出动画 */
    private fun fadeOutSiblings(anchorView: View, delay: Long) {
        val parent = anchorView.parent as? ViewGroup ?: return
        // Every child of the icon's parent whose id differs from the icon's id is passed to
        // GiftRaceAnimManager with the same delay; the icon matches its own id and is skipped.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child.id != anchorView.id) {
                GiftRaceAnimManager.fadeOutAndGone(child, delay)
            }
        }
    }

    /**
     * Same effect as assigning callback directly.
     */
    fun setRaceTierProgressCallback(raceTierProgressCallback: RaceTierProgressCallback) {
        this.callback = raceTierProgressCallback
    }
}
