/*
 * Connects the reading screen to the server and to the shared ReadBook state. It loads a novel's
 * chapter list and saved reading record, then opens the book at the resolved chapter and position.
 * It also handles collect, like, buy, subscribe and reporting requests. Network results come back
 * through BaseResponseObserver callbacks, which update the attached view and the chapters held in
 * ReadBook. ReadBook and ReadBookConfig are global state read and written across methods, and
 * pageAnim 3 switches between the vertical scroll view and the paged view. One main-looper handler
 * carries the repeating heartbeat and the lock and renewal timers, and cancelAllCallbacks clears
 * them together. openChapter must run before actions that read novelId or the chapter list.
 */
package com.solrino.read.ui

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import app.bus.EventBus
import collect.CollectChangedEvent
import collect.CollectRefreshEvent
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.utils.ResourceUtils2
import com.solrino.base.network.ResponseNoData
import com.solrino.data.comment.DataComment
import com.solrino.data.common.BizType
import com.solrino.data.common.DataOrder
import com.solrino.data.read.Book
import com.solrino.db.data.DataBookChapterRecordDB
import com.solrino.read.analysis.ReadAnalyticsApi
import com.solrino.read.analysis.ReaderParamKeys
import com.solrino.read.network.data.DataChapterButtonInfo
import com.solrino.read.network.data.DataChapterList
import com.solrino.read.page.ReadBook
import com.solrino.read.page.ReadView
import com.solrino.read.page.VerticalScrollReadView
import com.solrino.read.page.config.ReadBookConfig
import com.solrino.read.page.coroutine.CoroutineTask
import com.solrino.read.page.db.BookDBHelper
import com.solrino.read.page.entities.data.BookChapter
import com.solrino.read.page.entities.data.ScrollPageInfo
import com.solrino.read.page.provider.ReadPageProvider
import com.solrino.read.subscribe.SubscribeTracker
import com.solrino.read.ui.menu.setting.lock.LockScreenModeSetting
import com.solrino.response.ResponseLikeInfo
import com.solrino.response.ResponseOrder
import com.solrino.response.ResponseTooltipRespInfo
import comment.stats.CommentStats
import app.api.CommentApi
import app.core.ServiceLocator
import logging.Logger2
import app.api2.ApiClient
import app.api.model.BookChapterResponse
import app.api.model.ChapterListResponse
import report.OrderReporter
import app.read.buy.ChapterEventTracker
import app.read.buy.ReaderPrefs
import resources.R2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 阅读 Presenter
 * 处理业务逻辑，负责 View 和 Model 之间的交互
 */
class ReadPresenter : BaseMvpLifecycle<ReaderView>() {

    /**
     * CHECK_INTERVAL_MS is 1 × 60 × 1000 = 60000 ms for the lock-menu check, and
     * LOCK_SCREEN_DELAY_MS is 15 × 60 × 1000 = 900000 ms for the screen-lock timer.
     * HEARTBEAT_MESSAGE_WHAT is the only what-code the handler callback acts on.
     */
    companion object {
        /** 日志 TAG */
        const val TAG = "ReadPresenter"

        /** 锁屏菜单检查间隔（毫秒） 1'*/
        const val CHECK_INTERVAL_MS = 1 * 60 * 1000L

        /** 自动锁屏延迟（毫秒） 15*/
        const val LOCK_SCREEN_DELAY_MS = 15 * 60 * 1000L

        /** 心跳消息 what */
        const val HEARTBEAT_MESSAGE_WHAT = 1

        const val MAX_ATTEMPTS = 4

    }

    /** 当前章节列表是否加载完成 true:章节加载完成 */
    var chaptersLoaded: Boolean = false
    /** 小说ID */
    var novelId = 0L
    /** 当前章节ID */
    var currentChapterId = 0L
    /** 起始章节ID */
    var startChapterId = 0L
    /** 章节按钮信息 */
    var chapterButtonInfo: DataChapterButtonInfo? = null
    /** 翻页阅读视图 */
    private var readView: ReadView? = null
    /** 垂直滚动阅读视图 */
    private var verticalReadView: VerticalScrollReadView? = null

    val initialPageLimit: Int = 200

    /** 跳过错误码 */
    private val skipErrorCode = 150007

    /**
     * Built on the main looper, so every timer and message here runs on the UI thread. A heartbeat
     * message reports and then reschedules itself, so after one sendHeartbeatMessage call the
     * report repeats every getHeartbeatIntervalMillis until cancelHeartbeat or cancelAllCallbacks
     * removes it. Returning true marks the message consumed, and any other what falls through as
     * false.
     */
    private val mainHandler = LeakSafeHandler(Looper.getMainLooper(),
        Handler.Callback { msg: Message ->
            if (msg.what == HEARTBEAT_MESSAGE_WHAT) {
                println("heart reportHeartbeat")

                reportHeartbeat()
                sendHeartbeatMessage()
                return@Callback true
            }
            false
        })

    /** 屏幕锁定任务 */
    private val screenLockRunnable =
        Runnable { this.onScreenLockTimeout() }

    /** 锁屏菜单任务 */
    private val lockMenuRunnable = Runnable { this.onLockMenuTimeout() }

    /** 续费检查任务 */
    private val renewalCheckRunnable =
        Runnable { this.checkRenewalVip() }

    /** 锁屏提醒任务 */
    private val lockReminderRunnable =
        Runnable { this.onLockReminderTimeout() }

    /**
     * 设置阅读视图
     * @param readView 翻页阅读视图
     * @param verticalReadView 垂直滚动阅读视图
     */
    fun setReadViews(readView: ReadView?, verticalReadView: VerticalScrollReadView?) {
        // Either view may be null. The vertical one is used only while ReadBookConfig.pageAnim is
        // 3, and the paged one otherwise, as scrollToPage and resetVerticalPages show.
        this.readView = readView
        this.verticalReadView = verticalReadView
    }

    /**
     * 打开章节
     * @param novelId 小说ID
     * @param chapterId 章节ID
     */
    fun openChapter(novelId: Long, chapterId: Long) {
        // Start and current chapter get the same id, but processingData may later replace
        // currentChapterId with the chapter from the stored record. A chapterId of 0 means none
        // was chosen, so the saved record or the book's read chapter decides where reading opens.
        this.novelId = novelId
        this.currentChapterId = chapterId
        this.startChapterId = chapterId
        fetchChapterList()
    }

    /**
     * Each stop of the view gives the effective-read report a chance to fire for the chapter being
     * read.
     */
    override fun onViewStop() {
        super.onViewStop()
        checkEffectiveRead()
    }

    /**
     * 锁屏提醒超时回调
     */
    private fun onLockReminderTimeout() {
        // Does nothing once the view reports it is destroyed. A missing view counts as not
        // destroyed, and the null-safe hideMenu call then does nothing.
        if (viewModel?.isDestroyedState() ?: false) {
            return
        }
        viewModel?.hideMenu()
    }

    /// region 续费检查
    /**
     * 检查续费VIP
     */
    fun checkRenewalVip() {
        if (viewModel?.isDestroyedState() ?: false) {
            return
        }
        // The stored date is kept per account uid, so a different account checks again. The
        // comparison is by formatted day string: if today's date is stored, no request is sent. An
        // empty value or any other day, such as yesterday's, triggers fetchVipTooltip.
        val key = "sp_key_renewal_vip" + ServiceLocator.get().accountService.uid

        val spVipMemberTime = ReaderPrefs.getPrefDefault(key, "") as String
        // 日期过滤
        val sdfTime = SimpleDateFormat(ResourceUtils2.getString(R2.string.date_format_without_time))
        val nowTime = sdfTime.format(Date())
        if (TextUtils.isEmpty(spVipMemberTime) || spVipMemberTime != nowTime) {
            fetchVipTooltip()
        }
    }

    /** A tip shown today is not asked for again until tomorrow. */
    fun onTooltipShown() {
        val key = "sp_key_renewal_vip" + ServiceLocator.get().accountService.uid
        val sdfTime = SimpleDateFormat(ResourceUtils2.getString(R2.string.date_format_without_time))
        ReaderPrefs.setPrefDefault(key, sdfTime.format(Date()))
    }

    /**
     * 获取VIP提示
     */
    private fun fetchVipTooltip() {
        // Sends the page name with the value 4. Errors are ignored. The tooltip is shown only when
        // the response succeeds, carries a tooltip response and that response says isShow.
        // Recording the day is left to onTooltipShown.
        CommentApi.getInstance().fetchTooltip(viewModel.getTrackingPageName(), 4,
            object : BaseResponseObserver<ResponseTooltipRespInfo>() {
                public override fun onErrorResult(throwable: Throwable) {
                }

                public override fun onSuccess(data: ResponseTooltipRespInfo?) {
                    if (isViewModelNotEmpty() && data != null && data.isSuccess) {
                        val respInfo = data.getData()
                        if (respInfo != null && respInfo.getTooltipResp() != null && respInfo.getTooltipResp().isShow()) {
                            viewModel.showTooltip(respInfo.getTooltipResp())
                        }
                    }
                }
            }
        )
    }

    /**
     * 上报收藏状态
     * @param oldCollected 旧的收藏状态
     * @param isCollect 是否为主动操作
     */
    private fun reportCollectStatus(oldCollected: Boolean, isCollect: Boolean) {
        // Tracks only when the book was not collected before the request, so a collect is tracked
        // and an uncollect never is. The last argument is 1 when the user triggered the action and
        // 0 otherwise. It runs as the request is sent, before its outcome is known.
        if (!oldCollected) {
            ChapterEventTracker.INSTANCE.trackCollectNovel(
                getAttachedContext(),
                novelId,
                ReadBook.durChapter?.chapter_id,
                if (isCollect) 1 else 0
            )
        }
    }

    /**
     * 订阅小说章节
     * @param chapter 章节
     */
    fun subscribeNovelChapter(chapter: BookChapter?) {
        if (chapter == null) {
            return
        }

        // The auto-subscribe value comes from the open book, and is 0 when no book is open or the
        // status is null. A successful response with data refreshes the chapter object in place
        // and redraws the chapter list. Failures change nothing.
        val uid = ServiceLocator.get().accountService.userId
        val novelId = chapter.novel_id
        val chapterId = chapter.chapter_id
        // A chapter whose novel id or chapter id is 0 is skipped without any request.
        if (novelId != 0L && chapterId != 0L) {
            val autoSubscribe: Int = if (ReadBook.book != null) ReadBook.book?.novel_auto_subscribe_status ?: 0 else 0

            ApiClient.fetchChapterContent(
                viewModel?.getTrackingPageName(),
                novelId,
                chapterId,
                uid,
                0,
                2,
                autoSubscribe,
                0,
                object : BaseResponseObserver<BookChapterResponse>() {
                    public override fun onErrorResult(throwable: Throwable) {
                        // 订阅失败不执行额外操作
                    }

                    public override fun onSuccess(data: BookChapterResponse?) {
                        if (data != null && data.isSuccess()) {
                            val content = data.getData()
                            if (content != null) {
                                chapter.updateChapterInfo(content)
                                viewModel?.refreshChapters()
                            }
                        }
                    }
                })
        }
    }
    /// endregion

    /**
     * 获取章节列表
     */
    fun fetchChapterList() {
        // On a network error the skeleton is hidden and an error is shown. A successful response
        // with no data, no list or an empty list shows the error below. A response that is not
        // isSuccess, or is null, shows nothing at all. Only a non-empty list reaches
        // processingData and showBook.
        ApiClient.fetchBookInfo(viewModel?.getTrackingPageName(), novelId,
            object : BaseResponseObserver<ChapterListResponse>() {
                override fun onErrorResult(throwable: Throwable) {
                    if (isViewModelNotEmpty()) {
                        viewModel?.hideSkeletonScreen()
                        viewModel?.showError(true, "chapter list is empty")
                    }
                }

                override fun onSuccess(data: ChapterListResponse?) {
                    if (isViewModelEmpty()) {
                        return
                    }

                    if (data != null && data.isSuccess) {
                        val chapterData: DataChapterList? = data.getData()
                        if (chapterData != null) {

                            val chapterList: List<BookChapter>? = chapterData.chapter_list
                            // 如果章节列表不为空，则继续处理数据
                            if (chapterList != null) {
                                // An empty list becomes null, so empty and missing lists both fall
                                // through to the error call below.
                                val validList = if (chapterList.isEmpty()) null else chapterList
                                if (validList != null) {
                                    viewModel?.showError(false, "")
                                    processingData(validList, chapterData.novel_info)
                                    // The return skips the error call below. If the view is gone,
                                    // let is skipped and the null-safe showError below does
                                    // nothing.
                                    viewModel?.let {
                                        it.showBook(chapterData.novel_info)
                                        return
                                    }
                                }
                            }
                        }
                        // 显示错误信息
                        viewModel?.showError(true, "")
                    }
                }
            }
        )
    }

    /**
     * 处理数据
     * @param bookChapters 章节列表
     * @param book 小说信息
     */
    private fun processingData(bookChapters: List<BookChapter>, book: Book?) {
        // Record lookup and index resolution run inside a coroutine, and ReadBook is opened in
        // onSuccess. durChapterPos, durChapterIndex and scrollPages are captured locals, written
        // inside the block and read only after it finishes.
        if (bookChapters.isEmpty() || book == null) {
            viewModel?.showError(true, "chapter list is empty or book info is null")
            return
        }
        var durChapterPos = 0
        var durChapterIndex = 0
        var scrollPages: List<ScrollPageInfo>? = null
        CoroutineTask.CoroutineLauncher.launch {
            // 查询单本书的阅读记录
            val record: DataBookChapterRecordDB? = BookDBHelper.queryRecordById(ReadBook.chapterIdToString(novelId))
            // With no chapter passed in, the record's chapter and position win. For example, a
            // record for chapter 55 at position 1200 opens 55 at 1200. With a chapter passed in,
            // the saved position is kept only when the record is for that same chapter; otherwise
            // reading starts at 0. A null record chapterId throws here.
            if (record != null) {
                if (currentChapterId != 0L) {// 不为 0 说明已经传入章节
                    if (record.chapterId != currentChapterId) { // 记录中的章节与当前章节不同
                        durChapterPos = 0
                    } else {
                        currentChapterId = record.chapterId!!
                        durChapterPos = record.chapterReadPosition
                    }
                } else { // 未传入章节，使用记录中的章节信息
                    currentChapterId = record.chapterId!!
                    durChapterPos = record.chapterReadPosition
                }
            }

            // The server's read chapter is used, or the first chapter when that id is 0 or
            // negative. It only decides navigation when neither the caller nor the record gave a
            // chapter. For example, currentChapterId 0 with read_chapter_id 0 opens
            // bookChapters[0].
            val readChapterId: Long = if (book.read_chapter_id <= 0L) bookChapters[0].chapter_id else book.read_chapter_id

            // 最终使用的章节ID应该用于导航
            val finalChapterIdToUse: Long = if (currentChapterId > 0) currentChapterId else readChapterId
            Logger2.debug(TAG, "final user open chapter id is:" + currentChapterId)

            // 根据确定的唯一ID找到对应的章节索引
            for (i in bookChapters.indices) {
                val chapter: BookChapter = bookChapters.get(i)
                chapter.index = i

                if (chapter.chapter_id == finalChapterIdToUse) {
                    durChapterIndex = i
                }
            }

            // In scroll mode the full page list is built here, inside the coroutine, and handed to
            // the view in onSuccess.
            if (ReadBookConfig.pageAnim == 3) { // 垂直滚动模式： 只构建一次全量滚动页面列表
                scrollPages = ReadPageProvider.buildScrollPages(bookChapters)
            }

            // This event uses the server read chapter, not finalChapterIdToUse, and is skipped
            // when that id is not in the list.
            val chapter: BookChapter? = bookChapters.find { it.chapter_id == readChapterId }
            if (chapter != null) {
                ChapterEventTracker.INSTANCE.trackNovelReadPageShow(
                    getAttachedContext(),
                    novelId,
                    readChapterId,
                    book.bookPayStatus,
                    chapter.canFreeReadChapter()
                )
            }
        }.onSuccess {
            // 初始化 readBook
            ReadBook.chapterList = bookChapters
            // ReadBook gets the list and count before openBook. The book carries the resolved
            // index and position, so it opens at the right place. chaptersLoaded is set to true
            // only here.
            ReadBook.chapterCount = bookChapters.size
            book.novel_id = novelId
            book.durChapterIndex = durChapterIndex
            book.durChapterPos = durChapterPos
            ReadBook.openBook(book)

            chaptersLoaded = true

            // In scroll mode, a missing or empty page list hides loading and shows an error
            // instead of the pages. reloadCurrentChapter still runs in both modes.
            if (ReadBookConfig.pageAnim == 3) {
                // 垂直滚动模式：设置滚动页面列表
                val pages = scrollPages
                val showPages = if (pages == null || pages.isEmpty()) null else pages
                if (showPages != null) {
                    viewModel?.showScrollPages(
                        showPages,
                        durChapterIndex
                    )
                } else {
                    viewModel.dismissLoading()
                    viewModel?.showError(true, "")
                }
            }

            ReadBook.reloadCurrentChapter(updateView = true)
        }.onError { e ->
            // 错误处理
            viewModel.dismissLoading()
            // Any exception thrown in the launched block, such as a null record chapter id, ends
            // here. Loading is hidden, an error is shown and the message is logged.
            viewModel?.showError(true, "")
            ReadBook.logDebug(e.message.toString())
        }
    }

    /**
     * 加载章节正文内容，并把分页插入到目标下标之后
     */
    private suspend fun loadChapter(
        scrollPages: MutableList<ScrollPageInfo>,
        chapter: BookChapter,
        i: Int
    ) {
        // Only runs in scroll mode with a chapter list in ReadBook. scrollPages[i] must still be
        // chapter i's entry, because the split pages are inserted right after it and shift every
        // later entry. For example, chapter 5 split into 3 pages fills positions 6–8 and moves the
        // old entry at 6 to 9.
        if (ReadBookConfig.pageAnim != 3) {
            return
        }
        val bookChapters = ReadBook.chapterList ?: return
        val pageInfo = ReadBook.setupPageDataWithChapter(chapter, true)
        if (!pageInfo.isEmpty()) {
            val textChapter = pageInfo.textChapter
            if (textChapter != null) {
                // 将刚刚加载好的章节插入到目标下标处，避免列表末尾堆积旧章节
                val splitPages =
                    ReadPageProvider.splitPages(scrollPages[i], textChapter)

                scrollPages.addAll(
                    i + 1,
                    splitPages
                )
            }
            // The chapter is cached whenever page data was produced, even when it has no text
            // chapter.
            ReadBook.cacheBookChapter(
                bookChapters[i]
            )
        }
    }

    /**
     * 翻页回调：显示加载
     */
    private fun onLoadComplete() {
        viewModel?.showDefaultLoading()
    }

    /**
     * 刷新小说信息
     */
    fun refreshBookInfo() {
        // Refreshes only the book's status, not the chapter list. The open ReadBook.book is
        // updated from the new info and the view is redrawn. Progress is re-sent with the current
        // page index and the current text chapter's page count, or 0 when there is none. Loading
        // is dismissed on every path while the view is attached.
        viewModel?.showDefaultLoading()
        ApiClient.fetchBookInfo(
            viewModel?.getTrackingPageName(),
            novelId,
            object : BaseResponseObserver<ChapterListResponse>() {
                override fun onErrorResult(throwable: Throwable) {
                    if (isViewModelEmpty()) {
                        return
                    }
                    viewModel?.dismissLoading()
                }

                override fun onSuccess(data: ChapterListResponse?) {
                    if (isViewModelEmpty()) {
                        return
                    }
                    if (data != null && data.isSuccess) {
                        val chapterData: DataChapterList? = data.getData()
                        if (chapterData != null) {
                            val bookInfo = chapterData.novel_info
                            if (bookInfo != null) {
                                ReadBook.book?.updateBookStatus(bookInfo)
                                viewModel?.showBook(bookInfo)
                                ReadBook.notifyProgressChanged(ReadBook.pageIndex, ReadBook.curTextChapter?.pageSize ?: 0)
                            }
                        }
                    }
                    viewModel?.dismissLoading()
                }
            })
    }

    /**
     * 收藏书籍
     */
    fun collectBook(isOperator: Boolean = false) {
        // Does nothing when no book is open. For example, a collected book sends action 2 and ends
        // with is_collect -1, while an uncollected one sends 1 and ends with 1. Only a successful
        // response changes the book and posts the two events for other screens.
        val book: Book = ReadBook.book ?: return
        viewModel?.showDefaultLoading()

        val oldCollected = book.isCollected
        val actionStatus: Int = if (oldCollected) 2 else 1
        val uid = ServiceLocator.get().accountService.userId

        ApiClient.subscribeBook(viewModel?.getTrackingPageName(), uid, novelId, actionStatus, object : BaseResponseObserver<ResponseNoData>() {
            override fun onErrorResult(throwable: Throwable) {
                if (isViewModelNotEmpty()) {
                    viewModel?.dismissLoading()
                }
            }

            override fun onSuccess(data: ResponseNoData?) {
                if (isViewModelNotEmpty()) {
                    viewModel?.dismissLoading()
                    if (data != null && data.isSuccess) {
                        book.is_collect = if (oldCollected) -1 else 1
                        viewModel?.setNightMode(book.is_collect == 1)
                        viewModel?.updateScrollState(book.is_collect == 1, isOperator)
                        val event = CollectChangedEvent()
                        event.setNovelId(novelId)
                        event.setCollectStatus(book.is_collect)
                        EventBus.post(event)
                        EventBus.post(CollectRefreshEvent(novelId))
                    }
                }
            }
        })
        reportCollectStatus(oldCollected, isOperator)
    }

    /**
     * 购买章节
     * @param chapter 章节
     * @param isAutoBuy 是否自动购买
     */
    fun buyChapter(chapter: BookChapter?, isAutoBuy: Boolean) {
        if (chapter != null) {
            viewModel?.showDefaultLoading()
            // 150 when the chapter's isBuyAll holds for its profit type, else 149. Auto-buy is
            // sent as 1 or 0.
            val orderType = if (chapter.isBuyAll(chapter.profit_type)) 150 else 149
            CommentApi.getInstance().orderChapter(
                viewModel?.getTrackingPageName(), orderType, chapter.novel_id, chapter.chapter_id.toString(), if (isAutoBuy) 1 else 0,
                object : BaseResponseObserver<ResponseOrder>() {
                    // Returns true only for skipErrorCode (150007), so that code is reported as
                    // custom-handled.
                    public override fun handleCustomError(code: Int, msg: String?): Boolean {
                        return code == skipErrorCode
                    }

                    public override fun onSuccess(data: ResponseOrder?) {
                        if (isViewModelNotEmpty()) {
                            viewModel?.dismissLoading()
                        }
                        // The report is "1" only for a successful response. A failed response or a
                        // network error reports "0", and each path hides loading while the view is
                        // attached.
                        if (data != null && data.isSuccess) {
                            val statusCode: Int = data.baseHeader.code
                            viewModel?.showOrderResult(
                                statusCode,
                                chapter,
                                data.getData()
                            )
                            reportOrderResult("1", null, chapter.chapter_id)
                        } else {
                            reportOrderResult("0", null, chapter.chapter_id)
                        }
                    }

                    public override fun onErrorResult(throwable: Throwable) {
                        if (isViewModelNotEmpty()) {
                            viewModel?.dismissLoading()
                        }
                        reportOrderResult("0", null, chapter.chapter_id)
                    }
                })
        }
    }

    /**
     * 上报阅读事件
     */
    public fun reportChapterRead() {
        // Sends the account uid and the current chapter's novel id, or 0 when no chapter is open.
        val uid = ServiceLocator.get().accountService.uid
        val chapter: BookChapter? = ReadBook.durChapter
        CommentApi.getInstance().reportReadEvent(
            viewModel?.getTrackingPageName(),
            uid, chapter?.novel_id?:0L, BizType.CH_NOVEL.getCode(),
            null
        )
    }

    /**
     * 获取当前章节详情
     */
    fun fetchChapterDetail() {
        // Nothing is sent when there is no current chapter.
        val chapter: BookChapter? = ReadBook.durChapter

        if (chapter != null) {
            ApiClient.moveBook(
                viewModel?.getTrackingPageName(),
                chapter.novel_id, chapter.chapter_id, null
            )
        }
    }

    /**
     * 有效阅读检查与上报
     * 字数达到要求后触发。
     */
    fun checkEffectiveRead() {
        // 1. 字数检查
        if (ReadBook.durChapterPos < ReadAnalyticsApi.getLocalHeartbeatInterval()) {
            Logger2.debug(TAG,
                "checkAndReportEffectiveRead return by word num = " + ReadBook.durChapterPos + " "
            )
            return
        }
        // 2. 章节状态检查
        val chapter = ReadBook.durChapter
        // Each chapter is reported at most once. markEffectiveReadReported sets
        // effectiveReadReported, and this flag stops later calls here.
        if (chapter == null) {
            return
        }
        if (chapter.effectiveReadReported) {
            Logger2.debug(
                TAG,
                "checkAndReportEffectiveRead return by effectiveReadReported " + chapter.chapter_id + "  " + chapter.chapter_title + " "
            )
            return
        }
        // 3. 发起上报
        ReadAnalyticsApi.reportActionTopic(getAttachedContext()) { chapterId ->
            Logger2.debug(TAG, "checkAndReportEffectiveRead success chapterId = " + chapterId)
            // A null chapter id from the callback becomes 0, which marks no chapter unless one has
            // id 0.
            markEffectiveReadReported(chapterId ?: 0L)
        }
    }

    /**
     * 点赞章节
     */
    fun toggleLike(chapter: BookChapter?) {
        if (chapter == null) {
            return
        }
        viewModel?.showDefaultLoading()
        // isLiked is 1 when the chapter is liked; action 2 unlikes and 1 likes. On success,
        // updateLikeStatus(isLiked == 0) flips the state. The tracking call below fires at once,
        // for ReadBook.durChapter rather than the passed chapter. It sends isLiked xor 1: 1 for a
        // like and 0 for an unlike.
        val isLiked = if ((chapter.is_like == BookChapter.STATUS_LIKE)) 1 else 0
        val action = if (isLiked == 1) 2 else 1
        CommentApi.getInstance().like(
            chapter.novel_id,
            20,
            chapter.chapter_id,
            action,
            BizType.CH_NOVEL.getCode(),
            chapter.author_id,
            chapter.create_time,
            viewModel?.getTrackingPageName(),
            object : BaseResponseObserver<ResponseLikeInfo?>() {
                public override fun onErrorResult(throwable: Throwable) {
                    if (isViewModelNotEmpty()) {
                        viewModel?.dismissLoading()
                    }
                }

                public override fun onSuccess(data: ResponseLikeInfo?) {
                    if (isViewModelEmpty()) {
                        return
                    }
                    viewModel?.dismissLoading()
                    if (data != null && data.isSuccess) {
                        chapter.updateLikeStatus(isLiked == 0)
                        viewModel?.showChapter(chapter)
                    }
                }
            })
        ChapterEventTracker.INSTANCE.trackChapterLike(
            getAttachedContext(),
            ReadBook.durChapter?.novel_id,
            ReadBook.durChapter?.chapter_id,
            isLiked xor 1
        )
    }

    /**
     * 评论点赞
     */
    fun toggleCommentLike(
        chapterInfo: BookChapter?,
        comment: DataComment?
    ) {
        // A null comment counts as not liked and sends comment id 0 with action 1.
        val isLiked = if (comment != null && comment.isLiked == 1) 1 else 0
        val action = if (isLiked == 1) 2 else 1
        CommentApi.getInstance().like(
            novelId,
            7,
            comment?.commentId?:0L,
            action,
            BizType.CH_NOVEL.getCode(),
            chapterInfo?.author_id,
            chapterInfo?.create_time,
            viewModel?.getTrackingPageName(),
            object : BaseResponseObserver<ResponseLikeInfo?>() {
                public override fun onErrorResult(throwable: Throwable) {
                    // 点赞失败不执行额外操作
                }

                public override fun onSuccess(data: ResponseLikeInfo?) {
                    if (viewModel == null || isViewModelEmpty()) {
                        return
                    }
                    if (data != null && data.isSuccess) {
                        if (comment != null) {
                            // likeCount rises by 1 on a like and falls by 1 on an unlike, but
                            // never below 0, so an unlike at 0 stays 0. The stats call below runs
                            // before the response arrives, with the same action.
                            comment.setIsLiked(action)
                            if (action == 1) {
                                comment.likeCount = comment.likeCount + 1
                            } else if (comment.likeCount > 0) {
                                comment.likeCount = comment.likeCount - 1
                            }
                        }
                        viewModel?.showComment(comment)
                    }
                }
            })

        CommentStats.INSTANCE.trackCommentLike(
            getAttachedContext(),
            HashMap<String, String>(),
            BizType.CH_NOVEL_CHAPTER.getCode(),
            ReadBook.durChapter?.novel_id?.toString(),
            ReadBook.durChapter?.chapter_id?.toString(),
            action
        )
    }

    /// region 心跳埋点
    /**
     * 上报心跳
     */
    private fun reportHeartbeat() {
        // Called from the handler callback on each heartbeat tick.
        ReadAnalyticsApi.reportSettleTopic(getAttachedContext())
    }

    // 发送新的心跳消息
    fun sendHeartbeatMessage() {
        // Removing any pending heartbeat first keeps at most one queued. Repeated calls therefore
        // restart the wait instead of adding ticks.
        println("heart sendHeartbeatMessage")
        // 移除旧消息，避免重复
        mainHandler.removeMessages(HEARTBEAT_MESSAGE_WHAT)
        // 按心跳间隔延迟发送
        val msg: Message = Message.obtain()
        msg.what = HEARTBEAT_MESSAGE_WHAT
        val delay = ReadAnalyticsApi.getHeartbeatIntervalMillis()
        mainHandler.sendMessageDelayed(msg, delay)
    }

    /**
     * 取消心跳
     */
    fun cancelHeartbeat() {
        // Removes only heartbeat messages; the timer runnables stay queued.
        mainHandler.removeMessages(HEARTBEAT_MESSAGE_WHAT)
    }
    /// endregion

    /// region 订单上报
    /**
     * 上报订单结果
     * @param resultCode 订单结果
     * @param order 订单
     */
    fun reportOrderResult(resultCode: String, order: DataOrder? = null, chapterId: Long) {
        // The order type comes from the open book's bookNeedBuy (150 or 149), not from the chapter
        // that was bought, and the profit type is 0 with no book. resultType maps "1" to 1 and
        // anything else to 2, while the raw code is sent as the diagnosis code. The source page is
        // looked up by chapter id and sent in ext.
        val book = ReadBook.book
        val profitType: Int = book?.profit_type ?: 0
        val orderType: Int = if (book != null && book.bookNeedBuy()) {
            150
        } else {
            149
        }
        val resultType: Int = if ("1" == resultCode) {
            1
        } else {
            2
        }
        val diagnosisCode = resultCode

        val ext = HashMap<String, String?>(16)
        val sourcePage = SubscribeTracker.INSTANCE.getPageSource(chapterId)
        ext[ReaderParamKeys.getSourcePage()] = sourcePage
        OrderReporter.getInstance()
            .setOrderType(orderType)
            .setOrderNo(order?.orderNo)
            .setResultType(resultType)
            .report(ext, getAttachedContext(), novelId, profitType, diagnosisCode)
    }
    /// endregion

    /// region 阅读定时器相关
    /**
     * 启动锁屏定时器
     */
    fun scheduleScreenLock() {
        // Works only in lock screen mode 2. Each call cancels the pending timer first, so the
        // 15-minute countdown restarts from the latest call.
        if (ReadBookConfig.lockScreenMode != 2) return

        cancelScreenLock()
        mainHandler.postDelayed(screenLockRunnable, LOCK_SCREEN_DELAY_MS)
    }

    /**
     * 取消锁屏定时器
     */
    fun cancelScreenLock() {
        mainHandler.removeCallbacks(screenLockRunnable)
    }

    /**
     * 启动锁屏菜单定时器
     */
    fun scheduleLockMenuCheck() {
        // Restarts the one-minute countdown. On expiry the lock screen mode is set to 1, even when
        // the view is gone.
        cancelLockMenuCheck()
        mainHandler.postDelayed(lockMenuRunnable, CHECK_INTERVAL_MS)
    }

    /**
     * 取消锁屏菜单定时器
     */
    fun cancelLockMenuCheck() {
        mainHandler.removeCallbacks(lockMenuRunnable)
    }

    /**
     * 启动锁屏提醒定时器（5秒）
     */
    fun scheduleLockReminder() {
        // Does not remove an earlier post, so each call queues its own 5-second reminder.
        mainHandler.postDelayed(lockReminderRunnable, 5000L)
    }

    /**
     * 屏幕锁定定时器处理
     */
    private fun onScreenLockTimeout() {
        // Runs 15 minutes after the latest scheduleScreenLock, unless cancelled.
        viewModel?.showBookInfo()
    }

    /**
     * 锁定菜单检查定时器
     */
    private fun onLockMenuTimeout() {
        LockScreenModeSetting.setMode(1)
        if (isViewModelEmpty()) {
            return
        }
        viewModel?.hideLoading()
    }

    /**
     * 启动续费检查任务
     */
    fun scheduleRenewalCheck() {
        // A null book passes the bookNeedVip check, since only an explicit false returns. The
        // interval is in seconds: 60 by default or the account configuration's value, so 60 gives
        // 60000 ms, and 0 disables the check. The runnable calls checkRenewalVip once and does not
        // reschedule itself.
        if (viewModel?.isDestroyedState() ?: false) {
            return
        }
        if (ReadBook.book?.bookNeedVip() == false) {
            return
        }
        // VIP会员过期检查
        val configuration = ServiceLocator.get().accountService.configuration
        var checkExpireMemberTime = 60
        if (configuration != null) {
            checkExpireMemberTime = configuration.checkExpireMemberTime
        }
        // 如果检查间隔为0则不启动任务
        if (checkExpireMemberTime == 0) return

        mainHandler.removeCallbacks(renewalCheckRunnable)
        mainHandler.postDelayed(renewalCheckRunnable, checkExpireMemberTime * 1000L)
    }
    /// endregion

    /// region 章节跳转相关
    /**
     * 标记有效阅读已上报
     * @param chapterId 章节ID
     */
    fun markEffectiveReadReported(chapterId: Long) {
        // Both durChapter and the matching chapterList entries are marked, so the flag is seen
        // whichever object later code reads. A null chapter list marks only durChapter.
        ReadBook.durChapter?.let { chapter ->
            if (chapterId == chapter.chapter_id) {
                chapter.effectiveReadReported = true
            }
        }
        for (chapter in ReadBook.chapterList ?: mutableListOf()) {
            if (chapterId == chapter.chapter_id) {
                chapter.effectiveReadReported = true
            }
        }
    }

    /**
     * 重置垂直滚动页面
     */
    fun resetVerticalPages() {
        // Only scroll mode rebuilds pages. ReadBook caches and the view's pages are cleared before
        // the rebuild in the coroutine.
        if (ReadBookConfig.pageAnim != 3) return

        verticalReadView?.getVerticalReadProgress()
        val firstVisibleChapterId = verticalReadView?.getFirstVisibleChapterId()
        val bookChapters = ReadBook.chapterList


        if (bookChapters != null) {
            ReadBook.clearCaches()
            verticalReadView?.resetPages()
            // The scroll position is captured before resetPages, so the view can return to the
            // same chapter after rebuilding. The next chapter is loaded first, then the current
            // and then the previous, so pages inserted after one chapter never move the entry of
            // a chapter still to load. The view is updated on the main thread. When no chapter was
            // visible, it scrolls to id 0.
            CoroutineTask.CoroutineLauncher.launch {
                // The cast requires buildScrollPages to return a mutable list, because loadChapter
                // inserts into it.
                val scrollPages = ReadPageProvider.buildScrollPages(bookChapters) as MutableList<ScrollPageInfo>
                // 预加载当前章节及前后章节
                val currentIndex = ReadBook.durChapterIndex
                // A neighbour index outside the list, such as before the first or after the last
                // chapter, is skipped. currentIndex is the index later passed to
                // setDataForFontSize.
                var targetIndex = ReadBook.durChapterIndex + 1
                if (targetIndex in bookChapters.indices) {
                    loadChapter(
                        scrollPages,
                        bookChapters[targetIndex],
                        targetIndex
                    )
                }
                if (currentIndex in bookChapters.indices) {
                    loadChapter(scrollPages, bookChapters[currentIndex], currentIndex)
                }
                targetIndex = ReadBook.durChapterIndex - 1
                if (targetIndex in bookChapters.indices) {
                    loadChapter(
                        scrollPages,
                        bookChapters[targetIndex],
                        targetIndex
                    )
                }
                // Scrolling by chapter id stays valid after the insertions have shifted list
                // positions.
                withContext(Dispatchers.Main) {
                    verticalReadView?.setDataForFontSize(
                        scrollPages,
                        currentIndex
                    )
                    verticalReadView?.scrollToChapterId(firstVisibleChapterId ?: 0L)
                }
            }
        }
    }

    /**
     * 滚动到指定页
     * @param page 页码
     */
    fun scrollToPage(page: Int) {
        // page is a chapter index. The current chapter, or an index at or past chapterCount, only
        // dismisses loading. In scroll mode the vertical view scrolls; otherwise goToPage runs,
        // and onLoadComplete shows loading when it calls back.
        if (page == ReadBook.durChapterIndex || page >= ReadBook.chapterCount) {
            viewModel?.dismissLoading()
            return
        }
        if (ReadBookConfig.pageAnim == 3) {
            verticalReadView?.scrollToChapter(page)
        } else {
            readView?.goToPage(page) {
                onLoadComplete()
            }
        }
    }

    /**
     * 滚动到指定章节
     * @param chapterId 章节ID
     */
    fun scrollToChapter(chapterId: Long?) {
        // Null, zero or negative ids, and ids not found in ReadBook, do nothing. A found index
        // still goes through scrollToPage's checks.
        if (chapterId == null || chapterId <= 0) return
        val index = ReadBook.indexOfChapter(chapterId)
        if (index < 0) return
        scrollToPage(index)
    }
    /// endregion

    /**
     * 取消所有回调
     */
    fun cancelAllCallbacks() {
        // A null token removes every message and runnable on mainHandler: the heartbeat and all
        // four timers.
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 获取跳过处理的错误码
     * @return 错误码
     */
    fun getSkipErrorCode(): Int {
        // Lets other code recognise 150007, the code buyChapter reports as custom-handled.
        return skipErrorCode
    }
}
