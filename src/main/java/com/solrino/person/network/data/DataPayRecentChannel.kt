/*
 * Stores the recent pay channel; only payType 1 counts as Alipay.
 */
package com.solrino.person.network.data

import com.solrino.base.network.BaseData

data class DataPayRecentChannel(
    var payType: Int? = null, // 支付渠道
) : BaseData {
    fun isPayAlipay(): Boolean {
        return payType == 1
    }
}
