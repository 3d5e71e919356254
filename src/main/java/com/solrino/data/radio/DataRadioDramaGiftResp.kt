package com.solrino.data.radio

import com.solrino.base.network.BaseData

/**
 * 广播详情页-礼物墙-广播赠送礼物
 */
data class DataRadioDramaGiftResp(
    /**
     * 	已送礼物个数
     */
    var purchasedCount: Long = 0L,

    /**
     * 	可送礼物个数
     */
    var availableCount: Long = 0L,
): BaseData
