/*
 * Holds the check-in history response: the per-day records, the gift total and icon, the make-up
 * popup text and the streak length.
 */
package com.solrino.person.network.data

import com.solrino.base.network.BaseData

/**
 * Missing values stay at zero, empty text or null.
 */
class DataSignHistoryList : BaseData {

    /**
     * 签到记录
     */
    var checkInRecords: MutableList<DataSignRecord>? = null

    /**
     * 礼物总数
     */
    var giftNum: Int = 0

    /**
     * 礼物图标地址
     */
    var giftIconUrl: String = ""

    /**
     * 补签弹窗文案
     */
    var popupStyle: DataSignPopupStyle? = null

    /**
     * 连续签到天数
     */
    var days: Int? = 0
}
