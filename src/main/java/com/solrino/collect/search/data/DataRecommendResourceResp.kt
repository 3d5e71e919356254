package com.solrino.collect.search.data

import com.solrino.base.network.BaseData

/**
 * 推荐的资源实体
 */
data class DataRecommendResourceResp(val height: Int = 0, val width: Int = 0, val picUrl: String? = null) : BaseData
