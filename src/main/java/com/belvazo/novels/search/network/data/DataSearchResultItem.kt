/*
 * Search result row holding either a book or a keyword, tagged by type, which defaults to the book
 * code 1.
 */
package com.belvazo.novels.search.network.data

import com.solrino.base.network.BaseData
import com.solrino.data.read.Book

/**
 * 搜索结果List
 *
 */
data class DataSearchResultItem(var type: Int = TYPE_BOOK,
                                var book: Book? = null,
                                var resultKeyword: DataSearchResultKeyword? = null) : BaseData{

    /**
     * The type codes are private, so callers compare type against getTypeBook() or
     * getTypeKeyword().
     */
    companion object {
        // 书籍
        private val TYPE_BOOK = 1
        // 关键词
        private val TYPE_KEYWORD = 2

        fun getTypeBook() : Int {
            return TYPE_BOOK
        }

        fun getTypeKeyword() : Int {
            return TYPE_KEYWORD
        }
    }
}
