/*
 * Loads one chapter of a novel for the youth reader and then its chapter-end data, and reports
 * reading events for analytics. A call to bind or jumpToChapter starts loadChapter, which fetches
 * the chapter content. On success it stores the chapter, replaces YouthReadBook's chapter list and
 * opens the book, then calls loadChapterEnd. loadChapterEnd fetches the pay-button data, copies
 * author and like fields from the stored chapter into it, and hands it to the read view. The
 * view's callback then runs YouthReadBook.loadCurrentChapter with the caller's success lambda. The
 * stored chapter and payButton also feed the analytics parameters in both report methods.
 */
package com.solrino.read.youth

import app.api2.ApiClient
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.common.analytics.Analytics
import com.solrino.base.network.ResponseNoData
import com.solrino.data.read.Book
import com.solrino.read.analysis.ReaderCodes
import com.solrino.read.analysis.ReaderEventNames
import com.solrino.read.analysis.ReaderStatusCodes
import com.solrino.read.analysis.ReadAnalyticsApi
import com.solrino.read.network.data.DataYouthChapterPayButton
import com.solrino.read.page.entities.data.BookChapter
import com.solrino.read.youth.page.YouthReadBook
import com.solrino.read.youth.page.YouthReadView
import app.core.ServiceLocator
import app.api.model.BookChapterResponse
import app.api.model.YouthChapterPayButtonResponse

/**
 * 章节加载 Presenter
 */
class YouthChapterPresenter : BaseMvpLifecycle<YouthReaderView>() {

    var novelId: Long = 0L
    /**
     * Overwritten with the id from each successful chapter response, so it holds the id the server
     * returned rather than only the one requested.
     */
    var chapterId: Long = 0L
    /**
     * Set only in bind; while it is null, the chapter-end view is never set and the success
     * callback never runs.
     */
    private var readView: YouthReadView? = null

    /**
     * Stays null until the first successful load, so hasNextChapter and hasPrevChapter return
     * false and analytics params are built without a chapter.
     */
    var chapter: BookChapter? = null
    var payButton: DataYouthChapterPayButton? = null

    /**
     * Guards reportActionTopic so the action event is sent at most once until an upload failure
     * clears it.
     */
    var eventReported: Boolean = false
    var chapterLoaded: Boolean = false

    var pageSize: Int = 20

    private fun loadChapter(
        novelId: Long,
        chapterId: Long?,
        openFrom: Int = 0,
        ifTts: Boolean = false,
        noClear: Boolean = false,
        success: (() -> Unit)? = null
    ) {
        // Only a forced refresh from jumpToChapter shows the loading state here, because bind
        // always passes ifTts as false.
        if (ifTts) {
            viewModel?.showDefaultLoading()
        }
        // Holds the current account's user id, which is sent with the chapter request.
        val videoModuleService = ServiceLocator.getInstance().accountService.userId
        ApiClient.fetchChapterContent(
            viewModel?.trackingPageName,
            novelId,
            chapterId,
            videoModuleService,
            openFrom, 2, 0, 0,
            object : BaseResponseObserver<BookChapterResponse>() {
                override fun onSuccess(response: BookChapterResponse?) {
                    // A result arriving after the view detached is dropped; an unsuccessful or
                    // empty response ends the loading and is reported to the view.
                    if (!isViewModelNotEmpty()) return
                    if (response == null || !response.isSuccess || response.data == null) {
                        viewModel?.dismissLoading()
                        viewModel?.onLoadResult(true, null)
                        return
                    }
                    // Reads data into a non-null local; the check above has already returned when
                    // it was null.
                    val remote = response.data ?: return

                    chapter = remote
                    this@YouthChapterPresenter.chapterId = remote.chapter_id
                    val attachedView = viewModel
                    attachedView?.showChapter(remote)

                    // The book holds only this one chapter, and the list is set before openBook
                    // runs.
                    YouthReadBook.chapters = listOf(remote)
                    YouthReadBook.openBook(
                        Book().apply {
                            this.title = remote.novel_title
                            this.novel_id = remote.novel_id
                        }
                    )

                    chapterLoaded = true
                    // Passes the returned chapter id, so the chapter-end request is keyed to the
                    // chapter that actually loaded.
                    loadChapterEnd(
                        remote.chapter_id,
                        ifTts,
                        noClear,
                        success
                    )
                }

                // Matches the unsuccessful-response path, but passes the error message to the
                // view.
                override fun onErrorResult(e: Throwable) {
                    if (isViewModelNotEmpty()) {
                        var attachedView = viewModel
                        attachedView?.dismissLoading()
                        attachedView = viewModel
                        attachedView?.onLoadResult(true, e.message)
                    }
                }
            }
        )
    }

    private fun loadChapterEnd(
        chapterId: Long,
        ifTts: Boolean,
        noClear: Boolean,
        success: (() -> Unit)? = null
    ) {
        ApiClient.fetchUserProfile(
            viewModel?.trackingPageName,
            chapterId,
            object : BaseResponseObserver<YouthChapterPayButtonResponse>() {
                override fun onSuccess(response: YouthChapterPayButtonResponse?) {
                    if (!isViewModelNotEmpty()) return
                    // The response data is cast to the pay-button model that the merge and the
                    // view need.
                    val data = response?.data as DataYouthChapterPayButton?
                    if (response == null || !response.isSuccess || data == null) {
                        viewModel?.dismissLoading()
                        viewModel?.onLoadResult(true, null)
                        return
                    }
                    // If no chapter is stored, the pay button is still shown, but without author,
                    // comment or like fields.
                    val currentChapter = chapter
                    if (currentChapter != null) {
                        data!!.authorName = currentChapter.author_name
                        data.authorHeadUrl = currentChapter.author_head_img
                        data.commentNum = currentChapter.comment_nums
                        data.isLike = currentChapter.is_like
                        data.hasNextChapter = currentChapter.hasNextChapter()
                        data.hasPrevChapter = currentChapter.hasPrevChapter()
                        data.isShowAuthorInfo = currentChapter.isShowAuthorInfo()
                        data.likeNum = currentChapter.like_nums
                    }

                    // Stored before the view gets it, so analytics reports made after this point
                    // include the pay-button data.
                    payButton = data
                    // loadCurrentChapter, and through it the success lambda, runs only when the
                    // view calls back.
                    readView?.setChapterEndView(data!!) {
                        YouthReadBook.loadCurrentChapter(noClear, true, ifTts, success)
                    }
                }

                override fun onErrorResult(e: Throwable) {
                    if (isViewModelNotEmpty()) {
                        var attachedView = viewModel
                        attachedView?.dismissLoading()
                        attachedView = viewModel
                        attachedView?.onLoadResult(true, e.message)
                    }
                }
            }
        )
    }

    /**
     * Leaving the screen reports the reading event if enough reading time has built up.
     */
    override fun onViewDestroy() {
        super.onViewDestroy()
        reportActionTopic()
    }

    fun hasNextChapter(): Boolean = chapter?.hasNextChapter() ?: false

    fun hasPrevChapter(): Boolean = chapter?.hasPrevChapter() ?: false

    /**
     * Entry point for the first load; it records the ids and view before the request, because the
     * callbacks read them.
     */
    fun bind(novelId: Long, chapterId: Long, view: YouthReadView?) {
        this.novelId = novelId
        this.chapterId = chapterId
        this.readView = view
        this.loadChapter(
            novelId = novelId,
            chapterId = chapterId,
            ifTts = false,
            noClear = false,
            success = { refreshViewAfterLoad() }
        )
    }

    /**
     * Reports and saves progress for the outgoing chapter, then clears the book's chapters and
     * refreshes content before requesting the new chapter. The request passes noClear as true.
     */
    fun jumpToChapter(
        chapterId: Long = 0L,
        openFrom: Int,
        playFastFrom: Int,
        refreshMode: Int = 0,
        forceRefresh: Boolean = false
    ) {
        this.reportActionTopic()
        val currentChapter = this.chapter
        if (currentChapter != null) {
            YouthReadBook.saveChapterReadProgress(
                currentChapter.chapter_id,
                currentChapter.chapter_title,
                currentChapter.pub_time
            )
        }
        YouthReadBook.resetChapters()
        YouthReadBook.listener?.upContent()
        this.loadChapter(
            novelId = this.novelId,
            chapterId = chapterId,
            openFrom = openFrom,
            ifTts = forceRefresh,
            noClear = true,
            success = { showChapterAndRefresh() }
        )
    }

    /**
     * Sent each time it is called, with no guard, and any upload result is ignored.
     */
    fun reportSettleTopic() {
        val params = ReadAnalyticsApi.buildYouthParams(chapter, payButton)
        val event = Analytics.getInstance()
            .newEvent(attachedContext, "settle_topic", ReaderEventNames.HEART_KEY)
            .setType(ReaderCodes.FIRST_CODE)
            .setParams(params)
            .build()
        val eventList = ReadAnalyticsApi.wrapEventWithReadInfo(attachedContext, event, ReaderStatusCodes.FIRST_VALUE)
        ApiClient.uploadReadEvents(eventList, null)
    }

    fun reportActionTopic() {
        if (eventReported) return

        val readDuration = YouthReadBook.readPos
        // Reading time below the heartbeat interval sends nothing and leaves the flag false, so a
        // later call can still report. For example, with an interval of 30, a readPos of 10
        // returns here.
        if (readDuration < ReadAnalyticsApi.getLocalHeartbeatInterval()) return

        // Set before the upload starts, so a second call made while it is in flight does not send
        // a duplicate.
        eventReported = true
        val params = ReadAnalyticsApi.buildYouthParams(chapter, payButton)
        val event = Analytics.getInstance()
            .newEvent(attachedContext, "action_topic", ReaderEventNames.READ_KEY)
            .setType(ReaderCodes.SECOND_CODE)
            .setParams(params)
            .build()

        val data = ReadAnalyticsApi.wrapEventWithReadInfo(attachedContext, event, ReaderStatusCodes.SECOND_VALUE)
        ApiClient.uploadReadEvents(data, object : BaseResponseObserver<ResponseNoData?>() {
            override fun onSuccess(data: ResponseNoData?) {}

            override fun onErrorResult(e: Throwable) {
                // A failed upload clears the flag so the next call tries again.
                clearEventReported()
            }
        })
    }

    private fun refreshViewAfterLoad() {
        viewModel?.onChapterShown()
    }

    /**
     * Unlike refreshViewAfterLoad, shows the loading state before notifying the view that the
     * chapter is shown.
     */
    private fun showChapterAndRefresh() {
        viewModel?.showLoading()
        viewModel?.onChapterShown()
    }

    fun clearEventReported() {
        eventReported = false
    }
}
