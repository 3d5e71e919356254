/*
 * Bundles the inputs for buying a traffic card, plus agreement text, gift panel tab id and a buy
 * flag set after construction.
 */
package com.solrino.data.gift

import com.solrino.base.network.BaseData

data class DataTrafficCardParam(
    val warmPack: DataWarmPackResp?,
    val payParam: DataTrafficCardPayParam,
    val sourceType: Int?,
    val formType: Int? // 1-直播间礼物面板购买流量卡, 2-流量卡面板购买流量卡
) : BaseData {
    /**
     * Body properties are left out of the generated equals, hashCode and copy.
     */
    var agreementText: String? = null
    var giftPanelTabId = 0

    // 是否可购买
    var canBuy = true

    companion object {
        /**
         * Values for formType.
         */
        const val FORM_ROOM_GIFT_PANEL = 1
        const val FORM_TRAFFIC_CARD_PANEL = 2

        const val ROOM_AUDIENCE_TARGET = 1
    }

    override fun toString(): String {
        // agreementText and formType are not printed here.
        return "DataTrafficCardParam(warmPack=$warmPack, payParam=$payParam, sourceType=$sourceType, canBuy=$canBuy, giftPanelTabId=$giftPanelTabId)"
    }


}
