package com.solrino.data.gift

import com.solrino.base.network.BaseData

/**
 * 解锁了新礼物列表
 */
data class DataLockDrawCardList(
    var uid: Long = 0L,
    var lockTarotResp: List<DataLockDrawCard>?,
) : BaseData
