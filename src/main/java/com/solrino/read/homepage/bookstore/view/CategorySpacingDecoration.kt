/*
 * Gives each item a gap of 12 dp, converted to pixels, on its right side and no other offset.
 */
package com.solrino.read.homepage.bookstore.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.utils.DensityUtils

class CategorySpacingDecoration : RecyclerView.ItemDecoration() {
    private val spacing = 12

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // Overwrites whatever the superclass put into outRect.
        outRect.set(0, 0, DensityUtils.dp2px(spacing), 0)
    }
}
