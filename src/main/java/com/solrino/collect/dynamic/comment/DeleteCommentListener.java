/*
 * Runs after the user confirms the delete dialog. It sends a delete request for the held comment
 * under the fragment's root id, and DeleteCommentCallback applies the result to the fragment.
 */
package com.solrino.collect.dynamic.comment;

import android.view.View;

import app.api.CommentApi;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.data.comment.DataComment;

class DeleteCommentListener implements CommonUseDialog.OnConfirmClickListener {
    final BaseMVPCommentFragment fragment;
    final DataComment comment;

    DeleteCommentListener(BaseMVPCommentFragment owner, DataComment data) {
        this.fragment = owner;
        this.comment = data;
    }

    @Override
    public void onConfirmClick(View v) {
        CommentApi.getInstance().deleteComment(BaseMVPCommentFragment.getRootId(this.fragment),
                this.comment.getCommentId(), this.comment.getRootType(), this.fragment.getRequestPage(),
                new DeleteCommentCallback(this));
    }
}
