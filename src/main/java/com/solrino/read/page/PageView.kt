/*
 * Builds one reader page from a layout with a text content view, a top title bar, a bottom status
 * bar and a background, plus four ViewStubs for loading, retry, chapter-end and pay overlays that
 * are inflated only when first needed. setContent is the main entry point: it stores the page,
 * sets the title and progress, and switches the overlays by the page's load status before handing
 * the page to the content view. Most other public methods pass straight through to the content
 * view or the bars. handleTouchEvent lets a visible overlay claim a gesture on ACTION_DOWN, keeps
 * that answer in the shared touchConsumed flag, and clears it when the gesture ends.
 */
package com.solrino.read.page

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.utils.ResourceUtils2 as ResourceUtils
import com.solrino.read.page.config.ReadBookConfig
import com.solrino.read.page.entities.TextLine
import com.solrino.read.page.entities.TextPage
import com.solrino.read.page.entities.TextPos
import com.solrino.read.page.widget.HorizontalScrollBottomView
import com.solrino.read.page.widget.HorizontalScrollTopView
import com.solrino.read.page.widget.ReadChapterEndInteractionView
import com.solrino.read.page.widget.ReadChapterPayView
import com.solrino.read.utils.ViewUtils
import com.solrino.read.utils.getStatusBarHeight
import com.solrino.sharedbox.ext.dpIntToPx
import hf.R

/**
 * 阅读界面视图容器类。
 */
class PageView(context: Context) : FrameLayout(context) {

    /**
     * The stubs hold the placeholders until first inflation; the matching view fields below stay
     * null until then, so every access uses safe calls.
     */
    private var contentTextView: ContentTextView? = null
    private var topView: HorizontalScrollTopView? = null
    private var bottomView: HorizontalScrollBottomView? = null
    private var backgroundView: AppCompatImageView? = null
    private var loadingViewStub: ViewStub? = null
    private var retryViewStub: ViewStub? = null
    private var interactionViewStub: ViewStub? = null
    private var payViewStub: ViewStub? = null

    private var loadingView: View? = null
    private var retryView: View? = null
    private var chapterEndView: ReadChapterEndInteractionView? = null
    private var payView: ReadChapterPayView? = null

    /**
     * Child views of the inflated stubs are looked up once, at inflation, and reused afterwards.
     */
    private var loadingImageView: AppCompatImageView? = null
    private var loadingTextView: AppCompatTextView? = null
    private var retryImageView: AppCompatImageView? = null
    private var retryTextView: AppCompatTextView? = null
    private var retryButton: AppCompatTextView? = null
    /**
     * The last page passed to setContent; refreshPageState uses it to rerun the chapter-end or pay
     * decision.
     */
    private var currentPage: TextPage? = null

    /**
     * Set on ACTION_DOWN when an overlay is hit and returned for the rest of that gesture; cleared
     * on ACTION_UP or ACTION_CANCEL.
     */
    private var touchConsumed = false
    /**
     * Reusable buffer passed to ViewUtils.isTouchInside for the retry button hit test, so no array
     * is created per touch.
     */
    private val location = IntArray(2)

    /**
     * Given to the chapter-end view only when it is first inflated, but to the pay view each time
     * it is shown, so a later change reaches the pay view and not an already inflated chapter-end
     * view.
     */
    var chapterEndClickListener: ReadChapterEndInteractionView.ClickListener? = null

    init {
        // attachToRoot is true, so the returned view is this FrameLayout and the children are
        // found under it.
        val view = LayoutInflater.from(context).inflate(R.layout.reader_layout_page_view, this, true)
        contentTextView = view.findViewById(R.id.content_text_view)
        topView = view.findViewById(R.id.top_view_horizontal)
        bottomView = view.findViewById(R.id.bottom_view_horizontal)
        val topViewLayoutParams = topView?.layoutParams as ViewGroup.MarginLayoutParams
        // Moves the top bar down by the status bar height so the title is not drawn under the
        // status bar.
        topViewLayoutParams.topMargin = context.getStatusBarHeight()
        backgroundView = view.findViewById(R.id.bg_page_view)

        loadingViewStub = view.findViewById(R.id.loading_view_stub_horizontal)
        retryViewStub = view.findViewById(R.id.retry_view_stub_horizontal)
        interactionViewStub = view.findViewById(R.id.interaction_view_stub_horizontal)
        payViewStub = view.findViewById(R.id.pay_view_stub_horizontal)
    }

    private fun resetState() {
    }

    private fun updateProgress(page: TextPage) {
        // word_nums is text; null or empty falls back to "0", which takes the early return below
        // and clears the progress label.
        val wordCount = ReadBook.book?.word_nums.orEmpty().ifEmpty { "0" }.toLong()
        if (wordCount <= 0) {
            bottomView?.setProgress("")
            return
        }

        val chapterCumulativeCount = ReadBook.durChapter?.cumulative_word_count ?: 0L
        // Example: a 200000-word book, chapter cumulative count 50000 and page charSumLength 1000
        // give 51000 * 100 / 200000 = 25.5; the clamp keeps a total past the book's count at 100.
        var progress = (chapterCumulativeCount + page.charSumLength) * 100f / wordCount
        when {
            progress > 100f -> progress = 100f
            progress < 0f -> progress = 0f
        }
        bottomView?.setProgress(String.format(ResourceUtils.getString(R.string.reader_progress), progress))
    }

    private fun hasVisibleOverlay(): Boolean {
        // Lists the overlays that can take taps; the loading view is not among them, so touches
        // pass through while loading.
        return topView?.backIcon != null ||
            chapterEndView?.visibility == View.VISIBLE ||
            retryView?.visibility == View.VISIBLE ||
            payView?.visibility == View.VISIBLE
    }

    private fun applyPageTitle(page: TextPage): TextPage {
        topView?.setTitle(
            if (page.index == 0) {
                ReadBook.book?.title
            } else {
                page.title
            },
        )
        updateProgress(page)
        return page
    }

    private fun showLoading() {
        // A ViewStub can be inflated only once, so inflation and the child lookups happen only on
        // the first call.
        if (loadingView == null) {
            loadingView = loadingViewStub?.inflate()
            loadingImageView = loadingView?.findViewById(R.id.iv_read_loading)
            loadingTextView = loadingView?.findViewById(R.id.tv_read_loading)
        }
        val animationDrawable = loadingImageView?.drawable as? AnimationDrawable
        animationDrawable?.start()
        // The selected state carries the dark theme flag to the loading text.
        loadingTextView?.isSelected = ReadBookConfig.isDarkTheme
        retryView?.visibility = View.GONE
        chapterEndView?.visibility = View.GONE
        payView?.visibility = View.GONE
        loadingView?.visibility = View.VISIBLE
    }

    private fun showChapterEndOrPay(page: TextPage) {
        val chapter = ReadBook.chapterList?.get(page.chapterIndex)
        // When no chapter is found for the page, both the chapter-end and pay views are hidden.
        if (chapter != null) {
            when {
                // A freely readable chapter shows the chapter-end view only on its last page; any
                // other chapter shows the pay view on every page.
                chapter.canFreeReadChapter() -> {
                    if (page.lastPageInChapter) {
                        if (chapterEndView == null) {
                            chapterEndView = interactionViewStub?.inflate() as ReadChapterEndInteractionView
                            chapterEndView?.setClickListener(chapterEndClickListener)
                        }

                        val layoutParams = chapterEndView?.layoutParams as ConstraintLayout.LayoutParams
                        // Places the chapter-end view below the page's text; a height of 812.6
                        // gives an 812 px margin, while a height of 0 or less falls back to 20dp.
                        layoutParams.topMargin = page.height.toInt().takeIf { it > 0 } ?: dpIntToPx(20)
                        chapterEndView?.layoutParams = layoutParams
                        chapterEndView?.visibility = View.VISIBLE
                        chapterEndView?.setInteractionData(chapter, page.isBookLastPage)
                    } else {
                        chapterEndView?.visibility = View.GONE
                    }
                    payView?.visibility = View.GONE
                }

                else -> {
                    if (payView == null) {
                        payView = payViewStub?.inflate() as ReadChapterPayView
                    }

                    payView?.visibility = View.VISIBLE
                    chapterEndView?.visibility = View.GONE
                    payView?.clickListener = chapterEndClickListener
                    payView?.setData(chapter)
                }
            }
        } else {
            payView?.visibility = View.GONE
            chapterEndView?.visibility = View.GONE
        }

        // Whatever branch ran, the retry and loading views end up hidden.
        retryView?.visibility = View.GONE
        loadingView?.visibility = View.GONE
    }

    private fun showRetry(page: TextPage) {
        if (retryView == null) {
            retryView = retryViewStub?.inflate()
            retryButton = retryView?.findViewById(R.id.btn_retry)
            retryImageView = retryView?.findViewById(R.id.iv_retry)
            retryTextView = retryView?.findViewById(R.id.tv_retry)
        }

        // The click listener is set again on every call, replacing the previous one.
        retryButton?.setOnClickListener { onRetryClick(it) }
        val chapter = ReadBook.chapterList?.get(page.chapterIndex)
        if (chapter != null) {
            // An empty content_url shows the content error text and image; otherwise the network
            // error text and image are shown.
            if (chapter.content_url.isEmpty()) {
                retryTextView?.text = ResourceUtils.getString(R.string.reader_load_chapter_content_error)
                retryImageView?.setImageDrawable(ResourceUtils.getDrawable(R.drawable.reader_icon_error_list_empty))
            } else {
                retryTextView?.text = ResourceUtils.getString(R.string.reader_load_novel_net_error)
                retryImageView?.setImageDrawable(ResourceUtils.getDrawable(R.drawable.reader_icon_error_no_network))
            }
        }

        chapterEndView?.visibility = View.GONE
        payView?.visibility = View.GONE
        loadingView?.visibility = View.GONE
        retryView?.visibility = View.VISIBLE
    }

    fun clearContent() {
        resetState()
        contentTextView?.reset()
    }

    fun updateBattery(n: Int) {
        bottomView?.setBatteryLevel(n)
    }

    fun refreshPageState(time: Long) {
        // Does nothing until setContent has stored a page.
        currentPage?.let { showChapterEndOrPay(it) }
    }

    fun refreshTheme() {
        backgroundView?.setBackgroundColor(ReadBookConfig.bgColor)
        topView?.setBgAndTextColor()
        bottomView?.setBgAndTextColor()
    }

    fun updateTime() {
        bottomView?.setTime()
    }

    fun setPageActive(active: Boolean = false) {
        contentTextView?.setPageActive(active)
    }

    fun dismissChapterEnd() {
        // Only a visible chapter-end view is dismissed.
        if (chapterEndView?.visibility == View.VISIBLE) {
            chapterEndView?.dismiss()
        }
    }

    /**
     * Returning true means this page takes the event, so the caller should not handle it.
     */
    fun handleTouchEvent(event: MotionEvent?): Boolean {
        // With no overlay present the event is declined and touchConsumed is left unchanged.
        if (!hasVisibleOverlay()) {
            return false
        }

        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Raw screen coordinates are used, so every hit test compares against on-screen
                // positions.
                val touchX = event.rawX
                val touchY = event.rawY
                val hitBackButton = topView?.getBackRectF()?.contains(touchX, touchY) ?: false
                val hitChapterEnd = chapterEndView
                    ?.takeIf { it.visibility == View.VISIBLE }
                    ?.hitTest(touchX, touchY) ?: false
                // A tap counts for retry only when both the retry view and its button are visible.
                val hitRetryButton = retryView?.takeIf { it.visibility == View.VISIBLE }?.let {
                    retryButton?.takeIf { button -> button.visibility == View.VISIBLE }?.let { button ->
                        ViewUtils.isTouchInside(button, location, touchX, touchY)
                    }
                } ?: false
                val hitPayView = payView
                    ?.takeIf { it.visibility == View.VISIBLE }
                    ?.hitTest(touchX, touchY) ?: false

                touchConsumed = hitBackButton || hitChapterEnd || hitRetryButton || hitPayView
                return touchConsumed
            }

            MotionEvent.ACTION_MOVE -> {
                return touchConsumed
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The flag is reset for the next gesture, but this final event still reports
                // whether the gesture was claimed.
                val wasConsumed = touchConsumed
                touchConsumed = false
                return wasConsumed
            }

            else -> return touchConsumed
        }
    }

    fun activateMainView() {
        contentTextView?.setMainView(true)
    }

    fun hitTestText(x: Float, y: Float): Boolean {
        return contentTextView?.hitTestText(x, y) ?: false
    }

    fun recycleContent() {
        contentTextView?.recycleContent()
    }

    fun getPageAt(index: Int): TextPage {
        // Returns an empty TextPage instead of null when the content view is absent.
        return contentTextView?.getPageAt(index) ?: TextPage()
    }

    fun cancelSelection() {
        contentTextView?.cancelSelection()
    }

    fun setTextStyle(style: Int) {
        contentTextView?.setTextStyle(style)
    }

    fun setTextPos(textPos: TextPos) {
        contentTextView?.setTextPos(textPos)
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // Reapplies the theme colors whenever the view's size changes.
        refreshTheme()
    }

    fun updateScrollOffset(scrollValue: Float, reference: Float) {
        contentTextView?.updateScrollOffset(scrollValue, reference)
    }

    fun turnPage(direction: Int, width: Int, height: Int, turnPage: Boolean = true, isLeft: Boolean = false) {
        contentTextView?.turnPage(direction, width, height, turnPage, isLeft)
    }

    fun highlightTextPos(textPos: TextPos) {
        contentTextView?.highlightTextPos(textPos)
    }

    fun setContent(textPage: TextPage, voice: Boolean = true) {
        currentPage = textPage
        applyPageTitle(textPage)

        // With voice true, any current text selection is cancelled before the new page is shown.
        if (voice) {
            cancelSelection()
        }

        // 按加载状态切换加载中、重试或章节尾/付费视图
        when (textPage.loadStatus) {
            10003, 20001 -> showLoading()
            20003 -> showRetry(textPage)
            else -> showChapterEndOrPay(textPage)
        }


        // The content view receives the page after the overlays are set, whatever the load status.
        contentTextView?.setContent(textPage)
    }

    fun setContentDescription(content: String) {
        contentTextView?.setContentDescription(content)
    }

    fun selectText(x: Float, y: Float, select: (TextPos) -> Unit) {
        contentTextView?.selectText(x, y, select)
    }

    fun selectTextAt(x: Float, y: Float, select: (TextPos) -> Unit) {
        contentTextView?.selectTextAt(x, y, select)
    }

    val curVisibleFirstLine: TextLine?
        get() = contentTextView?.curVisibleFirstLine

    val curVisiblePage: TextPage
        get() = contentTextView?.curVisiblePage ?: TextPage()

    companion object {

        /** 重新加载当前章节 */
        private fun onRetryClick(view: View) {
            // Always reloads durChapterIndex, not the chapter of the page that showed the retry
            // view.
            ReadBook.ensureChapterLoaded(ReadBook.durChapterIndex, true, false)
        }
    }
}
