package com.solrino.im.core;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.network.ResponseNoData;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.im.DataMessage;
import com.solrino.im.bean.ResponseSessionList;
import com.solrino.imsdk.core.ImClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import app.signal.SendInterceptor;
import chatevent.ChatEventListener;
import chatroom.ChatRoomManager;
import model.ChatMessage;
import model.SendOptions;
import model.UserInfo;
import com.solrino.base.utils.JsonUtils;

/**
 * The private chat's client side: it hears the messages that the IM client receives, hands each
 * to the chat listeners as a DataChatMsgContent of its session (the sender's uid), and keeps the
 * user's sessions (the last list the backend gave) with their unread counts.
 */
public class ChatCore implements SendInterceptor {

    private static final ChatCore INSTANCE = new ChatCore();

    private final SessionManager sessionManager = new SessionManager();
    private final CopyOnWriteArraySet<ChatEventListener> listeners = new CopyOnWriteArraySet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ChatCore getInstance() {
        return INSTANCE;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    /**
     * Listens for the IM client's messages (again after the client cleared its listeners).
     */
    public void attach() {
        ImClient.getInstance().addMessageListener(this);
    }

    public void addListener(ChatEventListener listener) {
        listeners.add(listener);
        attach();
    }

    public void removeListener(ChatEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * A pushed private message: its sender's uid names the session. Listeners hear it on the main
     * thread; the interceptor never consumes the message.
     */
    @Override
    public boolean intercept(int business, SendOptions options, String url, String data, int type) {
        ChatMessage message = options == null ? null : options.getSender();
        if (message == null || message.getSenderInfo() == null) {
            return false;
        }
        UserInfo sender = message.getSenderInfo();
        JsonObject content = new JsonObject();
        content.addProperty("msgType", 1);
        content.addProperty("mid", message.getId());
        content.addProperty("sessionId", sender.getUid());
        content.addProperty("createTime", options.getEndTime());
        JsonObject txt = new JsonObject();
        txt.addProperty("content", message.getContent());
        content.add("txtData", txt);
        JsonObject user = new JsonObject();
        user.addProperty("uid", sender.getUid());
        user.addProperty("id", sender.getUid());
        user.addProperty("nickname", sender.getNickname());
        user.addProperty("headPortraitUrl", sender.getAvatar());
        content.add("userInfo", user);
        DataChatMsgContent chatMsg = JsonUtils.fromJson(content.toString(), DataChatMsgContent.class);
        String sessionId = String.valueOf(sender.getUid());
        mainHandler.post(() -> {
            for (ChatEventListener listener : listeners) {
                listener.onChatMessage(chatMsg, sessionId, false);
            }
        });
        return false;
    }

    /**
     * The user's sessions as the backend last gave them, and the requests that change them.
     */
    public static class SessionManager {
        private final List<DataMessage> cached = new ArrayList<>();

        public synchronized boolean hasCachedSession() {
            return !cached.isEmpty();
        }

        public synchronized List<DataMessage> getCachedSessions() {
            return new ArrayList<>(cached);
        }

        public synchronized void cacheSessions(List<DataMessage> sessions, boolean clearBefore) {
            if (clearBefore) {
                cached.clear();
            }
            if (sessions != null) {
                cached.addAll(sessions);
            }
        }

        /** The sum of the cached sessions' unread counts. */
        public synchronized int getUnreadCount() {
            int count = 0;
            for (DataMessage message : cached) {
                count += message.getMessageNumber();
            }
            return count;
        }

        public void loadSessions(int page, int pageSize, String pageName, BaseResponseObserver<ResponseSessionList> callback) {
            ChatRoomManager.getInstance().getSessionList(page, pageSize, pageName, callback);
        }

        /** Marks the session's messages read: its unread count goes to 0. */
        public void readSession(long sessionId, String pageName, BaseResponseObserver<ResponseNoData> callback) {
            ChatRoomManager.getInstance().readSession(sessionId, pageName, callback);
        }

        public void deleteSession(long sessionId, String pageName, BaseResponseObserver<ResponseNoData> callback) {
            synchronized (this) {
                for (int i = cached.size() - 1; i >= 0; i--) {
                    if (cached.get(i).getSessionId() == sessionId) {
                        cached.remove(i);
                    }
                }
            }
            ChatRoomManager.getInstance().deleteSession(sessionId, pageName, callback);
        }

        public void setTop(long sessionId, boolean top, String pageName, BaseResponseObserver<ResponseNoData> callback) {
            ChatRoomManager.getInstance().setSessionTop(sessionId, top, pageName, callback);
        }
    }
}
