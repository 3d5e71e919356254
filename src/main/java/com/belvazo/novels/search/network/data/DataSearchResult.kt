package com.belvazo.novels.search.network.data

import com.solrino.base.network.BaseData
import com.solrino.data.read.Book

/**
 * 搜索结果
 *
 */
data class DataSearchResult(var content: DataSearchContent? = null,
                            var list: List<Book>? = null,
                            // 分发结果：关键词列表
                            var distribution_list: List<DataSearchResultKeyword>? = null,
                            var offset: Long? = null,
                            var lastId: String? = null) : BaseData
