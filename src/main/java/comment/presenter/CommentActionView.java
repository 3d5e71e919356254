package comment.presenter;

import com.solrino.data.comment.DataComment;

import org.jetbrains.annotations.Nullable;

/**
 * 处理评论点赞、删除等动作评论View
 */

public interface CommentActionView extends CommentView {
    /**
     * 点赞回执
     *
     * @param data     评论数据
     * @param position 位置
     * @param isLiked  true代表当前为赞 ， false代表取消赞
     */
    void onCommentLikeResult(@Nullable DataComment data, int position, boolean isLiked);

    /**
     * 删除成功后对删除数据进行操作
     *
     * @param commentData 评论数据
     * @param position    被删除数据的位置
     */
    void onCommentDeleteResult(@Nullable DataComment commentData, int position);
}
