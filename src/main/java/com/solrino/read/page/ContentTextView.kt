package com.solrino.read.page

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.solrino.read.page.config.ReadBookConfig
import com.solrino.read.page.entities.TextLine
import com.solrino.read.page.entities.TextPage
import com.solrino.read.page.entities.TextPos
import com.solrino.read.page.entities.column.TextColumn
import com.solrino.read.page.provider.PageFactory
import com.solrino.read.page.provider.ReadPageProvider
import com.solrino.read.utils.DimensionUtils
import com.solrino.read.utils.ViewUtils

/**
 * Draws the text of one page of the horizontal reader, inside the reader's paddings. While a turn
 * is dragged the page is drawn shifted by the drag (turnPage, updateScrollOffset). A long press
 * selects the line under the finger, which is drawn highlighted until the selection is cancelled.
 */
class ContentTextView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var page: TextPage = TextPage()
    private var isMainView = false
    private var pageActive = false
    private var textStyle = 0
    private var offsetX = 0f
    private var offsetY = 0f
    private var selectedPos: TextPos? = null
    private val highlightPaint = Paint().apply { style = Paint.Style.FILL }

    private val callBack: CallBack?
        get() = ViewUtils.getCompatActivity(this) as? CallBack

    private val paddingStartPx: Float
        get() = DimensionUtils.dpToPx(ReadBookConfig.paddingLeft.toFloat())

    private val paddingTopPx: Float
        get() = DimensionUtils.dpToPx(ReadBookConfig.paddingTop.toFloat())

    val curVisiblePage: TextPage
        get() = page

    /** The first line that shows on the page, after the drag offset. */
    val curVisibleFirstLine: TextLine?
        get() = page.lines.firstOrNull { it.lineBottom + paddingTopPx + offsetY > 0 }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        ReadPageProvider.setViewSize(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val titlePaint = ReadPageProvider.getTitlePaint()
        val contentPaint = ReadPageProvider.getContentPaint()
        highlightPaint.color = ReadBookConfig.textColor and 0x33FFFFFF
        page.lines.forEachIndexed { index, line ->
            val top = line.lineTop + paddingTopPx + offsetY
            val bottom = line.lineBottom + paddingTopPx + offsetY
            if (selectedPos?.lineIndex == index) {
                canvas.drawRect(paddingStartPx + offsetX, top, width - paddingStartPx + offsetX, bottom, highlightPaint)
            }
            val paint = if (line.isTitle) titlePaint else contentPaint
            if (textStyle == 1) paint.isFakeBoldText = true
            line.columns.forEach {
                if (it is TextColumn) {
                    canvas.drawText(it.charData, it.start + paddingStartPx + offsetX, line.lineBase + paddingTopPx + offsetY, paint)
                }
            }
        }
    }

    fun setContent(textPage: TextPage) {
        page = textPage
        offsetX = 0f
        offsetY = 0f
        invalidate()
    }

    fun reset() {
        page = TextPage()
        selectedPos = null
        offsetX = 0f
        offsetY = 0f
        invalidate()
    }

    fun recycleContent() {
        page = TextPage()
        invalidate()
    }

    fun setPageActive(active: Boolean) {
        pageActive = active
    }

    fun setMainView(enable: Boolean) {
        isMainView = enable
    }

    /** 0 regular, 1 bold. */
    fun setTextStyle(style: Int) {
        textStyle = style
        invalidate()
    }

    /** The page at relative position index: 0 this one, 1 the next, 2 the one after. */
    fun getPageAt(index: Int): TextPage {
        val factory: PageFactory? = callBack?.getPageFactory()
        return when (index) {
            0 -> page
            1 -> factory?.nextPage() ?: TextPage()
            else -> factory?.pageAfterNext() ?: TextPage()
        }
    }

    /** The line and column of the page under the point (view coordinates), or null off the text. */
    private fun findPos(x: Float, y: Float): TextPos? {
        page.lines.forEachIndexed { index, line ->
            val top = line.lineTop + paddingTopPx + offsetY
            val bottom = line.lineBottom + paddingTopPx + offsetY
            if (y in top..bottom) {
                val column = line.columns.indexOfFirst { x - paddingStartPx >= it.start && x - paddingStartPx <= it.end }
                return TextPos(0, index, column.coerceAtLeast(0))
            }
        }
        return null
    }

    fun hitTestText(x: Float, y: Float): Boolean = findPos(x, y) != null

    fun selectText(x: Float, y: Float, select: (TextPos) -> Unit) {
        findPos(x, y)?.let {
            selectedPos = it
            invalidate()
            select(it)
        }
    }

    /** Selects at a point given on the screen. */
    fun selectTextAt(x: Float, y: Float, select: (TextPos) -> Unit) {
        val location = IntArray(2)
        getLocationOnScreen(location)
        selectText(x - location[0], y - location[1], select)
    }

    fun setTextPos(textPos: TextPos) {
        selectedPos = textPos
        invalidate()
    }

    fun highlightTextPos(textPos: TextPos) {
        setTextPos(textPos)
    }

    fun cancelSelection() {
        if (selectedPos != null) {
            selectedPos = null
            invalidate()
        }
    }

    /** Shifts the page by the drag: scrollValue of reference pixels. */
    fun updateScrollOffset(scrollValue: Float, reference: Float) {
        offsetY = if (reference != 0f) scrollValue - reference else scrollValue
        invalidate()
    }

    /**
     * Shifts the page horizontally as a turn drags it: direction -1 to the previous page, 1 to the
     * next; a finished turn (turnPage) takes it out of the view, otherwise it goes back in place.
     */
    fun turnPage(direction: Int, width: Int, height: Int, turnPage: Boolean = true, isLeft: Boolean = false) {
        offsetX = if (turnPage) -direction * width.toFloat() else 0f
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return callBack?.onContentTouch(event) ?: false
    }

    interface CallBack {
        fun getPageFactory(): PageFactory

        fun isReadViewReady(): Boolean

        fun onContentTouch(event: MotionEvent): Boolean
    }
}
