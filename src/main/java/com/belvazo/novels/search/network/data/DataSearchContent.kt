package com.belvazo.novels.search.network.data

import com.solrino.base.network.BaseData

/**
 * 关键字内容信息
 *
 */
data class DataSearchContent(var scheme: String? = null) : BaseData
