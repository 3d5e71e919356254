/*
 * Feeds chat comments into a RecyclerView that behaves as an endless, looping list. The adapter
 * reports a near-infinite item count. When a row is bound, it maps the adapter position back into
 * the data list with a modulo, then fills the nickname, level badge and comment text from that
 * item. Two settings, whether to hide the level badge and a comment text size, are stored on the
 * adapter and applied on every bind, so a change shows only on rows bound afterwards.
 */
package com.solrino.sharedbox.identify.live;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.data.comment.DataComment;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.level.LevelTextView;

import res.R;

public class LiveCommentAdapter extends BaseListAdapter<DataComment> {

    /**
     * Starts true, so the level badge is hidden unless setLevelHidden(false) is called; false
     * leaves the badge's visibility as the layout or a prior bind left it.
     */
    private boolean levelHidden = true;
    /**
     * Zero (the default) or a negative value keeps the layout's text sizes; a positive value goes
     * to TextView.setTextSize, which reads it as scaled pixels.
     */
    private int commentTextSize;

    // Endless count; positions wrap around the data list when binding.
    @Override
    protected int getDataCount() {
        if (dataList == null) {
            return 0;
        }
        // A non-null but empty list still reports Integer.MAX_VALUE; the bind method then returns
        // early and leaves the row's views as they were.
        return Integer.MAX_VALUE;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int type, int realPosition) {
        super.bindItemClickListeners(holder, type, realPosition);
        CommentViewHolder commentHolder = (CommentViewHolder) holder;
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        // Wraps the position into the list, e.g. with 3 comments position 7 shows item 7 % 3 = 1.
        DataComment dataComment = getItem(realPosition % dataList.size());
        if (dataComment != null) {
            DataLogin userInfo = dataComment.getUserInfo();
            if (userInfo != null) {
                // Builds e.g. "abc : " from a nickname so the comment reads after a colon; when
                // userInfo is null only the name is cleared and the level badge keeps its earlier
                // data.
                commentHolder.nameView.setText(String.format("%s : ", userInfo.getNickname()));
                commentHolder.levelView.setData(userInfo.getUid(), userInfo.getLevel());
            } else {
                commentHolder.nameView.setText("");
            }
            String content = dataComment.getContent();
            // Null or empty content clears the view's text.
            if (!TextUtils.isEmpty(content)) {
                commentHolder.commentView.setText(content);
            } else {
                commentHolder.commentView.setText("");
            }
        }
        // Runs on every bind, including rows whose item was null.
        if (levelHidden) {
            commentHolder.levelView.setVisibility(View.GONE);
        }
        // Name and comment share one size.
        if (commentTextSize > 0) {
            commentHolder.commentView.setTextSize(commentTextSize);
            commentHolder.nameView.setTextSize(commentTextSize);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.online_chat_comment_item, parent, false);
        return new CommentViewHolder(view);
    }

    public void setLevelHidden(boolean levelHidden) {
        this.levelHidden = levelHidden;
    }

    public void setCommentTextSize(int commentTextSize) {
        this.commentTextSize = commentTextSize;
    }

    /**
     * Holds the three views looked up once per inflated row, so binding reuses them instead of
     * searching the row each time.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView commentView;
        LevelTextView levelView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.name_tv);
            this.commentView = itemView.findViewById(R.id.comment_tv);
            this.levelView = itemView.findViewById(R.id.level_tv);
        }
    }
}
