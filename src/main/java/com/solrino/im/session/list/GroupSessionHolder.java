package com.solrino.im.session.list;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A group chat session (message type 54): the group's picture, name, latest message and unread
 * count, as a private session shows them.
 */
public class GroupSessionHolder extends ChatSessionHolder {

    public GroupSessionHolder(@NonNull View itemView) {
        super(itemView, false, false);
    }
}
