/*
 * A LinearLayoutManager paired with a LinearSnapHelper, so a fling settles with the item nearest
 * the middle centred. After each layout and each scroll step it reports each attached child's
 * distance from the list centre, as a fraction of the child's length. Two positions are tracked.
 * centerPosition follows the snapped item during scrolling and fires onChildSelected, while
 * selectedPosition changes only when scrolling goes idle and fires onChildClicked. Call
 * scrollToInitPosition to attach the snap helper and centre the starting item.
 */
package com.solrino.sharedbox.person.rv

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * 礼物图鉴拱形列表的布局：一行条目，松手后吸附到正中。每次布局与滚动后按条目离中心的距离回调
 * 变换；滚动中经过的中心条目与停下后选中的条目分别通知。
 */
class GiftRaceMapArcLayoutManager(orientation: Int) :
    LinearLayoutManager(null, orientation, false) {

    /** onChildSelected: 滚动中中心条目变化；onChildClicked: 停下后选中的条目变化 */
    interface OnArcItemSelectedListener {
        fun onChildSelected(parent: RecyclerView?, child: View?, position: Int)
        fun onChildClicked(parent: RecyclerView?, child: View?, position: Int)
    }

    /** percent 为条目中心离列表中心的距离与条目长度之比，限制在 -1..1 */
    fun interface OnItemTransformListener {
        fun onItemTransform(layoutManager: GiftRaceMapArcLayoutManager?, itemView: View?, percent: Float)
    }

    /**
     * Attached to the list only in scrollToInitPosition. It also serves to find the child nearest
     * the centre.
     */
    private val snapHelper = LinearSnapHelper()
    /**
     * Set by scrollToInitPosition and onAttachedToWindow; listeners receive it as parent and may
     * get null before either runs.
     */
    private var recyclerView: RecyclerView? = null
    private var transformListener: OnItemTransformListener? = null
    private var selectedListener: OnArcItemSelectedListener? = null
    /**
     * Get the same two callbacks as selectedListener. A copy is iterated, so a listener may remove
     * itself inside a callback.
     */
    private val childListeners = ArrayList<OnArcItemSelectedListener>()
    /**
     * Milliseconds used only by smoothScrollToView; initial centring and fling snapping do not use
     * it.
     */
    private var scrollDuration = 200L
    /**
     * Both start at NO_POSITION and are set to the start position in scrollToInitPosition, so
     * reaching that item fires no callback.
     */
    private var selectedPosition = RecyclerView.NO_POSITION
    private var centerPosition = RecyclerView.NO_POSITION
    /**
     * Set when a start position is requested. The next layout that has children clears it and
     * centres that item.
     */
    private var pendingCenter = false

    fun setOnItemTransformListener(listener: OnItemTransformListener?) {
        transformListener = listener
    }

    fun setOnArcItemSelectedListener(listener: OnArcItemSelectedListener?) {
        selectedListener = listener
    }

    fun setScrollDuration(duration: Long) {
        scrollDuration = duration
    }

    fun addChildListener(listener: OnArcItemSelectedListener) {
        if (!childListeners.contains(listener)) {
            childListeners.add(listener)
        }
    }

    fun removeChildListener(listener: OnArcItemSelectedListener) {
        childListeners.remove(listener)
    }

    fun getSelectedPosition(): Int = selectedPosition

    fun getStartPosition(): Int = findFirstVisibleItemPosition()

    fun getEndPosition(): Int = findLastVisibleItemPosition()

    /** 离列表中心最近的条目位置 */
    fun findCurrentPosition(): Int {
        // Gives NO_POSITION when there are no children to snap to.
        val view = snapHelper.findSnapView(this) ?: return RecyclerView.NO_POSITION
        return getPosition(view)
    }

    /** 接到列表上并从 position 开始，布局完成后把它移到正中 */
    fun scrollToInitPosition(recyclerView: RecyclerView?, position: Int) {
        recyclerView ?: return
        this.recyclerView = recyclerView
        if (recyclerView.layoutManager !== this) {
            recyclerView.layoutManager = this
        }
        snapHelper.attachToRecyclerView(recyclerView)
        selectedPosition = position
        centerPosition = position
        pendingCenter = true
        // Only brings the item into view; onLayoutCompleted then moves it to the centre.
        scrollToPosition(position)
    }

    fun smoothScrollToView(recyclerView: RecyclerView?, view: View?) {
        if (recyclerView == null || view == null) return
        // The offset from the view's centre to the list's centre. Example: horizontal, view centre
        // 300, list centre 540 gives (-240, 0).
        val distance = snapHelper.calculateDistanceToFinalSnap(this, view) ?: return
        recyclerView.smoothScrollBy(distance[0], distance[1], null, scrollDuration.toInt())
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        recyclerView = view
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // If the selected item is not laid out, findViewByPosition gives null and nothing is
        // centred, yet the flag is still cleared.
        if (pendingCenter && childCount > 0) {
            pendingCenter = false
            val target = findViewByPosition(selectedPosition)
            val distance = target?.let { snapHelper.calculateDistanceToFinalSnap(this, it) }
            if (distance != null) {
                // 布局中不能滚动，放到下一帧
                recyclerView?.post { recyclerView?.scrollBy(distance[0], distance[1]) }
            }
        }
        // Runs on every layout, so items get their transform even before any scroll.
        transformChildren()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        // Runs after the offset is applied, so fractions and the centre child reflect the new
        // positions.
        onScrolled()
        return scrolled
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        onScrolled()
        return scrolled
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // Only at rest is the snapped child the final selection.
        if (state != RecyclerView.SCROLL_STATE_IDLE) return
        val view = snapHelper.findSnapView(this) ?: return
        val position = getPosition(view)
        // Settling back on the already selected item fires nothing.
        if (position == selectedPosition) return
        selectedPosition = position
        selectedListener?.onChildClicked(recyclerView, view, position)
        childListeners.toList().forEach { it.onChildClicked(recyclerView, view, position) }
    }

    private fun onScrolled() {
        transformChildren()
        val view = snapHelper.findSnapView(this) ?: return
        val position = getPosition(view)
        // Same guard while moving: passing from item 3 to item 4 fires once for 4, not at every
        // scroll step.
        if (position == centerPosition) return
        centerPosition = position
        selectedListener?.onChildSelected(recyclerView, view, position)
        childListeners.toList().forEach { it.onChildSelected(recyclerView, view, position) }
    }

    private fun transformChildren() {
        val listener = transformListener ?: return
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            listener.onItemTransform(this, child, toCenterFraction(child))
        }
    }

    /**
     * Example: horizontal child from 100 to 300 (length 200, centre 200) in a 1000 px list with no
     * padding (centre 500) gives (200 - 500) / 200 = -1.5, clamped to -1. A centred child gives 0.
     */
    private fun toCenterFraction(child: View): Float {
        val horizontal = orientation == HORIZONTAL
        val length = if (horizontal) getDecoratedMeasuredWidth(child) else getDecoratedMeasuredHeight(child)
        // A zero length would divide by zero, so an unmeasured child reports 0.
        if (length == 0) return 0f
        val childCenter = if (horizontal) {
            (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
        } else {
            (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f
        }
        val parentCenter = if (horizontal) {
            paddingLeft + (width - paddingLeft - paddingRight) / 2f
        } else {
            paddingTop + (height - paddingTop - paddingBottom) / 2f
        }
        return ((childCenter - parentCenter) / length).coerceIn(-1f, 1f)
    }
}
