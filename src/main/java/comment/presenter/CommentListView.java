/*
 * Adds one callback to StyleCommentView that delivers a non-null loaded comment list and whether a
 * user was checked.
 */
package comment.presenter;

import com.solrino.data.comment.DataComment;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface CommentListView extends StyleCommentView {
    /**
     * 加载评论列表
     *
     * @param userChecked 是否选择了用户
     * @param dataComments 评论列表
     */
    void onCommentListLoaded(boolean userChecked, @NotNull List<DataComment> dataComments);
}
