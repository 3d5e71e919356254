package com.solrino.read.page

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.solrino.read.page.config.ReadBookConfig
import com.solrino.read.page.provider.PageFactory
import com.solrino.read.page.widget.ReadChapterEndInteractionView
import com.solrino.read.utils.ViewUtils
import kotlin.math.abs

/**
 * The horizontal reader (page mode 2): one PageView showing ReadBook's current page. A swipe to
 * the left or a tap on the right third turns to the next page, a swipe to the right or a tap on
 * the left third to the previous one, across chapter ends; a tap in the middle shows the menu.
 */
class ReadView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val curPage: PageView = PageView(context)

    val pageFactory: PageFactory = PageFactory { upContent() }

    private val callBack: CallBack?
        get() = ViewUtils.getCompatActivity(this) as? CallBack

    private val slop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f
    private var isMove = false
    private var pageAnimRunning = false
    private var cacheExpireSeconds = 0

    init {
        curPage.activateMainView()
        addView(curPage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        setReadViewBg()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (curPage.handleTouchEvent(event)) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                startY = event.y
                isMove = false
            }

            MotionEvent.ACTION_MOVE -> {
                if (!isMove) isMove = abs(event.x - startX) > slop || abs(event.y - startY) > slop
            }

            MotionEvent.ACTION_UP -> {
                val dx = event.x - startX
                when {
                    isMove && abs(dx) > slop -> turn(if (dx < 0) 1 else -1)
                    isMove -> Unit
                    event.x > width * 2 / 3f -> turn(1)
                    event.x < width / 3f -> turn(-1)
                    else -> callBack?.showMenu()
                }
            }
        }
        return true
    }

    /** Turns one page: direction 1 the next, -1 the previous. */
    private fun turn(direction: Int) {
        pageAnimRunning = true
        callBack?.hideMenu()
        if (direction > 0) pageFactory.turnNext() else pageFactory.turnPrevious()
        pageAnimRunning = false
    }

    /** Shows ReadBook's current page; position is the slot (-1, 0, 1) whose chapter was laid out. */
    fun upContent(position: Int = 0, resetPageOffset: Boolean = true) {
        val page = pageFactory.currentPage
        curPage.setContentDescription(page.text)
        curPage.setContent(page)
    }

    fun refreshLastPage() {
        upContent()
    }

    /** Draws the shown page's chapter end or pay view again when it is that chapter's. */
    fun refreshChapter(chapterId: Long) {
        val chapter = ReadBook.durChapter ?: return
        if (chapterId == 0L || chapter.chapter_id == chapterId) {
            curPage.refreshPageState(0L)
        }
    }

    /** Opens the chapter at chapterIndex; onStart runs once it is asked for. */
    fun goToPage(chapterIndex: Int, onStart: () -> Unit) {
        if (pageFactory.goToChapter(chapterIndex)) onStart()
    }

    fun updatePageProgress(position: Int) {
        ReadBook.setPageIndex(position)
        upContent()
    }

    fun setChapterEndClickListener(listener: ReadChapterEndInteractionView.ClickListener?) {
        curPage.chapterEndClickListener = listener
    }

    fun updateCacheExpireSeconds(seconds: Int) {
        cacheExpireSeconds = seconds
    }

    fun setStyle() {
        curPage.setTextStyle(ReadBookConfig.textBold)
        curPage.refreshTheme()
    }

    fun setReadViewBg() {
        if (width > 0 && height > 0) ReadBookConfig.updateBg(width, height)
        curPage.refreshTheme()
    }

    fun updateTime() {
        curPage.updateTime()
    }

    fun updateBattery(level: Int) {
        curPage.updateBattery(level)
    }

    /** This reader turns pages only when asked; there is no automatic paging to hold. */
    fun pauseAutoPage() {
        pageAnimRunning = false
    }

    fun isPageAnimRunning(): Boolean = pageAnimRunning

    fun release() {
        curPage.clearContent()
    }

    interface CallBack {
        fun showMenu()

        fun hideMenu()

        fun pauseReading()

        fun onProgressChanged(progress: Int)

        fun onScrollProgress(startIndex: Float, endIndex: Float, pageInfo: String)

        fun isAutoBuyEnabled(): Boolean

        fun isSplitScreen(): Boolean

        fun isEdgeSupported(): Boolean

        fun getHeaders(): HashMap<String, String?>

        fun getSubscribeStatus(): Int

        fun onNightModeChanged(isNightTheme: Boolean)

        fun showSystemUi()

        fun openChapter(chapter: com.solrino.read.page.entities.data.BookChapter?)

        fun openBookComment()
    }
}
