package com.solrino.person.claw.data

import com.solrino.base.network.BaseData

class DataClawTask : BaseData {

    /**
     * type and clickType are nullable, so a response missing either field matches none of these
     * constants.
     */
    companion object {
        /** 签到 */
        const val TYPE_SIGN: Int = 1
        /** 晋级 */
        const val TYPE_EXP: Int = 2
        /** 吃料 */
        const val TYPE_FEED: Int = 3
        /** 开狐狸 */
        const val TYPE_FOX: Int = 4

        /** 不可点击 */
        const val CAN_NOT_CLICK: Int = 0
        /** 可点击 */
        const val CAN_CLICK: Int = 1

        /** 点击完成 */
        const val CLICK_TYPE_COMPLETE: Int = 1
        /** 点击领取 */
        const val CLICK_TYPE_GET: Int = 2
    }

    //任务名称
    var title: String? = null

    // 展示文案
    var windowText: String? = null

    //任务描述
    var desc: String? = null

    // task二级描述
    var subDesc: String? = null

    //任务类型，1.签到，2.等级奖励，3.吃料，4.开狐狸
    var type: Int? = null

    //点击类型 1完成 2领取
    var clickType: Int? = null

    // 经验值
    var totalExperience: Int = 0

    /** 点击后跳转 */
    var scheme: String? = null
    /** 副跳转链接scheme */
    var subScheme: String? = null

    //是否可以点击，0：否，1：是
    var canClick: Int = 0

    var experience: Int = 0

    // icon url
    var iconUrl: String? = null

    // 按钮文案
    var buttonText: String? = null

    /** 按钮是否可点击 */
    fun buttonEnable(): Boolean {
        // Only canClick equal to CAN_CLICK (1) enables the button; the default 0 and any other
        // value leave it disabled.
        return canClick == CAN_CLICK
    }

}
