/*
 * Describes one row of the personal homepage tab list. itemType picks the row kind, and each
 * companion factory fills only the fields that kind uses. Header rows carry tabId, tabName and
 * tabCount, book rows carry tabId and book, and the blank, safe, footer and empty rows carry only
 * their type, leaving the other fields at their defaults.
 */
package com.solrino.person.homepage.data

import com.solrino.base.network.BaseData
import com.solrino.data.read.Book

/**
 * 个人主页tab页面的综合数据
 */
class DataPersonalTabCompose : BaseData {
    /**
     * Defaults to a book row, so an instance built directly rather than through a factory counts
     * as one.
     */
    var itemType: Int = TYPE_BOOK
    var tabId: Int = 0
    var tabName: String = ""
    var tabCount: Int = 0
    var book: Book? = null

    companion object {
        /**
         * 头部item
         */
        const val TYPE_HEADER = 0

        /**
         * 占位布局
         */
        const val TYPE_BLANK = 1

        /**
         * 书籍数据
         */
        const val TYPE_BOOK = 2

        /**
         * 带文案的安全区
         */
        const val TYPE_SAFE = 3

        /**
         * 列表底部的暂无更多
         */
        const val TYPE_FOOTER = 4

        /**
         * 空占位
         */
        const val TYPE_EMPTY = 5

        /**
         * workNum is stored as tabCount, and book stays null on a header row.
         */
        fun getHeaderItem(tabId: Int, name: String, workNum: Int): DataPersonalTabCompose {
            return DataPersonalTabCompose().apply {
                itemType = TYPE_HEADER
                this.tabId = tabId
                this.tabName = name
                this.tabCount = workNum
            }
        }

        fun getBlankItem(): DataPersonalTabCompose {
            return DataPersonalTabCompose().apply { itemType = TYPE_BLANK }
        }

        fun getBookItem(book: Book, tabId: Int): DataPersonalTabCompose {
            return DataPersonalTabCompose().apply {
                itemType = TYPE_BOOK
                this.tabId = tabId
                this.book = book
            }
        }

        fun getSafeItem(): DataPersonalTabCompose {
            return DataPersonalTabCompose().apply { itemType = TYPE_SAFE }
        }

        fun getFooterItem(): DataPersonalTabCompose {
            return DataPersonalTabCompose().apply { itemType = TYPE_FOOTER }
        }

        fun getEmptyItem(): DataPersonalTabCompose {
            return DataPersonalTabCompose().apply { itemType = TYPE_EMPTY }
        }
    }
}
