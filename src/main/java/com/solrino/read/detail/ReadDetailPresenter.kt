/*
 * Drives the book detail screen: it loads a book by id, then shows the book, an empty state or an
 * error state, and it handles collecting the book and liking comments through network calls whose
 * results go back to the attached view. bookId and book are shared state. loadBookById must run
 * first so that later requests and analytics events carry the id, and book is filled only after a
 * successful detail load. Each network callback returns early when the view is gone, and
 * likeInProgress keeps a second like request from starting while one is pending.
 */
package com.solrino.read.detail

import app.bus.EventBus
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.common.analytics.Analytics
import com.solrino.base.network.ResponseNoData
import com.solrino.data.comment.DataComment
import com.solrino.data.common.BizType
import com.solrino.data.read.Book
import com.solrino.read.analysis.ReaderParamKeys
import com.solrino.response.ResponseLikeInfo
import app.api.CommentApi
import app.core.ServiceLocator
import app.api2.ApiClient
import collect.CollectChangedEvent
import app.api.model.BookResponse
import comment.stats.CommentStats

/**
 * Presenter for book detail page.
 */
class ReadDetailPresenter : BaseMvpLifecycle<NovelDetailView>() {
    private var bookId: Long = 0
    private var book: Book? = null
    /**
     * Set when a like request starts and cleared by its callbacks; likeComment returns at once
     * while it is true.
     */
    private var likeInProgress = false

    fun isLiking(): Boolean = likeInProgress

    fun setLikeInProgress(inProgress: Boolean) {
        likeInProgress = inProgress
    }

    fun toggleCollect(isCollected: Boolean) {
        getViewModel()?.showDefaultLoading()
        // An already collected book gives type 2, otherwise 1; the same type is passed to the view
        // on success.
        val type = if (isCollected) 2 else 1
        ApiClient.subscribeBook(getViewModel().getTrackingPageName(), LoginInfoManager.getInstance().uid, bookId, type, object : BaseResponseObserver<ResponseNoData>() {
            override fun onSuccess(data: ResponseNoData?) {
                if (isViewModelEmpty()) return
                getViewModel()?.dismissLoading()
                if (data != null && data.isSuccess) {
                    getViewModel()?.showCommentCount(type)
                    // Other listeners learn of the change only when the server reports success; on
                    // failure the loading view is just dismissed.
                    EventBus.post(CollectChangedEvent())
                }
            }

            override fun onErrorResult(throwable: Throwable) {
                if (isViewModelEmpty()) return
                getViewModel()?.dismissLoading()
            }
        })
    }

    fun loadBookById(bookId: Long?) {
        // A null id becomes 0. The field is set first because both following calls read it.
        this.bookId = bookId ?: 0L
        loadBookDetail()
        reportReadDetail()
    }

    fun loadBookDetail() {
        ApiClient.fetchUserInfo(getViewModel().getTrackingPageName(), bookId, object : BaseResponseObserver<BookResponse>() {
            override fun onSuccess(response: BookResponse?) {
                if (isViewModelEmpty()) return
                // hideSkeletonScreen runs on both the success and error paths before the content or error
                // state is shown.
                getViewModel()?.hideSkeletonScreen()
                if (response != null && response.isSuccess) {
                    book = response.data
                    getViewModel().showBook(response.data)
                    // The show event is reported only while the page is visible, and after book is
                    // assigned so that the event can include its profit type.
                    if (getViewModel()?.isVisibleToUser() == true) {
                        trackDetailShow()
                    }
                } else {
                    getViewModel().showEmpty()
                }
            }

            override fun onErrorResult(throwable: Throwable) {
                if (isViewModelEmpty()) return
                getViewModel()?.hideSkeletonScreen()
                getViewModel().showDetailError()
            }
        })
    }

    private fun reportReadDetail() {
        CommentApi.getInstance().reportRead(getViewModel()?.getTrackingPageName(), ServiceLocator.getInstance().getAccountService().getUserId(), bookId, BizType.CH_NOVEL.code, null)
    }

    fun likeComment(dataComment: DataComment?, postImmediately: Int) {
        if (likeInProgress) return
        likeInProgress = true
        // A comment with isLiked 1 gets type 2; anything else, including a null comment, gets type
        // 1.
        val type = if (dataComment != null && dataComment.isLiked == 1) 2 else 1
        CommentStats.INSTANCE.trackCommentLike(getAttachedContext(), hashMapOf(), BizType.CH_NOVEL.code, dataComment?.parentId?.toString(), dataComment?.commentId?.toString(), type)
        // A null comment is sent with comment id 0, and the book fields are null until the detail
        // has loaded.
        CommentApi.getInstance().likeContent(bookId, 7, dataComment?.commentId ?: 0L, type, BizType.CH_NOVEL.code,
            book?.author_id, book?.create_time, getViewModel()?.getTrackingPageName(),
            object : BaseResponseObserver<ResponseLikeInfo>() {
                override fun onSuccess(responseLikeInfo: ResponseLikeInfo?) {
                    if (isViewModelEmpty()) return
                    likeInProgress = false
                    if (responseLikeInfo != null && responseLikeInfo.isSuccess) {
                        dataComment?.let {
                            it.setIsLiked(type)
                            // For example, a liked comment with 5 likes is sent type 2 and on
                            // success becomes isLiked 2 with 4 likes.
                            if (type == 1) it.likeCount++ else it.likeCount--
                        }
                        // The view is refreshed only after a successful response; on error the
                        // comment keeps its old state.
                        getViewModel()?.showComment(dataComment, postImmediately)
                    }
                }

                override fun onErrorResult(throwable: Throwable) {
                    if (isViewModelEmpty()) return
                    likeInProgress = false
                }
            })
    }

    fun trackCollectClick(isCollected: Boolean) {
        val params = LinkedHashMap<String, String>()
        params.put(ReaderParamKeys.getNovelId(), bookId.toString())
        // A collected book picks the uncollect event name, otherwise the collect one.
        Analytics.getInstance().buildEvent(getAttachedContext(), "action_topic",
            if (isCollected) "uncollect_novel_click"
            else "collect_novel_click"
        ).setEventType("1").setParams(params).report()
    }

    fun trackDetailShow() {
        val params = LinkedHashMap<String, String?>()
        params.put(ReaderParamKeys.getNovelId(), bookId.toString())
        params.put(ReaderParamKeys.getNovelType(), book?.profit_type?.toString())
        Analytics.getInstance().buildEvent(getAttachedContext(), "action_topic", "novel_detail_show")
            .setEventType("7")
            .setParams(params)
            .report()
    }

    companion object {
        const val TAG = "ReadDetailPresenter"
    }
}
