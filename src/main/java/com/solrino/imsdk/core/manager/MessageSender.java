/*
 * Sends three kinds of chat payloads: each method wraps its request in a message object, attaches
 * a handler that passes the reply text unchanged to the callback, and posts it through the
 * client's post manager. Posting happens only when TokenExpiredManager says the message can go
 * now; otherwise these methods send nothing themselves.
 */
package com.solrino.imsdk.core.manager;

import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.refactor.messages.BaseMessage2;
import com.solrino.imsdk.core.refactor.messages.ChatMessage100;
import com.solrino.imsdk.core.refactor.messages.CustomMessage100;
import com.solrino.imsdk.core.refactor.messages.SingleMessage100;
import com.solrino.imsdk.core.refactor.post.ResponseHandler;
import com.solrino.imsdk.core.request.CustomMessageRequest;
import com.solrino.imsdk.core.request.ExtendedMessageRequest;
import com.solrino.imsdk.core.request.RichMessageRequest;
import com.solrino.imsdk.im.live.TokenExpiredManager;
import app.signal.ResultCallback;

public class MessageSender {

    public MessageSender() {
    }

    public void sendCustomMessage(CustomMessageRequest request, ResultCallback<String> resultCallback) {
        BaseMessage2 baseMessage2 = new ChatMessage100(ImClient.getInstance(), request);

        baseMessage2.setQueue(new ResponseHandler<String>(resultCallback) {
            @Override
            public String parse(String content) {

                return content;
            }
        });

        // When this returns false nothing is posted here, and this method does not invoke the
        // callback itself.
        if (TokenExpiredManager.getInstance().isMessageCanSendNow(baseMessage2)) {
            ImClient.getInstance().getPostManager().postRequest(baseMessage2);
        }
    }

    public void sendExtendedMessage(ExtendedMessageRequest request, ResultCallback<String> resultCallback) {
        BaseMessage2 baseMessage2 = new CustomMessage100(ImClient.getInstance(), request);

        baseMessage2.setQueue(new ResponseHandler<String>(resultCallback) {
            @Override
            public String parse(String content) {
                return content;
            }
        });
        if (TokenExpiredManager.getInstance().isMessageCanSendNow(baseMessage2)) {
            ImClient.getInstance().getPostManager().postRequest(baseMessage2);
        }
    }

    public void sendRichMessage(RichMessageRequest request, ResultCallback<String> resultCallback) {
        // Rich messages are built with SingleQueueOnly mode; the other two methods pass no queue
        // mode.
        BaseMessage2 baseMessage2 = new SingleMessage100(ImClient.getInstance(), request, BaseMessage2.QueueMode.SingleQueueOnly);

        baseMessage2.setQueue(new ResponseHandler<String>(resultCallback) {
            @Override
            public String parse(String content) {
                return content;
            }
        });
        if (TokenExpiredManager.getInstance().isMessageCanSendNow(baseMessage2)) {
            ImClient.getInstance().getPostManager().postRequest(baseMessage2);
        }
    }
}
