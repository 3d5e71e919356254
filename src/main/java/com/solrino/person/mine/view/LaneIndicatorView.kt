/*
 * Draws a thin horizontal track with a fixed-width thumb whose x position follows the horizontal
 * scroll progress of one bound RecyclerView. attachRecyclerView installs a scroll listener and an
 * adapter data observer, and both call updateThumb. updateThumb turns the RecyclerView's scroll
 * offset, extent and range into thumbOffset and requests a redraw, while onDraw only paints from
 * that stored offset and the current colors. The listening flag is shared between binding and the
 * window attach/detach callbacks, so listeners are removed while the view is off-window and
 * re-added, with a fresh thumb calculation, when it returns.
 */
package com.solrino.person.mine.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.utils.ResourceUtils2
import com.solrino.person.R
import com.solrino.base.utils.DensityUtils
/**
 * 自定义滚动条指示器。
 * 滑块位置跟随绑定的 RecyclerView 的横向滚动进度。
 *
 * 1. 读写分离：使用 updateThumb() 处理逻辑，onDraw() 仅处理绘制。
 * 2. Paint 与 RectF 对象复用，避免 onDraw 中创建对象。
 * 3. 处理 recyclerView 为空或 LayoutManager 不匹配的情况。
 */
class LaneIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 1. 配置属性 (使用 DensityUtils 处理 dp 到 px 的转换)
    private val trackHeight = DensityUtils.dp2px(3f)
    /**
     * Thumb width in px; it is also subtracted from the view width to get the distance the thumb
     * can travel.
     */
    private val thumbWidth = DensityUtils.dp2px(17f)

    // 颜色配置：通过 setter 在颜色变化时触发 invalidate
    private var trackColor: Int = ResourceUtils2.getColor(R.color.color_e9e9e9)

    /**
     * Thumb color; both colors are applied to the single shared paint in onDraw just before each
     * shape is drawn.
     */
    private var scrollbarColor: Int = ResourceUtils2.getColor(R.color.person_color_5987FF)

    // 圆角半径：支持动态调整，负值被忽略
    private var cornerRadius: Float = DensityUtils.dp2pxFloat(1.5f)

    /**
     * Only a redraw is requested, not a layout pass, because a color change does not change the
     * view's size.
     */
    fun setTrackColor(color: Int) {
        trackColor = color
        invalidate()
    }

    fun setScrollbarColor(color: Int) {
        scrollbarColor = color
        invalidate()
    }

    /**
     * Only zero or positive radii are stored; a negative value keeps the previous radius and skips
     * the redraw.
     */
    fun setCornerRadius(radius: Float) {
        if (radius >= 0f) {
            cornerRadius = radius
            invalidate()
        }
    }

    // 2. 内部状态与复用对象
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    /**
     * Reused for both shapes in onDraw: first set to the full-width track, then overwritten with
     * the thumb bounds.
     */
    private val trackRect = RectF()
    /**
     * Written only by updateThumb and read by onDraw; stays 0 until a calculation gets past all of
     * updateThumb's early returns.
     */
    private var thumbOffset = 0f // 滑块当前水平偏移量

    // 3. 数据绑定核心
    private var recyclerView: RecyclerView? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * The adapter the observer was registered on, so unregistering targets that adapter rather
     * than whatever rv.adapter holds at the time.
     */
    private var observedAdapter: RecyclerView.Adapter<*>? = null
    private var dataObserver: RecyclerView.AdapterDataObserver? = null
    /**
     * True while the scroll listener and data observer are registered; onAttachedToWindow checks
     * it so it does not register them a second time.
     */
    private var listening = false

    /**
     * 供业务层调用的绑定方法。
     * 自动处理监听器注册、移除及数据变化回调。
     */
    fun attachRecyclerView(rv: RecyclerView) {
        // 如果已经绑定了同一个 rv，直接返回
        if (recyclerView === rv) return

        // 解绑旧的监听器，防止泄漏
        scrollListener?.let { recyclerView?.removeOnScrollListener(it) }
        // The observer is unregistered only while listening is true, because otherwise
        // onDetachedFromWindow has already unregistered it.
        if (listening) dataObserver?.let { observedAdapter?.unregisterAdapterDataObserver(it) }

        recyclerView = rv

        // 创建新的滚动监听器
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateThumb()
            }
        }
        rv.addOnScrollListener(listener)
        scrollListener = listener

        // 监听数据变化（比如数据全部更新，需要即刻刷新滑块）
        val observer = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = updateThumb()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updateThumb()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updateThumb()
        }
        // If the RecyclerView has no adapter yet, nothing is registered and observedAdapter
        // becomes null, so only scroll events will move the thumb.
        rv.adapter?.registerAdapterDataObserver(observer)
        observedAdapter = rv.adapter
        dataObserver = observer
        listening = true

        // 初始计算一次滑块位置
        updateThumb()
    }

    // 4. 核心逻辑：计算滑块位置
    private fun updateThumb() {
        val rv = recyclerView ?: return
        // GridLayoutManager extends LinearLayoutManager, so grid layouts pass this check too.
        if (rv.layoutManager !is LinearLayoutManager) return
        val adapter = rv.adapter ?: return

        // 没有数据时不更新位置
        val totalCount = adapter.itemCount
        // With an empty adapter the previous thumbOffset is kept and no redraw is requested.
        if (totalCount == 0) {
            return
        }

        // 获取 RecyclerView 计算百分比所需的参数：
        // extent: 当前显示框宽度, range: 总内容宽度, offset: 当前滚动距离
        val extent = rv.computeHorizontalScrollExtent()
        val range = rv.computeHorizontalScrollRange()
        val offset = rv.computeHorizontalScrollOffset()

        // 计算可滑动的总空间 (内容比屏幕宽多少)
        val maxScrollRange = range - extent

        // 计算滚动百分比 (0.0 ~ 1.0)
        // 如果总范围小于等于屏幕宽度（即不需要滚动），percent 为 0f，滑块归位
        val percent = if (maxScrollRange <= 0) 0f else offset.toFloat() / maxScrollRange

        // Keeps the thumb inside the track if the offset falls outside 0..maxScrollRange.
        val clampedPercent = percent.coerceIn(0f, 1f)

        // 计算滑块在轨道中的水平位移
        // 移动范围 = 轨道总宽度 - 滑块宽度
        val trackMoveWidth = width - thumbWidth
        // Example: range 1000, extent 400 and offset 300 give maxScrollRange 600 and percent 0.5;
        // with a 200 px wide view and a 50 px thumb, trackMoveWidth is 150 and thumbOffset becomes
        // 75.
        thumbOffset = clampedPercent * trackMoveWidth

        invalidate()
    }

    // 5. 绘制逻辑
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Both shapes are centred vertically, so any extra view height only adds empty space above
        // and below the bar.
        val midY = height / 2f

        // 绘制背景轨道
        paint.color = trackColor
        trackRect.set(0f, midY - trackHeight / 2f, width.toFloat(), midY + trackHeight / 2f)
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, paint)

        // 绘制滚动条滑块
        paint.color = scrollbarColor
        // The thumb uses the same vertical bounds as the track, so it is exactly as tall as the
        // track and is painted over it.
        trackRect.set(
            thumbOffset,
            midY - trackHeight / 2f,
            thumbOffset + thumbWidth,
            midY + trackHeight / 2f
        )
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, paint)
    }

    // 6. 生命周期清理 (移除后停止监听，重新附加时恢复)
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Listeners are removed while detached and added back in onAttachedToWindow.
        if (!listening) return
        // Uses the stored listener, observer and adapter so that onAttachedToWindow can add the
        // same objects back.
        scrollListener?.let { recyclerView?.removeOnScrollListener(it) }
        dataObserver?.let { observedAdapter?.unregisterAdapterDataObserver(it) }
        listening = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val rv = recyclerView ?: return
        if (listening) return
        scrollListener?.let { rv.addOnScrollListener(it) }
        dataObserver?.let { observedAdapter?.registerAdapterDataObserver(it) }
        listening = true
        // Recomputes because scrolls and data changes that happened while detached were not
        // observed.
        updateThumb()
    }
}
