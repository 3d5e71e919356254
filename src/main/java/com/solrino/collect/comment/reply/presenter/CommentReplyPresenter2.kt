package com.solrino.collect.comment.reply.presenter

import android.os.Bundle
import app.api.CommentApi
import com.solrino.data.comment.DataComment

class CommentReplyPresenter2 : CommentReplyPresenter() {
    /**
     * Both stay null until readArguments and are passed to the API as null before then.
     */
    private var authorUid: Long? = null
    private var createTime: Long? = null
    override fun requestCommentList() {
        CommentApi.getInstance().queryReplyList(
            rootId, commentId, listType,
            bizType, authorUid, false, null, pageNum,
            pageSize, "Android_CommentReplyFragment",
            pageScene,
            CommentListCallback()
        )
    }

    override fun sendReply(
        rootId: Int, parentId: Long, type: Int, rootType: Long,
        commentId: Long, authorUid: Int, text: String?,
        replyUid: Long, replyId: Long
    ) {
        // this.authorUid is the Long read from the bundle, separate from the Int authorUid
        // parameter.
        CommentApi.getInstance().sendReply(
            rootId, parentId, type, rootType, commentId,
            authorUid, null, text, 0L, replyUid,
            replyId, this.authorUid, false, createTime, null,
            "Android_CommentReplyFragment",
            SendReplyCallback(type)
        )
    }

    override fun readArguments(`in`: Bundle?) {
        // A null bundle leaves both null; absent keys give 0. They are set before
        // super.readArguments, so they are in place if it starts a request.
        authorUid = `in`?.getLong("author_uid", 0L)
        createTime = `in`?.getLong("create_time", 0L)
        super.readArguments(`in`)
    }

    override fun deleteComment(data: DataComment, position: Int) {
        CommentApi.getInstance().deleteComment(rootId, data.commentId, data.rootType, authorUid, createTime,  "Android_CommentReplyFragment",DeleteCommentCallback(data))
    }
}
