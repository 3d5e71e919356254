package com.solrino.read.detail.data

import com.solrino.base.network.BaseData

/**
 * 书籍各章节目录信息 数据实体对象
 */
data class DataChapterCatalogInfo(
    //多级目录按 序号.序号 顺序展示
    var chapter_sort: String? = null,
    //章节名称
    var chapter_title: String = "",
    //序号
    var serial_num: Int = 0,
    //发布时间
    var pub_time: String = "",
): BaseData
