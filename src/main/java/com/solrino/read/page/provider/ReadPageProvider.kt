package com.solrino.read.page.provider

import android.content.res.Resources
import android.text.TextPaint
import com.solrino.data.read.Book
import com.solrino.read.page.config.ReadBookConfig
import com.solrino.read.page.entities.TextChapter
import com.solrino.read.page.entities.TextLine
import com.solrino.read.page.entities.TextPage
import com.solrino.read.page.entities.column.TextColumn
import com.solrino.read.page.entities.data.BookChapter
import com.solrino.read.page.entities.data.ScrollPageInfo
import com.solrino.read.utils.DimensionUtils

/**
 * Lays chapter paragraphs out into pages of the screen's size, with the reader's text size,
 * paddings and spacings: the title first, then each paragraph broken into lines that fit the width.
 */
object ReadPageProvider {

    /** The size of the view that shows the pages; the screen's until the view has been laid out. */
    private var viewWidth = 0
    private var viewHeight = 0

    fun setViewSize(width: Int, height: Int) {
        if (width > 0 && height > 0) {
            viewWidth = width
            viewHeight = height
        }
    }

    private val visibleWidth: Int
        get() = (if (viewWidth > 0) viewWidth else Resources.getSystem().displayMetrics.widthPixels) -
                DimensionUtils.dpToPxInt(ReadBookConfig.paddingLeft + ReadBookConfig.paddingRight)

    /** The height that a page's text takes: the view's less the top and bottom paddings. */
    fun getVisibleHeight(): Int =
        (if (viewHeight > 0) viewHeight else Resources.getSystem().displayMetrics.heightPixels) -
                DimensionUtils.dpToPxInt(ReadBookConfig.paddingTop + ReadBookConfig.paddingBottom)

    /**
     * Takes up a change of text size, spacing or weight: the paints are built from ReadBookConfig
     * at each use, so only the laid-out pages are stale, which the callers lay out again.
     */
    fun updateStyle() = Unit

    /** The paint of chapter titles, in the reader's title size. */
    fun getTitlePaint(): TextPaint = TextPaint().apply {
        isAntiAlias = true
        isFakeBoldText = true
        textSize = DimensionUtils.spToPx(ReadBookConfig.titleSize.toFloat())
        color = ReadBookConfig.textColor
    }

    /** The paint of the chapter text, in the reader's text size and weight. */
    fun getContentPaint(): TextPaint = TextPaint().apply {
        isAntiAlias = true
        isFakeBoldText = ReadBookConfig.textBold == 1
        textSize = DimensionUtils.spToPx(ReadBookConfig.textSize.toFloat())
        color = ReadBookConfig.textColor
    }

    fun getTextChapter(book: Book, bookChapter: BookChapter, content: List<String>, chapterSize: Int): TextChapter {
        val width = visibleWidth.coerceAtLeast(1)
        val height = getVisibleHeight().coerceAtLeast(1)
        val pages = ArrayList<TextPage>()
        var page = TextPage(title = bookChapter.chapter_title, chapterIndex = bookChapter.index)
        var y = 0f

        fun addLines(text: String, paint: TextPaint, isTitle: Boolean, spacingAfter: Float) {
            val lineHeight = paint.fontSpacing * (if (isTitle) 1f else ReadBookConfig.lineSpacing / 20f)
            var start = 0
            while (start < text.length) {
                val count = paint.breakText(text, start, text.length, true, width.toFloat(), null).coerceAtLeast(1)
                if (y + lineHeight > height && page.lines.isNotEmpty()) {
                    page.height = y
                    pages.add(page)
                    page = TextPage(title = bookChapter.chapter_title, chapterIndex = bookChapter.index)
                    y = 0f
                }
                val line = TextLine(
                    text = text.substring(start, start + count),
                    lineTop = y,
                    lineBase = y - paint.fontMetrics.ascent,
                    lineBottom = y + lineHeight,
                    isTitle = isTitle
                )
                line.columns.add(TextColumn(0f, paint.measureText(line.text), line.text))
                page.lines.add(line)
                page.text += line.text
                y += lineHeight
                start += count
            }
            y += spacingAfter
        }

        val titlePaint = getTitlePaint()
        val contentPaint = getContentPaint()
        if (!ReadBookConfig.isHideChapterTitle) {
            y += DimensionUtils.dpToPx(ReadBookConfig.titleTopSpacing.toFloat())
            addLines(bookChapter.chapter_title, titlePaint, true,
                DimensionUtils.dpToPx(ReadBookConfig.titleBottomSpacing.toFloat()))
        }
        content.forEach { addLines(it, contentPaint, false, ReadBookConfig.paragraphSpacing / 2) }
        page.height = y
        pages.add(page)
        var charSum = 0
        pages.forEachIndexed { index, textPage ->
            charSum += textPage.charSize
            textPage.charSumLength = charSum
            textPage.index = index
            textPage.pageSize = pages.size
            textPage.chapterSize = chapterSize
        }
        return TextChapter(bookChapter, bookChapter.index, bookChapter.chapter_title, pages, chapterSize)
    }

    /** Forgets the view size, so that the next reading view's own size is laid out to. */
    fun reset() {
        viewWidth = 0
        viewHeight = 0
    }

    /** One entry per chapter, each loading (10000) until its text is laid out into pages. */
    fun buildScrollPages(chapters: List<BookChapter>): List<ScrollPageInfo> =
        chapters.mapIndexed { index, chapter ->
            ScrollPageInfo(chapterLoadStatus = 10000, bookChapter = chapter, chapterIndex = index)
        }

    fun splitPages(page: ScrollPageInfo, textChapter: TextChapter): List<ScrollPageInfo> =
        splitScrollPage(page, textChapter)

    /** A chapter with no pages yet, to hold the place of one whose text is being laid out. */
    fun createEmptyChapter(): TextChapter = TextChapter(BookChapter(), 0, "", emptyList(), 0)

    /** The place of the chapter's entry in the scroll list, with the list; no place when absent. */
    fun findScrollPage(bookChapter: BookChapter, list: MutableList<ScrollPageInfo>): Pair<Int?, List<ScrollPageInfo>?> {
        val index = list.indexOfFirst { it.bookChapter.chapter_id == bookChapter.chapter_id }
        return Pair(if (index >= 0) index else null, list)
    }

    /**
     * The chapter's single entry becomes its first loaded page; the entries of its further pages
     * come back, for the callers to put right after it.
     */
    fun splitScrollPage(page: ScrollPageInfo, textChapter: TextChapter): List<ScrollPageInfo> {
        var charSum = 0L
        val endHeight = page.chapterEndViewHeight
        return textChapter.pages.mapIndexed { index, textPage ->
            charSum += textPage.charSize
            (if (index == 0) page else page.copy()).apply {
                chapterLoadStatus = 10001
                this.page = textPage
                pageIndex = index
                totalPageSize = textChapter.pageSize
                chapterEndViewHeight = if (index == textChapter.pageSize - 1) endHeight else 0
                charSumLength = charSum
            }
        }.drop(1)
    }
}
