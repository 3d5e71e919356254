/*
 * Callbacks that deliver comment lists, the total count, expansion changes, loading and refresh
 * state, and reply changes to a screen, and that give access to its comment adapter. Reply
 * additions, removals and updates each carry the comment and a Long id. A move carries the moved
 * comment, the updated comment and the id. CommentActionView builds on this interface.
 */
package comment.presenter;

import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.comment.common.adapter.CommonCommentAdapter;
import com.solrino.data.comment.DataComment;

import java.util.List;

public interface CommentView extends BaseView {
    /**
     * 获取评论适配器
     */
    CommonCommentAdapter getCommentAdapter();

    /**
     * 展示评论列表
     */
    void showCommentList(List<DataComment> dataComments);

    /**
     * 评论数量显示
     */
    void showCommentCount(int total);

    /**
     * 新增一条回复
     */
    void showReplyAdded(DataComment newComment, Long commentId);

    /**
     * 展开收起状态改变
     */
    void onCommentExpandChanged(boolean bExpand, DataComment dataComment);

    /**
     * 隐藏加载状态
     */
    void hideLoading();

    /**
     * 下拉刷新状态
     */
    void setRefreshing(boolean isRefreshing);

    /**
     * 删除回复评论
     */
    void showReplyRemoved(DataComment deletedComment, Long deletedCommentId);

    /**
     * 更新评论
     */
    void showReplyUpdated(DataComment updateComment, Long updateCommentId);

    /**
     * 移动评论
     */
    void showReplyMoved(DataComment movedComment, DataComment updatedComment, Long movedCommentId);

    /**
     * 移除评论
     */
    void showCommentRemoved(DataComment deletedComment);

   }
