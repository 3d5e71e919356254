/*
 * Holds the display state of one sort option: its sort, mutable ascending and expanded flags, two
 * ids, and optional sub-sorts.
 */
package com.solrino.collect.search.data

import com.solrino.base.network.BaseData

data class DataSortUI(
        val type: Int = 0,
        var sort: DataSearchProductSort? = null,
        var isUIAsc: Boolean = false,
        var isUIExpand: Boolean = false,
        val sortUpId: Int = 0,
        val sortDownId: Int = 0,
        val subSort: List<DataSearchProductSort>? = null
) : BaseData
