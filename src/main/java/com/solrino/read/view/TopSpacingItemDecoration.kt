/*
 * Adds a top gap only above the item at adapter position 0. The spacing is given in dp and
 * converted to pixels.
 */
package com.solrino.read.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.utils.DensityUtils

// 顶部间距装饰类
class TopSpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = DensityUtils.dp2px(spacing)
        }
    }
}
