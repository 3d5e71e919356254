/*
 * Presenter behind the read comment list. It extends the styled presenter with a create time and a
 * last chapter id, and sends list, like, delete, send and styled-list requests through CommentApi.
 * parseArguments() must run first, because it fills createTime, lastChapterId, extra and possibly
 * parentId. All later requests reuse those values. List, like and delete results flow back through
 * the base-class callback objects passed with each call.
 */
package com.solrino.read.comment

import android.os.Bundle
import app.api.CommentApi
import comment.presenter.StyleCommentView
import app.config2.DeepLinks
import com.solrino.collect.comment.common.presenter.CommentPresenter
import com.solrino.collect.comment.common.presenter.StyleCommentPresenter
import com.solrino.collect.comment.utils.CommentSendManager
import com.solrino.collect.comment.utils.CommentUtils
import com.solrino.collect.comment.utils.DataCommentWrite
import com.solrino.common.utils.JumpUtils
import com.solrino.data.comment.DataComment
import comment.stats.CommentStats
import me.nereo.multi_image_selector.image.Image

/** 阅读评论列表 Presenter：读取创建时间、最新章节 id 等扩展参数，并按样式设置 extra */
class ReadCommentListFragment : StyleCommentPresenter<StyleCommentView>() {

    companion object {
        const val KEY_CREATE_TIME = "create_time"
        const val KEY_LAST_CHAPTER_ID = "last_chapter_id"
    }

    private var createTime: Long? = null
    private var lastChapterId: Long? = null

    /**
     * super.parseArguments() runs first so the style checks and rootSubId see the values the base
     * class parsed. With a null bundle, the fields stay null and extra keeps its base value.
     */
    override fun parseArguments(arguments: Bundle?) {
        super.parseArguments(arguments)
        arguments ?: return
        // Missing keys read as 0.
        lastChapterId = arguments.getLong(KEY_LAST_CHAPTER_ID)
        createTime = arguments.getLong(KEY_CREATE_TIME)
        // Exactly one branch sets extra: 13, 11 or 12 depending on the style. If no style matches,
        // extra is left as the base class set it.
        if (isDefaultStyle()) {
            extra = 13
        } else if (isStyleB()) {
            extra = 11
        } else if (isStyleC()) {
            extra = 12
        }
        val rootSubId = this.rootSubId
        // A nonzero rootSubId narrows the list to that sub-item. For example, rootSubId 55 sets
        // parentId to 55, while 0 keeps the parentId from the base arguments.
        if (rootSubId != 0L) {
            parentId = rootSubId
        }
    }

    override fun requestLike(comment: DataComment, isLike: Int) {
        // The like request carries this screen's rootType, authorUid and createTime. The comment
        // itself supplies only its rootId and commentId.
        CommentApi.getDefault().likeComment(
            comment.rootId,
            7,
            comment.commentId,
            isLike,
            rootType,
            authorUid,
            createTime,
            getViewModel().getTrackingPageName(),
            LikeCommentCallback(isLike, comment)
        )
    }

    override fun requestFirstPage() {
        // Only the first page sends lastChapterId and passes null in the slot before it. Later
        // pages go through loadMoreList, which sends neither.
        CommentApi.getDefault().commentList(
            rootId,
            parentId,
            type,
            parentType,
            authorUid,
            null,
            lastChapterId,
            pageNo,
            pageSize,
            getViewModel().getTrackingPageName(),
            extra,
            CommentListCallback()
        )
    }

    override fun requestNextPage() {
        // pageNo and pageSize come from the base presenter, so paging state is kept there.
        CommentApi.getDefault().loadMoreList(
            rootId,
            parentId,
            type,
            parentType,
            authorUid,
            pageNo,
            pageSize,
            getViewModel().getTrackingPageName(),
            extra,
            CommentListCallback()
        )
    }

    /**
     * A null comment is ignored. Otherwise this opens the child comments deep link for that
     * comment, with a null createTime sent as 0.
     */
    override fun onCommentReport(comment: DataComment?, type: Int) {
        comment ?: return
        JumpUtils.jump(
            getAttachedContext(),
            DeepLinks.childCommentsUrl(
                comment.rootId,
                comment.commentId,
                rootType,
                authorUid,
                createTime ?: 0,
                extra
            )
        )
    }

    override fun sendCommentInternal(
        rootId: Long,
        rootType: Int,
        contentUid: Long,
        parentId: Long,
        parentType: Int,
        content: String?,
        imagePaths: List<Image>?,
        replyUid: Long,
        subType: Int,
        authorUid: Long
    ) {
        // Both the authorUid argument and this presenter's authorUid are written. The flag is true
        // only in default style for a comment with no reply target: replyUid 0 gives true, and
        // replyUid 123 gives false.
        val write = DataCommentWrite(
            rootId,
            rootType,
            parentId,
            parentType,
            authorUid,
            replyUid,
            subType.toLong(),
            contentUid,
            this.authorUid,
            (isDefaultStyle() && replyUid <= 0),
            createTime
        )
        // Sending is delegated to CommentSendManager with this presenter's hashCode().
        CommentSendManager.sendComment(
            content,
            imagePaths,
            write,
            getViewModel().getTrackingPageName(),
            getAttachedContext(),
            hashCode()
        )
    }

    /**
     * Unlike the plain list requests, the styled list passes neither extra nor lastChapterId.
     */
    override fun requestStyledComments() {
        CommentApi.getDefault().commentStyleList(
            rootId,
            parentId,
            type,
            parentType,
            authorUid,
            pageNo,
            pageSize,
            getViewModel().getTrackingPageName(),
            CommentListCallback()
        )
    }


    override fun trackLike(comment: DataComment?) {
        // The like stat is reported before super.trackLike(). The ids are sent as strings, so a
        // null rootSubId becomes "null".
        CommentStats.INSTANCE.trackCommentLike(
            getAttachedContext(),
            HashMap(8),
            rootType,
            rootId.toString(),
            rootSubId.toString(),
            CommentUtils.getLikeState(comment)
        )

        super.trackLike(comment)
    }


    override fun deleteComment(comment: DataComment, type: Int) {
        // The delete request uses the comment's own rootType, while authorUid and createTime come
        // from this presenter.
        CommentApi.getDefault().deleteComment(
            comment.rootId,
            comment.commentId,
            comment.rootType,
            authorUid,
            createTime,
            getViewModel().getTrackingPageName(),
            DeleteCommentCallback(comment)
        )

    }
}
