/*
 * Holds one warm pack's prices, limits, quantity and equity tags as a network data object, plus
 * derived flags that decide which price markers, discount corner and tags are shown.
 */
package com.solrino.data.gift

import com.solrino.base.network.BaseData

class DataWarmPackResp : BaseData {

    var id = 0L
    var name: String? = null
    var duration = 0L
    var durationName: String? = null

    var lowerLimit = 0L

    var upperLimit = 0L

    /**
     * 原价（优惠前）
     */
    var gold = 0L

    /**
     * 优惠后的价格
     */
    var advGold = 0L

    /**
     * 贵族价格
     */
    var nobleGold = 0L
    var variable = 0

    var status = 0

    /**
     * 数量
     */
    var quantity = 0

    /**
     * 涨幅比例，小于1表示打折
     */
    var realPriceWeight = 0.0

    var realPriceWeightConvert: String = ""

    /**
     * 优惠标记
     */
    var discountCornerMarking: String? = null

    /**
     * 权益标签
     */
    var equityTagList: List<DataWarmPackEquityTag>? = null

    var orderCopywriting = ""

    var defaultChoose: Boolean? = false

    var pic: String? = null

    var packVersion: Int? = null

    /**
     * Nested tags print their own fields because the tag type is a data class.
     */
    override fun toString(): String {
        return "DataWarmPackResp(id=$id, name=$name, duration=$duration, durationName=$durationName, " +
                "lowerLimit=$lowerLimit, upperLimit=$upperLimit, gold=$gold, advGold=$advGold, " +
                "nobleGold=$nobleGold, variable=$variable, status=$status, quantity=$quantity, " +
                "realPriceWeight=$realPriceWeight, realPriceWeightConvert='$realPriceWeightConvert', " +
                "discountCornerMarking=$discountCornerMarking, equityTagList=$equityTagList, " +
                "defaultChoose=$defaultChoose, pic=$pic, packVersion=$packVersion)"
    }

    /**
     * Only weights strictly above 1 count as a rise, so 1.2 is true while 1.0 and 0.8 are false.
     */
    val isPriceRise: Boolean
        get() = realPriceWeight > 1

    /**
     * An empty marking hides the corner just as null does.
     */
    val isShowDiscountCorner: Boolean
        get() = !discountCornerMarking.isNullOrEmpty()

    val isShowTag: Boolean
        get() = !equityTagList.isNullOrEmpty()

    /**
     * Both the neutral 1.0 and the unset default 0.0 hide the weight, so only values such as 0.8
     * or 1.5 are shown.
     */
    val isShowRealPriceWeight: Boolean
        get() = realPriceWeight != 1.0 && realPriceWeight != 0.0
}
