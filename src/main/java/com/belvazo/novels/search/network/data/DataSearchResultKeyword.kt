/*
 * Holds one novel from a keyword search result as a mutable data object; every text field defaults
 * to null and both ids default to zero.
 */
package com.belvazo.novels.search.network.data

import com.solrino.base.network.BaseData

data class DataSearchResultKeyword(
    // 小说标题
    var title: String? = null,
    // 小说简介
    var introduce: String? = null,
    // 是否属于连载
    var is_serialized: String? = null,
    // 字数
    var word_nums: String? = null,
    // 分类
    var category_title: String? = null,
    // 小说id
    var novel_id: Long = 0L,
    // 阅读章节id
    var read_chapter_id: Long = 0L,
) : BaseData
