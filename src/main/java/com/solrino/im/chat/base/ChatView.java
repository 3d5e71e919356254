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
     * Whether the user may not play or send voice here; no chat page of this tree blocks it.
     */
    default boolean isVoiceBlocked() {
        return false;
    }

    /**
     * The page that the chat's requests name (its page name).
     */
    default String getSessionKey() {
        return getTrackingPageName();
    }

    void setChatTitle(String title);

    void setLoading(boolean loading);

    void finishRefresh();

    /**
     * A message was sent or received: the goods card that a chat may open with goes away.
     */
    default void hideEmptyView() {
    }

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
