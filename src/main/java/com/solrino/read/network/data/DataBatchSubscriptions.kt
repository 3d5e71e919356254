/*
 * Carries the batch-subscription settings returned for a book, with helper methods that turn its
 * raw integer switch fields into booleans by comparing them with the companion constants; any
 * value other than the open constant reads as off.
 */
package com.solrino.read.network.data

import com.solrino.base.network.BaseData

data class DataBatchSubscriptions(
    var member_promotion_switch: Int = 0,   //开通会员推广开关（1-打开 0-关闭）
    var member_promotion_info: DataMemberPromotionInfo? = null,  //开通会员推广信息
    var subscription_information_switch: Int = 0,   //订阅提示开关
    var subscription_information_info: DataProtocolInfo? = null, //订阅提示信息，如果订阅提示开关=1，就会显示该字段
    var auto_subscribe_update_chapter_switch: Int = 0,  //新章自动订阅、连载自动订阅开关
    var balance: Long = 0,  //书币余额
    var start_chapter_info: DataStartChapterInfo? = null,   //起始章节信息
    var chapter_subscribe_conf_list: List<DataSubscribeConfig>? = null  //订阅方案
) :
    BaseData {
    /**
     * 是否打开自动订阅开关
     */
    fun isAutoSubscribeUpdateChapter(): Boolean {
        // Only 1 counts as on; this switch's closed value is 2, so the default 0 also reads as
        // off.
        return auto_subscribe_update_chapter_switch == SUBSCRIBE_UPDATE_OPEN
    }

    /**
     *订阅提示信息开关
     */
    fun isInformationSwitch(): Boolean {
        return subscription_information_switch == SWITCH_OPEN
    }

    /**
     * 推广开关 打开会员 推广开关
     */
    fun isMemberPromotionOpen(): Boolean {
        return member_promotion_switch == SWITCH_OPEN
    }

    companion object {
        //新章自动订阅开关、连载自动订阅开关 打开
        const val SUBSCRIBE_UPDATE_OPEN = 1

        //新章自动订阅开关、连载自动订阅开关 关闭
        const val SUBSCRIBE_UPDATE_CLOSE = 2

        /**
         * General switches close with 0, unlike the auto-subscribe switch, which closes with 2.
         */
        const val SWITCH_CLOSE = 0 //开关 关闭
        const val SWITCH_OPEN = 1 //开关 打开
    }
}
