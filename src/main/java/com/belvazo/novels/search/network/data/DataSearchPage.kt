package com.belvazo.novels.search.network.data

import com.solrino.base.network.BaseData

/**
 * 搜索页内容，推荐
 *
 */
data class DataSearchPage(var search_keywords: String? = null,
                          var read_list: List<DataSearchRecommendationItem>? = null) : BaseData
