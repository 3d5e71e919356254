/*
 * Models one row of a flattened profile tab list, where itemType selects which of six row kinds it
 * is. Each factory method sets only the fields its row kind needs. Header rows carry the tab's id,
 * name and count, book rows carry a book and its tab id, and blank, empty, safe and footer rows
 * carry only their type. Because itemType defaults to TYPE_BOOK, an instance built without a
 * factory counts as a book row.
 */
package com.solrino.person.personal.homepage.theme.tab

import com.solrino.base.network.BaseData
import com.solrino.data.read.Book

/**
 * 个人页tab类型 compose版本
 */
class DataPersonalTabCompose : BaseData {
    /**
     * 对应DataPersonalTabList的id
     */
    var tabId = 0
    var tabName: String = ""
    var tabCount = 0 // 对应某一个tab中总条数

    /**
     * 0：header item
     * 1：空白item，用来撑开header和item
     * 2：书籍item
     * 3：safe item
     * 4：到底了item
     * 5：空数据item
     */
    var itemType = TYPE_BOOK

    /**
     * Set only by createBook, so it stays null on every other row kind.
     */
    var book: Book? = null

    companion object {

        /**
         * The fragment also compares tab ids against TYPE_BOOK (2) and TYPE_EMPTY (5), matching
         * the works and collection tabs, so these values must stay as they are.
         */
        const val TYPE_HEADER = 0;
        const val TYPE_BLANK = 1;
        const val TYPE_BOOK = 2;
        const val TYPE_SAFE = 3;
        const val TYPE_FOOTER = 4;
        const val TYPE_EMPTY = 5;


        fun createBlank(): DataPersonalTabCompose {
            val compose = DataPersonalTabCompose()
            compose.itemType = TYPE_BLANK
            return compose
        }

        fun createHeader(tabId: Int, tabName: String, tabCount: Int): DataPersonalTabCompose {
            val compose = DataPersonalTabCompose()
            compose.itemType = TYPE_HEADER
            compose.tabId = tabId
            compose.tabName = tabName
            compose.tabCount = tabCount
            return compose
        }

        fun createBook(book: Book, tabId: Int): DataPersonalTabCompose {
            val compose = DataPersonalTabCompose()
            compose.itemType = TYPE_BOOK
            compose.tabId = tabId
            compose.book = book
            return compose
        }

        /**
         * Used only for a tab with no books, placed between that tab's header and its trailing
         * blank row.
         */
        fun createEmpty() = DataPersonalTabCompose().apply { itemType = TYPE_EMPTY }

        fun createSafe() = DataPersonalTabCompose().also {
            it.itemType = TYPE_SAFE
        }

        fun createFooter() = DataPersonalTabCompose().also {
            it.itemType = TYPE_FOOTER
        }
    }
}
