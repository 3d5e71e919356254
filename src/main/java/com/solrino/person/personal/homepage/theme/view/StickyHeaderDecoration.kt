/*
 * Draws a copy of the header row that sits at or above the first visible child on top of a
 * RecyclerView, and turns taps on that copy into header clicks. On each pass onDrawOver finds the
 * header with findPreviousHeader, builds a fresh view for it in createHeaderView, and works out
 * how far to push it up with findNextHeader and getTransY. It stores the view, its tv_all child,
 * the position and the shift in fields. handleTouchEvent reads those fields, so it only reacts
 * once a draw has found a header, and the caller must pass it the touch stream. getItemOffsets
 * separately adds space under the last item.
 */
package com.solrino.person.personal.homepage.theme.view

import android.graphics.Canvas
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.solrino.person.R
import com.solrino.person.personal.homepage.theme.tab.PersonalTabAdapter

class StickyHeaderDecoration(
    private val adapter: PersonalTabAdapter,
    private val headerClickListener: OnHeaderClickListener
) : RecyclerView.ItemDecoration() {

    private var stickyView: View? = null
    private var allView: View? = null
    /**
     * Set on a MOVE below the sticky header and cleared on DOWN; while set, an UP does not fire a
     * click.
     */
    private var hasMovedPoint: Boolean = false
    /**
     * Bottom space given to the last item; mHeaderCount is subtracted from adapter positions in
     * getItemOffsets.
     */
    var mBottomOffset = 0
    var mHeaderCount = 0

    private var stickyPosition = RecyclerView.NO_POSITION

    /**
     * Upward shift (zero or negative) of the header drawn last.
     */
    private var stickyTranslateY = 0

    /**
     * 下一个header顶到悬浮header时，返回向上推的偏移量
     */
    private fun getTransY(recyclerView: RecyclerView, headerView: View, pos: Int, nextHeaderPos: Int): Int {
        if (nextHeaderPos == RecyclerView.NO_POSITION) {
            return 0
        }
        // If the next header has no laid-out holder, for example because it is off screen, the
        // drawn header is not shifted.
        val nextChild = recyclerView.findViewHolderForAdapterPosition(nextHeaderPos)?.itemView ?: return 0
        val headerHeight: Int = headerView.measuredHeight
        val childTop = nextChild.top
        // Example: with a header 100 px tall and the next header's top at 60, this returns -40 and
        // the drawn header moves up 40 px; with the top at 120 it returns 0.
        return if (childTop <= headerHeight) {
            childTop - headerHeight
        } else 0
    }

    /**
     * 查找当前头部标题的下一个一个header
     */
    private fun findNextHeader(fromIndex: Int): Int {
        for (i in fromIndex + 1 until adapter.itemCount) {
            // View type 0 marks a header row here and in findPreviousHeader.
            if (adapter.getItemViewType(i) == 0) {
                return i
            }
        }
        return RecyclerView.NO_POSITION
    }

    /**
     * 创建置顶悬浮Header View
     */
    private fun createHeaderView(recyclerView: RecyclerView, headerPos: Int): View {
        // A new holder is created and bound on every draw. The view is never attached, so it must
        // be measured (exact parent width, unbounded height) and laid out by hand, or it would
        // draw with no size.
        val headerHolder: RecyclerView.ViewHolder =
            adapter.createViewHolder(recyclerView, adapter.getItemViewType(headerPos))
        adapter.onBindViewHolder(headerHolder, headerPos)
        val headerView: View = headerHolder.itemView
        headerView.measure(
            View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        headerView.layout(0, 0, headerView.measuredWidth, headerView.measuredHeight)
        return headerView
    }

    fun handleTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_UP -> {
                if (stickyView != null) {
                    // The hit area is the visible part of the header: with a height of 100 and a
                    // shift of -40, only taps at y ≤ 60 count.
                    if (ev.y <= (stickyView?.height ?: 0) + stickyTranslateY) {
                        // A header without tv_all still consumes the UP but never clicks.
                        val tvAll = allView ?: return true
                        val groupAll: Group? = stickyView?.findViewById(R.id.group_all)
                        // A header without group_all is treated as if the group were visible.
                        val isMore: Boolean = groupAll == null || groupAll.visibility == View.VISIBLE
                        // Only taps at or to the right of tv_all's left edge fire, and only if no
                        // move happened since DOWN.
                        if (ev.x >= tvAll.x && !hasMovedPoint && isMore) {
                            headerClickListener.onHeaderClick(stickyPosition)
                            hasMovedPoint = false
                        }
                        // Any UP inside the header area is consumed, whether or not a click fired.
                        return true
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // This check uses the full header height and ignores the current shift.
                if ((stickyView != null) && (ev.y >= (stickyView?.height ?: 0))) {
                    hasMovedPoint = true
                }
            }

            MotionEvent.ACTION_DOWN -> {
                hasMovedPoint = false
                // DOWN only resets the flag and is never consumed, so the list still gets the
                // gesture.
                return false
            }
        }
        return false
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Example: with mHeaderCount 1 and 10 items, the child at adapter position 9 maps to 8
        // and gets the bottom offset.
        val position = parent.getChildAdapterPosition(view) - mHeaderCount
        // Uses the RecyclerView's current adapter for the count, not the one passed to the
        // constructor.
        val adapter: RecyclerView.Adapter<*>? = parent.adapter
        if (adapter != null && position >= 0 && position == adapter.itemCount - 1 - mHeaderCount) {
            outRect.set(0, 0, 0, mBottomOffset)
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // A detached first child gives NO_POSITION (-1), so the search loop does not run and
        // nothing is drawn.
        val headerPos = findPreviousHeader(parent.getChildAdapterPosition(parent.getChildAt(0)))
        if (headerPos != RecyclerView.NO_POSITION) {
            val curHeader = createHeaderView(parent, headerPos)
            stickyView = curHeader
            allView = curHeader.findViewById(R.id.tv_all)
            stickyPosition = headerPos
            val nextPos = findNextHeader(headerPos)
            val sticfyViewTranslateY = getTransY(parent, curHeader, headerPos, nextPos)
            stickyTranslateY = sticfyViewTranslateY
            // Save and restore keep the translation from affecting anything drawn on this canvas
            // afterwards.
            c.save()
            c.translate(0f, sticfyViewTranslateY.toFloat())
            curHeader.draw(c)
            c.restore()
        }
    }

    /**
     * 查找当前要悬浮的header的position
     *
     */
    private fun findPreviousHeader(fromIndex: Int): Int {
        // The search includes fromIndex itself, so a header that is the first visible child
        // becomes its own sticky header.
        for (i in fromIndex downTo 0) {
            if (adapter.getItemViewType(i) == 0) {
                return i
            }
        }
        return RecyclerView.NO_POSITION
    }

    interface OnHeaderClickListener {
        fun onHeaderClick(headerPos: Int)
    }
}
