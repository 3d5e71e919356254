/*
 * Drives the live-room IM session on top of ImClient's push and data managers. connect starts the
 * push socket and forwards its connect and close events to the registered ConnectionListener and
 * the onClosed hook. The room methods each build a request and send it through the data manager,
 * adapting the reply to an ImSdkManager.ResultCallback. Every call first checks that ImClient has
 * both managers; if not, it reports onFailure(-1, "im not started") and sends nothing.
 * createGroupRoom stores the session token that leaveRoom later uses.
 */
package com.solrino.imsdk.im.live;

import android.content.Context;

import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.manager.RequestSender;
import com.solrino.imsdk.core.manager.UserInfoManager;
import com.solrino.imsdk.core.refactor.push.PushEngine;
import com.solrino.imsdk.core.request.CloseRequest;
import com.solrino.imsdk.core.request.EnterRoomRequest;
import com.solrino.imsdk.core.request.LeaveRoomRequest;
import com.solrino.imsdk.core.request.ResetRequest;
import com.solrino.imsdk.core.request.UserInfoRequest;
import com.solrino.imsdk.core.util.ImConstants;
import com.solrino.imsdk.im.ImSdkManager;

import app.signal.ReadyListener;
import app.signal.ResultCallback;

/**
 * Base of the live-room IM client that ImSdkManager hands out: the socket connection and the room
 * requests (join, leave, sign out), each answered through an ImSdkManager.ResultCallback. Needs a
 * started ImClient; without one the callback hears onFailure(-1, ...).
 */
public class LiveImManager {
    /**
     * The same -1 code is also used when the socket reports a startup failure.
     */
    private static final int NOT_STARTED = -1;

    protected Context context;
    /**
     * Read each time a socket event arrives, so setListener after connect still takes effect.
     */
    private ConnectionListener listener;

    protected LiveImManager(Context context) {
        this.context = context;
    }

    /**
     * Hears the socket's connects and closes once connect has started it.
     */
    public interface ConnectionListener {
        void onConnected();

        void onDisconnected(int code, String reason);
    }

    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the push socket: callback hears onSuccess once it carries data, onClosed runs each time
     * it closes.
     */
    public void connect(final ImSdkManager.ResultCallback callback, final ImSdkManager.VoidCallback onClosed) {
        PushEngine push = ImClient.getInstance().getPushManager();
        // A null push manager means ImClient has not been started.
        if (push == null) {
            callback.onFailure(NOT_STARTED, "im not started");
            return;
        }
        push.startSocketPush(new app.signal.ConnectionListener() {
            @Override
            public void onConnected() {
                if (listener != null) {
                    listener.onConnected();
                }
            }

            @Override
            public void onClosed(int code, String reason) {
                // The ConnectionListener hears the close before the onClosed hook runs.
                if (listener != null) {
                    listener.onDisconnected(code, reason);
                }
                if (onClosed != null) {
                    onClosed.run();
                }
            }
        }, new ReadyListener() {
            @Override
            public void onReady() {
                callback.onSuccess();
            }

            @Override
            public void onFailure(String detail) {
                // The failure detail from the socket is passed on with the -1 code.
                callback.onFailure(NOT_STARTED, detail);
            }
        });
    }

    /**
     * Signs out of the IM server.
     */
    public void logoutIm(ImSdkManager.ResultCallback callback) {
        // sender has already reported the failure when it returns null, so the method just
        // returns.
        RequestSender sender = sender(callback);
        if (sender != null) {
            sender.requestTemplate(new CloseRequest(), answer(callback));
        }
    }

    public void joinRoom(String roomId, int roomType, ImSdkManager.ResultCallback callback) {
        RequestSender sender = sender(callback);
        if (sender != null) {
            EnterRoomRequest request = new EnterRoomRequest();
            request.setRoomId(roomId);
            request.setRoomType(roomType);
            sender.requestLiveConnection(request, answer(callback));
        }
    }

    /**
     * Leaves the room of the current session token.
     */
    public void leaveRoom(ImSdkManager.ResultCallback callback) {
        // Uses ImConstants.sessionToken as the room id with type 1. For example, after
        // createGroupRoom("abc", ...), this leaves room "abc" with type 1.
        exitRoom(ImConstants.sessionToken, 1, callback);
    }

    public void exitRoom(String roomId, int roomType, ImSdkManager.ResultCallback callback) {
        RequestSender sender = sender(callback);
        if (sender != null) {
            LeaveRoomRequest request = new LeaveRoomRequest();
            request.setRoomId(roomId);
            request.setRoomType(roomType);
            sender.requestUserRecord(request, answer(callback));
        }
    }

    /**
     * Joins the group chat room of sessionToken as the signed-in user (name and avatar).
     */
    public void joinGroupRoom(String sessionToken, String type, String userToken, ImSdkManager.ResultCallback callback) {
        RequestSender sender = sender(callback);
        if (sender != null) {
            UserInfoRequest request = new UserInfoRequest();
            request.setRoomId(sessionToken);
            UserInfoManager user = ImClient.getInstance().getTokenManager();
            // The nickname and avatar are filled in only when user info is present; otherwise the
            // request goes out without them.
            if (user != null && user.getUserInfo() != null) {
                request.setNickName(user.getNickname());
                request.setAvatar(user.getAvatarUrl());
            }
            sender.requestConnection(request, answer(callback));
        }
    }

    /**
     * Makes token the session's room and signs in to it.
     */
    public void createGroupRoom(String token, String type, String userToken, ImSdkManager.ResultCallback callback) {
        RequestSender sender = sender(callback);
        if (sender != null) {
            // The token is stored before the reset request is sent and is kept whatever the reply,
            // so a later leaveRoom targets it even if this call fails.
            ImConstants.sessionToken = token;
            sender.requestLiveQuery(new ResetRequest(), answer(callback));
        }
    }

    private static RequestSender sender(ImSdkManager.ResultCallback callback) {
        RequestSender sender = ImClient.getInstance().getDataManager();
        // Both managers are required, even though only the data manager sends the request.
        if (sender == null || ImClient.getInstance().getPushManager() == null) {
            callback.onFailure(NOT_STARTED, "im not started");
            return null;
        }
        return sender;
    }

    /**
     * Drops the reply data, URL and request id. Only success, or the error code and message, reach
     * the caller.
     */
    private static <T> ResultCallback<T> answer(final ImSdkManager.ResultCallback callback) {
        return new ResultCallback<T>() {
            @Override
            public void onSuccess(T data, String url, String reqId) {
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String msg, String url, String reqId) {
                callback.onFailure(code, msg);
            }
        };
    }
}
