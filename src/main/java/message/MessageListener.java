package message;

import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.im.bean.IMInteractiveParams;

import java.util.List;

import network.TypingNotifier;

/**
 * Hears the messages of one private chat session (ChatManager's message listeners): a message that
 * came in, a message that the server changed, the result of a message sent, the other party typing
 * and a page of the session's messages that a request asked for.
 */
public interface MessageListener {

    void notifySingleMessage(DataChatMsgContent msgContent, IMInteractiveParams params);

    void notifyMessageRefresh(DataChatMsgContent msgContent);

    void notifyMessageSendResult(int resultCode, String sendResult, DataChatMsgContent msgContent);

    void onUserTyping(TypingNotifier.Typing typing);

    void onMessagesLoaded(boolean loadMore, List<DataChatMsgContent> messageList, IMInteractiveParams params);
}
