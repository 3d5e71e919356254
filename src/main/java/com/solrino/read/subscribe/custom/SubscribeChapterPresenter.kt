/*
 * Runs the custom chapter-subscription screen: it loads a book's chapter list, prices the chosen
 * chapters, submits orders and queries batch subscription state. Results go to the attached
 * CustomSubscribeView, and order results also go to the trackers. Every callback returns early
 * once isViewModelEmpty reports no view, and otherwise hides its loading indicator before passing
 * data on. fetchChapterList can chain into buyChapters after a successful load. bookId and
 * fromType are set from outside and are read only during reporting.
 */
package com.solrino.read.subscribe.custom

import app.api.CommentApi
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.data.common.DataOrder
import com.solrino.read.analysis.ReaderParamKeys
import com.solrino.read.page.entities.data.BookChapter
import com.solrino.read.subscribe.SubscribeTracker
import com.solrino.response.ResponseOrder
import app.api.model.BookChapterResponse
import app.api.model.ChapterListResponse
import app.api.model.SubscriptionsBatchResponse
import report.OrderReporter
import app.api2.ApiClient
import java.util.HashMap

class SubscribeChapterPresenter : BaseMvpLifecycle<CustomSubscribeView>() {
    var bookId: Long = 0L
    var fromType = 0
    /**
     * An empty list returns before any loading indicator or request. Otherwise the chapter ids go
     * to the server as one comma-joined string.
     */
    fun placeOrder(id: Long, chapterList: List<BookChapter>, type: Int?) {

        if (chapterList.isEmpty()) {
            return
        }
        val view = getViewModel()
        view?.showDefaultLoading()
        CommentApi.getInstance()
            .submitOrder(
                view?.getTrackingPageName(),
                149,
                id,
                getChapterIdText(chapterList),
                99,
                type,
                object : BaseResponseObserver<ResponseOrder?>() {
                    override fun onErrorResult(throwable: Throwable) {
                        if (isViewModelEmpty()) return

                        getViewModel()?.dismissLoading()
                        // A network error is reported as result "0" with no order attached.
                        reportSubscribeResult(id, "0")
                    }

                    override fun onSuccess(response: ResponseOrder?) {
                        if (isViewModelEmpty()) return
                        getViewModel()?.dismissLoading()
                        // A null or unsuccessful response also counts as failure, but any order
                        // data it carries is still reported.
                        if (response == null || !response.isSuccess) {
                            reportSubscribeResult(
                                id,
                                "0",
                                response?.data,
                            )
                        } else {
                            // Only a successful response hands the order to the view, and it is
                            // then reported with result "1".
                            getViewModel()?.onOrderLoaded(response.data)
                            reportSubscribeResult(
                                id,
                                "1",
                                response.data,
                            )
                        }
                    }
                },
            )
    }

    fun getChapterIdText(chapterList: List<BookChapter>): String {
        if (chapterList.isEmpty()) return ""
        // For example, chapters with ids 12 and 15 produce "12,15".
        return chapterList.joinToString(",") { it.chapter_id.toString() }
    }

    // fetch chapterList
    fun fetchChapterList(id: Long?, chapterList: List<BookChapter>? = null) {
        // No loading dialog is shown here. The skeleton screen is hidden on both error and
        // success.
        val view = getViewModel()
        ApiClient.fetchBookInfo(
            view?.getTrackingPageName(),
            id,
            object : BaseResponseObserver<ChapterListResponse>() {
                override fun onErrorResult(throwable: Throwable) {
                    if (isViewModelEmpty()) return
                    getViewModel()?.hideSkeletonScreen()
                }

                override fun onSuccess(response: ChapterListResponse?) {
                    if (isViewModelEmpty()) return

                    getViewModel()?.hideSkeletonScreen()
                    if (response != null && response.isSuccess) {
                        val data = response.data
                        getViewModel()?.onChaptersLoaded(data?.chapter_list)
                        // After a successful load, any chapters passed in are priced straight
                        // away, using POSITION_NONE as the position.
                        if (!chapterList.isNullOrEmpty()) {
                            buyChapters(id, chapterList, POSITION_NONE)
                        }
                    }
                }
            },
        )
    }

    /**
     * The position defaults to DEFAULT_POSITION, which differs from the POSITION_NONE used by
     * fetchChapterList, and it is passed through to the view unchanged.
     */
    fun buyChapters(
        id: Long?,
        chapterList: List<BookChapter>,
        position: Int = DEFAULT_POSITION,
        isChecked: Boolean = false,
        allSelected: Boolean = false,
    ) {
        // With nothing selected, no request is made. The view still gets a blank BookChapter so it
        // can update for the empty selection.
        if (chapterList.isEmpty()) {
            val bookChapter = BookChapter()
            getViewModel()?.onChapterSelectionChanged(bookChapter, chapterList, position, isChecked, allSelected)
            return
        }
        val ids = getChapterIdText(chapterList)
        val view = getViewModel()
        view?.showDefaultLoading()
        ApiClient.fetchChapterPrice(
            view?.getTrackingPageName(),
            id,
            ids,
            object : BaseResponseObserver<BookChapterResponse?>() {
                override fun onErrorResult(throwable: Throwable) {
                    if (isViewModelEmpty()) return

                    getViewModel()?.dismissLoading()
                }

                override fun onSuccess(response: BookChapterResponse?) {
                    if (isViewModelEmpty()) return

                    getViewModel()?.dismissLoading()
                    // On a null or failed response only the loading indicator is dismissed, and
                    // the view is not told about the selection.
                    if (response != null && response.isSuccess) {
                        getViewModel()?.onChapterSelectionChanged(
                            response.data,
                            chapterList,
                            position,
                            isChecked,
                            allSelected,
                        )
                    }
                }
            },
        )
    }

    fun queryOrderState(id: Long, position: Int) {
        val view = getViewModel()
        ApiClient.fetchBookDetail(
            view?.getTrackingPageName(),
            id,
            object : BaseResponseObserver<SubscriptionsBatchResponse?>() {
                // Errors are ignored entirely, and no loading indicator was shown for this
                // request.
                override fun onErrorResult(e: Throwable) = Unit

                override fun onSuccess(baseResponse: SubscriptionsBatchResponse?) {
                    if (isViewModelEmpty()) return

                    if (baseResponse != null && baseResponse.isSuccess) {
                        getViewModel()?.onBatchSubscribed(
                            baseResponse.data,
                            position,
                        )
                    }
                }
            },
        )
    }

    /**
     * The bookId parameter shadows the field. The tracker gets both: the parameter as text, and
     * this.bookId for the page source.
     */
    fun reportSubscribeResult(
        bookId: Long,
        result: String,
        order: DataOrder? = null,
    ) {
        // 自订阅批量
        SubscribeTracker.INSTANCE.trackConsumeResult(attachedContext, bookId.toString(), "1", result, this.bookId)
        // Maps the result string to the reporter's type: "1" gives 1, and any other value gives 2.
        val type = if ("1" == result) 1 else 2
        val map = HashMap<String, String>(16)
        // The source page is looked up by the field bookId, not by the parameter.
        map[ReaderParamKeys.getSourcePage()] = SubscribeTracker.INSTANCE.getPageSource(this@SubscribeChapterPresenter.bookId)
        OrderReporter
            .getInstance()
            .setOrderType(149)
            .setOrderNo(order?.orderNo)
            .setResultType(type)
            .report(map, attachedContext, bookId, fromType, result)
    }

    /**
     * These two sentinel positions let the view tell a selection started after loading the chapter
     * list from one made with the default position.
     */
    companion object {
        const val POSITION_NONE = -1
        const val DEFAULT_POSITION = -100
    }
}
