package com.solrino.read.page.entities

/**
 * One page of a laid-out chapter: its lines, its place in the chapter and its height.
 */
data class TextPage(
    var index: Int = 0,
    var text: String = "",
    var title: String = "",
    val lines: ArrayList<TextLine> = arrayListOf(),
    var pageSize: Int = 0,
    var chapterSize: Int = 0,
    var chapterIndex: Int = 0,
    var height: Float = 0f,
    var loadStatus: Int = 0,
    /** Characters of the chapter up to the end of this page. */
    var charSumLength: Int = 0
) {
    val charSize: Int
        get() = lines.sumOf { it.charSize }

    val lastPageInChapter: Boolean
        get() = index == pageSize - 1

    val isBookLastPage: Boolean
        get() = lastPageInChapter && chapterIndex == chapterSize - 1
}
