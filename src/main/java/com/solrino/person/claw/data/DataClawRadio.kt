/*
 * Describes one column that can be drawn, with its cover, mark, and remaining draw count.
 */
package com.solrino.person.claw.data

import com.solrino.base.network.BaseData

class DataClawRadio : BaseData {

    /**
     * 可正常观看的状态
     */
    companion object {
        const val STATUS_OK = 2
    }

    /**
     * 业务类型
     */
    var bizType: Int = 0

    /**
     * 状态，参考 STATUS_OK
     */
    var status: Int = 0

    /**
     * 栏目 id
     */
    var dramaId: Long = 0

    /**
     * 栏目名称
     */
    var radioDramaName: String? = null

    /**
     * 栏目封面图
     */
    var coverPic: String? = null

    /**
     * 标签类型
     */
    var markType: Int = 0

    /**
     * 标签图标
     */
    var markUrl: String? = null

    /**
     * 可抽次数
     */
    var num: Int = 0

    /**
     * Returns true only when status equals STATUS_OK (2); any other value, including the default
     * 0, counts as not watchable.
     */
    fun isStatusOk(): Boolean {
        return status == STATUS_OK
    }
}
