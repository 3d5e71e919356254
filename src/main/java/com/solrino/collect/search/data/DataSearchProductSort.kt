/*
 * Leaf sort option holding a name, an id and an ascending flag.
 */
package com.solrino.collect.search.data

import com.solrino.base.network.BaseData

/**
 * @Description: 最底层排序数据
 */
data class DataSearchProductSort(
    val sortName: String = "",
    var sortId: Int = 0,
    val asc: Int = -1
) : BaseData {
    /**
     * Only asc == 1 counts as ascending, so the default -1 does not.
     */
    fun isAsc() = asc == 1
}
