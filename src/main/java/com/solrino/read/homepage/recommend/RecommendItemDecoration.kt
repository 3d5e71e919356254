/*
 * Adds vertical spacing around the recommend list's rows. Adapter position 0 gets no offsets.
 * Every other row gets a bottom margin, and position 1 also gets a top margin. Both margins are
 * converted from dp by DensityUtils.
 */
package com.solrino.read.homepage.recommend

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.utils.DensityUtils
import reader.ReaderConstants

class RecommendItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) {
            return
        }
        outRect.bottom = DensityUtils.dp2px(ReaderConstants.READER_RECOMMEND_BOTTOM_MARGIN)
        if (parent.getChildAdapterPosition(view) == 1) {
            outRect.top = DensityUtils.dp2px(ReaderConstants.READER_RECOMMEND_TOP_MARGIN)
        }
    }
}
