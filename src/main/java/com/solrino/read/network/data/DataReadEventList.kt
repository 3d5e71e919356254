package com.solrino.read.network.data

import com.solrino.base.network.BaseData
import com.solrino.common.analytics.data.AnalyticsEvent

/**
 * 阅读事件上报
 */
data class DataReadEventList(
    var events: ArrayList<AnalyticsEvent> = arrayListOf()
) : BaseData
