/*
 * Callback that receives each chat message content delivered to the listener.
 */
package chat.room;

import com.solrino.data.chat.DataChatMsgContent;

public interface MessageListener{
    void onMessageReceived(DataChatMsgContent msg);
}
