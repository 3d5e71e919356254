/*
 * A custom Android view that shows text pages as one vertical strip: the current page is drawn at
 * scrollOffset, and the next page and the one after it are stacked directly below. Page tops come
 * from getPageTop, and the pages themselves come from the PageFactory that the host activity
 * supplies through Callback. scrollBy moves the strip and turns pages when a boundary is crossed.
 * onDraw clips to visibleRect, draws each line column by column, then places a chapter-end bitmap
 * under a chapter's last line and reports its window position. Taps and the visible-line queries
 * reuse the same page offsets to map view coordinates back to pages and lines.
 */
package com.solrino.read.youth.page

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.read.network.data.DataYouthChapterPayButton
import com.solrino.read.page.entities.column.ButtonColumn
import com.solrino.read.page.entities.column.ImageColumn
import com.solrino.read.page.entities.column.PageColumn
import com.solrino.read.page.entities.column.ReviewColumn
import com.solrino.read.page.entities.column.TextColumn
import com.solrino.read.utils.ViewUtils
import com.solrino.read.youth.page.config.YouthReadBookConfig
import com.solrino.read.page.entities.TextLine as YouthTextLine
import com.solrino.read.page.entities.TextPage as YouthTextPage
import com.solrino.read.page.entities.TextPos as YouthTextPos
import com.solrino.read.youth.page.provider.PageFactory
import com.solrino.read.youth.page.provider.YouthPageStyle
import kotlin.math.min

class YouthContentTextView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Only a view marked as main pushes its size into YouthPageStyle and reformats its page in
     * onSizeChanged; other instances leave that shared style alone.
     */
    private var mainView: Boolean = false
    /**
     * Window location is read once, on first use in drawChapterEnd, and then cached; index 1 is
     * the y coordinate added to the reported chapter-end offset.
     */
    private val viewOffset: IntArray by lazy { getWindowLocation(this) }
    /**
     * Pixel position of the current page's top relative to the view. scrollBy keeps it within the
     * current page and turns pages when it leaves the range (-currentPage.height, 0]. For example,
     * with a page height of 1000, an offset of -950 and a dy of -100, it becomes -50 on the next
     * page.
     */
    private var scrollOffset = 0

    /**
     * Starts as an all-zero rect until updateVisibleRect runs, so nothing is drawn and every tap
     * is rejected before then.
     */
    private val visibleRect = RectF()

    // 当前页面
    private var currentPage: YouthTextPage = YouthTextPage()

    private val imagePaint: Paint by lazy { createImagePaint() }

    private var pageSwitchCallback: ((YouthTextPage) -> Unit)? = null

    private var chapterEndRect: RectF? = null

    /**
     * The view owns this bitmap: replaceChapterEndViewBitmap and releaseResources recycle it.
     */
    var chapterEndViewBitmap: Bitmap? = null
    var dataChapterEnd: DataYouthChapterPayButton? = null
    /**
     * Invoked on every draw, visible or not, with the visibility flag and the chapter-end top in
     * window coordinates, so listeners should check the flag before using the position.
     */
    var chapterEndPositionCallback: ((Boolean, Float) -> Unit)? = null


    private lateinit var callBack: Callback

    init {
        // Construction throws ClassCastException if the object returned here does not implement
        // Callback.
        callBack = ViewUtils.getCompatActivity(this) as Callback
    }

    private fun getPageFactory(): PageFactory {
        return callBack.getPageFactory()
    }

    /**
     * scrollOffset is left unchanged, so callers that show a new page from its top call
     * resetScroll as well.
     */
    fun setContent(textPage: YouthTextPage) {
        currentPage = textPage
        imagePaint.isAntiAlias = false
        invalidate()
    }

    // 更新可视区域
    fun updateVisibleRect() {
        // Bounds come from YouthPageStyle, so this must run after YouthPageStyle.setSize for the
        // rect to match the view.
        visibleRect.set(
            YouthPageStyle.visibleLeft(),
            YouthPageStyle.visibleTop(),
            YouthPageStyle.visibleRight(),
            YouthPageStyle.visibleBottom()
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Non-main views keep their old style and layout.
        if (!mainView) {
            return
        }
        YouthPageStyle.setSize(w, h)
        updateVisibleRect()
        currentPage.format()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Clipping cuts pages that are partly scrolled out. The chapter end is drawn after the
        // pages so it sits on top of them.
        canvas.clipRect(visibleRect)

        drawPages(canvas)

        drawChapterEnd(canvas)
    }

    private fun drawPayMask(
        canvas: Canvas,
        y: Float
    ) {
        if (dataChapterEnd?.canFreeReadChapter() == false) {
            canvas.drawRect(
                visibleRect.left,
                y - YouthPageStyle.payMaskHeight(),
                visibleRect.right,
                y,
                YouthPageStyle.payMaskPaint()
            )
        }
    }

    private fun drawChapterEnd(canvas: Canvas) {
        // Float.MIN_VALUE, the smallest positive float, serves as the "no visible chapter end"
        // marker returned by getVisibleChapterEndViewOffset.
        val offset = getVisibleChapterEndViewOffset()
        val isShowChapterEnd = offset != Float.MIN_VALUE
        if (isShowChapterEnd) {
            // The band spans the full visible width and YouthPageStyle.chapterEndHeight() downward
            // from the last line's bottom.
            val dstRect = RectF(
                visibleRect.left,
                offset,
                visibleRect.right,
                offset + YouthPageStyle.chapterEndHeight()
            )
            chapterEndRect = dstRect
            if (chapterEndViewBitmap != null) {
                canvas.drawBitmap(chapterEndViewBitmap!!, null, dstRect, imagePaint)
            }
        } else {
            chapterEndRect = null
        }
        // For example, a chapter-end offset of 1200 in a view whose window y is 80 is reported as
        // 1280.
        chapterEndPositionCallback?.invoke(isShowChapterEnd, offset + viewOffset[1])
    }

    /**
     * Walks up to three stacked pages. For a page that starts above viewBottom and ends a chapter,
     * the offset is its last line's bottom plus the page top; it is returned if the top or bottom
     * edge of the chapter-end band lies inside visibleRect. For example, a page top of -300 and a
     * last line bottom of 900 give 600, which is inside a rect of 0..1800. The search stops at the
     * first page starting at or below viewBottom, or at a non-final page when paging is off.
     */
    private fun getVisibleChapterEndViewOffset(): Float {
        var offset = Float.MIN_VALUE
        for (relativePosition in 0 until 3) {
            val relativeOffset = getPageTop(relativePosition)
            if (relativeOffset < YouthPageStyle.viewBottom()) {
                val page = getPage(relativePosition)
                if (page.lastPageInChapter) {
                    val lastLine = page.lines.lastOrNull()
                    // A chapter-ending page with no lines uses 0, so the band starts at the page
                    // top.
                    offset = (lastLine?.lineBottom ?: 0f) + relativeOffset
                    if (visibleRect.top <= offset && offset <= visibleRect.bottom) {
                        return offset
                    }
                    // 章节尾视图底部是否在可视区域内
                    val chapterEndBottom = YouthPageStyle.chapterEndHeight() + offset
                    if (visibleRect.top <= chapterEndBottom && chapterEndBottom <= visibleRect.bottom) {
                        return offset
                    }
                } else {
                    if (!callBack.isPagingEnabled()) {
                        return offset
                    }
                }
            } else {
                return offset
            }
        }

        return offset
    }

    /**
     * The current page is always drawn. The next page is drawn when paging is enabled and one
     * exists, and it relies on the clip rather than a bottom check. The page after next is drawn
     * only if it exists and starts above viewBottom.
     */
    private fun drawPages(canvas: Canvas) {
        val relativeOffset = getPageTop(0)
        currentPage.lines.forEach { textLine ->
            drawTextLine(canvas, currentPage, textLine, relativeOffset)
        }
        if (!callBack.isPagingEnabled()) {
            return
        }
        if (!getPageFactory().hasNextPage()) {
            return
        }
        val nextPage = getPage(1)
        val nextOffset = getPageTop(1)
        nextPage.lines.forEach { textLine ->
            drawTextLine(canvas, nextPage, textLine, nextOffset)
        }
        if (!getPageFactory().hasPageAfterNext()) {
            return
        }
        val afterNextOffset = getPageTop(2)
        if (afterNextOffset < YouthPageStyle.viewBottom()) {
            val afterNextPage = getPage(2)
            afterNextPage.lines.forEach { textLine ->
                drawTextLine(canvas, afterNextPage, textLine, afterNextOffset)
            }
        }
    }

    /**
     * Tops are cumulative. With scrollOffset -400, a current height of 1000 and a next height of
     * 900, positions 0, 1 and 2 give -400, 600 and 1500. Any position of 2 or more is treated as
     * 2.
     */
    private fun getPageTop(relativePosition: Int): Float {
        return when (relativePosition) {
            0 -> {
                (scrollOffset).toFloat()
            }

            1 -> {
                (scrollOffset + currentPage.height).toFloat()
            }

            else -> {
                (scrollOffset + currentPage.height + getPageFactory().nextPage().height).toFloat()
            }
        }
    }

    /**
     * Pages are fetched from the factory on every call, and any position above 1 maps to
     * pageAfterNext.
     */
    fun getPage(relativePosition: Int): YouthTextPage {
        return when (relativePosition) {
            0 -> currentPage
            1 -> getPageFactory().nextPage()
            else -> getPageFactory().pageAfterNext()
        }
    }

    private fun drawTextLine(
        canvas: Canvas, textPage: YouthTextPage, textLine: YouthTextLine,
        relativeOffset: Float
    ) {
        // Line coordinates are relative to the page, so adding the page top converts them to view
        // coordinates.
        val textLineTop = relativeOffset + textLine.lineTop
        val textLineBase = relativeOffset + textLine.lineBase
        val textLineBottom = relativeOffset + textLine.lineBottom
        drawLineColumns(canvas, textPage, textLine, textLineTop, textLineBase, textLineBottom)
        if (YouthReadBookConfig.underline) {
            drawUnderline(canvas, textLine, relativeOffset)
        }
    }

    private fun drawUnderline(
        canvas: Canvas,
        textLine: YouthTextLine,
        relativeOffset: Float
    ) {
        // The underline sits 1dp above the line bottom, runs from after the indent to the line
        // end, and uses the body text paint even for title lines.
        val textLineBottom = relativeOffset + textLine.lineBottom - DensityUtils.dp2px(1)
        canvas.drawLine(
            textLine.lineStart + textLine.indentWidth, textLineBottom,
            textLine.lineEnd, textLineBottom, YouthPageStyle.textPaint()
        )
    }

    private fun drawLineColumns(
        canvas: Canvas, textPage: YouthTextPage, textLine: YouthTextLine,
        textLineTop: Float, textLineBase: Float, textLineBottom: Float
    ) {
        // The paint comes from YouthPageStyle and its color is overwritten before each text
        // column, so the change persists on that shared paint. Column kinds other than text, image
        // and review are not drawn here.
        @Suppress("DEPRECATION")
        val textPaint = if (textLine.isTitle) {
            YouthPageStyle.titlePaint()
        } else {
            YouthPageStyle.textPaint()
        }
        @Suppress("DEPRECATION")
        val color = YouthReadBookConfig.textColor
        textLine.columns.forEach {
            when (it) {
                is TextColumn -> {
                    textPaint.color = color
                    canvas.drawText(it.charData, it.start, textLineBase, textPaint)
                }

                is ImageColumn -> {
                    drawImageColumn(
                        canvas,
                        textPage,
                        textLine,
                        it,
                        textLineTop,
                        textLineBottom
                    )
                }

                is ReviewColumn -> {
                    // A review column draws itself at the baseline, sized from the paint's text
                    // size.
                    it.drawToCanvas(canvas, textLineBase, textPaint.textSize)
                }
            }
        }
    }

    private fun drawImageColumn(
        canvas: Canvas, textPage: YouthTextPage, textLine: YouthTextLine,
        it: ImageColumn, textLineTop: Float, textLineBottom: Float,
    ) {
    }

    /**
     * Returns true only when the tap lands on a button, review or image column; a text column, or
     * no column at all, leaves it false.
     */
    fun clickAt(x: Float, y: Float): Boolean {
        var result = false
        handleTouch(x, y) { relativeOffset, textPos, textPage, textLine, column ->
            when (column) {
                is ButtonColumn -> {
                    ToastUtils.showToast("Button Pressed!")
                    result = true
                }

                is ReviewColumn -> {
                    ToastUtils.showToast("Review Pressed!")
                    result = true
                }

                is ImageColumn -> {
                    ToastUtils.showToast("Image Pressed!")
                    result = true
                }
            }
        }
        return result
    }

    private fun handleTouch(
        x: Float,
        y: Float,
        s: (relativeOffset: Float,
            textPos: YouthTextPos,
            textPage: YouthTextPage,
            textLine: YouthTextLine,
            column: PageColumn) -> Unit
    ) {
        // 检查触摸点是否在可视区域内
        if (!visibleRect.contains(x, y)) return

        // This count is only incremented inside the hit line, and the search returns after that
        // line, so it equals the column index within the line. For example, a hit on the third
        // column gives 2.
        var globalTouchPosition = 0
        for (relativePosition in 0 until 3) {
            // 计算相对位置的偏移量
            val relativeOffset = getPageTop(relativePosition)
            // Pages below the current one are searched only when paging is on and their top is
            // above viewBottom.
            if (relativePosition > 0) {
                if (!callBack.isPagingEnabled()) break
                // 如果偏移量大于等于视图底部，则跳出循环
                if (relativeOffset >= YouthPageStyle.viewBottom()) {
                    break
                }
            }
            // 获取相对位置的页面对象
            val textPage = getPage(relativePosition)
            // 获取页面的所有行
            val textLines = textPage.lines

            // 遍历所有行
            textLines.forEachIndexed { lineIndex, textLine ->
                // 判断是否点击到该行
                if (textLine.isTouch(x, y, relativeOffset)) {
                    val itCharList = textLine.columns
                    for (column in itCharList) {
                        if (column.isTouch(x)) {
                            s(
                                relativeOffset,
                                YouthTextPos(relativePosition, lineIndex, globalTouchPosition),
                                textPage,
                                textLine,
                                column
                            )
                            return
                        }
                        globalTouchPosition++
                    }
                    // The first line hit on y ends the search even if no column matched x, so
                    // later pages are never tried.
                    return
                }
            }
        }
    }

    private fun handleTouchNearest(
        x: Float,
        y: Float,
        s: (relativeOffset: Float,
            textPos: YouthTextPos,
            textPage: YouthTextPage,
            textLine: YouthTextLine,
            column: PageColumn) -> Unit
    ) {
        for (relativePosition in 0 until 3) {
            // 计算相对位置的偏移量
            val relativeOffset = getPageTop(relativePosition)
            if (relativePosition > 0) {
                if (!callBack.isPagingEnabled()) break
                // 如果偏移量大于等于视图底部，则跳出循环
                if (relativeOffset >= YouthPageStyle.viewBottom()) {
                    break
                }
            }
            // 获取相对位置的页面对象
            val textPage = getPage(relativePosition)
            // 获取页面的所有行
            val textLines = textPage.lines

            // 遍历所有行
            textLines.forEachIndexed { lineIndex, textLine ->
                // 判断触摸点的纵坐标是否落在该行
                if (textLine.isTouchY(y, relativeOffset)) {
                    val itCharList = textLine.columns
                    //判断是否点击到字符
                    for ((charIndex, column) in itCharList.withIndex()) {
                        if (column.isTouch(x)) {
                            s(
                                relativeOffset,
                                YouthTextPos(relativePosition, lineIndex, charIndex),
                                textPage,
                                textLine,
                                column
                            )
                            return
                        }
                    }
                    // 如果没有点击到字符，判断是否在行尾
                    val notExceedLineStart = textLine.columns.first().start < x
                    val column = if (notExceedLineStart) textLine.columns.withIndex().last() else textLine.columns.withIndex().first()
                    s(
                        relativeOffset,
                        YouthTextPos(
                            relativePosition,
                            lineIndex,
                            column.index,
                            false,
                            notExceedLineStart
                        ),
                        textPage,
                        textLine,
                        column.value
                    )
                    return
                }
            }
        }
    }

    override fun canScrollVertically(direction: Int): Boolean {
        // The direction is ignored: the view reports it can scroll either way whenever paging is
        // on and a next page exists.
        return callBack.isPagingEnabled() && getPageFactory().hasNextPage()
    }

    /**
     * Resets View.scrollY and returns false without calling super, so this view never consumes
     * touches and its own onTouchEvent is not reached. Movement goes through scrollBy and
     * scrollOffset instead.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                scrollY = 0
            }

            MotionEvent.ACTION_UP -> {
                scrollY = 0
            }
        }
        return false
    }

    private fun createImagePaint(): Paint {
        // Used for the chapter-end bitmap; setContent also forces anti-aliasing off again.
        return Paint().apply {
            isAntiAlias = false
        }
    }

    // 滚动内容，越过页面边界时切换页面
    fun scrollBy(dy: Int) {
        // A positive dy moves content down, toward earlier pages. The edge clamps are checked
        // before any page turn, and at most one page is turned per call, so a dy larger than a
        // page advances only one page.
        if (0 == dy) return

        scrollOffset += dy

        // At the first page, the top cannot be pulled below the view top.
        if (!getPageFactory().hasPreviousPage() && scrollOffset > 0) {
            scrollOffset = 0
        } else if (!getPageFactory().hasNextPage()
            && scrollOffset < 0
            && scrollOffset + currentPage.height < YouthPageStyle.viewBottom()
        ) {
            // On the last page, the bottom is pinned to viewBottom. With viewBottom 1800, a height
            // of 2500 and an offset of -800, the offset becomes -700. A page shorter than the view
            // (height 1000) yields min(0, 800) = 0.
            scrollOffset = min(0, (YouthPageStyle.viewBottom() - currentPage.height).toInt())
        } else if (scrollOffset > 0) {
            getPageFactory().turnPrevious(true)
            currentPage = getPageFactory().currentPage
            // After turning back, the new current page is shifted up by its own height. An offset
            // of 30 with a previous page of height 1000 becomes -970, so that page's bottom sits
            // 30px into the view.
            scrollOffset -= currentPage.height.toInt()
            pageSwitchCallback?.invoke(currentPage)
            // The accessibility description follows the page now at the top.
            contentDescription = currentPage.text
        } else if (scrollOffset < -currentPage.height) {
            // The offset is rebased using the height of the page being left, before the factory
            // turns forward.
            scrollOffset += currentPage.height.toInt()
            getPageFactory().turnNext(true)
            currentPage = getPageFactory().currentPage
            pageSwitchCallback?.invoke(currentPage)
            contentDescription = currentPage.text
        }
        invalidate()
    }


    private fun getWindowLocation(myTextView: YouthContentTextView): IntArray {
        val position = IntArray(2)
        // Fills x at index 0 and y at index 1, relative to the window.
        myTextView.getLocationInWindow(position)
        return position
    }

    /**
     * 获取当前视图上第一个可见的行
     * @return YouthTextLine? 返回可见的行，如果没有找到可见的行则返回null
     */
    fun getCurVisibleFirstLine(): YouthTextLine? {
        // 遍历3个相对位置
        for (relativePosition in 0 until 3) {
            // 计算相对位置的偏移量
            val relativeOffset = getPageTop(relativePosition)
            // 如果不是第一个相对位置，并且相对位置的偏移量大于等于视图底部，则跳出循环
            if (relativePosition > 0) {
                // With paging off, only the current page is examined.
                if (!callBack.isPagingEnabled()) break
                if (relativeOffset >= YouthPageStyle.viewBottom()) {
                    break
                }
            }
            // 获取相对位置的页面对象
            val textPage = getPage(relativePosition)
            // 遍历该页面的所有行
            textPage.lines.forEach { textLine ->
                // 如果行可见,则返回该行
                if (textLine.isVisible(relativeOffset)) {
                    // The shifted top and bottom go onto the result of copy() rather than onto the
                    // page's line; lineBase and the column positions keep their page-relative
                    // values.
                    val newTextLine = textLine.copy().apply {
                        lineTop += relativeOffset
                        lineBottom += relativeOffset
                    }
                    return newTextLine
                }
            }
        }
        // 如果没有找到可见的行,则返回null
        return null
    }

    /**
     * 获取当前视图上可见的页面
     *
     * @return 当前可见的文本页面
     */
    fun getCurVisiblePage(): YouthTextPage {
        // 创建一个新的文本页面对象
        val newTextPage = YouthTextPage()
        // 遍历3个可视区域
        for (relativePosition in 0 until 3) {
            // 获取相对位置的偏移量
            val relativeOffset = getPageTop(relativePosition)
            // 如果不是第一个相对位置，并且相对位置的偏移量大于等于视图底部，则跳出循环
            if (relativePosition > 0) {
                // Same bounds as the other three-page scans: further pages are included only when
                // paging is on and they begin above viewBottom.
                if (!callBack.isPagingEnabled()) break
                if (relativeOffset >= YouthPageStyle.viewBottom()) {
                    break
                }
            }
            // 获取相对位置的页面对象
            val textPage = getPage(relativePosition)
            // 遍历页面的每一行
            textPage.lines.forEach { textLine ->
                // 如果行可见,则拷贝该行
                if (textLine.isVisible(relativeOffset)) {
                    // Visible lines from up to three pages are collected in on-screen order, with
                    // top and bottom moved into view coordinates.
                    val newTextLine = textLine.copy().apply {
                        lineTop += relativeOffset
                        lineBottom += relativeOffset
                    }
                    // 将该行添加到新的文本页面对象中
                    newTextPage.addLine(newTextLine)
                }
            }
        }
        // 返回新的文本页面对象
        return newTextPage
    }

    fun resetScroll() {
        // No invalidate here; the new offset takes effect on the next draw.
        scrollOffset = 0
    }

    fun releaseResources() {
        // After release, drawChapterEnd draws no bitmap, but it still computes the band position
        // and reports it.
        chapterEndViewBitmap?.recycle()
        chapterEndViewBitmap = null
        dataChapterEnd = null
    }

    fun setMainView(enable: Boolean) {
        mainView = enable
    }

    fun isMainView(): Boolean {
        return mainView
    }

    fun refresh() {
        invalidate()
    }

    fun replaceChapterEndViewBitmap(newBitmap: Bitmap) {
        // The previous bitmap is recycled before the new one is stored, so callers must not keep
        // using the old bitmap.
        chapterEndViewBitmap?.recycle()
        chapterEndViewBitmap = newBitmap
        invalidate()
    }

    /**
     * The host activity must implement this. When isPagingEnabled returns false, drawing, hit
     * testing, chapter-end search and the visible-line queries use only the current page, and
     * canScrollVertically reports false.
     */
    interface Callback {

        fun getPageFactory(): PageFactory
        fun isPagingEnabled(): Boolean
    }
}
