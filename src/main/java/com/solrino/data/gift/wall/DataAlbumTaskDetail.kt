/*
 * Carries one album task record and reads its numeric codes: the status predicates compare
 * completeStatus with the companion constants, isRaceTaskType compares type, and getSceneValue
 * substitutes 1 for a null scene.
 */
package com.solrino.data.gift.wall

import com.solrino.base.network.BaseData

data class DataAlbumTaskDetail(
    val id: Long,
    val appId: String?,
    val type: Int,
    val level: Int,
    val levelName: String?,
    val completeStatus: Int,
    val completedNum: Int,
    val completionQuantity: Int,
    val completionTime: Long,
    val taskName: String?,
    val completionDesc: String?,
    val achievementName: String?,
    val achievementIcon: String?,
    var sugGiftIcons: List<String>?,
    var scene: Int?
) : BaseData {
    companion object {
        /**
         * 任务状态：正常
         */
        const val TASK_STATUS_NORMAL = 0

        /**
         * 去完成
         */
        const val TASK_TYPE_GO_COMPLETED = 1

        /**
         * 未完成
         */
        const val TASK_TYPE_UNFINISHED = 2

        /**
         * 已完成
         */
        const val TASK_TYPE_COMPLETED = 3

        /**
         * Compared against type, not completeStatus, so sharing the value 1 with
         * TASK_TYPE_GO_COMPLETED causes no clash.
         */
        const val RACE_TASK_TYPE = 1
    }

    // 未设置时默认为 1
    fun getSceneValue() = scene?: 1

    /**
     * True only when completeStatus is 1; the three status predicates never overlap, and a status
     * of 0 makes all of them false.
     */
    fun isBeCompletedType(): Boolean {
        return this.completeStatus == TASK_TYPE_GO_COMPLETED
    }

    fun isUnfinishedType(): Boolean {
        return this.completeStatus == TASK_TYPE_UNFINISHED
    }

    fun isCompletedType(): Boolean {
        return this.completeStatus == TASK_TYPE_COMPLETED
    }
    
    fun isRaceTaskType(): Boolean {
        return this.type == RACE_TASK_TYPE
    }
}
