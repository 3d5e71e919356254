/*
 * Holds the server's per-chapter payment, subscription and button state as integer flags, and its
 * helper methods read those flags as booleans by checking for 1 or a shared constant.
 */
package com.solrino.read.network.data

import com.solrino.base.network.BaseData

data class DataChapterButtonInfo(
    var button_desc: String = "",
    var member_type: Int? = null,
    var profit_type: Int = 1, //章节收益类型，默认1
    var is_vip: Int = 0,// 用户是否为vip : 0否 1是
    var click_event: Int = 0,// 点击事件 1.点击开通会员 2.点击充值 3.点击购买、充值按钮
    var discount: String = "",// 购买后优惠价格
    var vip_open_desc: String = "",// 会员提示+描述
    var novel_settle_id: Int = 0,// 结算id用于拉取支付
    var user_is_buy: Int = 0,// 用户是否已购买 1已购买 0未购买
    var wallet_balance_is_suff: Int = 0,// 钱包金额是否充足 1是 0否
    var is_open_subscribe: Int = 0,// 是否开通连续订阅 1开通 2未开通
    var chapter_read_pattern: Int? = null,// 兑换方式
    var chapter_subscribe_price: Int = 0,// 章节订阅声单价
    var chapter_subscribe_vip_price: Int = 0,// 章节订阅vip单价
    var novel_purchase_price: Int = 0,// 单章购买单价
    var novel_purchase_vip_price: Int = 0,// 单章购买vip单价
    var total_price: Long = 0,// 应付金额
) : BaseData{
    /**
     * The AUTO_BUY values match is_open_subscribe's 1 and 2, and the CLICK values match
     * click_event codes.
     */
    companion object{
        const val AUTO_BUY_OPEN = 1
        const val AUTO_BUY_CLOSE = 2
        const val CLICK_OPEN_VIP = 1
        const val CLICK_RECHARGE = 2
        const val CLICK_BUY_CHAPTER = 3
        const val CLICK_BUY_BOOK = 4
        const val LIKE_TYPE_LIKE = 1
        const val LIKE_TYPE_UNLIKE = 2
        const val KEY_CHAPTER_FREE = 1 //章节非付费章节
        const val KEY_CHAPTER_VIP = 2 //vip阅读章节
        const val KEY_CHAPTER_BUY = 3 //购买单章
        const val KEY_BOOK_BUY = 4 //购买单本
    }

    fun isVipUser() : Boolean{
        return is_vip == 1
    }

    fun isNeedShowAutoBuySwitch() :Boolean{
        //收益类型 3预售章节 处理自动追订逻辑
        return profit_type == 3
    }

    fun isBalanceSufficient() : Boolean{
        return wallet_balance_is_suff == 1
    }
    //判断当前章节是否属于免费章节，可不经过接口阅读
    fun canFreeReadChapter() : Boolean{
        // Any one condition is enough to make the chapter free to read. A default instance counts
        // as free because profit_type defaults to 1. A null chapter_read_pattern never matches, so
        // it leaves the decision to the other two flags.
        return chapter_read_pattern == KEY_CHAPTER_FREE
                || profit_type == KEY_CHAPTER_FREE
                || user_is_buy == 1
    }

    fun isOpenSubscribe() : Boolean{
        // Only 1 means subscribed. Both 2 and the default 0 return false.
        return is_open_subscribe == 1
    }



}
