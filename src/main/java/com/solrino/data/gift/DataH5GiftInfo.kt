/*
 * Carries nullable receiver, goods, tab and source-type fields for a gift, with no logic.
 */
package com.solrino.data.gift

data class DataH5GiftInfo(
    val receiverUid: Long?,
    val goodsId: Long?,
    val tabId: Int?,
    val fromType: Int?,
)
