package com.solrino.collect.publish.data

import com.solrino.base.network.BaseData
import com.solrino.data.party.DataPartyInfo

/**
 * 发布活动的列表接口
 */
data class DataPublishActivityList(
    var groupActivityRespList: List<DataPartyInfo>? = null
) : BaseData
