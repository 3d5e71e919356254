package com.solrino.im.chat.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.chat.DataChatShopContent;

import java.util.List;

/**
 * The chat page as its presenter drives it (the private chat activity and the chat dialogs): its
 * message list and adapter, input bar, title, loading state and the message menu.
 */
public interface ChatView extends BaseView {

    ChatAdapter getChatAdapter();

    RecyclerView getRecyclerView();

    ChatInputBar getInputLayout();

    View getInputView();

    /**
     * Whether the user may not send voice or pictures here (the input bar refuses sending).
     */
    boolean isVoiceBlocked();

    String getSessionKey();

    void setChatTitle(String title);

    void setLoading(boolean loading);

    void finishRefresh();

    /**
     * A message was sent or received: what shows only before the chat starts goes away.
     */
    void hideEmptyView();

    /**
     * Closes the message menu.
     */
    void hideInputPanels();

    void appendHistory(List<DataChatMsgContent> messages);

    void showMessageMenu(View anchor, DataChatMsgContent message, boolean isSelf);

    void openPublishPage();

    void onShopContentReceived(DataChatShopContent content);

    /**
     * The time range of the messages now shown, which the presenter reports as the chat action.
     */
    void onTimeRangeChanged(long beginTime, long endTime);
}
