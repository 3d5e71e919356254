package com.solrino.data.gift.wall

import com.solrino.base.network.BaseData

/**
 * 任务成就相关
 */
data class DataTaskAchievement(
    /**
     * 徽章id
     */
    val id: Long,
    /**
     * 完成时间
     */
    val completionTime: Long,
    /**
     * 成就名
     */
    val achievementName: String?,
    /**
     * 成就图标
     */
    val achievementIcon: String?,
    /**
     * 是否选中
     */
    val isSpecial: Boolean,
    /**
     * 特殊角标
     */
    val specialIcon: String?
) : BaseData
