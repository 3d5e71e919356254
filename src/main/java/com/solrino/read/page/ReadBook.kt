/*
 * Keeps the reading session of one open book in a single shared object: the chapter list, the
 * current chapter index and position, and three laid-out chapter slots (previous, current, next)
 * around the current chapter. A chapter's text comes from a local file copy, an HTTP download from
 * its content_url, or a backend request through ApiClient. It is then parsed into a TextChapter
 * and placed in the slot given by its offset from durChapterIndex, or handed to the callback when
 * ReadBookConfig.pageAnim is 3. openBook must run after chapterList is set, because it derives
 * chapterCount from that list and clears the slots and caches. Placement is skipped while
 * readEnabled is false, and two in-memory maps keyed by chapter_id are guarded by synchronized on
 * this object.
 */
package com.solrino.read.page

import app.api2.ApiClient
import app.core.ServiceLocator
import app.log.Logger2
import app.read.buy.ReadBookFileUtil
import app.shared.AppContextHolder
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.data.read.Book
import com.solrino.read.page.config.ReadBookConfig
import com.solrino.read.page.coroutine.CoroutineTask
import com.solrino.read.page.db.BookDBHelper
import com.solrino.read.page.entities.TextChapter
import com.solrino.read.page.entities.data.BookChapter
import com.solrino.read.page.entities.data.ScrollPageInfo
import com.solrino.read.page.provider.BookProvider
import com.solrino.read.page.provider.ReadPageProvider
import network.NetworkUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

object ReadBook : CoroutineScope by MainScope() {

    private const val TAG = "ReadBook"

    /**
     * Slot offsets relative to durChapterIndex, used as the position and targetSlot arguments and
     * by getTextChapterAt: 0 is the current chapter, 1 the next and -1 the previous.
     */
    const val JUSTCUR = 0
    const val ISNEXT = 1
    const val ISPRE = -1

    /**
     * The open book. parseChapterContent and BuildErrorChapterContent produce nothing while it is
     * null.
     */
    var book: Book? = null //小说实例


    /**
     * Receives all UI events; every call goes through ?., so events are dropped while it is null.
     */
    var callback: ReadBookCallback? = null

    /**
     * Read by updateBook to force a position reset and slot clear even when the saved chapter
     * index is unchanged.
     */
    var needReload = false //是否需要刷新

    /**
     * Must be assigned before openBook or updateBook, since both copy its size into chapterCount.
     */
    var chapterList: List<BookChapter>? = null

    /**
     * Bound used by getChapterAt, loadChapterAt, prepareChapter and notifyChapterChanged. Within
     * this object it is refreshed only by openBook and updateBook.
     */
    var chapterCount = 0 //小说章节总数

    var durChapterIndex = 0 //当前阅读的小说章节索引

    /**
     * A character position within the chapter, not a page number; pageIndex and setPageIndex
     * convert between the two through curTextChapter.
     */
    var durChapterPos = 0 //当前章节的阅读位置

    /** The chapter at durChapterIndex in chapterList, or null when there is none. */
    val durChapter: BookChapter?
        get() = chapterList?.getOrNull(durChapterIndex)

    /**
     * moveToNextChapter and moveToPrevChapter rotate these three slots, and getTextChapterAt reads
     * them by offset.
     */
    var prevTextChapter: TextChapter? = null//上一章
    var curTextChapter: TextChapter? = null//当前章节解析save计算之后实例

    var nextTextChapter: TextChapter? = null//下一章

    var cachedTextChapter: TextChapter? = null

    /**
     * loadChapterByIndex and splitScrollPages return early for any chapter_id found here. Both
     * maps are read and written only inside synchronized(this).
     */
    private val bookChapterCache = HashMap<Long, BookChapter>()
    /**
     * Laid-out chapters by chapter_id, filled by onScrollChapterLoaded for chapters outside the
     * three-slot window and read back by loadChapterByIndex.
     */
    private val textChapterCache = HashMap<Long, TextChapter>()

    /**
     * displayChapter parses this text as the failed chapter's content, so the page shows the
     * message; null is parsed as an empty string.
     */
    var contentErrorMsg: String? = null //小说章节内容错误提示

    /**
     * Set by openBook. parseChapterContent and BuildErrorChapterContent build their own provider
     * with BookProvider.forBook rather than reading this field.
     */
    var provider: BookProvider? = null

    /**
     * One client shared by every download; getContentAwait calls execute(), which blocks the
     * calling thread until the response arrives.
     */
    private val httpClient = OkHttpClient()

    /**
     * Because of SupervisorJob, one failed download does not cancel the other jobs in this scope;
     * getContentTask runs its tasks here.
     */
    val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * onChapterContentLoaded, onScrollChapterLoaded, BuildErrorChapterContent, loadChapterAt and
     * prepareChapter all return at once while this is false, and it starts false.
     */
    var readEnabled: Boolean = false
    var cacheExpireSeconds: Int = 60

    /**
     * Makes onLoadFinish fire once per opened book. openBook resets it; displayChapter,
     * onChapterContentLoaded and onScrollChapterLoaded set it the first time they show a chapter.
     */
    private var firstPageShown = false

    var pendingChapterId: Long? = null

    /**
     * Both setters only assign a field on the open book and do nothing when no book is open.
     */
    fun setAutoSubscribeStatus(status: Int) {
        book?.let {
            it.novel_auto_subscribe_status = status
        }
    }

    fun setUpdateAutoSubscribeStatus(status: Int) {
        book?.let {
            it.novel_update_auto_subscribe_status = status
        }
    }

    /**
     * Replaces the book and recounts the chapters. The slots are cleared and the position is
     * reloaded only when the book's saved index differs from durChapterIndex or needReload is set.
     * Example: both indexes at 5 with needReload false keeps the slots and durChapterPos as they
     * are.
     */
    fun updateBook(book: Book) {
        ReadBook.book = book
        chapterCount = chapterList?.size ?: 0
        if (durChapterIndex != book.durChapterIndex || needReload) {
            durChapterIndex = book.durChapterIndex
            durChapterPos = book.durChapterPos
            clearCurrentChapters()
        }
    }

    /**
     * Error path for a chapter whose text could not be obtained. It sets status 10002, then either
     * reports onChapterLoadFailed (pageAnim 3) or lays out contentErrorMsg as the chapter's text.
     * The first call after openBook also fires onLoadFinish.
     */
    private fun displayChapter(bookChapter: BookChapter, resetPage: Boolean, upContent: Boolean) {
        bookChapter.chapterLoadStatus = 10002
        if (ReadBookConfig.pageAnim == 3) {
            callback?.onChapterLoadFailed(bookChapter)
        } else {
            startChapterLoad(bookChapter, resetPage, upContent)
        }
        if (!firstPageShown) {
            firstPageShown = true
            callback?.onLoadFinish()
        }
    }

    /**
     * Parses contentErrorMsg, not downloaded text, and places the result through
     * onChapterContentLoaded; a null parse result is ignored.
     */
    private fun startChapterLoad(bookChapter: BookChapter, resetPage: Boolean = true, upContent: Boolean = false) {
        CoroutineTask
            .async {
                parseChapterContent(bookChapter, contentErrorMsg ?: "")
            }
            .onSuccess { textChapter ->
                textChapter?.let { onChapterContentLoaded(bookChapter, it, resetPage, upContent) }
            }

    }

    /**
     * Routes the downloaded text: an empty result goes to displayChapter, anything else to
     * saveChapterContent. action is attached through onFinally.
     */
    internal fun downloadChapter(
        bookChapter: BookChapter,
        resetPage: Boolean = true,
        upContent: Boolean = false,
        action: (() -> Unit)? = null
    ) {
        getContentTask(bookChapter)
            .onSuccess { content ->
                if (content.isEmpty()) {
                    displayChapter(bookChapter, resetPage, upContent)
                } else {
                    saveChapterContent(bookChapter, content, resetPage, upContent)
                }
            }
            .onError { it.printStackTrace() }
            .onFinally { action?.invoke() }
            .onCancel { logDebug("load chapter content cancel") }
            .start()
    }

    /**
     * Created with CoroutineStart.LAZY on ioScope, so nothing runs until start() is called;
     * downloadChapter calls it after attaching its handlers.
     */
    private fun getContentTask(bookChapter: BookChapter): CoroutineTask<String> {
        return CoroutineTask.async(
            scope = ioScope,
            start = CoroutineStart.LAZY,
            executeContext = Dispatchers.IO
        ) {
            getContentAwait(bookChapter)
        }
    }

    // 下载章节内容并写入缓存，失败时返回空字符串
    private suspend fun getContentAwait(bookChapter: BookChapter): String {
        if (bookChapter.content_url.isEmpty()) {
            logDebug("chapter content url is empty please check content url")
            return ""
        }
        val request = Request.Builder().url(bookChapter.content_url).build()
        try {
            // Only a successful status with a body is returned. That text is first written through
            // ReadBookFileUtil.saveChapter, so later reads by setupPageDataWithChapter or
            // LoadContent find the file copy.
            val response = httpClient.newCall(request).execute()
            if (response.isSuccessful) {
                val content = response.body?.string()
                if (content != null) {
                    withContext(Dispatchers.IO) {
                        ReadBookFileUtil.saveChapter(bookChapter, content)
                    }
                    return content
                }
            }
            response.close()
            return ""
        } catch (e: Exception) {
            e.printStackTrace()
            logDebug("download content error:${e.message}")
            return ""
        }
    }


    /**
     * Setting reloadChapter on every chapter makes loadChapterAt use fetchChapter instead of the
     * file-first refreshChapter. Under pageAnim 3 the memory maps are cleared first, because
     * loadChapterByIndex would otherwise return early or reuse a cached TextChapter. The callback
     * runs right after loadChapterPages returns.
     */
    fun reloadAllChapters(callback: (() -> Unit)? = null) {
        if (getPageAnimModeValue() == 3) {
            clearCaches()
        }
        chapterList?.forEach { it.reloadChapter = true }
        loadChapterPages()
        callback?.invoke()
    }

    /**
     * parseChapterId 0 means the current chapter, so chapter 0 cannot be requested by number.
     * Example: durChapterIndex 7 with parseChapterId 0 loads 7, then 8 as next and 6 as previous,
     * current first.
     */
    fun loadChapterPages(parseChapterId: Int = 0) {
        val start = if (parseChapterId == 0) durChapterIndex else parseChapterId

        // pageAnim 3 goes through prepareChapter, which can reuse the memory maps; other values
        // fill the slots through ensureChapterLoaded and the preload methods.
        if (ReadBookConfig.pageAnim == 3) {
            prepareChapter(start, 0)
            prepareChapter(start + 1, 1)
            prepareChapter(start - 1, -1)
        } else {
            ensureChapterLoaded(start, resetPage = true, upContent = true)
            preloadNextChapter(start + 1, resetPage = false, upContent = false)
            preloadPreviousChapter(start - 1, resetPage = false, upContent = false)
        }
    }

    /**
     * Does nothing when durChapterIndex lies outside 0 until chapterCount; updateView is passed on
     * as upContent.
     */
    fun reloadCurrentChapter(updateView: Boolean, resetPage: Boolean = true, callback: (() -> Unit)? = null) {
        val count = chapterCount
        if (durChapterIndex !in 0 until count) return

        val bookChapter = chapterList?.get(durChapterIndex) ?: return
        refreshChapter(
            bookChapter = bookChapter,
            resetPage = resetPage,
            upContent = updateView,
            action = callback
        )
    }

    /**
     * Loads from the file copy first and downloads only when that copy is missing. An empty
     * content_url skips the load and shows the error text instead. action runs after either
     * outcome, including a parse that yields no TextChapter.
     */
    internal fun refreshChapter(
        bookChapter: BookChapter,
        resetPage: Boolean = true,
        upContent: Boolean = false,
        action: (() -> Unit)? = null
    ) {

        if (bookChapter.content_url.isEmpty()) {
            logDebug(contentErrorMsg)
            displayChapter(bookChapter, resetPage, upContent)
            return
        }

        // Laid out off the main thread; the pages are handed on on it, as the mode takes them.
        CoroutineTask
            .async {
                setupPageDataWithChapter(bookChapter).textChapter
            }
            .onError {
                it.printStackTrace()
                displayChapter(bookChapter, resetPage, upContent)
                action?.invoke()
            }
            .onSuccess { textChapter ->
                textChapter?.let {
                    // Same routing as saveChapterContent: under pageAnim 3 the pages go to the
                    // callback; otherwise the slot for the chapter's offset is filled.
                    if (ReadBookConfig.pageAnim == 3) {
                        onScrollChapterLoaded(bookChapter, it)
                    } else {
                        onChapterContentLoaded(bookChapter, it, resetPage, upContent)
                    }
                }
                action?.invoke()
            }
    }

    fun notifyRefresh() {
        callback?.onLoadFinish()
    }

    fun logDebug(msg: String?) {
        if (ReadBookConfig.openDebug) {
            Logger2.debug("小说阅读器", msg)
        }
    }

    /**
     * Reads the file copy and downloads on a miss. It parses only when needProcessContent is true,
     * and always records the chapter with BookDBHelper.cacheChapter. When the download is also
     * empty, onChapterLoadFailed is signalled on the main thread, and the method still parses and
     * records the chapter with the empty text.
     */
    suspend fun setupPageDataWithChapter(
        dataChapter: BookChapter,
        needProcessContent: Boolean = true
    ): ChapterContent {

        val result = ChapterContent()

        var contentStr = ReadBookFileUtil.readChapter(dataChapter)
        if (contentStr.isNullOrEmpty()) {
            logDebug("load chapter content cache file is empty,go to download")
            contentStr = getContentAwait(dataChapter)
            if (contentStr.isEmpty()) {
                withContext(Dispatchers.Main) {
                    callback?.onChapterLoadFailed(dataChapter)
                }
                logDebug("download chapter content is empty,please check download code")
            }
        }

        logDebug("load chapter content cache file is exited,go to io reader")

        if (needProcessContent) {
            result.textChapter = parseChapterContent(dataChapter, contentStr)
        }
        BookDBHelper.cacheChapter(dataChapter)

        return result
    }

    /**
     * Result holder; setupPageDataWithChapter fills only textChapter.
     */
    class ChapterContent {
        var content: String = ""
        var textChapter: TextChapter? = null

        fun isEmpty(): Boolean {
            return content.isEmpty()
        }
    }

    /**
     * Works in two steps: the provider for the chapter's novel title and id parses the raw text,
     * then ReadPageProvider.getTextChapter lays it out against the open book and chapterCount.
     * Returns null when no book is open, and callers skip a null result.
     */
    suspend fun parseChapterContent(
        bookChapter: BookChapter,
        content: String
    ): TextChapter? {
        val input = BookProvider
            .forBook(
                bookChapter.novel_title,
                bookChapter.novel_id.toString()
            )
            .parseContent(bookChapter, content, false)
        return book
            ?.let {
                ReadPageProvider
                    .getTextChapter(it, bookChapter, input, chapterCount)
            }
    }

    /**
     * Shifts the window forward: previous takes the old current, current takes the old next, and
     * next is emptied for preloading. Example: chapterCount 10 at index 9 shows the toast and
     * returns false; at index 3 it moves to 4 at position 0 and preloads 5. upContent is passed on
     * as resetPage.
     */
    fun moveToNextChapter(upContent: Boolean): Boolean {
        if (durChapterIndex < chapterCount - 1) {
            durChapterPos = 0
            durChapterIndex++
            prevTextChapter = curTextChapter
            curTextChapter = nextTextChapter
            nextTextChapter = null
            // An empty slot means the new current chapter was not preloaded, so it is loaded now.
            // When it is present and upContent is set, the view is redrawn first and
            // ensureChapterLoaded still runs; that call refetches chapters that cannot be read
            // free while online, and reloads any chapter whose status is not 10001.
            if (curTextChapter == null) {
                logDebug("move to next chapter start update content")
                ensureChapterLoaded(durChapterIndex, upContent, false)
            } else if (upContent) {
                callback?.upContent()
                logDebug("move to next chapter is update content")
                ensureChapterLoaded(durChapterIndex, upContent, false)
            }
            preloadNextChapter(durChapterIndex + 1, upContent, false)
            refreshCurrentChapter()

        } else {
            logDebug("move to next chapter is null")
            ToastUtils.show("没有下一章啦...")
            return false
        }
        return true
    }

    /**
     * Decides from curTextChapter, not from the chapter at index. With no current chapter, being
     * online forces a backend fetch and being offline uses loadChapterAt. With a current chapter,
     * one that cannot be read free is refetched while online; otherwise it is reloaded only when
     * chapterLoadStatus is not 10001, the value resetChapterState sets.
     */
    fun ensureChapterLoaded(index: Int, resetPage: Boolean, upContent: Boolean) {
        val chapter = getChapterAt(index) ?: return
        val currentTextChapter = curTextChapter

        if (currentTextChapter == null) {
            if (isVipMode()) {
                chapter.reloadChapter = true
                // Setting 20001 moves the status off 10003, so fetchChapter does not skip the
                // request. reloadChapter makes later loadChapterAt calls fetch rather than read
                // the file copy.
                chapter.chapterLoadStatus = 20001
                fetchChapter(chapter, resetPage, upContent, 0)
            } else {
                loadChapterAt(index, resetPage, upContent, 0)
            }

            return
        }

        // 不可免费阅读的章节在有网络时通过fetchChapter获取
        if (!chapter.canFreeReadChapter()) {
            if (isVipMode()) {
                chapter.reloadChapter = true
                chapter.chapterLoadStatus = 20001
                fetchChapter(chapter, resetPage, upContent, 0)
                return
            }
        }

        // 判断是否需要重新触发异步加载
        if (chapter.chapterLoadStatus != 10001) {
            loadChapterAt(index, resetPage, upContent, 0)
        }

    }

    /**
     * position is a slot offset used only on the fetch path. A known content_url without
     * reloadChapter takes refreshChapter (file copy, then download); otherwise the backend is
     * asked through fetchChapter.
     */
    private fun loadChapterAt(
        index: Int,
        resetPage: Boolean,
        upContent: Boolean,
        position: Int
    ) {
        if (!readEnabled) return

        if (index < 0 || index >= chapterCount) return

        val chapter = chapterList?.get(index) ?: return

        // 如果已有 content_url 并且未被标记重新加载，优先直接按分页流程加载（利用缓存）
        if (chapter.content_url.isNotEmpty() && !chapter.reloadChapter) {
            refreshChapter(
                bookChapter = chapter,
                resetPage = resetPage,
                upContent = upContent,
                action = null
            )
        } else {
            // 否则走统一拉取
            fetchChapter(chapter, resetPage, upContent, position)
        }
    }

    /**
     * The fetch is always called with resetPage true, whatever was passed in. When the next slot
     * is already filled, only a chapter that cannot be read free is requested again, and only
     * while online.
     */
    private fun preloadNextChapter(index: Int, resetPage: Boolean, upContent: Boolean) {
        val chapter = getChapterAt(index) ?: return
        if (nextTextChapter == null) {
            if (isVipMode() && !chapter.canFreeReadChapter()) {

                fetchChapter(chapter, resetPage = true, upContent = upContent, position = 1)
            } else {
                loadChapterAt(index, resetPage = resetPage, upContent = upContent, position = 1)
            }
        } else {
            if (!chapter.canFreeReadChapter()) {
                if (isVipMode()) {
                    fetchChapter(chapter, resetPage = true, upContent = upContent, position = 1)

                }
            }
        }
    }

    /**
     * Bounds are checked against chapterCount rather than the list size; returns null outside 0
     * until chapterCount.
     */
    fun getChapterAt(chapterIndex: Int): BookChapter? {
        if (chapterIndex < 0 || chapterIndex >= chapterCount) return null
        return chapterList?.get(chapterIndex)
    }

    /**
     * Mirror of moveToNextChapter. With toLast, the position becomes the previous chapter's
     * lastReadLength, or Int.MAX_VALUE when that chapter is not yet laid out. Example: index 0
     * shows the toast and returns false; at index 4 it moves to 3 and loads 2 into the previous
     * slot.
     */
    fun moveToPrevChapter(upContent: Boolean, toLast: Boolean = true): Boolean {
        if (durChapterIndex > 0) {
            durChapterPos = if (toLast) {
                prevTextChapter?.lastReadLength ?: Int.MAX_VALUE
            } else {
                0
            }
            durChapterIndex--
            nextTextChapter = curTextChapter
            curTextChapter = prevTextChapter
            prevTextChapter = null

            if (curTextChapter == null) {
                ensureChapterLoaded(durChapterIndex, upContent, false)
            } else if (upContent) {

                callback?.upContent()
                ensureChapterLoaded(durChapterIndex, upContent, false)
            }
            preloadPreviousChapter(durChapterIndex - 1, upContent, false)
            refreshCurrentChapter()
        } else {
            ToastUtils.show("没有上一章啦...")
            return false
        }
        return true
    }

    /**
     * Only an empty previous slot triggers a load. There is no separate free-reading check here;
     * loadChapterAt chooses between the file copy and a fetch.
     */
    private fun preloadPreviousChapter(index: Int, resetPage: Boolean, upContent: Boolean) {
        if (prevTextChapter == null) {
            loadChapterAt(index, resetPage = resetPage, upContent = upContent, position = -1)
        }
    }

    /**
     * Asks the backend for one chapter and sends the reply to ChapterInfoCallback with resetPage
     * and upContent. Status 10003 is set before the request, and any repeat call for the same
     * chapter returns at once until another path changes that status. No request is sent when
     * novel_id or chapter_id is 0.
     */
    private fun fetchChapter(
        bookChapter: BookChapter,
        resetPage: Boolean,
        upContent: Boolean,
        position: Int
    ) {
        if (bookChapter.chapterLoadStatus == 10003) return
        bookChapter.chapterLoadStatus = 10003
        val userId = ServiceLocator.getInstance().getAccountService().getUid()
        val novelId = bookChapter.novel_id
        val chapterId = bookChapter.chapter_id

        // Example: JUSTCUR gives preloadNext 1 and vipChannel 0; ISNEXT gives 1 and 1; ISPRE gives
        // 0 and 1. The literal 0 and 2 arguments are the same for every chapter.
        val preloadNext = if (position == JUSTCUR || position == ISNEXT) 1 else 0

        if (novelId != 0L && chapterId != 0L) {
            val vipChannel = if (position == JUSTCUR) 0 else 1
            ApiClient.fetchChapterContent(
                "ReadBook",
                novelId,
                chapterId,
                userId,
                0,
                2,
                preloadNext,
                vipChannel,
                ChapterInfoCallback(bookChapter, resetPage, upContent)
            )
        }
    }

    // ----------------- 辅助方法 -----------------


    fun removeBookChapter(chapterId: Long) {
        // Every read and write of both maps holds the ReadBook object's monitor.
        synchronized(this) {
            bookChapterCache.remove(chapterId)
        }
    }

    fun removeTextChapter(chapterId: Long) {
        synchronized(this) {
            textChapterCache.remove(chapterId)
        }
    }

    /**
     * Empties both memory maps; the slots and the chapter files are left alone.
     */
    fun clearCaches() {
        synchronized(this) {
            textChapterCache.clear()
            bookChapterCache.clear()
        }
    }

    /**
     * The memory maps are untouched, so loadChapterByIndex can still reuse their entries.
     */
    fun clearCurrentChapters() {
        nextTextChapter = null
        curTextChapter = null
        prevTextChapter = null
    }


    /**
     * invalidPage is passed on as upContent. Outside pageAnim 3, only the current chapter and one
     * on either side are parsed; any other chapter just gets its status reset. Example:
     * durChapterIndex 5 keeps chapters 4, 5 and 6 and drops 7. Under pageAnim 3 every chapter is
     * parsed.
     */
    fun saveChapterContent(
        dataChapter: BookChapter,
        content: String,
        resetPage: Boolean = true,
        invalidPage: Boolean
    ) {
        val isInCurrentWindow = durChapterIndex - 1 <= dataChapter.index &&
                dataChapter.index <= durChapterIndex + 1

        if (ReadBookConfig.pageAnim != 3 && !isInCurrentWindow) {
            resetChapterState(dataChapter)
            return
        }

        CoroutineTask
            .async {
                parseChapterContent(dataChapter, content)
            }
            .onSuccess { textChapter ->
                textChapter?.let {
                    if (ReadBookConfig.pageAnim == 3) {
                        onScrollChapterLoaded(dataChapter, it)
                    } else {
                        onChapterContentLoaded(dataChapter, it, resetPage, invalidPage)
                    }
                }
            }
            .onError { it.printStackTrace() }
    }

    /**
     * chapterList must already be set so that chapterCount is right. The slots and both maps are
     * cleared so nothing from the previous book is shown, and firstPageShown is reset so
     * onLoadFinish fires again. Nothing is loaded here.
     */
    fun openBook(book: Book) {
        this.book = book
        chapterCount = chapterList?.size ?: 0
        provider = BookProvider.create(book)

        durChapterIndex = book.durChapterIndex
        durChapterPos = book.durChapterPos

        firstPageShown = false
        pendingChapterId = null

        clearCurrentChapters()

        synchronized(this) {
            textChapterCache.clear()
            bookChapterCache.clear()
        }

        ReadPageState.update(-1)
    }


    /** Keeps the reading place of the open book: the chapter and the position in it. */
    fun saveReadRecord(chapterId: Long, chapterName: String, txtUpdateTime: String) {
        // Runs SaveReadProgressJob inside the task and passes any thrown error to
        // SaveReadProgressErrorHandler.
        CoroutineTask.async { SaveReadProgressJob(chapterId, chapterName, txtUpdateTime).invoke(this) }
            .onError { SaveReadProgressErrorHandler().invoke(this, it) }
    }

    /** Keeps the reading place in the current chapter. */
    fun saveRead() {
        durChapter?.let { saveReadRecord(it.chapter_id, it.chapter_title, it.pub_time) }
    }

    /** Chapters just bought become readable; the current one is fetched again if among them. */
    fun updateBoughtChapters(chapterIds: List<Long>) {
        // reloadChapter sends each bought chapter's next load to the backend instead of the file
        // copy. Clearing curTextChapter routes ensureChapterLoaded into its no-current branch:
        // online it fetches, and offline loadChapterAt also fetches because reloadChapter is now
        // set.
        chapterList?.filter { it.chapter_id in chapterIds }?.forEach {
            it.user_is_buy = 1
            it.reloadChapter = true
        }
        val current = durChapter ?: return
        if (current.chapter_id in chapterIds) {
            curTextChapter = null
            ensureChapterLoaded(durChapterIndex, resetPage = false, upContent = true)
        }
    }

    /**
     * 10001 is the status ensureChapterLoaded treats as needing no reload, and clearing
     * reloadChapter sends the next loadChapterAt back to the file-first path.
     */
    fun resetChapterState(bookChapter: BookChapter) {
        bookChapter.chapterLoadStatus = 10001
        bookChapter.reloadChapter = false
    }

    interface ReadBookCallback {
        /**
         * position is the slot offset (-1, 0 or 1) of the chapter just placed; callers here pass
         * one of their own flags as resetPage.
         */
        fun upContent(
            position: Int = 0,
            resetPage: Boolean = true,
            callback: (() -> Unit)? = null
        )

        /** A chapter's pages are laid out while newCurrentChapterIndex is the current one. */
        fun onChapterListLoaded(chapterIndex: Int, newCurrentChapterIndex: Int)

        /**
         * Signalled by displayChapter under pageAnim 3, and on the main thread when
         * setupPageDataWithChapter gets no text.
         */
        fun onChapterLoadFailed(chapter: BookChapter)

        /**
         * Called only for chapters with a non-empty pages list.
         */
        fun onTextChapterLoaded(textChapter: TextChapter, chapter: BookChapter)

        /** The chapter's text must be asked of the backend (its address, or its purchase). */
        fun onChapterContentRequired(chapter: BookChapter)

        fun onLoadFail()

        fun onLoadFinish()

        /**
         * Both notify methods pass a chapter index as chapterSize.
         */
        fun onChapterChanged(chapterSize: Int, currentChapter: BookChapter?)

        fun onShelfStatusLoaded(chapter: BookChapter)

        fun onPageChanged()

        fun restartLockScreenTimer()
    }

    /**
     * Finds the chapter by id, rewrites its title and time, and reports it through
     * onChapterChanged. An unknown id gives index -1, for which getChapter returns null, so
     * nothing changes.
     */
    fun updateChapterInfo(chapterId: Long, chapterName: String, chapterUpdateTime: String) {
        CoroutineTask
            .async {
                val index = indexOfChapter(chapterId)
                getChapter(index)?.let { chapter ->
                    chapter.chapter_title = chapterName
                    chapter.pub_time = chapterUpdateTime
                    notifyChapterUpdated(chapter, index)
                }
            }
            .onError { it.printStackTrace() }
    }

    val currentChapter: BookChapter?
        get() = getChapter(durChapterIndex)

    /**
     * Checks bounds against the list size itself, unlike getChapterAt, which uses chapterCount.
     */
    fun getChapter(index: Int): BookChapter? {
        if (index in 0 until (chapterList?.size ?: 0))
            return chapterList?.get(index)
        return null
    }

    /**
     * The return inside forEachIndexed leaves the whole function at the first match. Example: ids
     * 10, 20, 20 with chapterId 20 give 1; a null list or no match gives -1.
     */
    fun indexOfChapter(chapterId: Long): Int {
        chapterList?.forEachIndexed { index, bookChapter ->
            if (bookChapter.chapter_id == chapterId) return index
        } ?: return -1
        return -1
    }

    /**
     * Any index other than -1, 0 or 1 returns null.
     */
    fun getTextChapterAt(index: Int = 0): TextChapter? {
        return when (index) {
            -1 -> prevTextChapter
            0 -> curTextChapter
            1 -> nextTextChapter
            else -> null
        }
    }

    /**
     * Places a chapter by its offset from durChapterIndex at the moment it arrives, so a late
     * result lands in the reader's new window or is dropped. Example: durChapterIndex 4 with
     * chapter index 5 gives offset 1, the next slot; index 7 gives offset 3, and nothing is kept.
     * The view is redrawn when resetPage or upContent is set.
     */
    fun onChapterContentLoaded(
        bookChapter: BookChapter,
        textChapter: TextChapter,
        resetPage: Boolean,
        upContent: Boolean
    ) {
        if (!readEnabled) return

        resetChapterState(bookChapter)

        val offset = bookChapter.index - durChapterIndex
        when (offset) {
            -1 -> {
                prevTextChapter = textChapter
                if (resetPage || upContent) {
                    callback?.upContent(offset, upContent)
                }
            }

            0 -> {
                curTextChapter = textChapter
                if (resetPage || upContent) {
                    callback?.upContent(offset, upContent)
                }
                // Only the first current chapter after openBook fires onLoadFinish. The progress
                // report is posted through LeakSafeHandler rather than run inline.
                if (!firstPageShown) {
                    firstPageShown = true
                    callback?.onLoadFinish()
                    LeakSafeHandler().post {
                        notifyProgressChanged(pageIndex, curTextChapter?.pageSize ?: 0)
                    }
                }
                // Reports the new current chapter through onChapterChanged.
                refreshCurrentChapter()
            }

            1 -> {
                nextTextChapter = textChapter
                if (resetPage || upContent) {
                    callback?.upContent(offset, upContent)
                }
            }
        }
    }

    // 滚动模式下的章节加载完成，不在当前窗口内的章节只做缓存
    fun onScrollChapterLoaded(bookChapter: BookChapter, textChapter: TextChapter) {
        if (!readEnabled) return

        resetChapterState(bookChapter)

        val offset = bookChapter.index - durChapterIndex
        if (offset != -1 && offset != 0 && offset != 1) {
            cacheTextChapter(bookChapter.chapter_id, textChapter)
        } else {
            // In-range chapters are not stored in the slots here; their pages go straight to
            // onTextChapterLoaded, and only offset 0 can fire the first onLoadFinish.
            dispatchPages(textChapter, bookChapter)
            if (offset == 0 && !firstPageShown) {
                firstPageShown = true
                callback?.onLoadFinish()
            }
        }
    }

    /**
     * Only onPageChanged is signalled; readProgress and pageSize are not forwarded.
     */
    fun notifyProgressChanged(readProgress: Int, pageSize: Int) {
        callback?.onPageChanged()
    }


    /**
     * A chapter with no pages is not reported at all.
     */
    private fun dispatchPages(textChapter: TextChapter, bookChapter: BookChapter) {
        if (textChapter.pages.isNotEmpty()) {
            callback?.onTextChapterLoaded(textChapter, bookChapter)
        }
    }


    /**
     * A chapter that cannot be read free is requested from the backend unless it sits in the
     * previous slot. Example: such a chapter at ISPRE takes the cache path, while the same chapter
     * at ISNEXT is fetched when online.
     */
    fun prepareChapter(chapterIndex: Int, offset: Int) {
        if (!readEnabled) return
        if (chapterIndex < 0 || chapterIndex >= chapterCount) return

        chapterList?.get(chapterIndex)?.let { chapter ->
            val needToRequest = !chapter.canFreeReadChapter() && offset != ISPRE

            if (!needToRequest) {
                loadChapterByIndex(chapterIndex, offset)
                return
            }

            if (NetworkUtils.isConnected(AppContextHolder.getInstance().context)) {
                // Both map entries are removed first, so the fetched result is neither blocked by
                // containsBookChapter nor replaced by an older cached TextChapter.
                removeBookChapter(chapter.chapter_id)
                removeTextChapter(chapter.chapter_id)
                fetchChapter(
                    chapter, resetPage = true,
                    upContent = false, position = offset
                )
            } else {
                loadChapterByIndex(chapterIndex, offset)
            }
        }
    }


    /**
     * Returns at once for a chapter_id in bookChapterCache. A cached TextChapter whose index
     * matches is handed to the callback without parsing again. A mismatched entry triggers
     * loadChapterAt and a debug log, and a cache miss also goes to loadChapterAt.
     */
    fun loadChapterByIndex(index: Int, targetSlot: Int) {
        getChapterAt(index)?.let { chapter ->
            if (containsBookChapter(chapter.chapter_id)) return

            val textChapter = synchronized(this) { textChapterCache[chapter.chapter_id] }
            if (textChapter != null) {
                if (textChapter.chapter.index != index) {
                    loadChapterAt(index = index, resetPage = true, upContent = false, position = targetSlot)
                    Logger2.debug(TAG, "this is big bug please check the whole process")
                } else {
                    dispatchPages(textChapter, chapter)
                }

            } else {
                loadChapterAt(index, resetPage = true, upContent = false, position = targetSlot)
            }
        }
    }

    /**
     * Keeps the first entry for each chapter_id; later calls with the same id leave it unchanged.
     */
    fun cacheBookChapter(bookChapter: BookChapter) {
        synchronized(this) {
            if (!bookChapterCache.containsKey(bookChapter.chapter_id)) {
                bookChapterCache[bookChapter.chapter_id] = bookChapter
            }
        }
    }

    /**
     * Replaces any entry already held for the id.
     */
    fun cacheTextChapter(chapterId: Long, textChapter: TextChapter) {
        synchronized(this) {
            textChapterCache[chapterId] = textChapter
        }
    }

    fun containsBookChapter(chapterId: Long): Boolean {
        return synchronized(this) { bookChapterCache.containsKey(chapterId) }
    }

    /**
     * Ids of 0 or below map to an empty string.
     */
    fun chapterIdToString(chapterId: Long): String {
        return if (chapterId > 0L) chapterId.toString() else ""
    }

    /**
     * True whenever the device reports a network connection; this decides whether chapters that
     * cannot be read free are requested from the backend.
     */
    private fun isVipMode(): Boolean {
        return NetworkUtils.isConnected(AppContextHolder.getInstance().context)
    }

    /**
     * Without a current chapter, the raw durChapterPos is returned. setPageIndex works the other
     * way, so with no chapter setPageIndex(3) stores 3.
     */
    val pageIndex: Int
        get() = curTextChapter?.getPageIndexByCharIndex(durChapterPos) ?: durChapterPos

    fun setPageIndex(index: Int) {
        durChapterPos = curTextChapter?.getReadLength(index) ?: index
    }

    /**
     * -1 means there is no next chapter. Example: list size 10 at index 9 gives -1.
     */
    fun getNextChapterIndex(): Int {
        val index = durChapterIndex + 1
        return if (index >= (chapterList?.size ?: 0)) -1 else index
    }

    fun getPrevChapterIndex(): Int {
        val index = durChapterIndex - 1
        return if (index < 0) -1 else index
    }

    fun getPageAnimModeValue(): Int {
        return ReadBookConfig.pageAnim
    }

    /**
     * Empties the memory maps first, then the database records and the chapter files.
     */
    fun clearReadCache() {
        CoroutineTask
            .async {
                clearCaches()
                ClearReadCache().invoke(this)
            }
    }

    /**
     * Loads the current, next and previous chapters in that order; each load is subject to
     * loadChapterAt's readEnabled and bounds checks.
     */
    fun loadContent(resetPage: Boolean = true, upContent: Boolean = false) {
        loadChapterAt(durChapterIndex, resetPage, upContent, 0)
        loadChapterAt(durChapterIndex + 1, resetPage, upContent, 1)
        loadChapterAt(durChapterIndex - 1, resetPage, upContent, -1)
    }

    fun logMessage(msg: String) {
        logDebug(msg)
    }

    /**
     * Reports the chapter held by curTextChapter, and reports nothing while no current chapter is
     * laid out.
     */
    internal fun refreshCurrentChapter(b: Boolean = false) {
        curTextChapter?.let { notifyChapterChanged(durChapterIndex, it.chapter) }
    }

    /**
     * Unlike notifyChapterChanged, passes chapterIndex on without a range check.
     */
    fun notifyChapterUpdated(newChapter: BookChapter, chapterIndex: Int) {
        callback?.onChapterChanged(chapterIndex, newChapter)
    }

    fun notifyChapterChanged(chapterIndex: Int, chapter: BookChapter) {
        if (chapterIndex in 0 until chapterCount) {
            callback?.onChapterChanged(chapterIndex, chapter)
        }
    }

    /**
     * Skipped for ids in bookChapterCache. findScrollPage searches a new list built by
     * toMutableList, and the page found is split against textChapter. onSplit receives the index
     * and the new pages; if no page is found, onSplit is not called.
     */
    fun splitScrollPages(
        list: List<ScrollPageInfo>,
        textChapter: TextChapter,
        bookChapter: BookChapter,
        onSplit: ((Int, List<ScrollPageInfo>) -> Unit)? = null
    ) {
        if (containsBookChapter(bookChapter.chapter_id)) return
        val pageIndexPair = ReadPageProvider
            .findScrollPage(bookChapter, list.toMutableList())
        val index = pageIndexPair.first ?: return
        val pages = pageIndexPair.second ?: return

        val newPages = ReadPageProvider.splitScrollPage(pages[index], textChapter)

        onSplit?.invoke(index, newPages)
    }

    // ----------------- load and download steps -----------------

    class LoadContent(private val chapter: BookChapter, private val upContent: Boolean, private val upChapterList: Boolean) {
        /**
         * A file hit is placed through saveChapterContent and recorded in the database; a miss
         * hands over to downloadChapter. In both calls upContent goes in as resetPage and
         * upChapterList as the update flag.
         */
        suspend fun invoke(scope: CoroutineScope) {
            //如果文件存在读取io缓存内容
            val fileContent = ReadBookFileUtil.readChapter(chapter)
            if (fileContent.isNullOrEmpty()) {
                //进入下载流程
                logDebug("load chapter content cache file is empty,go to download")
                //调用章节下载
                downloadChapter(chapter, upContent, upChapterList)
            } else {
                logDebug("load chapter content cache file is exited,go to io reader")
                //调用章节缓存
                saveChapterContent(chapter, fileContent, upContent,upChapterList)
                //将这条记录插入数据库
                BookDBHelper.cacheChapter(chapter)
            }
        }
    }

    class DownloadContent(private val chapter: BookChapter, private val upContent: Boolean, private val upChapterList: Boolean) {
        suspend fun invoke(scope: CoroutineScope, fileContent : String) {
            // Non-empty text is placed and recorded like a file hit. Empty text logs a fixed
            // message on the main thread and places a built error chapter.
            val isLoaded = fileContent.isNotEmpty()
            if (isLoaded) {
                //下载并缓存章节
                saveChapterContent(chapter, fileContent, upContent,upChapterList)
                //将这条记录插入数据库
                BookDBHelper.cacheChapter(chapter)
            } else {
                withContext(Dispatchers.Main) {
                    logMessage("\u7ae0\u8282\u4e0b\u8f7d\u5931\u8d25")
                    //构建错误章节内容
                    BuildErrorChapterContent(chapter, upContent, upChapterList).invoke(this)
                }
                logDebug("download chapter content is empty,please check download code")
            }
        }
    }

    /**
     * Runs the stored callback, if any.
     */
    class DownloadFinishedCallback(val finishedCallback: (() -> Unit)?) {
        suspend fun invoke(scope: CoroutineScope) {
            finishedCallback?.invoke()
        }
    }

    /**
     * Only logs the cancellation.
     */
    class DownloadCancel() {
        suspend fun invoke(scope: CoroutineScope) {
            logDebug("cancel download chapter content")
        }
    }

    /**
     * Logs a fixed message and the error's message.
     */
    class DownloadError() {
        suspend fun invoke(scope: CoroutineScope,ex: Throwable) {
            logMessage("\u7ae0\u8282\u4e0b\u8f7d\u5931\u8d25")
            logDebug("download chapter content error:${ex.message}")
        }
    }

    /**
     * Lays out the literal text "error" through the chapter's provider and puts the result
     * straight into the slot for its offset, without calling resetChapterState. Placement runs on
     * the main thread and is skipped while readEnabled is false or no book is open; offsets
     * outside -1..1 are dropped. For the current chapter, durChapterPos returns to 0.
     */
    class BuildErrorChapterContent(private val chapter: BookChapter, private val upContent: Boolean, private val upChapterList: Boolean) {
        suspend fun invoke(scope: CoroutineScope) {
            val novelFileName = chapter.novel_title
            val requestFileName = chapter.novel_id.toString()
            val provider = BookProvider.forBook(novelFileName, requestFileName)
            val bookContent = provider.parseContent(chapter, "error", false)
            ReadBook.book?.let {
                //构建虚拟的TextChapter内容
                val virtualTextChapter: TextChapter = ReadPageProvider.getTextChapter(it, chapter, bookContent, chapterCount)
                withContext(Dispatchers.Main) {
                    if (!readEnabled) return@withContext
                    when (val offset = chapter.index - durChapterIndex) {
                        -1 -> {
                            prevTextChapter = virtualTextChapter
                            if(upContent) callback?.upContent(offset, upChapterList)
                        }
                        0 -> {
                            curTextChapter = virtualTextChapter
                            if(upContent) callback?.upContent(offset, upChapterList)
                            durChapterPos = 0
                        }
                        1 -> {
                            nextTextChapter = virtualTextChapter
                            if(upContent) callback?.upContent(offset, upChapterList)
                        }
                    }
                }
            }
        }
    }

    /**
     * Same result as getContentAwait, including an empty string on any failure.
     */
    class GetContent(private val chapter: BookChapter) {
        suspend fun invoke(scope: CoroutineScope): String? {
            return getContentAwait(chapter)
        }
    }

    /**
     * Clears the database records first, then the chapter files; the memory maps are not touched.
     */
    class ClearReadCache() {
        suspend fun invoke(scope: CoroutineScope)  {
            //清理数据库缓存
            BookDBHelper.clearAllCache()
            ReadBookFileUtil.clearCache();
        }
    }

    /**
     * Writes the text through ReadBookFileUtil.saveChapter and returns that call's Boolean result.
     */
    class IsContentCached(private val chapter: BookChapter,private val fileContent: String) {
        suspend fun invoke(scope: CoroutineScope): Boolean {
           return ReadBookFileUtil.saveChapter(chapter, fileContent);
        }

    }
}
