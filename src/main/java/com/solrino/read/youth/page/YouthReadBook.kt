/*
 * Holds one reader's state: the book, its chapter list, and a window of up to three laid-out
 * chapters (previous, current, next) around chapterIndex. Chapter text comes from a local cache
 * file or an HTTP download. processContent then parses and lays it out off the main thread and
 * places the result in a window slot on the main thread, reporting through ReadListener. openBook
 * must be called after chapters is assigned, because chapterCount is derived from it. A separate
 * path, getChapterContentStr, returns trimmed and indented plain text through ContentCallback, and
 * saveChapterReadProgress stores per-account progress records.
 */
package com.solrino.read.youth.page

import android.text.TextUtils
import app.read.buy.ReadBookFileUtil
import com.solrino.base.utils.encrypt.DigestUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.data.read.Book
import com.solrino.db.data.DataYouthChapterRecordDB
import com.solrino.read.page.coroutine.CoroutineTask
import com.solrino.read.page.db.BookDBHelper
import com.solrino.read.page.entities.data.BookChapter
import com.solrino.read.youth.page.config.YouthReadBookConfig
import com.solrino.read.page.entities.TextChapter
import com.solrino.read.page.provider.BookProvider
import com.solrino.read.page.provider.ReadPageProvider
import com.solrino.read.youth.page.provider.YouthPageStyle
import logging.Logger2
import record.YouthRecordDBHelper
import app.core.ServiceLocator
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Delegates CoroutineScope to MainScope, while chapter downloads run in the separate IO scope
 * declared below.
 */
object YouthReadBook : CoroutineScope by MainScope() {
    var book: Book? = null
    var listener: ReadListener? = null

    /**
     * Must be set before openBook, which copies its size into chapterCount; the navigation methods
     * index into it by chapterIndex.
     */
    var chapters: List<BookChapter>? = null
    var chapterCount = 0
    var chapterIndex = 0
    /**
     * Character offset into the current chapter rather than a page number; currentPageIndex and
     * updateReadPos convert between the two.
     */
    var readPos = 0
    /**
     * The three slots are filled by processContent and shifted by nextChapter/prevChapter; a null
     * slot means that chapter is not laid out yet.
     */
    var prevChapter: TextChapter? = null
    var currentChapter: TextChapter? = null
    var nextChapter: TextChapter? = null
    /**
     * Passed to listener.showError when a chapter has no content URL.
     */
    var emptyMsg: String? = null
    var pageProvider: BookProvider? = null

    /**
     * SupervisorJob keeps one failed download from cancelling the other download coroutines in
     * this scope.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val httpClient: OkHttpClient = OkHttpClient()

    val pageAnim: Int get() = YouthReadBookConfig.pageAnim

    /**
     * Falls back to the raw readPos while no current chapter is laid out.
     */
    val currentPageIndex: Int
        get() = currentChapter?.getPageIndexByCharIndex(readPos) ?: readPos

    /**
     * Converts a page position into characters read so far; without a current chapter the position
     * is stored unchanged.
     */
    fun updateReadPos(position: Int) {
        readPos = currentChapter?.getReadLength(position) ?: position
    }

    /**
     * Offsets -1, 0 and 1 map to the window slots; any other offset gives null.
     */
    fun getChapterAt(offset: Int = 0) = when (offset) {
        -1 -> prevChapter
        0 -> currentChapter
        1 -> nextChapter
        else -> null
    }

    /**
     * Builds "accountId_chapterId", e.g. account 42 and chapter 7 give "42_7". It falls back to a
     * blank key when logged out or when either id is not positive, and saveChapterReadProgress
     * skips saving on a blank key.
     */
    fun buildRecordKey(chapterId: Long): String {
        if (LoginInfoManager.getInstance().isLogin) {
            val accountId = ServiceLocator.getInstance().accountService.userId
            if (chapterId > 0 && accountId > 0) {
                return accountId.toString() + "_" + chapterId
            }
        }
        return ""
    }

    /**
     * Does nothing, and never calls success, when chapterIndex is outside 0 until chapterCount.
     */
    fun loadCurrentChapter(autoStart: Boolean, isPreload: Boolean = true, resetPageOffset: Boolean = false, success: (() -> Unit)? = null) {
        val chapterSize = chapterCount
        if (chapterIndex in 0 until chapterSize) {
            chapters?.let { it[chapterIndex] }?.let { chapter ->
                loadChapter(chapter, isPreload, autoStart, resetPageOffset, success)
            }
        }
    }

    fun loadChapter(
        dataChapter: BookChapter,
        isPreLoad: Boolean = true,
        autoStart: Boolean = false,
        resetPageOffset: Boolean = false,
        success: (() -> Unit)? = null,
    ) {
        // Reported straight away without launching a coroutine, because there is nothing to read
        // or download.
        if (dataChapter.content_url.isEmpty()) {
            listener?.showError(emptyMsg)
            return
        }
        CoroutineTask.CoroutineLauncher.launch {
            // A non-empty cache file avoids the network; an empty or missing one falls through to
            // download.
            val contentFileCache = ReadBookFileUtil.readChapter(dataChapter)
            if (!contentFileCache.isNullOrEmpty()) {
                logDebug("load chapter content cache file is exited,go to  io reader")
                val content = ReadBookFileUtil.readChapter(dataChapter)
                if (content != null) {
                    // autoStart is passed as processContent's reset argument, which ends up as
                    // upContent's resetPageOffset.
                    processContent(dataChapter, content, isPreLoad, autoStart, resetPageOffset)
                    BookDBHelper.cacheChapter(dataChapter)
                } else {
                    download(dataChapter,isPreLoad, autoStart, resetPageOffset,null)
                }
            } else {
                logDebug("load chapter content cache file is empty,go to download")
                download(dataChapter,isPreLoad, autoStart, resetPageOffset,null)
            }
        }.onError { error ->
            val msg = "加载正文出错" + error.localizedMessage
            showErrorMsg(msg)
            logDebug("load content error:${error.localizedMessage}")
        }.onSuccess {
            // Runs on the launcher's success path once the block finishes; a fallback download
            // runs as its own task.
            success?.invoke()
        }
    }

    /**
     * Shifts the window forward: the old current becomes prev, the prefetched next becomes
     * current, and the next slot is refilled. With 10 chapters at index 8 it moves to 9 and
     * preloads nothing, since 10 is past the last index; at index 9 it shows a toast and returns
     * false.
     */
    fun nextChapter(isPreload: Boolean): Boolean {
        if (chapterIndex < chapterCount - 1) {
            readPos = 0
            chapterIndex++
            prevChapter = currentChapter
            currentChapter = nextChapter
            val newTextChapter = currentChapter
            nextChapter = null
            // The next chapter was not ready, so the view is refreshed now and the chapter is
            // loaded; processContent later puts it in currentChapter because its offset is then 0.
            if (newTextChapter == null) {
                listener?.upContent()
                if (chapterIndex <= chapterCount - 1) {
                    chapters?.get(chapterIndex)?.let { loadChapter(it, isPreload) }
                }
            } else if (isPreload) {
                listener?.upContent()
            }
            // Preloads the chapter after the new current one so the following forward move finds
            // it ready.
            if (chapterIndex + 1 <= chapterCount - 1) {
                chapters?.get(chapterIndex + 1)?.let { loadChapter(it, isPreload) }
            }
            return true
        } else {
            // 阅读到底部处理
            ToastUtils.show("没有下一章啦...")
            return false
        }
    }

    /**
     * With upLast the position starts at the previous chapter's lastReadLength, or Int.MAX_VALUE,
     * beyond any chapter length, when that chapter is not laid out; otherwise it starts at 0.
     */
    fun prevChapter(isPreload: Boolean, upLast: Boolean = true): Boolean {
        if (chapterIndex > 0) {
            readPos = if (upLast) prevChapter?.lastReadLength ?: Int.MAX_VALUE else 0
            chapterIndex--
            nextChapter = currentChapter
            currentChapter = prevChapter
            val newTextChapter = currentChapter
            prevChapter = null
            if (newTextChapter == null) {
                listener?.upContent()
                if (chapterIndex <= chapterCount) {
                    chapters?.get(chapterIndex)?.let { loadChapter(it, isPreload) }
                }
            } else if (isPreload) {
                listener?.upContent()
            }
            // Preloads the chapter before the new current one; the lower bound skips this at index
            // 0.
            if (chapterIndex - 1 >= 0 && chapterIndex - 1 <= chapterCount - 1) {
                chapters?.get(chapterIndex - 1)?.let { loadChapter(it, isPreload) }
            }
            return true
        } else {
            ToastUtils.show("没有上一章啦...")
            return false
        }
    }

    /**
     * Accepts only chapters inside chapterIndex-1..chapterIndex+1 and drops all others silently.
     * For example, at chapterIndex 5, chapters 4, 5 and 6 are parsed and 7 is ignored.
     */
    fun processContent(
        dataChapter: BookChapter,
        content: String,
        isPre: Boolean = true,
        reset: Boolean,
        resetPageOffset: Boolean = false,
        success: (() -> Unit)? = null,
    ) {
        val `index` = dataChapter.index
        if (`index` in (chapterIndex - 1)..(chapterIndex + 1)) {
            CoroutineTask.CoroutineLauncher.launch {
                val bookContent =
                    BookProvider
                        .forBook(dataChapter.novel_title, dataChapter.novel_id.toString())
                        .parseContent(dataChapter, content, includeTitle = false)
                // Reads the current book at run time; if none is open, an error message is shown
                // instead of a chapter.
                val newbook = book
                newbook?.let { freshBook ->
                    val chapter =
                        YouthPageStyle.place(
                            ReadPageProvider.getTextChapter(freshBook, dataChapter, bookContent, chapterCount)
                        )
                    // The offset is recomputed on the main thread because chapterIndex may change
                    // during parsing. If chapter 6 finishes after the reader moved from 5 to 6,
                    // its offset is 0 and it becomes the current chapter.
                    withContext(Dispatchers.Main) {
                        val durChapterIndex = dataChapter.index
                        val offset = durChapterIndex - chapterIndex
                        when (offset) {
                            -1 -> {
                                prevChapter = chapter
                                if (isPre) listener?.upContent(
                                    offset,
                                    reset
                                )
                            }

                            // Only the current slot triggers onContentParsed, after upContent.
                            0 -> {
                                currentChapter = chapter
                                val curChapter = currentChapter
                                logDebug("parse content to page and page size:${curChapter?.pageSize}")
                                if (isPre) listener?.upContent(
                                    offset,
                                    reset
                                )
                                listener?.onContentParsed()
                            }

                            1 -> {
                                nextChapter = chapter
                                if (isPre) listener?.upContent(
                                    offset,
                                    reset
                                )
                            }
                        }
                        // Called for every parsed chapter, including one whose offset no longer
                        // matches a slot.
                        listener?.onContentLoaded()
                    }
                } ?: showErrorMsg("数据数据为空,请先赋值")
            }.onError { showErrorMsg("parse chapter content error:" + it.message) }
        }
    }

    //打开一本书
    fun openBook(book: Book) {
        // Restores position from the book's saved durChapterIndex and durChapterPos, then clears
        // the chapter window.
        YouthReadBook.book = book
        chapterCount = chapters?.size ?: 0
        pageProvider = BookProvider.create(book)
        chapterIndex = book.durChapterIndex
        readPos = book.durChapterPos
        resetChapters()
        // Locked on this object so clearing cannot interleave with other access to pendingIndices
        // under the same lock.
        synchronized(this) { pendingIndices.clear() }
    }

    /**
     * Returns early when logged out. Otherwise it saves a record keyed by buildRecordKey in a
     * coroutine and only logs failures.
     */
    fun saveChapterReadProgress(chapterId: Long, chapterName: String, chapterUpdateTime: String) {
        if (!LoginInfoManager.getInstance().isLogin) {
            return
        }
        val accountId = ServiceLocator.getInstance().accountService.userId
        CoroutineTask.CoroutineLauncher.launch {
            val fresh = book ?: return@launch
            if (chapterId == 0L || accountId == 0L) return@launch
            val key = buildRecordKey(chapterId)
            if (TextUtils.isEmpty(key)) return@launch
            val dataChapterDB = DataYouthChapterRecordDB().apply {
                this.id = key
                this.bookId = fresh.novel_id
                this.bookName = fresh.title
                this.chapterId = chapterId
                this.chapterName = chapterName
                // readPos is read when the coroutine runs, so it reflects the position at that
                // moment, not at the call.
                this.chapterReadPosition = readPos
                this.txtUpdateTime = chapterUpdateTime
            }
            YouthRecordDBHelper.saveRecord(dataChapterDB)
        }.onError {
            logDebug("save youth read record error:${it.message}")
        }

    }

    /**
     * Logs on the caller's thread, then switches to Main so the listener is touched only on the
     * main thread.
     */
    suspend fun showErrorMsg(error: String) {
        logDebug(error)
        withContext(Dispatchers.Main) {
            listener?.showError(error)
        }
    }

    fun logDebug(msg: String?) {
        if (YouthReadBookConfig.openDebug) Logger2.log("小说阅读器", msg)
    }

    /**
     * Clears all three slots, so the next load shows no stale chapter from a previous book.
     */
    fun resetChapters() {
        prevChapter = null
        currentChapter = null
        nextChapter = null
    }

    /**
     * In this object it is only cleared in openBook.
     */
    private val pendingIndices = ArrayList<Int>()

    /**
     * Fetches the text in a lazy task. A non-empty body is parsed and the chapter is cached; an
     * empty body shows an error. success runs in onComplete, whatever the outcome.
     */
    internal fun download(
        chapter: BookChapter,
        isPreload: Boolean = true,
        autoStart: Boolean = false,
        resetPageOffset: Boolean = false,
        success: (() -> Unit)? = null,
    ) {
        // CoroutineStart.LAZY lets every callback be attached before start() runs the fetch.
        getContentAsync(chapter)
            .onSuccess {
                if (it.isNotEmpty()) {
                    processContent(chapter, it, isPreload, autoStart, resetPageOffset)
                    BookDBHelper.cacheChapter(chapter)
                } else {
                    withContext(Dispatchers.Main) { showErrorMsg("章节下载失败") }
                    logDebug("download chapter content is empty,please check download code")
                }
            }
            .onError {
                showErrorMsg(it.message.toString())
                logDebug("download chapter content error:${it.message}")
            }
            .onComplete {
                success?.invoke()
            }
            .onCancel {
                logDebug("cancel download chapter content")
            }
            .start()
    }

    private fun getContentAsync(chapter: BookChapter) = CoroutineTask.CoroutineLauncher.launch(
        scope = scope,
        start = CoroutineStart.LAZY,
        context = Dispatchers.IO,
        block = { getContentAwait(chapter) }
    )

    /**
     * Returns the body of a successful response after writing it to the cache with
     * ReadBookFileUtil.saveChapter. An empty URL, a non-success status or any exception gives an
     * empty string, and exceptions are only logged.
     */
    private suspend fun getContentAwait(chapter: BookChapter): String {
        if (chapter.content_url.isEmpty()) {
            logDebug("chapter content url is empty please check content url")
            return ""
        }
        val url = chapter.content_url
        val request = Request.Builder().url(url).build()
        var result = ""
        try {
            httpClient.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    response.body?.string()?.let { body ->
                        withContext(Dispatchers.IO) {
                            ReadBookFileUtil.saveChapter(chapter, body)
                        }
                        result = body
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            logDebug("youth download chapter content error:${e.message}")
        }
        return result
    }

    /**
     * Throws on a non-success status, but the catch below turns that into an empty result. The
     * body is stored through saveContent rather than saveChapter.
     */
    private suspend fun downloadChapterToFile(chapter: BookChapter): String =
        withContext(Dispatchers.IO) {
            val url = chapter.content_url
            val request = Request.Builder().url(url).build()
            var result = ""
            try {
                httpClient.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) {
                        throw IOException("Error while downloading text: ${response.message}")
                    }
                    response.body?.string()?.let { body ->
                        val fileName =
                            if (YouthReadBookConfig.md5CashFileName) DigestUtils.md5(chapter.novel_title) else chapter.novel_title
                        val contentName =
                            if (YouthReadBookConfig.md5CashFileName) DigestUtils.md5(chapter.content_url) else chapter.content_url
                        ReadBookFileUtil.saveContent(fileName!!, contentName!!, body)
                        result = body
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@withContext result
        }

    /**
     * Reads the cache first, otherwise downloads, then formats the text. The callback gets result
     * in onSuccess, or the error message in onError.
     */
    fun getChapterContentStr(bookChapter: BookChapter, callback: ContentCallback?) {
        var result = ""
        CoroutineTask.CoroutineLauncher.launch {
            val contentFileCache = ReadBookFileUtil.readChapter(bookChapter)
            result = if (!contentFileCache.isNullOrEmpty()) {
                val cache = ReadBookFileUtil.readChapter(bookChapter)
                if (cache.isNullOrEmpty()) "" else cache
            } else {
                downloadChapterToFile(bookChapter)
            }
            result = this@YouthReadBook.formatContent(result)
        }.onSuccess {
            callback?.onSuccess(result)
        }.onError {
            callback?.onError(it.message)
            logDebug("get chapter content from file error:${it.message}")
        }
    }

    @Synchronized
    private fun formatContent(contentStr: String): String {
        val builder: StringBuffer = StringBuffer()
        val contents = contentStr.split("\n")
        contents.forEach { item ->
            var start = 0
            var end = item.length - 1
            var startOffset = true
            // Two phases: start moves forward to the first visible character, then end moves back
            // to the last one. An all-blank line pushes start past end, so the substring is empty.
            while (start <= end) {
                val index = if (startOffset) start else end
                val currentChar = item[index]
                val isCharEmpty: Boolean = currentChar <= ' ' || currentChar == '\u3000'
                if (startOffset) {
                    if (!isCharEmpty) startOffset = false else start += 1
                } else {
                    if (!isCharEmpty) break else end -= 1
                }
            }
            val chapterContent = item.subSequence(start, end + 1).toString()
            if (chapterContent.isNotEmpty()) {
                builder.append("${YouthReadBookConfig.paragraphIndent}${chapterContent}\n")
            }
        }
        return builder.toString()
    }

    /**
     * Result channel for getChapterContentStr; onError may receive a null message.
     */
    interface ContentCallback {
        fun onSuccess(chapterContent: String)

        fun onError(message: String?)

    }

    interface ReadListener {
        /**
         * relativePosition is the slot offset -1, 0 or 1 when called from processContent;
         * navigation calls it with the defaults.
         */
        fun upContent(
            relativePosition: Int = 0,
            resetPageOffset: Boolean = true,
            success: (() -> Unit)? = null
        )

        fun onContentParsed()

        fun onContentLoaded()

        fun showError(error: String?)
    }


}
