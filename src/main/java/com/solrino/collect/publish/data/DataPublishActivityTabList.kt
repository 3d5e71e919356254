package com.solrino.collect.publish.data

import com.solrino.base.network.BaseData

/**
 * 发布活动的tab列表
 */
data class DataPublishActivityTabList(var tabList: MutableList<DataPublishActivityTab>? = null) :
    BaseData
