/*
 * Handles the server reply to a comment delete. On success, while the fragment is active, it
 * removes the comment from the fragment's local list and then from the adapter, which also
 * refreshes counts and the empty view.
 */
package com.solrino.collect.dynamic.comment;

import com.solrino.base.network.BaseResponseObserver;
import com.solrino.collect.comment.utils.CommentUtils;
import com.solrino.base.network.ResponseNoData;

class DeleteCommentCallback extends BaseResponseObserver<ResponseNoData> {
    final DeleteCommentListener listener;

    DeleteCommentCallback(DeleteCommentListener owner) {
        this.listener = owner;
    }

    @Override
    public void onErrorResult(Throwable e) {
    }

    @Override
    public void onSuccess(ResponseNoData data) {
        // The entry leaves the local list only when the fragment is active and data.isSuccess().
        // The bounds check guards against a miss (-1).
        int pos = CommentUtils.indexOfComment(BaseMVPCommentFragment.getComments(this.listener.fragment),
                this.listener.comment, 0L);
        if (BaseMVPCommentFragment.isActive(this.listener.fragment) && data.isSuccess()
                && pos >= 0 && pos < BaseMVPCommentFragment.getComments(this.listener.fragment).size()) {
            BaseMVPCommentFragment.getComments(this.listener.fragment).remove(pos);
        }
        // pos is an index in the local list. Adding the header count turns it into the adapter
        // position that removeCommentAt expects.
        if (pos >= 0 && BaseMVPCommentFragment.isActive(this.listener.fragment) && data.isSuccess()) {
            BaseMVPCommentFragment.onCommentRemoved(this.listener.fragment,
                    pos + this.listener.fragment.adapter.getHeaderCount());
        }
    }
}
