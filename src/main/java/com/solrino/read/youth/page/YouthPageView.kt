/*
 * A reader page view that inflates a content text view and a background image, passes page
 * content, scrolling and hit tests to that text view, and lays a chapter-end panel with previous,
 * next and catalogue buttons over it. updateChapterEnd inflates the panel asynchronously and uses
 * a generation counter to drop stale loads. bindChapterButtons then wires the clicks, and
 * applyPayButton sets the button states. applyPayButton also snapshots the panel into a bitmap for
 * the text view after layout and moves the real panel to follow the reported scroll position. Page
 * changes and clicks reach the host activity through Callback.
 */
package com.solrino.read.youth.page

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.solrino.read.network.data.DataYouthChapterPayButton
import com.solrino.read.page.coroutine.CoroutineTask
import com.solrino.read.utils.getActivity
import com.solrino.read.utils.getStatusBarHeight
import com.solrino.read.utils.hide
import com.solrino.read.utils.show
import com.solrino.read.youth.page.config.YouthReadBookConfig
import com.solrino.read.page.entities.TextLine as YouthTextLine
import com.solrino.read.page.entities.TextPage as YouthTextPage
import com.solrino.read.youth.page.provider.YouthPageStyle
import reader.R
import listener.ViewClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class YouthPageView(context: Context) : FrameLayout(context) {

    /**
     * Status bar height, read once in init and subtracted from the top the content view reports.
     * For example, a reported top of 900f with an inset of 60 gives a panel topMargin of 840.
     */
    private var topInset = 0

    /**
     * Resolved on every access. The host activity must implement Callback, or the cast throws
     * ClassCastException.
     */
    private val callBack: Callback
        get() = getActivity() as Callback

    /**
     * Exposes disabledAlpha; a new value only shows on buttons at the next applyPayButton call.
     */
    var BTN_ALPHA: Float
        get() = disabledAlpha
        set(value) {
            disabledAlpha = value
        }

    private var contentTextView: YouthContentTextView? = null
    private var bgImageView: AppCompatImageView? = null

    /** 章节结束页 */
    private var chapterEndView: View? = null
    /**
     * Snapshot of the chapter-end panel handed to the content view; replaced by
     * ChapterEndLayoutListener and captureChapterEndBitmap, recycled in recycleBitmaps.
     */
    private var chapterEndBitmap: Bitmap? = null
    /**
     * Set by the content view's position callback; handleChapterEndTouch ignores all touches while
     * this is false.
     */
    private var chapterEndVisible = false
    /**
     * Whether the current gesture began inside the panel; set on ACTION_DOWN and cleared on
     * ACTION_UP or ACTION_CANCEL.
     */
    private var chapterEndTouched = false
    /**
     * Last pay-button data; when non-null, resetChapterEnd reapplies it and refreshContent
     * rebuilds the panel from it.
     */
    private var chapterPayButton: DataYouthChapterPayButton? = null
    /**
     * Incremented by each updateChapterEnd call. A load whose captured value no longer matches is
     * dropped: call A takes 1, call B takes 2, and when A finishes the counter is 2, so A's view
     * is never added.
     */
    private var chapterEndGeneration = 0

    private var prevButton: AppCompatImageView? = null
    private var prevTextView: AppCompatTextView? = null
    private var nextButton: AppCompatImageView? = null
    private var nextTextView: AppCompatTextView? = null
    private var catalogueButton: AppCompatTextView? = null

    private var disabledAlpha = 0.3f

    init {
        // attachToRoot is true, so the layout's children become children of this FrameLayout and
        // are found through the returned view.
        val view = LayoutInflater.from(context).inflate(
            R.layout.reader_layout_page_view_youth,
            this,
            true
        )
        contentTextView = view.findViewById(R.id.content_text_view)
        bgImageView = view.findViewById(R.id.bg_page_view)
        topInset = context.getStatusBarHeight()
    }

    private fun updateCatalogueSelected() {
        catalogueButton?.isSelected = YouthReadBookConfig.isDarkTheme
    }

    /**
     * With pay data present, this reapplies the button states. Without it, the snapshot is
     * detached, the chapter-end height in YouthPageStyle becomes 0 and the content view loses its
     * bitmap.
     */
    private fun resetChapterEnd() {
        val button = chapterPayButton
        if (button != null) {
            applyPayButton(button)
        } else {
            chapterEndBitmap = null
            YouthPageStyle.setChapterEndHeight(0)
            contentTextView?.chapterEndViewBitmap = null
        }
    }

    /**
     * Tells the callback the index and page size before the content is set, and returns the same
     * page.
     */
    private fun reportPage(page: YouthTextPage): YouthTextPage {
        callBack.onPageChanged(page.index, page.pageSize)
        return page
    }

    fun getCurVisibleFirstLine(): YouthTextLine? {
        return contentTextView?.getCurVisibleFirstLine()
    }

    fun getCurVisiblePage(): YouthTextPage {
        // Falls back to a new empty page when the content view is absent.
        return contentTextView?.getCurVisiblePage() ?: YouthTextPage()
    }

    private fun clearState() {}

    /**
     * The old panel is removed at once, so no panel is attached until the load succeeds. onFinish
     * runs on error, or after binding when this call is still the newest; a superseded call never
     * invokes it on success.
     */
    fun updateChapterEnd(
        dataChapterPayButton: DataYouthChapterPayButton,
        onFinish: (() -> Unit)? = null,
    ) {
        chapterPayButton = dataChapterPayButton
        chapterEndView?.let { removeView(it) }
        val generation = ++chapterEndGeneration
        // Shared by both lambdas to carry the inflated view from the async block to the success
        // handler.
        var loadedView: View? = null

        CoroutineTask.async {
            loadedView = loadChapterEndView()
        }.onSuccess {
            if (generation == chapterEndGeneration) {
                chapterEndView = loadedView
                chapterEndView?.let { endView ->
                    endView.alpha = 0f
                    // The panel is added with alpha 0, so it takes layout and touches while
                    // drawing nothing itself. Being clickable keeps taps on its empty areas from
                    // reaching the content beneath.
                    endView.isClickable = true
                    addView(endView)
                    bindChapterButtons(onFinish)
                }
            }
        }.onError {
            onFinish?.invoke()
        }
    }

    /**
     * Inflation runs on the main thread. Passing this view as root with attachToRoot false yields
     * FrameLayout LayoutParams, which the cast in the position callback relies on.
     */
    private suspend fun loadChapterEndView(): View = withContext(Dispatchers.Main) {
        LayoutInflater.from(context).inflate(
            R.layout.reader_layout_chapter_end_view_youth,
            this@YouthPageView,
            false,
        )
    }

    private fun bindChapterButtons(onFinish: (() -> Unit)?) {
        val view = chapterEndView
        if (view != null) {
            prevButton = view.findViewById(R.id.bt_chapter_prev)
            prevTextView = view.findViewById(R.id.tv_chapter_prev)
            nextButton = view.findViewById(R.id.bt_chapter_next)
            nextTextView = view.findViewById(R.id.tv_chapter_next)
            catalogueButton = view.findViewById(R.id.bt_chapter_catalogue)

            // Taps on the panel outside the buttons count as content clicks.
            view.setOnClickListener { callBack.onContentClick() }
            prevButton?.setOnClickListener(chapterClickListener)
            nextButton?.setOnClickListener(chapterClickListener)
            catalogueButton?.setOnClickListener(chapterClickListener)

            updateCatalogueSelected()
            // onFinish fires here only when pay data exists.
            if (chapterPayButton != null) {
                resetChapterEnd()
                onFinish?.invoke()
            }
        }
    }

    /**
     * A missing previous or next chapter dims that button and its label to disabledAlpha and makes
     * the button non-clickable.
     */
    private fun applyPayButton(button: DataYouthChapterPayButton) {
        val view = chapterEndView
        if (view != null) {
            if (button.hasPrevChapter) {
                prevButton?.alpha = 1f
                prevTextView?.alpha = 1f
                prevButton?.isClickable = true
            } else {
                prevButton?.alpha = disabledAlpha
                prevTextView?.alpha = disabledAlpha
                prevButton?.isClickable = false
            }

            if (button.hasNextChapter) {
                nextButton?.alpha = 1f
                nextTextView?.alpha = 1f
                nextButton?.isClickable = true
            } else {
                nextButton?.alpha = disabledAlpha
                nextTextView?.alpha = disabledAlpha
                nextButton?.isClickable = false
            }

            contentTextView?.dataChapterEnd = button
            // Each call registers a fresh listener, which removes itself on the first layout pass.
            view.viewTreeObserver.addOnGlobalLayoutListener(
                ChapterEndLayoutListener(view, this),
            )
            // The content view reports visibility and top while scrolling. The panel is hidden
            // with GONE when not visible, otherwise its top margin is shifted to the reported
            // position minus topInset.
            contentTextView?.chapterEndPositionCallback = { visible, top ->
                chapterEndVisible = visible
                view.visibility = if (visible) View.VISIBLE else View.GONE
                val params = view.layoutParams as LayoutParams
                params.topMargin = top.toInt() - topInset
                view.layoutParams = params
            }
        }
    }

    fun cancelContent() {
        contentTextView?.resetScroll()
    }

    fun applyFontSize(fontSize: Int) {
        contentTextView?.scrollBy(fontSize)
    }

    fun activate() {
        clearState()
        contentTextView?.updateVisibleRect()
    }

    /**
     * Rebuilds the chapter-end panel from the stored data, without an onFinish callback.
     */
    fun refreshContent() {
        contentTextView?.refresh()
        chapterPayButton?.let { updateChapterEnd(it) }
    }

    fun setPageVisible(visible: Boolean) {
        if (visible) contentTextView?.show() else contentTextView?.hide()
    }

    /**
     * The background is reapplied whenever the view size changes.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        setPageViewBg()
    }

    /**
     * The page is reported first; the scroll reset runs before the new content so the page starts
     * from the reset position.
     */
    fun setContent(textPage: YouthTextPage, resetScroll: Boolean = true) {
        reportPage(textPage)
        if (resetScroll) {
            cancelContent()
        }
        contentTextView?.setContent(textPage)
    }

    fun setContentDescription(content: String) {
        contentTextView?.setContentDescription(content)
    }

    fun setPageViewBg() {
        val drawable = YouthReadBookConfig.bg
        bgImageView?.setImageDrawable(drawable)
    }

    /**
     * One-shot: it unregisters before checking size, so a zero-sized first layout sets no height
     * and no bitmap. At 1080x600 the height becomes 600 and the ARGB_8888 bitmap takes 1080*600*4
     * = 2,592,000 bytes.
     */
    class ChapterEndLayoutListener(
        private val chapterEnd: View,
        private val page: YouthPageView,
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            val width = chapterEnd.width
            val height = chapterEnd.height
            chapterEnd.viewTreeObserver.removeOnGlobalLayoutListener(this)
            if (width > 0 && height > 0) {
                YouthPageStyle.setChapterEndHeight(height)
                page.chapterEndBitmap = Bitmap.createBitmap(
                    width,
                    height,
                    Bitmap.Config.ARGB_8888,
                )
                val bitmap = page.chapterEndBitmap
                if (bitmap != null) {
                    val canvas = Canvas(bitmap)
                    chapterEnd.draw(canvas)
                    page.contentTextView?.chapterEndViewBitmap = bitmap
                }
            }
        }
    }

    /** Returns whether the current touch sequence started inside the visible chapter-end view. */
    fun handleChapterEndTouch(event: MotionEvent?): Boolean {
        // State stays untouched while the panel is hidden.
        if (!chapterEndVisible) return false

        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val view = chapterEndView
                if (view != null && event != null) {
                    // Inclusive bounds check against the panel's edges. With top 840 and bottom
                    // 1440, a down at y 850 counts as inside.
                    chapterEndTouched = event.x >= view.left &&
                        event.x <= view.right &&
                        event.y >= view.top &&
                        event.y <= view.bottom
                }
                return chapterEndTouched
            }

            MotionEvent.ACTION_MOVE -> {
                return chapterEndTouched
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            -> {
                // The result is returned for the closing event, then cleared so the next gesture
                // starts fresh.
                val touched = chapterEndTouched
                chapterEndTouched = false
                return touched
            }
        }
        // A null event or another action, such as a second pointer, keeps the current state.
        return chapterEndTouched
    }

    fun setMainView() {
        contentTextView?.setMainView(true)
    }

    fun hitTest(x: Float, y: Float): Boolean {
        // False when there is no content view.
        return contentTextView?.clickAt(x, y) ?: false
    }

    fun recycleBitmaps() {
        // Recycles the panel snapshot, then has the content view free its own resources.
        chapterEndBitmap?.recycle()
        chapterEndBitmap = null
        contentTextView?.releaseResources()
    }

    fun getPage(index: Int): YouthTextPage {
        return contentTextView?.getPage(index) ?: YouthTextPage()
    }

    /**
     * Redraws the panel at its current size. The panel must have a non-zero width and height,
     * since Bitmap.createBitmap rejects zero dimensions.
     */
    private fun captureChapterEndBitmap() {
        chapterEndBitmap?.recycle()
        chapterEndBitmap = null
        val view = chapterEndView
        if (view != null) {
            val bitmap = Bitmap.createBitmap(
                view.width,
                view.height,
                Bitmap.Config.ARGB_8888,
            )
            chapterEndBitmap = bitmap
            if (bitmap != null) {
                view.draw(Canvas(bitmap))
                contentTextView?.replaceChapterEndViewBitmap(bitmap)
            }
        }
    }

    private val chapterClickListener: ViewClickListener = object : ViewClickListener() {
        override fun onViewClick(view: View?) {
            // Routes by view id; any other id is ignored.
            when (view?.id) {
                R.id.bt_chapter_prev -> callBack.onChapterPrevClick()
                R.id.bt_chapter_next -> callBack.onChapterNextClick()
                R.id.bt_chapter_catalogue -> callBack.onCatalogueClick()
            }
        }
    }

    /**
     * Implemented by the host activity, which receives page changes and chapter-end clicks.
     */
    interface Callback {
        fun onPageLoaded()

        fun onContentClick()

        fun onChapterNextClick()

        fun onChapterPrevClick()

        fun onCatalogueClick()

        fun onPageChanged(index: Int, pageSize: Int)
    }
}
