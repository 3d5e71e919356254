/*
 * Callbacks for actions on one comment. Like, report, share and reply each receive the comment and
 * its list position. A separate callback delivers the user's login data once a login succeeds.
 */
package app.comment.callback;

import com.solrino.data.comment.DataComment;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * -------------------------------------------------------------------------
 * <p>
 * 用于监听评论点击事件，包含登录事件，点赞事件，举报事件，分享事件，评论回复
 * <p>
 * -------------------------------------------------------------------------
 */
public interface CommentActionListener {
    public void onCommentLike(DataComment data, int position);

    public void onCommentReport(DataComment data, int position);

    public void onCommentShare(DataComment data, int position);

    public void onCommentReply(DataComment data, int position);

    public void onLoginSuccess(DataLogin userInfo);
}
