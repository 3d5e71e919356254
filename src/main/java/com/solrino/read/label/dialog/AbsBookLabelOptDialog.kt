/*
 * Gives the filter and sort bottom sheets one shared label style and two lookups between a label's
 * position and its sort_value in a DataBookLabelConfigList. Subclasses turn a clicked index into a
 * sort_value with sortValueAt, and turn a stored sort_value back into the index to highlight with
 * indexOfSortValue, so both rely on the same list order.
 */
package com.solrino.read.label.dialog

import com.solrino.base.baseclass.Presenter
import com.solrino.read.homepage.network.data.DataBookLabelConfigList
import com.solrino.read.label.CommonLabelView
import com.solrino.ui.dialog.BaseMVPBottomSheetDialog
import hf.R

/**
 * 筛选/排序 BottomSheet 公共基类：
 * 1. 统一提供 [CommonLabelView.LabelStyle]；
 * 2. 统一提供 sort_value 下标解析工具；
 * 3. 自身 [createPresenter] 留给子类决定（目前两个子类直接复用 [LabelDialogPresenter]）。
 */
abstract class AbsBookLabelOptDialog<P : Presenter> : BaseMVPBottomSheetDialog<P>() {

    /**
     * One DefaultLabelStyle per dialog, assigned to every CommonLabelView the subclass binds.
     */
    val style: CommonLabelView.LabelStyle = DefaultLabelStyle()

    /** 按 [index] 取标签列表里对应的 sort_value；下标不小于列表长度时返回 null。 */
    fun sortValueAt(
        config: DataBookLabelConfigList?,
        index: Int,
    ): String? = config?.list?.let { if (it.size > index) it[index]?.sort_value else null }

    /** 根据 [sortValue] 反查下标，未命中返回 0。 */
    fun indexOfSortValue(
        config: DataBookLabelConfigList?,
        sortValue: String?,
    ): Int {
        // A null config or null list also yields 0, so the first label is highlighted.
        val list = config?.list ?: return 0
        for (i in list.indices) {
            // The first match wins when sort_values repeat, and a null sortValue matches the first
            // entry whose sort_value is null; e.g. ["a", "b"] gives 1 for "b" and 0 for "c".
            if (list[i]?.sort_value == sortValue) return i
        }
        return 0
    }

    /** 标签的默认背景、文字颜色、字号与间距。 */
    private class DefaultLabelStyle : CommonLabelView.LabelStyle() {
        override fun getBackgroundRes(): Int = R.drawable.reader_rect_f6f6f6_c100

        override fun getSelectedBackgroundRes(): Int = R.drawable.reader_rect_1a5987ff_c100

        override fun getTextColor(): Int = R.color.color_text

        override fun getSelectedTextColor(): Int = R.color.reader_color_search_highlight

        override fun getTextSize(): Float = 13f

        override fun getMargin(): Array<Int> = arrayOf(0, 0, 10, 10)

        override fun getPadding(): Array<Int> = arrayOf(20, 7, 20, 7)
    }
}
