package com.solrino.data.search

import com.solrino.base.network.BaseData

/**
 * 搜索相关配置数据类
 */
data class DataHotSearchRule(var desc: String?, var url: String?) : BaseData
