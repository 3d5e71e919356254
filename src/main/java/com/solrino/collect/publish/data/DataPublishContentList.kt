package com.solrino.collect.publish.data

import com.solrino.base.network.BaseData
import com.solrino.collect.search.data.DataSearchResp

/**
 * 发布动态的内容列表
 */
data class DataPublishContentList(
    var respList: List<DataSearchResp>? = null, var poiBasicResp: DataPoiBasicResp? = null
) : BaseData
