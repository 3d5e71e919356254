package com.solrino.im.session.list;

import android.view.View;

import androidx.annotation.NonNull;

import com.solrino.data.im.DataMessage;

import res.R;

/**
 * A notice row (message type 80): its sender, latest notice and unread count; the like and the
 * comment inbox show their own names.
 */
public class NewsSessionHolder extends ChatSessionHolder {

    public NewsSessionHolder(@NonNull View itemView) {
        super(itemView, false, false);
    }

    @Override
    public void bindData(DataMessage message, int position) {
        super.bindData(message, position);
        if (message != null && message.getSessionId() == SessionListPresenter.NOTICE_PRAISE) {
            nameView.setText(R.string.im_chat_message_praise);
        } else if (message != null && message.getSessionId() == SessionListPresenter.NOTICE_COMMENT) {
            nameView.setText(R.string.im_chat_message_comment);
        }
    }
}
