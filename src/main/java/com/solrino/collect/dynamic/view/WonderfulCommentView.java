/*
 * Rebuilds a vertical list of text lines on each setData call, one TextView per comment. A line
 * shows the nickname and a full-width colon before the content, or only the content when the
 * comment has no user info. A null or empty list hides the whole view. Each line passes a tap to
 * the listener's onCommentClick.
 */
package com.solrino.collect.dynamic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.data.comment.DataComment;

import java.util.List;

/**
 * The card's wonderful (top) comments, one line each, "nickname: content"; hidden when there are
 * none. A tap on a line is a tap on the comments.
 */
public class WonderfulCommentView extends LinearLayout {

    public interface OnCommentViewClickListener {
        void onCommentClick();

        void onMoreClick();
    }

    private OnCommentViewClickListener listener;

    public WonderfulCommentView(Context context) {
        this(context, null);
    }

    public WonderfulCommentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnCommentViewClick(OnCommentViewClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<DataComment> comments) {
        // Old lines are removed first, so repeated calls replace the list instead of adding to it.
        removeAllViews();
        if (comments == null || comments.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (DataComment comment : comments) {
            TextView line = new TextView(getContext());
            String name = comment.getUserInfo() == null ? "" : comment.getUserInfo().getNickname() + "：";
            line.setText(name + comment.getContent());
            line.setOnClickListener(v -> {
                // The listener is read at tap time, so it can be set after setData; while it is
                // null, taps do nothing.
                if (listener != null) {
                    listener.onCommentClick();
                }
            });
            addView(line);
        }
    }
}
