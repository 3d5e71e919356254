/*
 * Holds the result of a claw draw: tips text, prize image, gained count, and an animation level
 * that defaults to DEF_LEVEL (0).
 */
package com.solrino.person.claw.data

import com.solrino.base.network.BaseData

class DataClawGet : BaseData {

    /**
     * 展示所需Tips
     */
    var awardTips: String? = null

    /**
     * 奖品图片
     */
    var propImg: String? = null
    var gainNum: Int? = null

    /** 动效类型 **/
    var animationLevel: Int = 0

    companion object {

        /**
         * 标准等级
         */
        const val DEF_LEVEL = 0
    }
}
