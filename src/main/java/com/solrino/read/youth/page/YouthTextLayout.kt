package com.solrino.read.youth.page

import com.solrino.read.page.entities.TextLine
import com.solrino.read.page.entities.TextPage
import com.solrino.read.page.entities.column.TextColumn
import com.solrino.read.youth.page.config.YouthReadBookConfig
import com.solrino.read.youth.page.provider.YouthPageStyle

/** Where the line's first column starts. */
val TextLine.lineStart: Float
    get() = columns.firstOrNull()?.start ?: YouthPageStyle.visibleLeft()

/** Where the line's last column ends. */
val TextLine.lineEnd: Float
    get() = columns.lastOrNull()?.end ?: lineStart

/** The width of the paragraph indent the line opens with; 0 when it has none. */
val TextLine.indentWidth: Float
    get() {
        val indent = YouthReadBookConfig.paragraphIndent
        if (indent.isEmpty() || !text.startsWith(indent)) return 0f
        return YouthPageStyle.textPaint().measureText(indent)
    }

fun TextLine.isTouchY(y: Float, relativeOffset: Float): Boolean =
    y > lineTop + relativeOffset && y < lineBottom + relativeOffset

fun TextLine.isTouch(x: Float, y: Float, relativeOffset: Float): Boolean =
    isTouchY(y, relativeOffset) && x >= lineStart && x <= lineEnd

/** Whether the line, placed relativeOffset down, lies wholly or partly in the visible area. */
fun TextLine.isVisible(relativeOffset: Float): Boolean {
    val top = lineTop + relativeOffset
    val bottom = lineBottom + relativeOffset
    return bottom > YouthPageStyle.visibleTop() && top < YouthPageStyle.visibleBottom()
}

fun TextPage.addLine(line: TextLine) {
    lines.add(line)
}

/**
 * Lays out a page that holds only text (a message shown in place of a chapter) into lines across
 * the visible width; a page that has lines already is left as it is.
 */
fun TextPage.format(): TextPage {
    if (lines.isNotEmpty() || text.isEmpty()) return this
    val paint = YouthPageStyle.textPaint()
    val width = (YouthPageStyle.visibleRight() - YouthPageStyle.visibleLeft()).coerceAtLeast(1f)
    val lineHeight = paint.fontSpacing
    var y = YouthPageStyle.visibleTop()
    var start = 0
    while (start < text.length) {
        val count = paint.breakText(text, start, text.length, true, width, null).coerceAtLeast(1)
        val lineText = text.substring(start, start + count)
        val left = YouthPageStyle.visibleLeft()
        val line = TextLine(
            text = lineText,
            lineTop = y,
            lineBase = y - paint.fontMetrics.ascent,
            lineBottom = y + lineHeight
        )
        line.columns.add(TextColumn(left, left + paint.measureText(lineText), lineText))
        addLine(line)
        y += lineHeight
        start += count
    }
    height = y
    return this
}
