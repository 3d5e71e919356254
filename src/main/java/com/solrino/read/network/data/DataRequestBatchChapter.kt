package com.solrino.read.network.data

import com.solrino.base.network.BaseData

/**
 * 批量下载章节内容接口传值
 */
data class DataRequestBatchChapter(
    val novel_id: String = "",
    val chapter_id: String = ""
) : BaseData
