/*
 * Carries album achievement data: nullable top task id and icon, plus non-null achieved and total
 * counts.
 */
package com.solrino.data.gift.wall

import com.solrino.base.network.BaseData

data class DataAlbumAchievementInfo(
    val topTaskId: Long?,
    val topAchievementIcon: String?,
    val achievedNum: Int,
    val totalAchievementNum: Int
) : BaseData
