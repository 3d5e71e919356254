/*
 * Describes one category tag: name, sort order, icon and an optional novel entry.
 */
package com.solrino.read.network.data

import com.solrino.base.network.BaseData

data class DataBookCategoryLabel(
    var category_tag_id: Int = 0,
    var name: String? = null,
    var page_sort: Int = 0,
    var page_icon: String? = null,
    var novel_info: DataCategoryNovelInfo? = null,
) : BaseData
