package com.solrino.read.page.entities

/**
 * A place on the shown pages: the page (0 current, 1 next, 2 the one after), the line in it and
 * the column in the line.
 */
data class TextPos(
    var relativePagePos: Int,
    var lineIndex: Int,
    var columnIndex: Int,
    var isTouch: Boolean = true,
    var isLast: Boolean = false
)
