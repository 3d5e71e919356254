/*
 * Describes one anchor PK task, whose progress is taskCompleteVal out of taskVal, plus a
 * completion flag.
 */
package com.solrino.data.pk

import com.solrino.base.network.BaseData

class DataPkAnchorTaskListBean : BaseData {
    var type = 0
    var taskCompleteVal: Long = 0// 已完成数量
    var taskPic = ""
    var taskName = ""
    var taskStatus = 0 //任务完成标志  1：完成  0：未完成
    var taskVal: Long = 0//任务总数量

    /**
     * Only status 1 counts as complete; any other value, not just 0, reads as incomplete.
     */
    fun isStatusComplete(): Boolean {
        return taskStatus == TASK_STATUS_COMPLETE
    }

    companion object {
        const val TASK_STATUS_COMPLETE = 1
        const val TASK_STATUS_UN_COMPLETE = 0
    }
}
