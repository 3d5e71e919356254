/*
 * Sets the left and right pixel offsets for each item in a RecyclerView that is treated as having
 * four items per group, using 14dp or 20dp converted with DensityUtils.
 */
package com.solrino.read.recommend.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.utils.DensityUtils

class RankGridSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val totalCount = parent.adapter?.itemCount ?: 0
        // Worked values: totalCount 8 gives 8 % 4 == 0, so 8 / 4 - 1 = 1; totalCount 10 gives 10 /
        // 4 = 2. When totalCount is 0, the result is -1.
        val lastRowStart = if (totalCount % 4 == 0) totalCount / 4 - 1 else totalCount / 4

        // 左侧间距
        if (itemPosition < 4) {
            outRect.left = DensityUtils.dip2px(view.context, 14f)
        } else {
            outRect.left = 0
        }

        // 右侧间距
        if (itemPosition >= lastRowStart * 4) {
            outRect.right = DensityUtils.dip2px(view.context, 14f)
        } else {
            outRect.right = DensityUtils.dip2px(view.context, 20f)
        }
    }
}
