package com.solrino.data.analysis

import com.solrino.base.network.BaseData

/**
 * 广播剧集列表
 */
data class DataAnalysisRadioDramaSetList(
    /**
     * audios， 原声集合
     */
    var audios: List<DataAnalysisRadioDramaSet>? = null,
    /**
     * radios，广播集合
     */
    var radios: List<DataAnalysisRadioDramaSet>? = null
) : BaseData
