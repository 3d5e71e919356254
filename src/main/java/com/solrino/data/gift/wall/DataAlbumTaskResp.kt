package com.solrino.data.gift.wall

import com.solrino.base.network.BaseData
import com.solrino.live.network.entity.data.DataLogin

/**
 * 贡献助力任务数据类
 */
data class DataAlbumTaskResp(
    var taskDetail: DataAlbumTaskDetail? = null,

    var userResp: DataLogin? = null,

    val hasRoom: Int,

    /**
     * 勋章数据
     */
    val albumAchievementInfo: DataAlbumAchievementInfo? = null
) : BaseData
