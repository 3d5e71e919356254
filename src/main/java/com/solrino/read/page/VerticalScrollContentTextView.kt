/*
 * Draws the text of one TextPage straight onto its canvas: onDraw walks every line of the page and
 * draws it shifted down by the scroll offset. Each line picks the title or content paint, and only
 * its text columns are drawn, at their own x positions past the configured left padding.
 * setContent swaps the page and asks for a redraw; resetScroll puts the offset back to zero.
 */
package com.solrino.read.page

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.solrino.read.page.config.ReadBookConfig
import com.solrino.read.page.entities.TextLine
import com.solrino.read.page.entities.TextPage
import com.solrino.read.page.entities.column.ImageColumn
import com.solrino.read.page.entities.column.ReviewColumn
import com.solrino.read.page.entities.column.TextColumn
import com.solrino.read.page.provider.ReadPageProvider
import com.solrino.read.utils.DimensionUtils

class VerticalScrollContentTextView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Vertical shift added to every line's positions when drawing; only resetScroll sets it here.
     */
    private var scrollOffset: Int = 0
    private var page: TextPage = TextPage()

    private fun drawLine(canvas: Canvas, page: TextPage, line: TextLine, lineTop: Float, lineBase: Float, lineBottom: Float) {
        val textPaint = when {
            line.isTitle -> ReadPageProvider.getTitlePaint()
            else -> ReadPageProvider.getContentPaint()
        }
        line.columns.forEach {
            when (it) {
                is TextColumn -> {
                    // Each text column is drawn at its own start x past the left margin, on the
                    // line's shared baseline, so all columns of a line stay aligned.
                    canvas.drawText(it.charData, it.start + DimensionUtils.dpToPx(ReadBookConfig.paddingLeft.toFloat()), lineBase, textPaint)
                }

                is ImageColumn -> {

                }

                is ReviewColumn -> {

                }
            }
        }
    }

    private fun drawLineAt(canvas: Canvas, page: TextPage, line: TextLine, time: Float) {
        // Example: a line with lineBase 48 drawn at an offset of 20 lands at baseline 68; top and
        // bottom shift by the same amount.
        val lineTop = line.lineTop + time
        val lineBase = line.lineBase + time
        val lineBottom = line.lineBottom + time
        drawLine(canvas, page, line, lineTop, lineBase, lineBottom)
    }

    private fun drawPage(canvas: Canvas) {
        val time = pageOffset(0)
        page.lines.forEach {
            drawLineAt(canvas, page, it, time)
        }
    }

    /**
     * Index 0 gives the offset, index 1 the offset plus one page height, and any other index the
     * offset plus two page heights.
     */
    private fun pageOffset(index: Int): Float {
        return when(index) {
            0 -> scrollOffset.toFloat()
            1 -> (scrollOffset + page.height).toFloat()
            else -> (scrollOffset + page.height + page.height).toFloat()
        }
    }

    fun resetScroll() {
        scrollOffset = 0
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawPage(canvas)
    }

    /**
     * invalidate schedules onDraw, so the new page shows on the next frame.
     */
    fun setContent(textPage: TextPage) {
        this.page = textPage
        invalidate()
    }
}
