/*
 * Sub-tab entry for publishing content, received as BaseData: a numeric subId paired with a
 * display subName, defaulting to zero and an empty name.
 */
package com.solrino.collect.publish.data

import com.solrino.base.network.BaseData

/**
 * 发布动态的子tab类型
 */
data class DataPublishContentSubTab(var subId: Int = 0, var subName: String = "") : BaseData {
    /**
     * Seven consecutive sub-tab codes, 101 through 107, each labelled by its comment; a new kind
     * needs an unused value.
     */
    companion object {
        /**
         * 我的收藏
         */
        const val MY_COLLECTION = 101

        /**
         * 我购买的广播
         */
        const val MY_PURCHASE_RADIO = 102

        /**
         * 最近听过
         */
        const val RECENTLY_LISTENED = 103

        /**
         * 我购买的商品
         */
        const val MY_PURCHASE_GOODS = 104

        /**
         * 热门商品
         */
        const val HOT_GOODS = 105

        /**
         * 附近
         */
        const val NEARBY = 106

        /**
         * 签到
         */
        const val CHECKED_IN = 107
    }
}
