/*
 * One sort group with a name, an integer type and optional nested product sort options.
 */
package com.solrino.collect.search.data

import com.solrino.base.network.BaseData

/**
 * @Description: 按时间，名称，等排序数据
 */
data class DataSearchGroupSort(
    val type: Int = 0,
    val subSort: List<DataSearchProductSort>? = null,
    val groupName: String = "",
) : BaseData {
    companion object {
        /**
         * The default type 0 equals none of these constants.
         */
        const val SORT_SINGLE = 1
        const val SORT_ASC = 2
        const val SORT_EXPAND = 3
    }
}
