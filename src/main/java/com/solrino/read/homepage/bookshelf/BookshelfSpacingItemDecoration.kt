/*
 * Offsets grid items so that `spacing` is split evenly across `spanCount` columns. Every row after
 * the first gets `spacingTop` above it.
 */
package com.solrino.read.homepage.bookshelf

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BookshelfSpacingItemDecoration(
    private var spanCount: Int,
    private var spacingTop: Int,
    private var spacing: Int,
    private var includeEdge: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        // includeEdge only affects adapter position 0, which then gets no side offsets at all.
        if (includeEdge && position == 0) {
            // 第一项不设置左右间距
            outRect.left = 0
            outRect.right = 0
        } else {
            // With spanCount 2 and spacing 10, column 0 gets left 0 and right 5, and column 1 gets
            // left 5 and right 0.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
        }

        if (position >= spanCount) {
            // 第一行不设置 top，其它行根据需要设置
            outRect.top = spacingTop
        }
    }
}
