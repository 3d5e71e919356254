package com.solrino.read.network.data

import com.solrino.base.network.BaseData

/**
 * 批量下载的单个章节；DataBatchChapterContents.chaptersResp 的元素，没有调用方读取其字段。
 */
class DataBatchChapter : BaseData
