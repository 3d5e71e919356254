/*
 * Holds one page's layout in a scrolling reader and maps between character counts and vertical
 * offsets on that page. The offset lookups walk the page's lines in order and add up each line's
 * charSize. The area checks compare a y coordinate with the page height plus the blank height
 * after the chapter end.
 */
package com.solrino.read.page.entities.data

import com.solrino.base.network.BaseData
import com.solrino.read.page.entities.TextPage

data class ScrollPageInfo(
    var chapterLoadStatus: Int = 10000,
    var bookChapter: BookChapter = BookChapter(),
    var chapterIndex: Int = 0,
    var page: TextPage? = null,
    var pageIndex: Int = 0,//0代表第一页
    var totalPageSize: Int = 1,
    var chapterEndViewHeight: Int = 0,//章节最后的空白高度 高度不固定
    var charSumLength: Long = 0,// 章节内容字符总长
) : BaseData {
    val isLastPage: Boolean
        get() = pageIndex == totalPageSize - 1

    val isFirstPage: Boolean
        get() = pageIndex == 0

    fun isLoading(): Boolean =
        chapterLoadStatus == 10000


    fun isLoaded(): Boolean =
        chapterLoadStatus == 10001

    fun canFreeReadChapter(): Boolean = bookChapter.canFreeReadChapter()

    /**
     * 根据字符长度获取偏移量
     */
    fun getOffsetByCharSize(charSize: Int): Float {
        var currentCharSize = 0
        // This is the fallback when charSize reaches the page's total: it returns the last line's
        // top, or 0 if there is no page or there are no lines.
        val top = page?.lines?.lastOrNull()?.lineTop
        page?.lines?.forEach { line ->
            if (currentCharSize + line.charSize > charSize) {
                return line.lineTop.toFloat()
            }
            currentCharSize += line.charSize
        }
        return top?.toFloat() ?: 0f
    }

    /**
     * 根据偏移量获取字符长度
     */
    fun getCharSizeByOffset(offset: Int): Int {
        var currentCharSize = 0
        page?.lines?.forEach { line ->
            if (line.lineBottom > offset) {
                return currentCharSize
            }
            currentCharSize += line.charSize
        }
        return currentCharSize
    }

    /**
     * 获取本页最后位置的字符长度
     */
    fun getEndCharSizeByOffset(): Int {
        var currentCharSize = 0
        page?.lines?.forEach { line ->
            currentCharSize += line.charSize
        }
        return currentCharSize
    }


    fun isInPageArea(currentY: Int): Boolean {
        return currentY <= (page?.height?.toInt()
            ?: 0) + chapterEndViewHeight
    }

    fun isInTextArea(currentY: Int): Boolean {
        return currentY <= (page?.height?.toInt() ?: 0)
    }

    fun isInEndViewArea(currentY: Int): Boolean {
        // A y equal to the page height counts as both the text area and the end view area.
        return currentY >= (page?.height?.toInt()
            ?: 0) && currentY <= (page?.height?.toInt()
            ?: 0) + chapterEndViewHeight
    }

    fun getTotalHeight(): Int {
        return (page?.height?.toInt() ?: 0) + chapterEndViewHeight
    }
}
