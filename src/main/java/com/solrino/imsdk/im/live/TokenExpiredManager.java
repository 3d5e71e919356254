/*
 * Holds requests that got error 9159 while a user refresh runs, then resends or fails them. The
 * first ack-requiring 9159 response flips a shared flag, caches that message and reports to an
 * external ErrorReporter. Until getTokenSucceed or getTokenFailed ends the cycle, new
 * ack-requiring messages are parked. On success with a matching uid, cached login and join
 * messages are resent first through PushEngine, one per pass, each pass continued by
 * continueRetryCircle. The retry and block queues then go through PostEngine. On failure every
 * cached message gets an onError 9159 callback.
 */
package com.solrino.imsdk.im.live;

import android.text.TextUtils;

import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.manager.UserInfoManager;
import com.solrino.imsdk.core.refactor.messages.BaseMessage2;
import com.solrino.imsdk.core.refactor.messages.JoinRoomMessage;
import com.solrino.imsdk.core.refactor.messages.LoginMessage;
import com.solrino.imsdk.core.refactor.post.PostEngine;
import com.solrino.imsdk.core.refactor.post.ResponseHandler;
import com.solrino.imsdk.core.refactor.push.PushEngine;
import com.solrino.imsdk.im.ImLogger;

import app.signal.ErrorReporter;
import model.UserInfo;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class TokenExpiredManager {
    private static final String TAG = "IMTokenExpiredManager";
    private static volatile TokenExpiredManager instance;
    /**
     * Static, so it is shared beyond the singleton instance; compareAndSet in onResponse9159 makes
     * only one caller per cycle report to the listener.
     */
    private static final AtomicBoolean tokenRefreshing = new AtomicBoolean(false);
    /**
     * If this is null when the first 9159 arrives, the refresh is abandoned at once and all cached
     * messages are failed.
     */
    private ErrorReporter tokenExpiredListener;
    //除了login，join消息的普通消息，缓存队列
    private final Queue<BaseMessage2> retryQueue = new LinkedBlockingQueue<>();
    //当token重新获取过程中，阻塞新消息，把新消息缓存在阻塞队列，等待获取新的token后再处理<获取token失败则将重试队列及阻塞队列内的消息都取出进行回调>
    //Token获取成功，优先发送Retry队列消息，然后发送阻塞队列消息
    private final Queue<BaseMessage2> blockQueue = new LinkedBlockingQueue<>();
    /**
     * Single slots, not queues: a later login or join message overwrites an earlier one, and
     * retrySend resends whichever is present before any queued message.
     */
    private final AtomicReference<BaseMessage2> loginMessage = new AtomicReference<>();
    private final AtomicReference<BaseMessage2> joinRoomMessage = new AtomicReference<>();

    private TokenExpiredManager() {
    }

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static TokenExpiredManager getInstance() {
        if (instance == null) {
            synchronized (TokenExpiredManager.class) {
                if (instance == null) {
                    instance = new TokenExpiredManager();
                }
            }
        }
        return instance;
    }

    private void logInfo(String msg) {
        ImLogger.info(TAG + " / " + msg);
    }

    private void logError(String msg, Exception e) {
        ImLogger.error(TAG + " / " + msg, e);
    }

    /**
     * 当有新消息来时，判断是否可以立即发送，不可以立即发送的作为当前消息，等待后续发送
     *
     * @param message 需要发送的消息
     * @return true-可以立即发送，false-需要等待
     */
    public boolean isMessageCanSendNow(BaseMessage2 message) {
        logInfo("isMessageCanSendNow called with message type: " + (message != null ? message.getClass().getSimpleName() : "null"));
        // Messages that need no ack are never held or cached, even during a refresh.
        if (message == null || !message.isAckRequired()) {
            logInfo("Msg isNeedInRetryQueue false,canSend true");
            return true;
        } else if (tokenRefreshing.get()) {
            logInfo("Token is refreshing, to block queue, cannot send");
            putInBlockQueue(message);
            return false;
        }
        logInfo("Token is not refreshing");
        //说明还有消息没有发完
        if (!retryQueue.isEmpty() || !blockQueue.isEmpty() || loginMessage.get() != null || joinRoomMessage.get() != null) {
            logInfo("Queues still have messages,to block queue, cannot send");
            putInBlockQueue(message);
            return false;
        }
        logInfo("All queues are empty, canSend true");
        return true;
    }

    /**
     * Login and join messages go to their own slots so they are resent ahead of ordinary messages.
     */
    private void putInBlockQueue(BaseMessage2 message) {
        logInfo("putInBlockQueue called with message type: " + (message != null ? message.getClass().getSimpleName() : "null"));
        if (message instanceof LoginMessage) {
            logInfo("Putting LoginMessage in block queue");
            loginMessage.set(message);
        } else if (message instanceof JoinRoomMessage) {
            logInfo("Putting JoinRoomMessage in block queue");
            joinRoomMessage.set(message);
        } else {
            logInfo("Putting message in pending block queue");
            blockQueue.offer(message);
        }
    }

    public void clearCache() {
        blockQueue.clear();
        retryQueue.clear();
        loginMessage.set(null);
        joinRoomMessage.set(null);
        logInfo("clearCache");
    }

    /**
     * 在response9159的时候，确定token在刷新，则把当前消息存入缓存消息列表
     *
     * @param message 需要缓存的消息
     */
    private void cacheErrorMsg(BaseMessage2 message, String requestId) {
        if (message == null) return;
        logInfo("cache9159ResponseMsg called with request: " + message.getClass().getSimpleName()+" / requestId:"+requestId);

        // Without a requestId the message is not cached, so neither a resend nor a 9159 callback
        // from this class will reach it.
        if (!message.isAckRequired() || TextUtils.isEmpty(requestId)) {
            // 不需要CACHEmessage 重试直接返回
            return;
        }
        if (message instanceof LoginMessage) {//login 登录消息缓存，在retry圈获取是否成功之后在这个里面清理
            logInfo("putMessageInErrorCache LoginMessage");
            loginMessage.set(message);
        } else if (message instanceof JoinRoomMessage) {
            logInfo("putMessageInErrorCache JoinRoomMessage");
            joinRoomMessage.set(message);
        } else {
            logInfo("putMessageInErrorCache, type: " + message.getClass().getSimpleName());
            retryQueue.offer(message);
        }
    }

    /**
     * Staged: a pass resends only the login if present, else only the join, else drains both
     * queues. Each resent message has its retry count raised, so a second 9159 on it makes
     * onResponse9159 return false instead of starting another refresh.
     */
    private void retrySend() {
        logInfo("retrySend called-------------");
        BaseMessage2 loginMsg = loginMessage.get();
        if (loginMsg != null) {
            logInfo("retrySend: loginMsg");
            loginMsg.incrementRetryCount();
            backToPushEngineQueue(loginMsg);
            loginMessage.set(null);
            return;
        }
        BaseMessage2 joinMsg = joinRoomMessage.get();
        if (joinMsg != null) {
            logInfo("retrySend: joinMsg");
            joinMsg.incrementRetryCount();
            backToPushEngineQueue(joinMsg);
            joinRoomMessage.set(null);
            return;
        }

        logInfo("retrySend: retrySize:" + retryQueue.size() + " blockSize " + blockQueue.size());
        // Messages that already failed go back before the ones blocked while waiting.
        while (!retryQueue.isEmpty()) {
            BaseMessage2 message = retryQueue.poll();
            if (message != null) {
                message.incrementRetryCount();
                logInfo("retrySend retryQueue, type: " + message.getClass().getSimpleName());
                backToPostEngineQueue(message);
            }
        }

        while (!blockQueue.isEmpty()) {
            BaseMessage2 message = blockQueue.poll();
            if (message != null) {
                logInfo("retrySend retryQueue, type: " + message.getClass().getSimpleName());
                message.incrementRetryCount();
                backToPostEngineQueue(message);
            }
        }
        logInfo("retrySend completed***************");
    }

    /**
     * 获取token失败，则消息直接回调失败，并清理列表
     */
    public void getTokenFailed() {
        logInfo("getTokenFailed called");
        // The flag is cleared before callbacks run, so messages sent from within those callbacks
        // are not parked by the refreshing check.
        tokenRefreshing.set(false);

        logInfo("Token refresh failed, notifying messages callback 9159");
        // getAndSet and poll empty every slot and queue while notifying, so nothing is left cached
        // after failure.
        notifySingleCallback(joinRoomMessage.getAndSet(null));
        notifySingleCallback(loginMessage.getAndSet(null));
        while (!retryQueue.isEmpty()) {
            notifySingleCallback(retryQueue.poll());
        }
        while (!blockQueue.isEmpty()) {
            notifySingleCallback(blockQueue.poll());
        }
        logInfo("getTokenFailed: cached messages notified");
    }

    private void abandonRefresh(BaseMessage2 message) {
        // Removes the message being abandoned from wherever cacheErrorMsg put it, so it gets no
        // 9159 callback from getTokenFailed; its caller receives false and handles the error
        // itself. The slots are compared by reference.
        if (!loginMessage.compareAndSet(message, null) && !joinRoomMessage.compareAndSet(message, null)) {
            retryQueue.remove(message);
        }
        getTokenFailed();
    }

    private void notifySingleCallback(BaseMessage2 message) {
        logInfo("singleMsgCallback9159: " + (message != null ? message.getClass().getSimpleName() : "null"));
        if (message == null) {
            logInfo("Message is null, returning");
            return;
        }

        ResponseHandler queue = message.getQueue();
        if (queue != null && queue.getCallback() != null) {
            // Requests get an empty requestId and type here, not the values of the original
            // response.
            queue.getCallback().onError(9159, "query token error", "", "");
        } else {
            logInfo("singleMsgCallback9159 ResponseHelper or callback is null");
        }
    }

    /**
     * 获取token成功且uid一致，则更新用户信息并重发缓存的消息，否则清理缓存
     */
    public void getTokenSucceed(UserInfo user) {
        tokenRefreshing.set(false);
        UserInfoManager userInfoManager = ImClient.getInstance().getTokenManager();
        logInfo("getTokenSucceed called with user id: " + (user != null ? user.getUid() : "null")+" / sdkUid="+(userInfoManager != null ? userInfoManager.getUserId() : "null"));
        // A null manager, a null user or a different uid drops every cached message; clearCache
        // sends no callbacks.
        if (userInfoManager == null || user == null || user.getUid() != userInfoManager.getUserId()) {
            clearCache();
            logInfo("getTokenSucceed: uid not match");
            return;
        }
        // User info is replaced before retrySend, so resent messages are dispatched after the
        // update.
        ImClient.getInstance().updateUserInfo(user);
        logInfo("Token refresh succeeded, check send retry cached msg");
        retrySend();
    }

    /**
     * Returns true when the message was taken over for a later resend or failure callback. Returns
     * false when the caller must handle the error: null message, no ack needed, already retried,
     * or refresh abandoned.
     */
    public boolean onResponse9159(BaseMessage2 message, int errorCode, String errorMessage, String requestId) {
        if (message == null) return false;
        if (!message.isAckRequired()) return false;
        logInfo("onResponse9159 called with errorCode: " + errorCode + ", request: " + message.getClass().getSimpleName()+" / requestId:"+requestId);

        // Limits each message to one refresh attempt; e.g. a login resent with retry count 1 that
        // again gets 9159 returns false here.
        if (message.getRetryCount() > 0) {
            logInfo("onResponse9159 retryCount > 0");
            return false;
        }

        // Only the caller that flips false to true reports; concurrent 9159 responses just cache
        // their message.
        if (tokenRefreshing.compareAndSet(false, true)) {
            logInfo("onResponse9159,isTokenRefreshing false,callback business");
            cacheErrorMsg(message, requestId);

            if (tokenExpiredListener != null) {
                try {
                    // After a normal return the cycle stays open until getTokenSucceed or
                    // getTokenFailed is called; until then every ack-requiring message goes to the
                    // block queue or a slot.
                    tokenExpiredListener.report(errorCode, errorMessage, requestId, message.getTypeName());
                    return true;
                } catch (Exception e) {
                    logError("onResponse9159,Error Callback business", e);
                    abandonRefresh(message);
                    return false;
                }
            } else {
                logInfo("onResponse9159,TokenExpiredListener is null");
                abandonRefresh(message);
                return false;
            }
        } else {
            logInfo("onResponse9159,isTokenRefreshing true,just cache msg,no callback business");
            cacheErrorMsg(message, requestId);
            return true;
        }
    }

    public void setTokenExpiredListener(ErrorReporter listener) {
        logInfo("setTokenExpiredListener called");
        this.tokenExpiredListener = listener;
    }

    // 交回 PushEngine，重新发到 消息管理器,继续业务判断流程
    private void backToPushEngineQueue(BaseMessage2 message) {
        PushEngine pushEngine = ImClient.getInstance().getPushManager();
        if (pushEngine != null) {
            pushEngine.onPush(message);
        } else {
            logInfo("backToPushEngineQueue Engine is null");
        }
    }

    //由 PostEngine 重新发到 消息管理器,继续业务判断流程
    private void backToPostEngineQueue(BaseMessage2 message) {
        PostEngine postEngine = ImClient.getInstance().getPostManager();
        if (postEngine != null) {
            postEngine.dispatch(message);
        } else {
            logInfo("backToPostEngineQueue Engine is null");
        }
    }

    /**
     * Called when a resent login or join finishes. It clears that slot and runs the next retrySend
     * stage; other message types are ignored.
     */
    public void continueRetryCircle(BaseMessage2 request, String requestId) {
        logInfo("continueRetryCircle called with message type: " + (request != null ? request.getClass().getSimpleName() : "null") + ", requestId: " + requestId);
        if (request instanceof LoginMessage) {
            loginMessage.set(null);
            retrySend();
        } else if (request instanceof JoinRoomMessage) {
            joinRoomMessage.set(null);
            retrySend();
        }
    }
}
