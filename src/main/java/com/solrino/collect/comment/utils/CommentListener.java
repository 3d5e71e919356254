package com.solrino.collect.comment.utils;

import com.solrino.data.comment.DataComment;

import oj.e_2;

/**
 * 评论操作监听
 */
public interface CommentListener {

    void onCommentLiked(@e_2 DataComment dataComment, @e_2 Long commentId);

    void onCommentReported(@e_2 DataComment dataComment, @e_2 Long commentId);

    void onCommentDeleted(@e_2 DataComment dataComment, @e_2 Long commentId);

    void onReplyDeleted(@e_2 DataComment parentComment, @e_2 DataComment deletedReply, @e_2 Long commentId);

}
