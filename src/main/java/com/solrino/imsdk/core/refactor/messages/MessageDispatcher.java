/*
 * Routes incoming chat events to the listener sets held by the ImClient singleton. dispatchEvent
 * drops senders the deduplicator reports as duplicates, stamps and reports a dispatch record while
 * not logged in, then hands the event to chat, message or group-chat listeners according to
 * dispatchType. dispatchToListener forwards raw responses to the single service listener,
 * deduplicating only replayed responses of proto 6.
 */
package com.solrino.imsdk.core.refactor.messages;

import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.manager.MessageDeduplicator;
import com.solrino.imsdk.core.util.CoreUtil;
import com.solrino.imsdk.core.util.ImConstants;
import com.solrino.imsdk.im.ImLogger;

import java.util.HashMap;
import java.util.HashSet;

import app.signal.SendInterceptor;
import model.SendOptions;
import report.ReportManager;

/**
 * 消息分发类，用于分发处理接收到的消息
 */
class MessageDispatcher {

    /**
     * 消息分发
     *
     * @param code              code
     * @param sendOptions       消息
     * @param requestId         requestId
     * @param uid               uid
     * @param dispatchType      dispatchType
     */
    public static void dispatchEvent(int code, SendOptions sendOptions, String requestId, String uid,
                                     int dispatchType) {
        HashSet<SendInterceptor> messgeListeners =
                ImClient.getInstance().getMessageListeners();
        HashSet<SendInterceptor> chatListeners =
                ImClient.getInstance().getChatListeners();
        HashSet<SendInterceptor> groupChatListeners =
                ImClient.getInstance().getGroupChatListeners();
        // 如果有过滤标志或者类型为1, 进行过滤
        if (sendOptions.isNeedFilter() || sendOptions.getType() == 1) {
            // 进行数据过滤
            boolean isNeedFilterResult =
                    MessageDeduplicator.getInstance().isDuplicate(
                            sendOptions.getSender()
                                       .getId());
            ImLogger.info("need filter:" + isNeedFilterResult);
            // The duplicate check is keyed by the sender id, so an event that needs filtering must
            // carry a sender.
            if (isNeedFilterResult) {
                return;
            }
        }
        if (!ImConstants.loggedIn && sendOptions.getSender() != null) {
            // While not logged in, the sender's record gets its dispatch time, goes to the status
            // listener if one is registered, and is then removed so the next message from that
            // sender starts a fresh record.
            ReportManager.ReportRecord re =
                    ReportManager.getInstance()
                                 .getOrCreateRecord(
                                         sendOptions.getSender().getId());
            re.setDispatchTime(System.currentTimeMillis());
            if (ImClient.getInstance().getStatusListener() != null) {
                ImClient.getInstance().getStatusListener().handleStatus(re);
            }
            // 及时清除掉
            ReportManager.getInstance().removeRecord(
                    sendOptions.getSender().getId());
        }
        // Types 1, 2 and 5 go to chat listeners, 0 and 4 to message listeners and 3 to group-chat
        // listeners; the sets are exclusive, so an event reaches at most one set, and any other
        // type reaches none.
        if (dispatchType == 1
                || dispatchType == 2
                || dispatchType == 5) {
            // 根据dispatchType分析最终应该分发的对象
            for (SendInterceptor listener : chatListeners) {
                listener.intercept(code, sendOptions, requestId, uid, dispatchType);
            }
        }

        if (dispatchType == 0
                || dispatchType == 4) {
            for (SendInterceptor listener : messgeListeners) {
                listener.intercept(code, sendOptions, requestId, uid, dispatchType);
            }
        }
        if (dispatchType == 3) {
            for (SendInterceptor listener : groupChatListeners) {
                listener.intercept(code, sendOptions, requestId, uid, dispatchType);
            }
        }
    }

    /**
     * 消息分发
     *
     * @param response 响应头
     * @param payload  负载
     * @param replayed 是否重放
     */
    public static void dispatchToListener(final ResponseMessage response,
                                          HashMap<Integer, Object> payload, boolean replayed) {
        app.signal.MessageHandler listener = ImClient.getInstance().getServiceListener();
        if (replayed && response.getProto() == 6) {
            MessageDeduplicator filter = MessageDeduplicator.getInstance();
            // Key 0 of the payload is read as the sender id; a missing or non-positive value skips
            // deduplication and the message is delivered.
            long from = CoreUtil.getLongValue(payload, 0, -1);
            if (from > 0) {
                boolean isNeedFilter = filter.isDuplicate(from);
                ImLogger.info("need filter:" + isNeedFilter);
                if (isNeedFilter) {
                    return;
                }
            }
        }
        // With no service listener registered, the response is dropped without notice.
        if (listener != null) {
            listener.handleMessage(response, payload);
        }
    }
}
