/*
 * Applies the parent SpaceItemDecoration's spacing to every item except adapter position 0. That
 * item, like a view with no adapter position (-1), gets no offsets from this decoration.
 */
package com.solrino.read.homepage.recommend.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import decoration.SpaceItemDecoration

/**
 * 跳过第一个item 的等间距
 */
class EdgeSkipItemDecoration(
    spanCount: Int,
    topSpacing: Int,
    spacing: Int,)  : SpaceItemDecoration(spanCount, topSpacing, spacing) {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view) // item position
        if (position > 0) {
            super.getItemOffsets(outRect, view, parent, state)
        }

    }
}
