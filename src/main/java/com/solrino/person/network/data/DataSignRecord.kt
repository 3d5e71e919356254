/*
 * Describes one day in the check-in history with its status, date labels, timestamp and today
 * flag.
 */
package com.solrino.person.network.data

import com.solrino.base.network.BaseData

class DataSignRecord : BaseData {

    /**
     * 签到状态切日
     * 0 不支持签到
     * 1 已签到
     * 2 支持签到
     */
    var status: Int = 0

    /**
     * 签到日期
     */
    var dateStr: String = ""

    /**
     * 星期
     */
    var dayStr: String = ""

    /**
     * 时间戳
     */
    var date: Int = 0

    /**
     * 是否为当天，0:否 1:是，不是用来判断当前天具体的
     */
    var today: Int = 0

    /**
     * Only the value 1 counts as today, so 0 or any other value gives false.
     */
    fun isToday() = today == 1

    /**
     * These codes match the status values listed above: 0 not supported, 1 done, 2 make-up
     * allowed.
     */
    companion object {
        /**
         * 补签显示:不支持
         */
        const val NONSUPPORT_SIGN = 0

        /**
         * 补签显示:已完成
         */
        const val COMPLETE_SIGN = 1

        /**
         * 补签显示：补签
         */
        const val SUPPORT_SIGN = 2
    }
}
