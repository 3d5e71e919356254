package com.solrino.data.gift.wall

import com.solrino.base.network.BaseData

/**
 * PK赛勋章值配置
 */
data class DataPKScoreResp(

    /**
     * 基础值
     */
    val basic: Long,

    /**
     * 奖励值
     */
    val bonus: Long,

    /**
     * 减少值
     */
    val deduct: Long,
): BaseData
