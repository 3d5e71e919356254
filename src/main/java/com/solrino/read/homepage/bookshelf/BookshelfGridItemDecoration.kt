/*
 * Computes offsets for a four-column grid so that a fixed horizontal gap is shared between
 * neighbouring cells, and adds a small top padding to the first row and bottom padding under
 * items.
 */
package com.solrino.read.homepage.bookshelf

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.utils.DensityUtils

/**
 * Grid item decoration.
 */
class BookshelfGridItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val columnCount = 4
        val itemSpace = DensityUtils.dp(view.context, 12F)
        val rowSpace = DensityUtils.dp(view.context, 1F)
        val bottomSpace = DensityUtils.dp(view.context, 8F)
        val position = parent.getChildAdapterPosition(view)
        val column = position % columnCount
        val row = position / columnCount
        // Each cell's left and right offsets add up to itemSpace minus an even share. With
        // itemSpace 12 px, column 0 gets left 0 and right 9, column 1 gets 3 and 6, and column 3
        // gets 9 and 0. Any two adjacent cells therefore total 12 between them.
        outRect.left = column * itemSpace / columnCount
        outRect.right = itemSpace - (column + 1) * itemSpace / columnCount
        if (position < columnCount) {
            outRect.top = rowSpace
        }
        if (position > row * columnCount) {
            outRect.bottom = bottomSpace
        } else {
            outRect.bottom = rowSpace
        }
    }
}
