/*
 * Keeps a comment row's adapter, text view, comments and position so that each skin change re-runs
 * CommonCommentAdapter.applyCommentText with exactly these values.
 */
package com.solrino.collect.comment.common.adapter;

import com.solrino.data.comment.DataComment;

import skin.support.widget.SkinCompatTextView;
import skin.support.widget.SkinCompatSupportable;

public final class CommentSkinUpdater implements SkinCompatSupportable {

    public final CommonCommentAdapter adapter;
    public final SkinCompatTextView textView;
    public final DataComment comment;
    public final DataComment parentComment;
    /**
     * Fixed at construction; a row that later moves keeps the old position here unless a new
     * updater is made.
     */
    public final int position;

    public CommentSkinUpdater(
        CommonCommentAdapter adapter,
        SkinCompatTextView textView,
        DataComment comment,
        DataComment parentComment,
        int position
    ) {
        this.adapter = adapter;
        this.textView = textView;
        this.comment = comment;
        this.parentComment = parentComment;
        this.position = position;
    }

    @Override
    public final void applySkin() {
        CommonCommentAdapter.applyCommentText(
            adapter,
            textView,
            comment,
            parentComment,
            position
        );
    }
}
