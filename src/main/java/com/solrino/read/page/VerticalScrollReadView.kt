/*
 * Shows a book as one continuous vertical list of pages, with a RecyclerView of ScrollPageInfo
 * items under a top bar and a background view. The scroll listener tracks the first and last
 * visible positions. When the chapter under either edge changes, it updates ReadBook's current
 * chapter, asks for neighbouring chapters and refreshes the title and percent progress. When
 * scrolling stops, it loads the current chapter and the neighbour in the scroll direction, then
 * converts the pixel position into a character offset stored in ReadBook.durChapterPos. Chapters
 * arrive through appendData; the first time the current chapter arrives, the list scrolls to that
 * saved offset once, guarded by hasScrollOldPos. scrollToChapter sets isJumpingToChapter so the
 * listener ignores its own jump until the posted block has reset the tracking fields.
 */
package com.solrino.read.page

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.utils.ResourceUtils2
import com.solrino.read.page.config.ReadBookConfig
import com.solrino.read.page.entities.data.BookChapter
import com.solrino.read.page.entities.data.ScrollPageInfo
import com.solrino.read.page.provider.ReadPageProvider
import com.solrino.read.page.widget.ReadChapterEndInteractionView
import com.solrino.read.page.widget.ReadRecyclerView
import com.solrino.read.page.widget.VerticalScrollTopView
import com.solrino.read.utils.ViewUtils
import com.solrino.read.utils.getStatusBarHeight
import hf.R
import kotlin.math.abs

class VerticalScrollReadView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    private var rootView: View? = null
    private var recyclerView: ReadRecyclerView? = null
    private var topView: VerticalScrollTopView? = null
    private var bgView: View? = null

    private val callBack: CallBack
    private val layoutManager: LinearLayoutManager
    private val adapter: ScrollChapterAdapter

    // 滚动状态跟踪
    var currentPos = 0
        private set
    /**
     * Both start at -1, so the first onScrolled with any real position counts as a change and runs
     * the chapter and progress updates.
     */
    private var lastFirstVisiblePos = -1
    private var lastLastVisiblePos = -1
    /**
     * Chapter index of the last visible page, kept so notifyChapterUpdated fires once per chapter
     * entering at the bottom and is not repeated when that chapter later reaches the top.
     */
    private var lastPageChapterIndex = -1
    /**
     * Becomes true once appendData has restored the saved reading offset; while it stays true,
     * later appends of the current chapter leave the position alone.
     */
    var hasScrollOldPos = false
    private var currentChapterIndex = -1
    private var scrollOffset = 0

    // 标记是否正在跳转章节，避免循环调用
    private var isJumpingToChapter = false

    /**
     * isScrollingDown picks which neighbour chapter is loaded on idle; accumulatedScrollDy is the
     * distance in either direction since the last cache check.
     */
    private var isScrollingDown = true
    private var accumulatedScrollDy = 0

    /**
     * Forwarded to the adapter so its page holders get the listener.
     */
    var chapterEndClickListener: ReadChapterEndInteractionView.OnChapterEndClickListener? = null
        set(value) {
            field = value
            adapter.setChapterEndClickListener(value)
        }

    // 获取某章节当前阅读位置对应的滚动偏移量
    private fun getChapterOffset(chapterId: Long): Int {
        var offset = 0
        var heightOffset = 0
        adapter.getPages()?.forEach { pageInfo ->
            if (pageInfo.isLoaded() && pageInfo.bookChapter.chapter_id == chapterId) {
                // Strictly greater, so a position exactly at a page's last char lands at the start
                // of the next page.
                if (offset + (pageInfo.page?.charSize ?: 0) - ReadBook.durChapterPos > 0) {
                    val subOffset =
                        (heightOffset + pageInfo.getOffsetByCharSize(ReadBook.durChapterPos - offset)).toInt()
                    return subOffset
                } else {
                    offset += pageInfo.page?.charSize ?: 0
                    heightOffset += pageInfo.getTotalHeight()
                }
            }
        }
        return 0
    }

    private fun initBackground() {
        setReadViewBg()
    }

    init {
        val activity = ViewUtils.getCompatActivity(this)
        // The hosting activity must implement CallBack; the cast throws otherwise.
        callBack = activity as CallBack

        // Inflate layout
        rootView = LayoutInflater.from(context).inflate(R.layout.reader_layout_vertical_scroll_read_view, this, true)
        // Initialize view references
        recyclerView = rootView?.findViewById(R.id.rv_page)
        topView = rootView?.findViewById(R.id.title_view)
        bgView = rootView?.findViewById(R.id.bg_read_view)

        // Initialize layout manager
        layoutManager = LinearLayoutManager(context)
        recyclerView?.layoutManager = layoutManager
        // 禁用 RecyclerView 的默认动画
        recyclerView?.itemAnimator = null

        // Initialize adapter
        adapter = ScrollChapterAdapter(callBack)
        recyclerView?.adapter = adapter

        // Set top bar margin
        (topView?.layoutParams as ViewGroup.MarginLayoutParams).topMargin = context.getStatusBarHeight()

        initBackground()
        initListeners()
    }

    private fun initListeners() {
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // scrollToChapter's own scroll events are skipped; its posted block sets the state
                // itself.
                if (isJumpingToChapter) {
                    return
                }

                val nowPos = layoutManager?.findFirstVisibleItemPosition() ?: -1

                if (nowPos != lastFirstVisiblePos) {
                    val toNext = nowPos > lastFirstVisiblePos
                    lastFirstVisiblePos = nowPos
                    currentPos = nowPos

                    getPageInfo(currentPos)?.let { pageInfo ->
                        val newChapterIndex = pageInfo.chapterIndex

                        // Chapter change under the top edge: durChapterIndex is synced first, then
                        // the current chapter is prepared before the next one.
                        if (currentChapterIndex != newChapterIndex) {
                            currentChapterIndex = newChapterIndex
                            syncChapterIndex()
                            ReadBook.prepareChapter(currentChapterIndex, 0)
                            // Skips the notification when the chapter was already reported from
                            // the bottom edge.
                            if (lastPageChapterIndex != newChapterIndex) {
                                ReadBook.notifyChapterUpdated(pageInfo.bookChapter, newChapterIndex)
                            }
                            ReadBook.prepareChapter(currentChapterIndex + 1, 1)
                        }

                        updateProgress(pageInfo, toNext)
                        updateTitle(pageInfo)
                        ReadBook.notifyProgressChanged(pageInfo.pageIndex, pageInfo.totalPageSize)
                    }
                }

                // Tracks the chapter entering at the bottom; it is reported only if it differs
                // from the chapter at the top, which the block above handles.
                val lastPos = layoutManager?.findLastVisibleItemPosition() ?: -1
                if (lastPos != lastLastVisiblePos) {
                    lastLastVisiblePos = lastPos
                    val info = getPageInfo(lastPos)
                    if (info != null) {
                        val newChapterIndex = info.chapterIndex
                        if (lastPageChapterIndex != newChapterIndex) {
                            lastPageChapterIndex = newChapterIndex
                            if (info.chapterIndex != currentChapterIndex) {
                                ReadBook.notifyChapterUpdated(info.bookChapter, newChapterIndex)
                            }
                        }
                    }
                }

                scrollOffset += dy
                accumulatedScrollDy += dy
                if (dy != 0) {
                    isScrollingDown = dy > 0
                }

                // Every two visible heights of travel (3600 px when the visible height is 1800),
                // the current chapter is reloaded if ReadBook no longer caches it. The counter
                // resets only when the chapter exists.
                if (abs(accumulatedScrollDy) >= ReadPageProvider.getVisibleHeight() * 2) {
                    val chapter = ReadBook.getChapterAt(currentChapterIndex)
                    chapter?.let {
                        if (!ReadBook.containsBookChapter(it.chapter_id)) {
                            ReadBook.loadChapterByIndex(currentChapterIndex, 0)
                        }
                        accumulatedScrollDy = 0
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // On idle, the current chapter and the neighbour in the last scroll direction are
                // loaded, and the position is saved before the host is told.
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    ReadBook.loadChapterByIndex(currentChapterIndex, 0)

                    if (isScrollingDown) {
                        ReadBook.loadChapterByIndex(currentChapterIndex + 1, 1)
                    } else {
                        ReadBook.loadChapterByIndex(currentChapterIndex - 1, -1)
                    }
                    ReadBook.notifyRefresh()
                    getVerticalReadProgress()
                    callBack.onScrollIdle()
                }
            }
        })

        topView?.callBack = object : VerticalScrollTopView.VerticalScrollTopCallback {
            override fun onBack() {
                callBack.onTopViewClick()
            }
        }
    }

    // 更新阅读进度
    @SuppressLint("DefaultLocale")
    private fun updateProgress(scrollPageInfo: ScrollPageInfo, toNext: Boolean) {
        val wordNums = ReadBook.book?.word_nums
        val wordCount = if (wordNums.isNullOrEmpty()) 0L else wordNums.toLong()

        // A missing, empty or zero book word count shows a blank progress.
        if (wordCount <= 0L) {
            topView?.setProgress("", false)
            return
        }

        var readBytes = (ReadBook.durChapter?.cumulative_word_count ?: 0L) + (scrollPageInfo.page?.charSumLength ?: 0)
        var progress = readBytes * 100f / wordCount
        if (progress > 100) {
            progress = 100f
        }
        if (progress < 0) {
            progress = 0f
        }

        val progressStr = String.format(ResourceUtils2.getString(R.string.reader_progress), progress)
        topView?.setProgress(progressStr, scrollPageInfo.canFreeReadChapter())
    }

    // 计算并保存当前阅读位置
    fun getVerticalReadProgress() {
        val rm = recyclerView?.layoutManager as LinearLayoutManager
        val firstVisiblePosition: Int = rm.findFirstVisibleItemPosition()
        var totalBuffer = 0
        adapter.getPages()?.let { list ->
            if (firstVisiblePosition in list.indices) {
                val currentChapterId = list[firstVisiblePosition].bookChapter.chapter_id
                for (i in firstVisiblePosition - 1 downTo 0) {
                    if (list[i].bookChapter.chapter_id == currentChapterId) {
                        val cSize = if (list[i].isLoaded()) {
                            list[i].page?.charSize ?: 0
                        } else {
                            // Unloaded pages count as the chapter's whole word_nums.
                            list[i].bookChapter.word_nums
                        }
                        totalBuffer += cSize
                    } else {
                        break
                    }
                }
            }
        }
        val firstVisibleView = recyclerView?.findViewHolderForAdapterPosition(firstVisiblePosition)
        if (firstVisibleView != null) {
            // The first item's top is at or above zero when it is partly scrolled off; its
            // absolute value is the hidden pixel depth.
            val topY = firstVisibleView.itemView.top
            val absTopY = abs(topY)
            adapter.getPages()?.indices?.let { indices ->
                if (indices.contains(firstVisiblePosition)) {
                    val info = adapter.getPageInfo(firstVisiblePosition)
                    if (info != null && info.isInPageArea(absTopY)) {
                        val charPos =
                            if (info.isInTextArea(absTopY)) info.getCharSizeByOffset(absTopY) else info.getEndCharSizeByOffset()
                        ReadBook.durChapterPos = totalBuffer + charPos
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the chapter has no page in the list. The state updates wait for post so
     * they run after the scroll is laid out. The chapter position is reset to 0 and saved.
     */
    fun scrollToChapter(index: Int) {
        ReadBook.chapterList?.get(index)?.let { chapter ->
            val chapterPosition = findChapterPosition(chapter) ?: return
            isJumpingToChapter = true
            recyclerView?.scrollToPosition(chapterPosition)
            recyclerView?.post {
                currentPos = chapterPosition
                currentChapterIndex = index
                getPageInfo(chapterPosition)?.let { info ->
                    ReadBook.durChapterIndex = index
                    ReadBook.durChapterPos = 0
                    ReadBook.notifyChapterChanged(currentChapterIndex, info.bookChapter)
                    updateProgress(info, false)
                    updateTitle(info)
                }
                // Forces the next scroll event to treat the current position as new.
                lastFirstVisiblePos = -1
                scrollOffset = 0
                accumulatedScrollDy = 0
                isScrollingDown = true
                isJumpingToChapter = false
                ReadBook.saveRead()
            }
        }
    }

    // 清空阅读页面
    fun resetPages() {
        adapter.clearPages()
    }

    fun onDestroy() {
        // 如果有监听需要取消，在这里处理
    }

    // 获取某章第一页的位置
    fun findChapterPosition(bookChapter: BookChapter): Int? {
        adapter.getPages()?.let { pages ->
            pages.forEachIndexed { index, pageInfo ->
                if (pageInfo.bookChapter.chapter_id == bookChapter.chapter_id) {
                    return index
                }
            }
        }
        return null
    }

    // 获取某个位置的数据
    fun getPageInfo(i: Int): ScrollPageInfo? {
        return adapter.getPageInfo(i)
    }

    // 添加数据到最后
    fun appendData(list: List<ScrollPageInfo>, chapterSize: Int, bookChapter: BookChapter) {
        adapter.appendChapter(list, chapterSize, bookChapter) {
            ReadBook.cacheBookChapter(bookChapter)
            ReadBook.removeTextChapter(bookChapter.chapter_id)

            if (currentChapterIndex == bookChapter.index && !hasScrollOldPos) {
                val offset = getChapterOffset(bookChapter.chapter_id)
                recyclerView?.scrollBy(0, offset)
                hasScrollOldPos = true

                getCurrentData()?.let { pageInfo ->
                    updateTitle(pageInfo)
                    updateProgress(pageInfo, false)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyDataChanged() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Rebinds every visible position.
     */
    fun refreshVisibleItems() {
        layoutManager?.let { lm ->
            val firstVisible = lm.findFirstVisibleItemPosition()
            val lastVisible = lm.findLastVisibleItemPosition()
            for (position in firstVisible..lastVisible) {
                adapter.notifyItemChanged(position)
            }
        }
    }

    // 滚动到某章节的当前阅读位置
    fun scrollToChapterId(chapterId: Long) {
        var top = 0
        adapter.getPages()?.let { pages ->
            for (pageInfo in pages) {
                if (pageInfo.bookChapter.chapter_id == chapterId) {
                    break
                }
                top += pageInfo.getTotalHeight()
            }
            top += getChapterOffset(chapterId)
        }
        (recyclerView?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0 - top)
    }

    fun setReadViewBg() {
        ReadBookConfig.apply {
            updateBg(this@VerticalScrollReadView.width, this@VerticalScrollReadView.height)
            bgView?.setBackgroundColor(bgColor)
            topView?.setBgAndTextColor()
        }
    }

    /**
     * After the provider restyles, only visible last pages are rebound.
     */
    fun setStyle() {
        ReadPageProvider.updateStyle()
        refreshLastPages()
    }

    fun setViewVisible(isVisible: Boolean) {
        this.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun updateBatteryLevel(level: Int) {
        topView?.setBatteryLevel(level)
    }

    /**
     * An out-of-range determine still replaces the pages, but leaves the scroll position and
     * tracking state unchanged.
     */
    fun setData(viewData: MutableList<ScrollPageInfo>, determine: Int = 0) {
        adapter.setPages(viewData)
        if (determine in viewData.indices) {
            recyclerView?.scrollToPosition(determine)

            val bookChapter = viewData.getOrNull(determine)?.bookChapter
            bookChapter?.let {
                ReadBook.notifyChapterChanged(viewData[determine].chapterIndex, it)
            }

            currentPos = determine
            getPageInfo(determine)?.let {
                currentChapterIndex = it.chapterIndex
                syncChapterIndex()
                updateTitle(it)
            }
        }
    }

    /**
     * Replaces the pages only; no scroll, title or chapter state is touched.
     */
    fun setDataForFontSize(viewData: MutableList<ScrollPageInfo>, determine: Int = 0) {
        adapter.setPages(viewData)
    }

    // 获取当前位置的数据
    fun getCurrentData(): ScrollPageInfo? {
        return adapter.getPageInfo(currentPos)
    }

    // 获取全部数据
    fun getList(): MutableList<ScrollPageInfo>? {
        return adapter.getPages()
    }

    fun getFirstVisibleChapterId(): Long {
        val rm = recyclerView?.layoutManager as LinearLayoutManager
        val firstVisiblePosition = rm.findFirstVisibleItemPosition()
        // Returns 0L when nothing is visible or the list is null.
        return adapter.getPages()?.getOrNull(firstVisiblePosition)?.bookChapter?.chapter_id ?: 0L
    }

    // 更新章节评论数
    fun updateCommentNums(chapterId: Long, isIncrease: Boolean) {
        // The count lives on the chapter object of its first last page found. It changes by one
        // and never drops below 0.
        adapter.getPages()?.let { pages ->
            for (pageInfo in pages) {
                if (pageInfo.bookChapter.chapter_id == chapterId && pageInfo.isLastPage) {
                    pageInfo.bookChapter.comment_nums =
                        if (isIncrease) pageInfo.bookChapter.comment_nums + 1
                        else pageInfo.bookChapter.comment_nums - 1
                    if (pageInfo.bookChapter.comment_nums < 0) {
                        pageInfo.bookChapter.comment_nums = 0
                    }
                    break
                }
            }
        }
    }

    // 更新时间
    fun updateTime() {
        topView?.setTime()
    }

    private fun syncChapterIndex() {
        ReadBook.durChapterIndex = currentChapterIndex
    }

    // 更新标题
    fun updateTitle(scrollPageInfo: ScrollPageInfo) {
        topView?.setTitle(scrollPageInfo.bookChapter.chapter_title)
    }

    /**
     * Rebinds visible pages flagged isLastPage; 0 stands in when the layout manager is null.
     */
    fun refreshLastPages() {
        val firstVisiblePosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
        val lastVisiblePosition = layoutManager?.findLastVisibleItemPosition() ?: 0
        for (position in firstVisiblePosition..lastVisiblePosition) {
            val pageInfo = adapter.getPageInfo(position)
            if (pageInfo?.isLastPage == true) {
                adapter.notifyItemChanged(position)
            }
        }
    }

    fun refreshChapterEnd() {
        // Only the holder at currentPos is refreshed; it returns if that holder isn't laid out.
        val viewHolder = recyclerView?.findViewHolderForAdapterPosition(currentPos) ?: return
        if (viewHolder is ScrollChapterAdapter.ScrollItemHolder) {
            val chapterEndView = viewHolder.chapterEndView
            if (chapterEndView != null && chapterEndView.visibility == View.VISIBLE &&
                chapterEndView is ReadChapterEndInteractionView
            ) {
                chapterEndView.refresh()
            }
        }
    }

    /**
     * Same as refreshLastPages, limited to one chapter's last pages.
     */
    fun refreshLastPagesOfChapter(chapterId: Long) {
        val firstVisiblePosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
        val lastVisiblePosition = layoutManager?.findLastVisibleItemPosition() ?: 0
        for (position in firstVisiblePosition..lastVisiblePosition) {
            val pageInfo = adapter.getPageInfo(position)
            if (pageInfo?.isLastPage == true && pageInfo.bookChapter.chapter_id == chapterId) {
                adapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Jumps to the chapter's first page, then after layout scrolls by the saved in-chapter offset
     * and runs action. If the chapter isn't in the list, only the relative offset is applied. If
     * durChapter is null, action never runs.
     */
    fun scrollToCurrentChapter(action: (() -> Unit)? = null) {
        val durChapter = ReadBook.durChapter
        if (durChapter != null) {
            val chapterPosition = findChapterPosition(durChapter)
            if (chapterPosition != null) {
                recyclerView?.scrollToPosition(chapterPosition)
            }
            recyclerView?.post {
                val offset = getChapterOffset(durChapter.chapter_id)
                recyclerView?.scrollBy(0, offset)
                action?.invoke()
            }
        }
    }

    /** How long a cached chapter stays fresh, as the reader's setting says. */
    var cacheExpireSeconds = 0
        private set

    fun updateCacheExpireSeconds(seconds: Int) {
        cacheExpireSeconds = seconds
    }

    /** Stops a running fling, so the page stays where the reader leaves it. */
    fun pauseAutoPage() {
        recyclerView?.stopScroll()
    }

    /** Takes a chapter's new like state (likeStatus 1 liked) into its pages. */
    fun updateChapterLike(chapterId: Long, likeStatus: Int) {
        adapter.getPages().map { it.bookChapter }.distinct()
            .filter { it.chapter_id == chapterId }
            .forEach { it.updateLikeStatus(likeStatus == 1) }
    }

    /**
     * Implemented by the hosting activity and also handed to ScrollChapterAdapter. This view calls
     * onTopViewClick and onScrollIdle; onPageScrollEnd defaults to doing nothing.
     */
    interface CallBack {
        fun onTopViewClick()
        fun onScrollIdle()
        fun onPageScrollEnd() = Unit
        fun onChapterSwitched(chapterIndex: Int, pageIndex: Int, totalPageSize: Int, fromUser: Boolean)
    }
}
