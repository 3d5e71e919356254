/*
 * Shows a fixed number of placeholder items, each inflated from a layout resource named in XML and
 * wrapped in a SkeletonConstraintLayout, with an optional header at position 0. The init block
 * reads the styled attributes first, because setup consumes them once to pick a grid or linear
 * layout manager, build CustomAdapter and add margin and divider decorations. Dark mode and color
 * level flow from setDarkModeColorLevel into the adapter and are applied to each item as it binds.
 * The divider math skips the header and shifts later positions down by one, so the first real item
 * counts as 0.
 */
package com.solrino.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import res.R
import com.ethanhua.skeleton.ScreenUtils

class SkeletonRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr), DarkModeAware {

    private var itemLayout: Int = 0
    /**
     * Number of skeleton items, not counting the header; setup may scale it in landscape before
     * handing it to the adapter.
     */
    private var itemCount: Int = 0
    private var orientation: Int = LinearLayoutManager.VERTICAL
    private var itemMarginTop: Int = 0
    private var itemMarginBottom: Int = 0
    private var itemMarginLeft: Int = 0
    private var itemMarginRight: Int = 0
    /**
     * Number of columns (or rows, for horizontal orientation); a value of 1 or less selects a
     * linear layout.
     */
    private var spanCount: Int = 1
    private var spanCountLand: Int = 1
    private var horizontalDividerWidth: Int = 0
    private var verticalDividerWidth: Int = 0

    /**
     * Zero means no header layout; setup, the span lookup and DividerDecoration all test this
     * field against 0.
     */
    private var headerLayout: Int = 0

    private var darkMode: Int = 0
    private var colorLevel: Int = 0


    init {
        // Without attributes every field keeps its default, so itemLayout stays 0 and itemCount
        // stays 0, giving an empty list.
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.SkeletonRecyclerView).apply {
                itemLayout = getResourceId(R.styleable.SkeletonRecyclerView_itemLayout, 0)
                itemCount = getInt(R.styleable.SkeletonRecyclerView_itemCount, 0)
                orientation = getInt(R.styleable.SkeletonRecyclerView_layoutOrientation, LinearLayoutManager.VERTICAL)
                itemMarginTop = getDimensionPixelSize(R.styleable.SkeletonRecyclerView_itemMarginTop, 0)
                itemMarginBottom = getDimensionPixelSize(R.styleable.SkeletonRecyclerView_itemMarginBottom, 0)
                itemMarginLeft = getDimensionPixelSize(R.styleable.SkeletonRecyclerView_itemMarginLeft, 0)
                itemMarginRight = getDimensionPixelSize(R.styleable.SkeletonRecyclerView_itemMarginRight, 0)
                spanCount = getInt(R.styleable.SkeletonRecyclerView_spanCount, 1)
                spanCountLand = getInt(R.styleable.SkeletonRecyclerView_spanCountLand, 1)
                horizontalDividerWidth = getDimensionPixelSize(R.styleable.SkeletonRecyclerView_horizontalDividerWidth, 0)
                verticalDividerWidth = getDimensionPixelSize(R.styleable.SkeletonRecyclerView_verticalDividerWidth, 0)

                headerLayout = getResourceId(R.styleable.SkeletonRecyclerView_headerLayout, 0)

                darkMode = getInt(R.styleable.SkeletonRecyclerView_darkMode, 0)
                colorLevel = getInt(R.styleable.SkeletonRecyclerView_colorLevel, 0)

                // The TypedArray must be recycled after the last read and must not be used
                // afterwards.
                recycle()
            }
        }
        // setup runs only here, so changing these fields after construction does not rebuild the
        // layout manager, adapter or decorations.
        setup()
    }

    /**
     * description: 初始化view
     */
    @SuppressLint("WrongConstant")
    private fun setup() {
        // 条件满足时切换为 spanCountLand，条目数按列数比例放大
        if (ScreenUtils.isLandscape(context)) {
            // Guards the division; the ratio uses integer division, e.g. spanCount 2,
            // spanCountLand 4 turns itemCount 6 into 6 * 2 = 12.
            if (spanCount > 0) {
                itemCount *= spanCountLand / spanCount
            }
            spanCount = spanCountLand
        }
        // GridLayoutManager is only used for more than one span; spanCount 0 or 1 gives a plain
        // LinearLayoutManager.
        layoutManager = if (spanCount > 1) {
            GridLayoutManager(context, spanCount, orientation, false).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // When a header layout is set, position 0 takes every span so it fills a
                        // whole row and the items start on the next row.
                        return if (headerLayout != 0 && position == 0) spanCount else 1
                    }
                }
            }
        } else {
            LinearLayoutManager(context, orientation, false)
        }
        // A headerLayout of 0 is passed as null, which the adapter treats as having no header
        // layout.
        adapter = CustomAdapter(itemLayout, if (headerLayout != 0) headerLayout else null, itemCount, darkMode, colorLevel)
        // RecyclerView adds up the offsets of all decorations, so every item gets the margin plus
        // its divider offsets.
        addItemDecoration(MarginDecoration(itemMarginLeft, itemMarginTop, itemMarginRight, itemMarginBottom))
        addItemDecoration(DividerDecoration(horizontalDividerWidth, verticalDividerWidth))
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    /**
     * Stores the values and forwards them to the adapter, which only rebinds when at least one
     * value is non-zero.
     */
    override fun setDarkModeColorLevel(darkMode: Int, colorLevel: Int) {
        this.darkMode = darkMode
        this.colorLevel = colorLevel
        if (adapter is CustomAdapter) {
            (adapter as CustomAdapter).updateDarkModeColorLevel(darkMode, colorLevel)
        }
    }

    /**
     * Replaces the header with a runtime view; the adapter rebinds everything so the extra
     * position appears or disappears.
     */
    fun setHeaderView(view: View?) {
        if (adapter is CustomAdapter) {
            (adapter as CustomAdapter).setHeaderView(view)
        }
    }

    /**
     * @description: 自定义adapter
     */
    inner class CustomAdapter(
        private val itemLayout: Int,
        private val headerLayout: Int?,
        private val itemCount: Int,
        var darkMode: Int,
        var colorLevel: Int
    ) : Adapter<RecyclerView.ViewHolder>() {
        /**
         * Header uses view type 0 and items use type 1, which onCreateViewHolder uses to choose
         * how to build the view.
         */
        private var headerViewType = 0
        private var headerView: View? = null
        private val itemViewType = 1

        inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        override fun getItemCount(): Int {
            /**
             * A header from either the layout or a runtime view adds one position, e.g. itemCount
             * 5 with a header gives 6.
             */
            return if (headerLayout == null && headerView == null) itemCount else itemCount + 1
        }

        override fun getItemViewType(position: Int): Int {
            // Only position 0 becomes a header, and only when some header source exists.
            return if ((headerLayout == null && headerView == null) || position != 0) itemViewType else headerViewType
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Colors are applied only to SkeletonConstraintLayout wrappers; a header built from a
            // runtime view is a plain ConstraintLayout and is skipped.
            if (holder.itemView is SkeletonConstraintLayout) {
                if (darkMode != 0 || colorLevel != 0) {
                    (holder.itemView as SkeletonConstraintLayout).setDarkModeColorLevel(darkMode, colorLevel)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == headerViewType) {
                // A runtime header view takes precedence over headerLayout and is wrapped in a
                // ConstraintLayout that copies its width and height.
                val layout = if (headerView != null) {
                    ConstraintLayout(context).apply {
                        headerView?.layoutParams?.let {
                            layoutParams = RecyclerView.LayoutParams(it.width, it.height)
                        }
                        // addView requires headerView to have no parent yet, otherwise Android
                        // throws IllegalStateException.
                        addView(headerView)
                    }
                } else {
                    SkeletonConstraintLayout(parent.context).apply {
                        inflateInto(parent, this, headerLayout)
                    }
                }
                HeaderViewHolder(layout)
            } else {
                // Every item gets a fresh SkeletonConstraintLayout wrapper around a newly inflated
                // copy of itemLayout.
                val inflatedView = SkeletonConstraintLayout(parent.context)
                inflateInto(parent, inflatedView, itemLayout)
                ItemViewHolder(inflatedView)
            }
        }

        /**
         * description: 自动获取ViewGroup并添加布局
         */
        private fun inflateInto(parent: ViewGroup?, inflatedView: SkeletonConstraintLayout?, layout: Int?) {
            // Does nothing when any argument is null, leaving the wrapper empty.
            if (parent != null && inflatedView != null && layout != null) {
                // Inflating against the parent without attaching produces layout params suited to
                // the RecyclerView.
                val list = LayoutInflater.from(parent.context).inflate(layout, parent, false)
                list.layoutParams?.let {
                    // The wrapper takes the inflated root's layout params so it sizes itself as
                    // the XML layout declares.
                    inflatedView.layoutParams = it
                }
                inflatedView.addView(list)
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        fun updateDarkModeColorLevel(darkMode: Int, colorLevel: Int) {
            this.darkMode = darkMode
            this.colorLevel = colorLevel
            // Resetting both values to 0 stores them but does not trigger a rebind.
            if (darkMode != 0 || colorLevel != 0) {
                notifyDataSetChanged()
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setHeaderView(view: View?) {
            headerView = view
            notifyDataSetChanged()
        }
    }

    /**
     * @description: 分割线
     */
    inner class DividerDecoration(
        private val horizontalDividerWidth: Int,
        private val verticalDividerWidth: Int
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
            var position = parent.getChildAdapterPosition(view)
            val layoutManager = parent.layoutManager
            // The header gets no divider offsets, and the following positions are shifted so the
            // first item is position 0; this check uses headerLayout only.
            if (headerLayout != 0 && position == 0) return

            if (headerLayout != 0) position--
            when (layoutManager) {
                is GridLayoutManager -> {
                    // The GridLayoutManager branch comes first because GridLayoutManager is a
                    // subclass of LinearLayoutManager.
                    setGridView(outRect, position, layoutManager.spanCount, layoutManager.orientation == GridLayoutManager.VERTICAL)
                }
                is LinearLayoutManager -> {
                    // The item count passed on excludes the header, so the last item is detected
                    // correctly.
                    setLinearView(outRect, position, layoutManager.orientation == LinearLayoutManager.VERTICAL, (parent.adapter?.itemCount ?: 0) - if (headerLayout != 0) 1 else 0)
                }
            }
        }

        /**
         * description: 网格
         */
        private fun setGridView(outRect: Rect, position: Int, spanCount: Int, isVertical: Boolean) {
            if (isVertical) {
                // In a vertical grid the gap is split by column. With 3 columns and width 30, the
                // offsets are left 0 / right 20, then left 10 / right 10, then left 20 / right 0,
                // so each gap between columns totals 30 px.
                val gutter = position % spanCount
                outRect.left = gutter * horizontalDividerWidth / spanCount
                outRect.right = horizontalDividerWidth - (gutter + 1) * horizontalDividerWidth / spanCount
                // Items in the first row get no top offset; every later row gets a full
                // verticalDividerWidth above it.
                if (position >= spanCount) {
                    outRect.top = verticalDividerWidth
                }
            } else {
                // In a horizontal grid position % spanCount is the row, so inner row edges get
                // half of horizontalDividerWidth and the outer edges get 0.
                outRect.top = if (position % spanCount != 0) horizontalDividerWidth / 2 else 0
                outRect.bottom = if ((position + 1) % spanCount != 0) horizontalDividerWidth / 2 else 0
                // Columns after the first get half of verticalDividerWidth on the left, and every
                // column gets half on the right.
                outRect.left = if (position >= spanCount) verticalDividerWidth / 2 else 0
                outRect.right = verticalDividerWidth / 2
            }
        }

        /**
         * description: 线性
         */
        private fun setLinearView(outRect: Rect, position: Int, isVertical: Boolean, itemCount: Int) {
            if (isVertical) {
                // Each neighbour adds half, so two items with width 10 end up 5 + 5 = 10 px apart,
                // and the outer ends get 0.
                outRect.top = if (position == 0) 0 else horizontalDividerWidth / 2
                outRect.bottom = if (position == itemCount - 1) 0 else horizontalDividerWidth / 2
            } else {
                outRect.left = if (position == 0) 0 else verticalDividerWidth / 2
                outRect.right = if (position == itemCount - 1) 0 else verticalDividerWidth / 2
            }
        }
    }

    /**
     * @description: 边界偏移
     */
    class MarginDecoration(
        private val marginLeft: Int,
        private val marginTop: Int,
        private val marginRight: Int,
        private val marginBottom: Int
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
            // Every position, including the header, gets the same four margins.
            outRect.set(marginLeft, marginTop, marginRight, marginBottom)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        // Returning false without calling super skips RecyclerView's own touch handling in this
        // method and leaves the event unconsumed.
        return false
    }
}
