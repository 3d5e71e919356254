/*
 * Turns comment clicks into the parent's like handling and long clicks into onCommentLikeResult on
 * the attached CommentListView, and requests a comment list through CommentApi. The request is
 * skipped for type 0 and for the listen-list parent type. Its result reaches the view through
 * onCommentListLoaded only while the activity is still alive.
 */
package com.solrino.collect.comment.common.presenter

import app.api.CommentApi
import com.solrino.base.network.BaseResponseObserver
import com.solrino.data.comment.DataComment
import com.solrino.data.common.BizType
import com.solrino.response.ResponseCommentList
import app.comment.callback.CommentClickListener
import com.solrino.collect.comment.utils.CommentUtils
import comment.presenter.CommentListView

open class MainTalkPresenter<T : CommentListView> : StyleCommentPresenter<CommentListView>(),
    CommentClickListener {

    /**
     * A click goes through the parent's onCommentLike path, with the comment's like state as status.
     */
    override fun onCommentClick(comment: DataComment, position: Int) {
        super.onCommentLike(comment, CommentUtils.getLikeState(comment))
    }

    override fun onCommentLongClick(comment: DataComment, position: Int) {
        (viewModel as CommentListView).onCommentLikeResult(comment, position, true)
    }

    fun loadComments2() {
        // type and parentType are read once into locals, so the checks and the request use the
        // same values.
        val type = type
        if (type == 0) {
            return
        }
        val parentType = parentType
        if (parentType == BizType.LISTEN_LIST.code) {
            return
        }
        CommentApi.getInstance().queryCommentList(
            parentId, rootId, type, parentType, 1, 2,
            viewModel.getPageName2(),
            object : BaseResponseObserver<ResponseCommentList?>() {
                // Errors are ignored, so a failed load leaves the view unchanged.
                override fun onErrorResult(throwable: Throwable) {}
                override fun onSuccess(result: ResponseCommentList?) {
                    // Stops a late response from reaching a view whose activity has been
                    // destroyed.
                    if (isActivityDestroyed()) {
                        return
                    }
                    // Both result.data and its nested data must be non-null; otherwise the success
                    // is dropped without notice.
                    if (result?.data != null && result.data.data != null) {
                        (viewModel as CommentListView).onCommentListLoaded(
                            result.data.isHasNextPage(), result.data.data.data
                        )
                    }
                }
            })
    }
}
