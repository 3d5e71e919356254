package com.solrino.read.network.data

import com.solrino.base.network.BaseData

/**
 * 批量下载章节内容结构
 */
data class DataBatchChapterContents(
    var chaptersResp: List<DataBatchChapter>?
) : BaseData
