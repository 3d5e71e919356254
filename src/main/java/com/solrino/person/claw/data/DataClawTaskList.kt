/*
 * Holds one section of the claw home list: a title, a nullable type, and nullable lists of tasks
 * and ad plans.
 */
package com.solrino.person.claw.data

import com.solrino.base.network.BaseData
import com.solrino.data.adv.DataAdvertPlan

/**
 * 抽抽乐首页列表
 */
class DataClawTaskList : BaseData {

    /**
     * A null type matches neither constant.
     */
    companion object {
        const val TYPE_CLAW = 1
        const val TYPE_ADV = 2
    }

    var title: String? = null

    var type: Int? = null

    var dataList: List<DataClawTask>? = null

    var advPlanRespList: List<DataAdvertPlan>? = null

}
