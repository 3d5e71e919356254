package com.solrino.data.home

import com.solrino.base.network.BaseData
import com.solrino.data.live.DataVirtualLoverFeed

/**
 * @Description:   关注虚拟男友数据
 */
data class DataAttentionVirtualBoyList(
    val dataList: List<DataVirtualLoverFeed>? = null,
    val hasMore: Boolean
) : BaseData
