package com.solrino.data.analysis

import com.solrino.base.network.BaseData

/**
 * 广播剧集数据
 */
data class DataAnalysisRadioDramaSet(
    /**
     * 广播剧id
     */
    var radioId: Long? = null,
    /**
     * 剧集id
     */
    var radiosetId: Long = 0,
    /**
     * 业务类型
     */
    var biz_type: Int = 0,
    /**
     * 剧集所在列表第几个
     */
    var location: Int = 0
) : BaseData
