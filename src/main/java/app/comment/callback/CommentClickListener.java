/*
 * Callbacks for plain and long clicks on a comment, each given its position.
 */
package app.comment.callback;

import com.solrino.data.comment.DataComment;

/**
 * 用于监听评论点击事件
 */
public interface CommentClickListener {
    public void onCommentClick(DataComment data, int position);

    public void onCommentLongClick(DataComment data, int position);
}
