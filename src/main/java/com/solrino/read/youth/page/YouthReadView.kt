/*
 * Hosts one full-size YouthPageView and routes touches. A touch that moves past the touch slop
 * goes to the YouthSlideDelegate, and a tap that lands off the page's controls asks the hosting
 * activity, which must implement Callback, to hide the menu. The ChapterProvider methods read
 * YouthReadBook, and PageFactory, built on this view, supplies the page that upContent shows.
 * setTouchPoint records the touch points and then calls the delegate's onScroll.
 */
package com.solrino.read.youth.page

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.solrino.read.network.data.DataYouthChapterPayButton
import com.solrino.read.page.entities.TextChapter
import com.solrino.read.page.entities.TextPage
import com.solrino.read.utils.ViewUtils
import com.solrino.read.youth.page.config.YouthReadBookConfig
import com.solrino.read.youth.page.delegate.YouthPageDelegate
import com.solrino.read.youth.page.delegate.YouthSlideDelegate
import com.solrino.read.youth.page.provider.ChapterProvider
import com.solrino.read.youth.page.provider.PageFactory
import kotlin.math.abs

/**
 * The youth reader's page area: one YouthPageView that scrolls the chapter's pages one after the
 * other. Touches go to the slide delegate, a tap without a move to the host's menu.
 */
class YouthReadView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), ChapterProvider {

    val curPage: YouthPageView = YouthPageView(context)

    // Scrolling shows the pages in one view, so the next and previous pages are that same view.
    val nextPage: YouthPageView get() = curPage
    val prevPage: YouthPageView get() = curPage

    val pageFactory: PageFactory = PageFactory(this)

    /**
     * Found again on every access by walking up the context chain. The cast throws when no
     * AppCompatActivity is found or when it does not implement Callback.
     */
    private val callBack: Callback
        get() = ViewUtils.getCompatActivity(this) as Callback

    var startX = 0f
        private set
    var startY = 0f
        private set
    var lastX = 0f
        private set
    var lastY = 0f
        private set
    var touchX = 0f
        private set
    var touchY = 0f
        private set

    private var abortAnim = false
    private var isMove = false

    val defaultAnimationSpeed = 300

    private val slop = ViewConfiguration.get(context).scaledTouchSlop

    /** The squared distance a touch must travel before it scrolls. */
    val pageSlopSquare: Int = slop * slop

    private val pageDelegate: YouthPageDelegate

    val curVisiblePage: TextPage
        get() = curPage.getCurVisiblePage()

    init {
        curPage.setMainView()
        addView(curPage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        pageDelegate = YouthSlideDelegate(this)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        pageDelegate.setViewSize(w, h)
        // The background is rebuilt only for a real size, so a zero size keeps the previous one.
        // The page is still told to apply it.
        if (w > 0 && h > 0) YouthReadBookConfig.updateBg(w, h)
        curPage.setPageViewBg()
    }

    fun isAbortAnim(): Boolean = abortAnim

    fun setAbortAnim(abort: Boolean) {
        abortAnim = abort
    }

    /**
     * Sets the start, last and touch points to one place, so the first move's previous point is
     * the down point.
     */
    fun setStartPoint(x: Float, y: Float, invalidate: Boolean = true) {
        startX = x
        startY = y
        lastX = x
        lastY = y
        touchX = x
        touchY = y
        if (invalidate) invalidate()
    }

    /**
     * The previous touch moves into lastX and lastY before the new one is stored. onScroll runs
     * even when invalidate is false.
     */
    fun setTouchPoint(x: Float, y: Float, invalidate: Boolean = true) {
        lastX = touchX
        lastY = touchY
        touchX = x
        touchY = y
        if (invalidate) invalidate()
        pageDelegate.onScroll()
    }

    override fun computeScroll() {
        pageDelegate.computeScroll()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A touch claimed by the chapter end's controls skips both paging and the menu.
        if (curPage.handleChapterEndTouch(event)) return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isMove = false
                setStartPoint(event.x, event.y, false)
                pageDelegate.onTouchEvent(event)
            }

            MotionEvent.ACTION_MOVE -> {
                // Once the touch passes the slop on either axis, the gesture stays a move until
                // the next down. With a slop of 8, a 9 px sideways drag turns it on.
                if (!isMove) isMove = abs(startX - event.x) > slop || abs(startY - event.y) > slop
                if (isMove) {
                    callBack.onContentTouchMove()
                    pageDelegate.onTouchEvent(event)
                }
            }

            // A cancel without a move does nothing, so only a tap lifted off curPage's controls
            // hides the menu.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isMove) {
                    pageDelegate.onTouchEvent(event)
                } else if (event.action == MotionEvent.ACTION_UP && !curPage.hitTest(event.x, event.y)) {
                    callBack.hideReadMenu()
                }
            }

            else -> pageDelegate.onTouchEvent(event)
        }
        // Consuming every event keeps the following moves and the up coming to this view after the
        // down.
        return true
    }

    /** Shows the page at the reading position; with resetPageOffset the scroll starts at its top. */
    fun upContent(relativePosition: Int = 0, resetPageOffset: Boolean = true) {
        curPage.setContentDescription(pageFactory.currentPage.text)
        curPage.setContent(pageFactory.currentPage, resetPageOffset)
    }

    fun setContentVisible(visible: Boolean) {
        curPage.setPageVisible(visible)
    }

    fun setReadViewBg() {
        if (width > 0 && height > 0) YouthReadBookConfig.updateBg(width, height)
        curPage.setPageViewBg()
    }

    fun setStyle() {
        curPage.activate()
    }

    /** Redraws the page and its chapter end in the current theme. */
    fun upTheme() {
        curPage.refreshContent()
    }

    fun setChapterEndView(data: DataYouthChapterPayButton, onFinish: (() -> Unit)? = null) {
        curPage.updateChapterEnd(data, onFinish)
    }

    fun isScroll(): Boolean = true

    fun onDestroy() {
        pageDelegate.release()
        curPage.recycleBitmaps()
    }

    override fun getPrevChapter(): TextChapter? = YouthReadBook.prevChapter

    override fun getCurrentChapter(): TextChapter? = YouthReadBook.currentChapter

    override fun getNextChapter(): TextChapter? = YouthReadBook.nextChapter

    override fun hasNextPage(): Boolean = pageFactory.hasNext()

    override fun hasPrevPage(): Boolean = pageFactory.hasPrev()

    override fun getPageIndex(): Int = YouthReadBook.currentPageIndex

    /**
     * isScrollToRerun becomes upContent's resetPageOffset, so true puts the scroll back at the top
     * of the page.
     */
    override fun updateContent(position: Int, isScrollToRerun: Boolean) {
        upContent(position, isScrollToRerun)
    }

    interface Callback {
        fun hideReadMenu()

        fun onContentTouchMove()
    }
}
