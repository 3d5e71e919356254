package com.solrino.read.network.data

import com.solrino.base.network.BaseData

/**
 * 开始阅读章节信息
 * @param chapter_id 章节id
 * @param chapter_title 章节标题
 * @param serial_num 章节序号
**/
data class DataStartChapterInfo(
    var chapter_id: Long = 0,
    var chapter_title: String? = "",
    var serial_num: Int = 1
) : BaseData
