/*
 * Applies the base class's spacing only to views that are not GONE, so hidden rows take up no
 * divider space.
 */
package com.solrino.person.personal.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import decoration.BaseItemDecoration

/**
 * 跳过GONE的item
 */
class GoneSkippingItemDecoration(
    mTopDividerHeight: Int = 0,
    mBottomDividerHeight: Int = 0,
    mLeftDividerWidth: Int = 0,
    mRightDividerWidth: Int = 0,
    mHorizontalDividerWidth: Int = 0,
    mVerticalDividerHeight: Int = 0
) : BaseItemDecoration(
    mTopDividerHeight,
    mBottomDividerHeight,
    mLeftDividerWidth,
    mRightDividerWidth,
    mHorizontalDividerWidth,
    mVerticalDividerHeight
) {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Returning early leaves outRect as it was passed in.
        if (view.visibility == View.GONE) return
        super.getItemOffsets(outRect, view, parent, state)
    }
}
