package com.solrino.data.guard

import com.solrino.base.network.BaseData

/**
 * @desc 加入守护/粉丝团排名
 */
data class DataJoinFansGroupRankBean(
    var rankText: String? = null
):
    BaseData
