/*
 * Spaces rank list rows. Every item gets 24dp below it, and only adapter position 0 also gets 10dp
 * above, so the first row sits 10dp from the top.
 */
package com.solrino.read.rank

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.utils.DensityUtils

class ReaderRankItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.bottom = DensityUtils.dpToPx(view.context, 24f)
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = DensityUtils.dpToPx(view.context, 10f)
        }
    }
}
