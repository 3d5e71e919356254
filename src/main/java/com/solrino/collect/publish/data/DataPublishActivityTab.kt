package com.solrino.collect.publish.data

import com.solrino.base.network.BaseData

/**
 * 发布活动的tab
 */
data class DataPublishActivityTab(
    var name: String = "",
    var type: Int = 0
) : BaseData
