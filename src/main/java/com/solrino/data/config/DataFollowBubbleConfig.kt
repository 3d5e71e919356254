package com.solrino.data.config

import com.solrino.base.network.BaseData

/**
 * 关注挽留配置文件
 */
data class DataFollowBubbleConfig(
    var triggerTime: Int?, // 触发时间
    var bubbleText: String? // 弹窗内容文案
) : BaseData
