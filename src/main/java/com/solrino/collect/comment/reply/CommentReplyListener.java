package com.solrino.collect.comment.reply;

import com.solrino.data.comment.DataComment;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * 评论回复列表的适配器回调
 *
 * @see CommentReplyAdapter
 */
public interface CommentReplyListener {

    /**
     * 点赞/取消点赞评论
     *
     * @param likeStatus  点赞状态
     * @param commentId   评论id
     * @param comment     评论数据
     * @param rootType    根评论类型
     * @param rootId      根评论类型的id
     */
    void onLikeClick(int likeStatus, long commentId, DataComment comment, int rootType, long rootId);

    /**
     * Fired when the reply text after a parent user's nickname is tapped. position is the adapter
     * position, and parentCommentId is the first-level comment's id.
     */
    void onParentReplyClick(DataComment comment, int position, long parentCommentId);

    /**
     * 回复评论
     *
     * @param comment 回复评论的数据
     */
    void onReplyClick(DataComment comment, int position, long parentCommentId);

    /**
     * 点击头像或者昵称
     *
     * @param user 点击的用户信息
     */
    void onUserClick(DataLogin user);
}
