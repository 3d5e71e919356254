package com.solrino.person.network.data

import com.solrino.base.network.BaseData

/**
 * Description:观看广告返回数据
 *
 */
data class DataRewardVideo(
    // 奖励结果
    var msg: String? = "",
    // 奖励数量
    var rewardCount: Int? = null,
) : BaseData
