/*
 * Turns a decoded ResponseMessage into the Handler2 that should process it. A positive request tid
 * wins over everything else and routes the message back to the push client through
 * RequestResponseHandler. Otherwise, type 9 with proto 5 gets a RunnableHandler that passes the
 * message to ReceiveChatMessageHandler, and any other message falls back to EmptyHandler. Every
 * handler is initialised with the same auth, message and params before it is logged and returned.
 */
package com.solrino.imsdk.core.refactor.push.handler;

import com.solrino.imsdk.core.refactor.messages.ReceiveChatMessageHandler;
import com.solrino.imsdk.core.refactor.messages.ResponseMessage;
import com.solrino.imsdk.core.refactor.push.PushCallback;
import com.solrino.imsdk.core.refactor.services.AuthInfoSource;
import com.solrino.imsdk.im.ImLogger;

import java.util.HashMap;

/**
 * Message handler factory class
 */
public final class HandlerFactory {

    private static final String TAG = "HandlerFactory";

    /**
     * create message handler
     *
     * @param auth       authentication data
     * @param client     push client
     * @param msg        response message
     * @param params     environment variable
     * @param fromServer push from server
     */
    public static Handler2 create(final AuthInfoSource auth, PushCallback client,
                                  final ResponseMessage msg, final HashMap<Integer, Object> params,
                                  final boolean fromServer) {

        Handler2 msgHandler = null;

        long tid = msg.getTid();
        long prevTid = msg.getPreviousTid();
        int type = msg.getType();
        int proto = msg.getProto();
        int errorcode = msg.getErrorCode();

        // Replies to a request are recognised first, so a message with requestTid 3 and type 9,
        // proto 5 still goes to RequestResponseHandler.
        if (msg.getRequestTid() > 0) {
            msgHandler = new RequestResponseHandler(client).init(auth, msg, params);
        } else {
            if (type == 9) {
                if (proto == 5) {
                    // New chat message notification
                    msgHandler = new RunnableHandler(new Runnable() {
                        @Override
                        public void run() {
                            // Runs only when the handler's execute() is called; the anonymous
                            // class captures the final auth, msg, params and fromServer arguments.
                            new ReceiveChatMessageHandler(auth, 0L).checkResult(
                                    msg, params, fromServer);
                        }
                    }).init(auth, msg, params);
                }
            }
        }

        if (msgHandler == null) {
            msgHandler = new EmptyHandler().init(auth, msg, params);
        }

        ImLogger.info(msgHandler.name() + ", tid=" + tid + ", prevTid=" + prevTid + ", type="
                + type + ", proto=" + proto + ", errorcode=" + errorcode);

        return msgHandler;
    }
}
