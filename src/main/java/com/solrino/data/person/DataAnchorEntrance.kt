package com.solrino.data.person

import com.solrino.base.network.BaseData

/**
 * 个人中心-颜值直播-资格保障
 */
data class DataAnchorEntrance(
    val name: String?,
    val pic: String?,
    val url: String?,
    val eventKey: String?,
) : BaseData
