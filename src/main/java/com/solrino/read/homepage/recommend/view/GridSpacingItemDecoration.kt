/*
 * Spaces grid items evenly by column and by row, skipping adapter position 0.
 */
package com.solrino.read.homepage.recommend.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 等间距
 */
class GridSpacingItemDecoration(
    private var spanCount: Int,
    private var topSpacing: Int,
    private var spacing: Int,
    private var includeEdge: Boolean = false,) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view) // item position
        if (position == 0) {
            return
        }
        // Example with spanCount 3 and spacing 30: position 2 is column 2, with left 20 and right
        // 0. Position 3 is column 0, with left 0 and right 20, and it gets topSpacing because it
        // starts row two. includeEdge shifts the columns by one and gives every item the top gap.
        val adapterPosition = if (includeEdge) position - 1 else position
        val column = adapterPosition % spanCount // item column
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount
        if (adapterPosition >= spanCount || includeEdge) {
            outRect.top = topSpacing
        }
    }
}
