package com.solrino.read.page.entities

import com.solrino.read.page.entities.data.BookChapter

/**
 * A chapter laid out into pages. Read positions are character offsets into the chapter.
 */
data class TextChapter(
    val chapter: BookChapter,
    val position: Int,
    val title: String,
    val pages: List<TextPage>,
    val chaptersSize: Int
) {
    val pageSize: Int
        get() = pages.size

    /** Offset of the first character of the last page. */
    val lastReadLength: Int
        get() = getReadLength(pages.size - 1)

    /** Offset of the first character of page pageIndex. */
    fun getReadLength(pageIndex: Int): Int {
        var length = 0
        for (i in 0 until minOf(pageIndex, pages.size)) {
            length += pages[i].charSize
        }
        return length
    }

    /** Index of the page that holds the character at charIndex; the last page past the end. */
    fun getPageIndexByCharIndex(charIndex: Int): Int {
        var length = 0
        pages.forEachIndexed { index, page ->
            length += page.charSize
            if (length > charIndex) return index
        }
        return (pages.size - 1).coerceAtLeast(0)
    }
}
