/*
 * Replaces the flexbox layout with a simple row wrap. Every item is fetched, measured and placed
 * left to right, and a new row starts when the next item would pass the width. The summed row
 * heights are posted to the RecyclerView as its height. That triggers another layout, which
 * repeats until the height stops changing.
 */
package com.solrino.read.view

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager

// 自定义FlexboxLayoutManager，支持RecyclerView根据内容动态调整高度
class WrapContentFlexboxLayoutManager(context: Context?) : FlexboxLayoutManager(context) {

    private var recyclerView: RecyclerView? = null

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
        // post 后若 RecyclerView 尚未设置 LayoutManager，则设置为当前实例
        view.post {
            if (recyclerView?.layoutManager == null) {
                recyclerView?.layoutManager = this@WrapContentFlexboxLayoutManager
            }
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            // Pre-layout passes and an empty adapter return before any height update, so the
            // RecyclerView keeps its last height.
            if (state.isPreLayout || itemCount == 0) {
                return
            }

            detachAndScrapAttachedViews(recycler)

            var totalHeight = 0
            val width = width

            if (itemCount == 0) {
                return
            }

            var currentRowWidth = 0
            var currentRowHeight = 0

            // 逐个添加Item并测量、定位
            for (i in 0 until itemCount) {
                if (i >= itemCount) {
                    break // 防止索引越界
                }

                val view = recycler.getViewForPosition(i)
                if (view.parent == null) {
                    addView(view)
                }

                // 测量Item
                measureChildWithMargins(view, 0, 0)

                val childWidth = getDecoratedMeasuredWidth(view)
                val childHeight = getDecoratedMeasuredHeight(view)

                // 如果当前行放不下，换行
                if (currentRowWidth + childWidth > width) {
                    totalHeight += currentRowHeight
                    currentRowWidth = 0
                    currentRowHeight = 0
                }

                // 布局子View
                layoutDecorated(
                    view,
                    currentRowWidth,
                    totalHeight,
                    currentRowWidth + childWidth,
                    totalHeight + childHeight
                )

                currentRowWidth += childWidth
                currentRowHeight = maxOf(currentRowHeight, childHeight)
            }

            // 加上最后一行的高度
            totalHeight += currentRowHeight

            // 在UI线程中更新RecyclerView的高度
            recyclerView?.let {
                // Posted so the height change happens after this layout pass, not during it.
                it.post {
                    updateRecyclerHeight(totalHeight)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateRecyclerHeight(totalHeight: Int) {
        recyclerView?.let {
            val layoutParams = it.layoutParams
            if (layoutParams != null) {
                // Returning on an unchanged height skips requestLayout, which ends the relayout
                // cycle.
                if (layoutParams.height == totalHeight) return
                layoutParams.height = totalHeight
            }
            it.layoutParams = layoutParams
        }
        // 重新请求布局，以便适应新的高度
        recyclerView?.requestLayout()
    }
}
