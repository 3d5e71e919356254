/*
 * Describes one user PK task with the same progress fields as the anchor task, plus a type code
 * that the two flags test.
 */
package com.solrino.data.pk

import com.solrino.base.network.BaseData

class DataPkUserTaskListBean : BaseData {

    /**
     * True only for type 3, and the next flag only for type 4, so the default type 0 makes both
     * false.
     */
    val isTaskContribution: Boolean
        get() = type == TASK_TYPE_CONTRIBUTION
    val isTaskWalln: Boolean
        get() = type == TASK_TYPE_WALLN

    /**
     * >3:累计金额或语音连麦时长
    >4:连胜场次（在同一个直播间连续pk获胜的场次）
     */
    var type: Int = 0
    var taskCompleteVal: Long = 0// 已完成数量
    var taskPic = ""
    var taskName = ""
    var taskStatus = 0 //任务完成标志  1：完成  0：未完成
    var taskVal: Long = 0//任务总数量

    /**
     * Only status 1 counts as complete; every other value reads as incomplete.
     */
    fun isStatusComplete(): Boolean {
        return taskStatus == TASK_STATUS_COMPLETE
    }

    companion object {
        const val TASK_STATUS_COMPLETE = 1
        const val TASK_STATUS_UN_COMPLETE = 0

        const val TASK_TYPE_CONTRIBUTION = 3
        const val TASK_TYPE_WALLN = 4
    }
}
