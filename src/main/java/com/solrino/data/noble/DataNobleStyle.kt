/*
 * Mutable BaseData holder for one level's opening and renewal prices, extra return amounts,
 * pictures and selection state; numbers default to zero, strings to empty, and the event response
 * to null.
 */
package com.solrino.data.noble

import com.solrino.base.network.BaseData
import com.solrino.data.gift.DataGiftPanelEventResp

class DataNobleStyle : BaseData {
    var nobleId: Long = 0
    var level = 0
    var firstOpenPrice  // 首次开通
        : Long = 0
    var renewPrice // 续费
        : Long = 0
    var firstReturn // 首次开通优惠活动更多赠送金额
        : Long = 0
    var renewReturn // 续费优惠活动更多赠送金额
        : Long = 0
    var name = ""
    var giftPanelPic = ""
    var grayPic = ""
    var isSelected = false
    var giftPanelEventResp: DataGiftPanelEventResp? = null
}
