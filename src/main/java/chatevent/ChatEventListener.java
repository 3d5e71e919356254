package chatevent;

import com.solrino.data.chat.DataChatMsgContent;

/**
 * Hears each chat message that reaches the client (isLocalMsg: one this device produced itself),
 * with the session it belongs to.
 */
public interface ChatEventListener {
    void onChatMessage(DataChatMsgContent dataChatMsgContent, String sessionId, boolean isLocalMsg);
}
