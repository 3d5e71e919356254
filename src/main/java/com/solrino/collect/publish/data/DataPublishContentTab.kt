package com.solrino.collect.publish.data

import com.solrino.base.network.BaseData

/**
 * 发布动态的tab类型
 */
data class DataPublishContentTab(
    var id: Int = 0, var name: String = "", var searchType: Int = 0,
    var subTabList: MutableList<DataPublishContentSubTab>? = null
) : BaseData
