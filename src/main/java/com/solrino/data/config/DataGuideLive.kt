package com.solrino.data.config

import com.solrino.base.network.BaseData

/**新人引导直播配置参数*/
data class DataGuideLive(
    val newbieGuideTime: Long, //新人引导时长
    val newbieGuideNumber: Long, //新人引导人数
    val countdown: Long //倒计时时长
) : BaseData
