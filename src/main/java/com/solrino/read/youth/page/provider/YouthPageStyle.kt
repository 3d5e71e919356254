package com.solrino.read.youth.page.provider

import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import com.solrino.base.utils.DensityUtils
import com.solrino.read.utils.DimensionUtils
import com.solrino.read.page.entities.TextChapter
import com.solrino.read.youth.page.config.YouthReadBookConfig

/**
 * The youth page's size, paddings and paints, from YouthReadBookConfig. The visible area is the
 * view less the paddings; pages laid out by ReadPageProvider are placed into it by place().
 */
object YouthPageStyle {
    private var viewWidth = 0
    private var viewHeight = 0
    private var chapterEndHeight = 0

    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val titlePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { isFakeBoldText = true }
    private val payMaskPaint = Paint().apply { color = Color.argb(0xCC, 0xFF, 0xFF, 0xFF) }

    fun setSize(width: Int, height: Int) {
        viewWidth = width
        viewHeight = height
    }

    fun getPaddingTop(): Int = DensityUtils.dp2px(YouthReadBookConfig.paddingTop.toFloat())

    private fun paddingLeft(): Int = DensityUtils.dp2px(YouthReadBookConfig.paddingLeft.toFloat())

    private fun paddingRight(): Int = DensityUtils.dp2px(YouthReadBookConfig.paddingRight.toFloat())

    private fun paddingBottom(): Int = DensityUtils.dp2px(YouthReadBookConfig.paddingBottom.toFloat())

    fun visibleLeft(): Float = paddingLeft().toFloat()

    fun visibleTop(): Float = getPaddingTop().toFloat()

    fun visibleRight(): Float = (viewWidth - paddingRight()).toFloat()

    fun visibleBottom(): Float = (viewHeight - paddingBottom()).toFloat()

    fun viewBottom(): Float = viewHeight.toFloat()

    fun getVisibleHeight(): Int = viewHeight - getPaddingTop() - paddingBottom()

    fun chapterEndHeight(): Float = chapterEndHeight.toFloat()

    fun setChapterEndHeight(height: Int) {
        chapterEndHeight = height
    }

    /** The fade drawn over the end of a chapter that cannot be read free: a fifth of the view. */
    fun payMaskHeight(): Float = viewHeight / 5f

    fun payMaskPaint(): Paint = payMaskPaint

    fun textPaint(): TextPaint = textPaint.apply {
        textSize = DimensionUtils.spToPx(YouthReadBookConfig.textSize.toFloat())
        isFakeBoldText = YouthReadBookConfig.textBold == 1
    }

    fun titlePaint(): TextPaint = titlePaint.apply {
        textSize = DimensionUtils.spToPx(YouthReadBookConfig.titleSize.toFloat())
    }

    /**
     * Moves every line of the chapter by the top and left paddings, into the visible area. Page
     * heights stay as laid out, so pages stacked in scrolling follow on without a gap.
     */
    fun place(chapter: TextChapter): TextChapter {
        val top = visibleTop()
        val left = visibleLeft()
        chapter.pages.forEach { page ->
            page.lines.forEach { line ->
                line.lineTop += top
                line.lineBase += top
                line.lineBottom += top
                line.columns.forEach {
                    it.start += left
                    it.end += left
                }
            }
        }
        return chapter
    }
}
