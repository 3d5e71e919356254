package com.solrino.read.page.entities

import com.solrino.read.page.entities.column.PageColumn

/**
 * One laid-out line of a page: its text, its columns and its vertical position on the page.
 */
data class TextLine(
    var text: String = "",
    val columns: ArrayList<PageColumn> = arrayListOf(),
    var lineTop: Float = 0f,
    var lineBase: Float = 0f,
    var lineBottom: Float = 0f,
    val isTitle: Boolean = false
) {
    val charSize: Int
        get() = text.length
}
