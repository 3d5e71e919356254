package com.solrino.im.session.list;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A notice row (message type 80): its sender, latest notice and unread count; the list gives it
 * no action listener.
 */
public class NewsSessionHolder extends ChatSessionHolder {

    public NewsSessionHolder(@NonNull View itemView) {
        super(itemView, false, false);
    }
}
