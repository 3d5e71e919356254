package com.solrino.read.network.data

import com.solrino.base.network.BaseData

/**
 * 章节订阅状态
 * @param novel_auto_subscribe_status 是否开启连载自动订阅 0--关闭 1--开启
 */
data class DataSubscribeChapter(var novel_auto_subscribe_status: Int = 0) : BaseData {

    /**是否开启自动订阅*/
    fun isAutoSubscribeNextOpen() = novel_auto_subscribe_status == 1
}
