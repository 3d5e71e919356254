/*
 * Declares a skin-aware LinearLayout card that adds one label lookup to the SkinCompatLinearLayout
 * base.
 */
package com.solrino.read.recommend.view

import android.content.Context
import android.util.AttributeSet
import com.solrino.read.label.BookLabelListPresenter
import skin.support.widget.SkinCompatLinearLayout

class RecommendRankCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SkinCompatLinearLayout(context, attrs, defStyleAttr) {

    /**
     * Returns null for any argument, including null.
     */
    fun getLabelList(labelList: Int?): List<BookLabelListPresenter.NovelExposure>? {
        return null
    }
}
