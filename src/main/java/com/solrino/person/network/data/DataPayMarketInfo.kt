/*
 * Holds pay marketing data as read-only values with no defaults, so each field is set once at
 * construction, possibly null.
 */
package com.solrino.person.network.data

import com.solrino.base.network.BaseData

data class DataPayMarketInfo(
    val content: String?,
    val preConsultId: String?, // 预谘询订单号
    val payOperationInfo: String?,
) : BaseData {
    companion object {
        // 周边商品
        const val PAY_MARKET_SCENE_GOODS: Int = 1

        // 会员
        const val PAY_MARKET_SCENE_VIP: Int = 2
    }
}
