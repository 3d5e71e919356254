package com.solrino.read.network.data

import com.solrino.base.network.BaseData

/**
 * 分类信息
 */
data class DataCategoryNovelInfo(
    var novel_id: String? = null,
    var title: String? = null,
    var cover_img: String?,
) : BaseData
