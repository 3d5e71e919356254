/*
 * Holds a book's settlement data; helper methods turn the profit_type and user_is_buy codes into
 * booleans.
 */
package com.solrino.data.read

import com.solrino.base.network.BaseData

data class DataBookSettleInfo(
    // 小说结算信息ID
    var novel_settle_id: String? = null,
    // 1:免费阅读 2:vip卡阅读 3:订阅阅读 4:单独购买阅读
    var profit_type: Int = 1,
    var distribution_switch: Int = 0,
    // vip介绍
    var vip_open_desc: String? = null,
    // vip折扣
    var discount: String? = "",
    // vip卡阅读价格
    var novel_purchase_vip_price: String? = null,
    // 单独购买阅读价格
    var novel_purchase_price: String? = null,
    // 1已购买，0未购买
    var user_is_buy: Int = 0
) : BaseData {

    /**
     * Parses novel_settle_id as an int, so "12" gives 12 and null gives 0; a non-numeric string
     * throws NumberFormatException.
     */
    fun getNovelSettleId(): Int {
        return if (null != novel_settle_id) Integer.parseInt(novel_settle_id!!) else 0
    }

    /**
     * profit_type 为1时，书籍免费
     */
    fun bookIsFree(): Boolean {
        // A fresh instance counts as free, because profit_type starts at 1.
        return profit_type == 1
    }

    /**
     * profit_type 为2时，利用vip卡购买
     */
    fun bookNeedVip(): Boolean {
        return profit_type == 2
    }

    /**
     * profit_type 为3时，利用订阅购买
     */
    fun bookNeedSubscribe(): Boolean {
        // Each profit helper checks one exact code, so at most one of the four is true.
        return profit_type == 3
    }

    /**
     * profit_type 为4时， 单独购买书籍
     */
    fun bookNeedBuy(): Boolean {
        return profit_type == 4
    }

    /**
     * user_is_buy 为1时，表示用户已经订阅或者购买
     */
    fun bookIsBuy(): Boolean {
        // Any value other than 1, including the default 0, counts as not bought.
        return user_is_buy == 1
    }
}
