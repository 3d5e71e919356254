/*
 * Callback for the outcome of like, report and delete actions on comments and replies; every
 * argument may be null, so implementations must check before use.
 */
package com.solrino.collect.comment.utils;

import com.solrino.data.comment.DataComment;

import org.jetbrains.annotations.Nullable;

/**
 * 评论操作监听
 */
public interface CommentListener {

    void onCommentLiked(@Nullable DataComment dataComment, @Nullable Long commentId);

    void onCommentReported(@Nullable DataComment dataComment, @Nullable Long commentId);

    void onCommentDeleted(@Nullable DataComment dataComment, @Nullable Long commentId);

    void onReplyDeleted(@Nullable DataComment parentComment, @Nullable DataComment deletedReply, @Nullable Long commentId);

}
