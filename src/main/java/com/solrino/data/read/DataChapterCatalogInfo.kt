package com.solrino.data.read

import com.solrino.base.network.BaseData

/**
 * 章节目录信息
 */
data class DataChapterCatalogInfo(
    var chapter_sort: String? = null,
    var chapter_title: String = "",
    var serial_num: Int = 0,
    var pub_time: String = ""
) : BaseData
