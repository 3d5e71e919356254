package com.solrino.im.session.list;

import android.view.View;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.im.DataMessage;

import java.util.List;

/**
 * What the session list presenter asks of its page.
 */
public interface SessionListView extends BaseView {
    /** Shows the sessions, replacing those shown when clearBefore, else after them. */
    void showMessages(List<DataMessage> list, boolean clearBefore);

    /** Moves a changed session to the top of its group (pinned or not). */
    void removeMessage(DataMessage message);

    /** Puts message in at pos (a new session). */
    void updateMessageAt(int pos, DataMessage message);

    /** Asks to delete the session at position. */
    void showMessageAt(DataMessage message, int position);

    /** Opens the tapped session: a chat, or an extras row's inbox. */
    void openSession(DataMessage message);

    /** The long-press menu of a session. */
    void showMessageMenu(View anchor, DataMessage item, int position);

    /** Removes the session at position from the list. */
    void scrollToPosition(int position);

    /** The rows changed: the whole list is bound again. */
    void removeAt(int position);

    void setRefreshing(boolean refreshing);

    void setLoading(boolean loading);

    void setEmpty(boolean empty);

    void onNetworkError();

    int getUnreadCount();
}
