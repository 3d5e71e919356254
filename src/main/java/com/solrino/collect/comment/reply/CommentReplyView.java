package com.solrino.collect.comment.reply;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.comment.DataComment;
import com.solrino.data.comment.DataCommentWrap;

import java.util.List;

/**
 * Screen contract for the reply list: loaded pages, paging state, and the results of adding,
 * updating, removing and liking replies arrive here.
 */
public interface CommentReplyView extends BaseView {
    /**
     * 显示获取到的数据
     *
     * @param wrap        评论数据
     * @param highLightList 评论列表
     */
    void showCommentList(DataCommentWrap wrap, List<DataComment> highLightList);

    /**
     * Tells the screen whether more reply pages can still be loaded.
     */
    void setHasMore(boolean hasMore);

    void onRefreshFinished();


    /**
     * 删除评论回调
     *
     * @param position 删除的评论位置
     */
    void onCommentRemoved(int position);


    /**
     * 提交评论回调
     *
     * @param result 评论的内容
     */
    void onCommentAdded(DataComment result);

    /**
     * 更新评论回调
     *
     * @param result 评论的内容
     */
    void onCommentUpdated(DataComment result);

    /**
     * 更新点赞状态
     *
     * @param isLiked 点赞状态
     * @param comment  点赞的评论
     */
    void showLikeState(boolean isLiked,DataComment comment);
}
