/*
 * Gives each laid-out handbook item 5dp top and bottom insets, which adds up to 10dp between
 * adjacent items.
 */
package com.solrino.person.prinolia.racemap

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.utils.DensityUtils

/**
 * 礼物图鉴列表项上下间距
 */
class GiftHandbookItemDecoration internal constructor(view: RecyclerView) : RecyclerView.ItemDecoration() {

    /**
     * Computed once on first use from the RecyclerView passed to the constructor, not from the
     * parent given to each call.
     */
    private val spacingPx by lazy {
        computeSpacingPx(view)
    }

    private fun computeSpacingPx(recyclerView: RecyclerView): Int {
        return DensityUtils.dp2px(recyclerView.context, 5f)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildAdapterPosition(view)
        // Items already detached from the adapter keep super's zero offsets.
        if (itemPosition != RecyclerView.NO_POSITION) {
            outRect.top = spacingPx
            outRect.bottom = spacingPx
        }
    }
}
