/*
 * Draws a thin horizontal scroll indicator: a full-width rounded track with a fixed-width rounded
 * thumb whose x offset follows the horizontal scroll progress of an attached RecyclerView.
 * attachRecyclerView installs a scroll listener and an adapter data observer, and both call
 * updateThumbPosition. That method turns the RecyclerView's scroll offset into thumbOffset and
 * invalidates, so onDraw repaints. onDetachedFromWindow and onAttachedToWindow remove and re-add
 * those same listener objects, and the listening flag keeps them from being registered twice. The
 * setters change colours or radius and invalidate.
 */
package com.solrino.person.personal.center.theme.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.utils.ResourceUtils2
import com.solrino.person.R2
import com.solrino.sharedbox.utils.DensityUtils

class LaneIndicatorView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    // 用于绘制圆角矩形
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Reused for both the track and the thumb in onDraw, so drawing allocates no rectangles.
     */
    private val trackRect = RectF()

    // 指示条尺寸配置
    private val barHeight = DensityUtils.dpToPxF(3f)

    // 滑动条宽度
    private val thumbWidth = DensityUtils.dpToPxF(17f)

    // 圆角半径
    private var cornerRadius = DensityUtils.dpToPxF(1.5f)

    // 背景条颜色
    private var trackColor = ResourceUtils2.getColor(R2.ColorRes.color_e9e9e9)

    // 滑动条颜色
    private var scrollbarColor = ResourceUtils2.getColor(
        R2.ColorRes.person_color_5987FF
    )

    // 滑动条当前偏移量（像素）
    private var thumbOffset = 0f
    /**
     * Set only by attachRecyclerView and kept across window detach, so onAttachedToWindow can
     * re-register on the same list.
     */
    private var recyclerView: RecyclerView? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * The adapter the observer was registered on, kept so unregistering targets that same adapter.
     * It is null when the RecyclerView had no adapter at attach time.
     */
    private var observedAdapter: RecyclerView.Adapter<*>? = null
    private var dataObserver: RecyclerView.AdapterDataObserver? = null
    /**
     * True while the listeners are registered; attach and detach check it so a listener is never
     * added or removed twice.
     */
    private var listening = false

    init {
        paint.style = Paint.Style.FILL
    }

    private fun updateThumbPosition() {
        val rv = recyclerView ?: return
        val layoutManager = rv.layoutManager ?: return
        // Only LinearLayoutManager is handled; with any other manager the thumb stays where it
        // was.
        if (layoutManager !is LinearLayoutManager) return

        val itemCount = rv.adapter?.itemCount ?: 0
        // An empty or missing adapter leaves thumbOffset unchanged.
        if (itemCount == 0) return

        val rvWidth = rv.computeHorizontalScrollExtent()
        val rangeX = rv.computeHorizontalScrollRange()
        val currentX = rv.computeHorizontalScrollOffset()

        // 计算滚动进度（含有效性检查）
        val scrollProgress = if (rangeX > rvWidth) {
            // Progress is the offset over the scrollable distance, e.g. extent 1000, range 3000,
            // offset 500 gives 500 / 2000 = 0.25.
            currentX.toFloat() / (rangeX - rvWidth)
        } else {
            // When content fits (range not above extent) progress is 0, which also avoids dividing
            // by zero or a negative number.
            0f
        }.coerceIn(0f, 1f)

        // 计算thumb位置
        val maxThumbOffset = width - thumbWidth
        // The thumb's right edge reaches the view's right edge at progress 1; at 0.25 with a 200px
        // view and a 50px thumb, the offset is 0.25 * 150 = 37.5px.
        thumbOffset = scrollProgress * maxThumbOffset
        invalidate()
    }

    fun attachRecyclerView(rv: RecyclerView) {
        // Re-attaching the same RecyclerView is a no-op, so its listeners are not added twice.
        if (rv == recyclerView) return

        // 解除旧监听
        scrollListener?.let { recyclerView?.removeOnScrollListener(it) }
        // The observer is unregistered only while listening, because onDetachedFromWindow has
        // already removed it otherwise.
        if (listening) dataObserver?.let { observedAdapter?.unregisterAdapterDataObserver(it) }

        // 建立新监听
        recyclerView = rv
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateThumbPosition()
            }
        }.also { rv.addOnScrollListener(it) }

        // 监听数据变化
        dataObserver = object : RecyclerView.AdapterDataObserver() {
            // Only full changes, inserts and removals trigger a recompute; the observer is
            // registered only if the RecyclerView has an adapter at this point.
            override fun onChanged() {
                updateThumbPosition()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                updateThumbPosition()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                updateThumbPosition()
            }
        }.also { observer -> observedAdapter = rv.adapter?.also { it.registerAdapterDataObserver(observer) } }
        // Set even when no adapter was found; the scroll listener alone is then active.
        listening = true

        // 初始定位
        updateThumbPosition()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Listeners are removed while detached and added back in onAttachedToWindow.
        if (!listening) return
        scrollListener?.let { recyclerView?.removeOnScrollListener(it) }
        dataObserver?.let { observedAdapter?.unregisterAdapterDataObserver(it) }
        listening = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val rv = recyclerView ?: return
        // attachRecyclerView already sets listening, so this returns early when attach happened
        // before the view joined the window.
        if (listening) return
        scrollListener?.let { rv.addOnScrollListener(it) }
        dataObserver?.let { observedAdapter?.registerAdapterDataObserver(it) }
        listening = true
        // Scrolls made while detached were not observed, so the thumb is resynced here.
        updateThumbPosition()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制背景条
        paint.color = trackColor
        // The track spans the full width in a band barHeight tall, centred vertically on height /
        // 2.
        trackRect.set(
            0f,
            (height - barHeight) / 2,
            width.toFloat(),
            (height + barHeight) / 2
        )
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, paint)

        // 绘制滑动条
        paint.color = scrollbarColor
        // The thumb uses the same vertical band, from thumbOffset to thumbOffset + thumbWidth.
        trackRect.set(
            thumbOffset,
            (height - barHeight) / 2,
            thumbOffset + thumbWidth,
            (height + barHeight) / 2
        )
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, paint)
    }

    /**
     * 设置圆角半径
     */
    fun setCornerRadius(radius: Float) {
        // A negative radius is ignored and the previous radius is kept.
        if (radius >= 0) {
            cornerRadius = radius
            invalidate()
        }
    }

    /**
     * 设置滑动条颜色
     */
    fun setScrollbarColor(color: Int) {
        scrollbarColor = color
        invalidate()
    }

    /**
     * 设置背景条颜色
     */
    fun setTrackColor(color: Int) {
        trackColor = color
        invalidate()
    }

}
