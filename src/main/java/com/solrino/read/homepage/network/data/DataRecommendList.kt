package com.solrino.read.homepage.network.data

import com.solrino.base.network.BaseData

/**
 * All fields default to null, so callers must handle a missing list.
 */
data class DataRecommendList(
//    数据列表
    var list: ArrayList<DataRecommend>? = null,
//    最后一个id
    var lastId: String? = null,
    var offset: Long? = null
): BaseData
