/*
 * Search history kept newest first and capped at ten entries by addData.
 */
package com.belvazo.novels.search.network.data

import com.solrino.base.network.BaseData

/**
 * 搜索历史结果列表
 *
 */
data class DataSearchHistoryItemList(
        var historyItemList: ArrayList<String> = ArrayList()
) : BaseData {

    fun addData(item: String?) {
        if (item != null) {
            historyItemList.add(0, item)
            // A null item is ignored, duplicates are kept, and the oldest entry at the tail is
            // dropped.
            if (historyItemList.size > 10) {
                historyItemList.removeAt(historyItemList.lastIndex)
            }
        }
    }
}
