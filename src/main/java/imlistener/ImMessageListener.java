package imlistener;

import com.solrino.data.im.UnReadMsg;

/**
 * Hears the private-message state that ChatManager hands to its listeners: unread counts and a
 * reset of the conversations.
 */
public interface ImMessageListener {
    void onUnReadMsg(UnReadMsg unReadMsg, String merge);

    void onMessageReset();
}
