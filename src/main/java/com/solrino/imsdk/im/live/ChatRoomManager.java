/*
 * Wraps the live IM client for chat rooms, group rooms and a "square" room, and sends private,
 * group and room messages. Three interceptors turn incoming client events into calls on three
 * LiveImFilter fields, which stay null until their setters run. Room calls register or drop those
 * interceptors as they succeed or fail: switchRoom adds the status interceptor and exitRoom adds
 * the message and custom ones. The shared ImConstants.sessionToken holds the current room;
 * switchRoom and enterChatRoom write it, and several send methods read it as the target room.
 * Every send method wraps a request and passes the result and error straight back to the caller's
 * listener.
 */
package com.solrino.imsdk.im.live;

import android.content.Context;
import android.text.TextUtils;

import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.request.CustomMessageRequest;
import com.solrino.imsdk.core.request.ExtendedMessageRequest;
import com.solrino.imsdk.core.request.RichMessageRequest;
import com.solrino.imsdk.core.util.ImConstants;
import com.solrino.imsdk.im.ImLogger;
import com.solrino.imsdk.im.ImSdkManager;

import app.signal.ResultCallback;
import app.signal.SendInterceptor;

import model.CustomMessage;
import model.MessageContent;
import model.SendOptions;

import org.json.JSONObject;

/**
 * 聊天室房间管理类
 */

public class ChatRoomManager {

    // 各监听器的hashCode，用于注册/反注册时的equals比较
    private static final int TYPE_STATUS = 10;
    private static final int TYPE_MESSAGE = 20;
    private static final int TYPE_CUSTOM = 30;

    private Context context;

    /**
     * roomId and keepHistory are written by enterChatRoom; no other shown method reads or writes
     * them.
     */
    private String roomId;
    private boolean keepHistory;

    /**
     * The constructor is protected, so instances come from this package or a subclass; it only
     * stores the context.
     */
    protected ChatRoomManager(Context context) {
        this.context = context;
    }

    /**
     * ----------------------------------------------- 自定义监听 -------------------------------------------------
     */

    /**
     * 状态相关通知
     */
    private SendInterceptor statusListener = new SendInterceptor() {
        @Override
        public boolean intercept(int type, SendOptions options, String res, String reqId, int code) {
            // This local roomId shadows the field of the same name, so this method never changes
            // the field.
            String roomId;
            // The event type decides the route; any type other than 100, 12 or 11 is ignored
            // without a dispatch.
            switch (type) {
                // Types 100 and 12 both pass the MessageContent body to messageListener as the
                // room id, along with the same type code, request id and code. A null options,
                // content or listener drops the event.
                case 100:
                    if(options != null){
                        MessageContent content = options.getMessageContent();
                        if(content != null){
                            roomId = content.getContent();
                            if(messageListener != null){
                                messageListener.dispatch(100,roomId,reqId,code);
                            }
                        }
                    }
                    break;
                case 12:
                    if(options != null && options.getMessageContent() != null){
                        roomId = options.getMessageContent().getContent();
                        if(messageListener != null){
                            messageListener.dispatch(12,roomId,reqId,code);
                        }
                    }
                    break;
                // Type 11 reads the CustomMessage instead of the MessageContent. It forwards that
                // message's content only when its status is 3, 5 or 2, so status 1 or 4, for
                // example, is logged and then dropped.
                case 11:
                    if(options != null){
                        CustomMessage message = options.getCustomMessage();
                        if(message != null){
                            int status = message.getStatus();
                            ImLogger.logDebug("wbimLiveListener status:" + status);
                            if(status == 3
                                    || status == 5
                                    || status == 2){
                                if(messageListener != null){
                                    messageListener.dispatch(11,message.getContent(),reqId,code);
                                }
                            }
                        }
                    }
                    break;
            }
            // Every interceptor here returns false from intercept in each branch, whether or not
            // it dispatched anything.
            return false;
        }

        @Override
        public boolean equals(Object obj) {
            // Equality rests only on hash codes: any object whose hashCode returns 10 compares
            // equal to this interceptor, so equals matches the fixed code rather than the
            // instance. The other two interceptors do the same with 20 and 30.
            return statusListener.hashCode() == obj.hashCode();
        }

        @Override
        public int hashCode() {
            return TYPE_STATUS;
        }
    };

    /**
     * 文本消息聊天相关通知
     */
    private SendInterceptor chatListener = new SendInterceptor() {
        @Override
        public boolean intercept(int type, SendOptions options, String res, String reqId, int code) {
            // Every event type is passed on unchanged to generalListener together with the message
            // body. Nothing is sent while generalListener is unset or the options carry no
            // MessageContent.
            if(generalListener != null && options != null){
                MessageContent content = options.getMessageContent();
                if(content != null){
                    generalListener.dispatch(type,content.getContent(),reqId,code);
                }
            }
            return false;
        }

        @Override
        public boolean equals(Object obj) {
            return chatListener.hashCode() == obj.hashCode();
        }

        @Override
        public int hashCode() {
            return TYPE_MESSAGE;
        }
    };

    /**
     * 自定义消息相关通知
     */
    private SendInterceptor customMessageListener = new SendInterceptor() {
        @Override
        public boolean intercept(int type, SendOptions options, String res, String reqId, int code) {
            // This uses the same guards as the chat interceptor, but it checks extListener and
            // sends the content through dispatchWithExtResp.
            if(extListener != null && options != null){
                MessageContent content = options.getMessageContent();
                if(content != null){
                    dispatchWithExtResp(type,content,reqId,code);
                }
            }
            return false;
        }

        private void dispatchWithExtResp(int type, MessageContent content,String reqId,int code){
            // If either the body or extResp is empty (null or ""), the raw body is dispatched and
            // no merge is tried.
            if(TextUtils.isEmpty(content.getContent()) || TextUtils.isEmpty(content.getExtResp())){
                extListener.dispatch(type,content.getContent(),reqId,code);
            }else{
                // Both strings are parsed as JSON objects and extResp is nested under the key
                // "extResp". For example, body {"a":1} and extResp {"b":2} become
                // {"a":1,"extResp":{"b":2}}. An existing "extResp" key in the body is overwritten.
                try {//先尝试自己组装extResp，若有问题直接分发回调原数据
                    JSONObject jsonObject = new JSONObject(content.getContent());
                    JSONObject extResp = new JSONObject(content.getExtResp());
                    jsonObject.put("extResp",extResp);
                    extListener.dispatch(type,jsonObject.toString(),reqId,code);
                } catch (Exception e) {
                    e.printStackTrace();
                    extListener.dispatch(type,content.getContent(),reqId,code);
                }
            }
        }

        @Override
        public boolean equals(Object obj) {
            return customMessageListener.hashCode() == obj.hashCode();
        }

        @Override
        public int hashCode() {
            return TYPE_CUSTOM;
        }
    };

    /**
     * -------------------------------------- 注册、反注册监听 ------------------------------------
     */

    /**
     * 注册自定义消息监听
     */
    private void addCustomListener() {
        // Registered through addChatListener; exitRoom calls this on its success path and
        // removeCustomListener on its failure path.
        ImClient.getInstance().addChatListener(customMessageListener);
    }

    /**
     * 反注册自定义消息监听
     */
    private void removeCustomListener() {
        if (customMessageListener != null)
            ImClient.getInstance().removeChatListener(customMessageListener);
    }

    /**
     *  注册状态监听
     */
    public void registerStatusListener() {
        // Added as a group chat listener. switchRoom calls this when joinRoom succeeds, and
        // switchRoom (on failure) and reenterRoom (on success) remove it.
        ImClient.getInstance().addGroupChatListener(statusListener);
    }

    /**
     * 反注册状态监听
     */
    public void unregisterStatusListener() {
        if (statusListener != null)
            ImClient.getInstance().removeGroupChatListener(statusListener);
    }

    /**
     * 注册文本消息监听
     */
    public void registerMessageListener() {
        // Added through addMessageListener; like the custom interceptor, exitRoom adds it on
        // success and removes it on failure.
        ImClient.getInstance().addMessageListener(chatListener);
    }

    /**
     * 反注册文本消息监听
     */
    public void unregisterMessageListener() {
        if (chatListener != null)
            ImClient.getInstance().removeMessageListener(chatListener);
    }

    /**
     * ---------------------------------------------- 房间管理 ----------------------------------------------
     */

    /**
     * 设置房间连接状态变化回调
     */
    public void addRoomListener(LiveImManager.ConnectionListener listener) {
        // The connection listener is handed straight to the live client's setListener and is not
        // kept in this class.
        ImSdkManager.getInstance().getLiveClient().setListener(listener);
    }

    /**
     * 清除令牌缓存并登出IM，成功后刷新房间状态
     */
    public void initChat(final ImSdkManager.ResultCallback callback) {
        // The token cache is cleared first, so it is gone even when the logout that follows fails.
        TokenExpiredManager.getInstance().clearCache();
        ImSdkManager.getInstance().getLiveClient().logoutIm(new ImSdkManager.ResultCallback() {
            @Override
            public void onFailure(int code, String tip) {
                if (callback != null)
                    callback.onFailure(code, tip);
            }

            @Override
            public void onSuccess() {
                // Only after a successful logout is the live SDK stopped, and that happens before
                // the caller hears of success. On failure the code and tip are passed through and
                // the SDK is not stopped.
                refreshRoomState();
                if(callback != null){
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * ---------------------------------------------- IM状态管理 -----------------------------------------------
     */

    /**
     * 停止直播SDK服务
     */
    public void refreshRoomState() {
        ImClient.getInstance().stopLiveSdk();
    }

    /**
     * These three targets are null until their setters run, and each interceptor checks its target
     * before dispatching. messageListener gets status types 100, 12 and 11, generalListener gets
     * every chat-listener event, and extListener gets custom messages after the extResp merge.
     */
    private LiveImFilter messageListener;
    private LiveImFilter generalListener;
    private LiveImFilter extListener;
    /**
     * 直播间连接成功之后，设置自定义消息的回调
     */
    public void setExtListener(LiveImFilter listener) {
        this.extListener = listener;
    }
    /**
     * 直播间连接成功之后，设置状态相关消息的回调
     */
    public void setMessageListener(LiveImFilter listener) {
        this.messageListener = listener;
    }

    /**
     * 直播间连接成功之后，设置其他消息的回调
     */
    public void setGeneralListener(LiveImFilter listener){
        this.generalListener = listener;
    }

    /**
     * 建立和IM的连接，成功后调用{@link #exitRoom(ImSdkManager.ResultCallback)}
     */
    public void enterRoom(final ImSdkManager.ResultCallback callback, final ImSdkManager.VoidCallback voidCallback) {
        // A successful connect chains into exitRoom with the same callback. The caller's onSuccess
        // therefore fires only after leaveRoom also succeeds and the message and custom
        // interceptors are registered. voidCallback is passed as the connect call's second
        // callback.
        ImSdkManager.getInstance().getLiveClient().connect(new ImSdkManager.ResultCallback() {
            @Override
            public void onFailure(int code, String tip) {
                if (callback != null)
                    callback.onFailure(code, tip);
            }

            @Override
            public void onSuccess() {
                exitRoom(callback);
            }
        }, new ImSdkManager.VoidCallback() {
            @Override
            public void run() {
                if (voidCallback != null)
                    voidCallback.run();
            }
        });
    }

    /**
     * 进入聊天室
     */
    @Deprecated
    public void enterChatRoom(String roomId, boolean keepHistory, final ImSdkManager.ResultCallback callback, final ImSdkManager.VoidCallback voidCallback) {
        // This path saves roomId and keepHistory and makes roomId the global session token before
        // connecting. Later sends that read ImConstants.sessionToken will then target this room.
        ImLogger.logInfo("enterChatRoom roomid= " + roomId);
        this.roomId = roomId;
        this.keepHistory = keepHistory;
        ImConstants.sessionToken = roomId;
        enterRoom(callback,voidCallback);
    }

    /**
     * 加入群组房间
     */
    public void joinGroup(String sessionToken, String type, String userToken, final ImSdkManager.ResultCallback callback) {
        // A straight pass-through to joinGroupRoom; no interceptor or session token is touched
        // here.
        ImSdkManager.getInstance().getLiveClient().joinGroupRoom(sessionToken, type, userToken, new ImSdkManager.ResultCallback() {
            @Override
            public void onFailure(int code, String tip) {
                if (callback != null) {
                    callback.onFailure(code, tip);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * 切换房间，成功后注册状态监听，失败则反注册
     */
    public void switchRoom(String roomId, int type, final ImSdkManager.ResultCallback callback) {
        // The cache is cleared only when the new id differs from the current session token. For
        // example, with token "a", switching to "a" keeps the cache and switching to "b" clears
        // it.
        if (!ImConstants.sessionToken.equals(roomId)) {                                                                //token没有改变不清除缓存
            TokenExpiredManager.getInstance().clearCache();
        }
        // The session token is set before joinRoom reports back, so it keeps the new id even if
        // the join fails.
        ImConstants.sessionToken = roomId;
        ImSdkManager.getInstance().getLiveClient().joinRoom(roomId, type, new ImSdkManager.ResultCallback() {
            @Override
            public void onFailure(int code, String tip) {
                // On failure the status interceptor is removed and on success it is added, so
                // status events flow only after a successful join.
                unregisterStatusListener();
                if (callback != null) {
                    callback.onFailure(code, tip);
                }
            }

            @Override
            public void onSuccess() {
                //注册状态监听
                registerStatusListener();
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * 退出房间
     */
    public void exitRoom(final ImSdkManager.ResultCallback callback) {
        // A successful leaveRoom adds both the message and custom interceptors, and a failed one
        // removes both. The caller is told after the interceptors change.
        ImSdkManager.getInstance().getLiveClient().leaveRoom(new ImSdkManager.ResultCallback() {
            @Override
            public void onFailure(int code, String tip) {
                unregisterMessageListener();
                removeCustomListener();

                if (callback != null) {
                    callback.onFailure(code, tip);
                }
            }

            @Override
            public void onSuccess() {
                //注册文本消息和自定义消息监听
                registerMessageListener();
                addCustomListener();
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public void enterSquare(String token, String type, String userToken, final ImSdkManager.ResultCallback callback) {
        // The token, type and user token go unchanged to createGroupRoom; the result is passed
        // through and no interceptor changes.
        ImSdkManager.getInstance().getLiveClient().createGroupRoom(token, type, userToken, new ImSdkManager.ResultCallback() {
            @Override
            public void onFailure(int code, String tip) {
                if(callback != null){
                    callback.onFailure(code,tip);
                }
            }

            @Override
            public void onSuccess() {
                if(callback != null){
                    callback.onSuccess();
                }
            }
        });
    }

    public void reenterRoom(final ImSdkManager.ResultCallback callback, String roomId, int scope){
        // Calls the live client's exitRoom with the given room id and scope. Only on success is
        // the status interceptor removed; a failure leaves it in place. The callback is the first
        // parameter here, unlike the other room methods.
        ImSdkManager.getInstance().getLiveClient().exitRoom(roomId, scope, new ImSdkManager.ResultCallback() {
            @Override
            public void onFailure(int code, String tip) {
                if(callback != null){
                    callback.onFailure(code,tip);
                }
            }

            @Override
            public void onSuccess() {
                //反注册状态监听
                unregisterStatusListener();
                if(callback != null){
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * --------------------------------------------------------- 消息发送 -----------------------------------------------------------
     */

    /**
     * 发送自定义消息,可用于直播间发弹幕
     */
    public void sendCustomMessageWithType(int type, String content, final ImSdkManager.ResultListener listener) {
        // The target room is the current session token, and type becomes the request priority. On
        // success the listener gets customField first and then the data.
        ExtendedMessageRequest request = new ExtendedMessageRequest();
        request.setContent(content);
        request.setRoomId(ImConstants.sessionToken);
        request.setPriority(type);
        ImClient.getInstance().getStateManager().sendExtendedMessage(request, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data, String reqId, String customField) {
                ImLogger.logInfo("sendCustomMessage onSuccess");
                if (listener != null)
                    listener.onResult(customField, data);
            }

            @Override
            public void onError(int code, String message, String data, String reqId) {
                ImLogger.logInfo("sendCustomMessage err");
                if (listener != null)
                    listener.onError(code, message, data, reqId);
            }
        });
    }

    public void sendCustomMessage(String content, final ImSdkManager.ResultListener listener) {
        // A shortcut for sendCustomMessageWithType with type 2.
        this.sendCustomMessageWithType(2, content, listener);
    }

    /**
     * 发送单聊中的自定义消息
     */
    public void sendTypedPrivateMessage(int type, String content, long userId, final ImSdkManager.ResultListener callback){
        // This is the same extended request as a room message, but with the receiver's uid added;
        // the room still comes from the session token.
        ExtendedMessageRequest request = new ExtendedMessageRequest();
        request.setContent(content);
        request.setUid(userId);
        request.setPriority(type);
        request.setRoomId(ImConstants.sessionToken);
        ImClient.getInstance().getStateManager().sendExtendedMessage(request, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s, String reqId, String customField) {
                if(callback != null){
                    callback.onResult(customField,s);
                }
            }

            @Override
            public void onError(int code, String message, String data, String reqId) {
                if(callback != null){
                    callback.onError(code,message,data,reqId);
                }
            }
        });
    }

    /**
     * 发送单聊中的自定义消息，自定义roomToken
     */
    public void sendTypedPrivateMessageWithUser(int type, String content, long userId, String roomToken,
                                                final ImSdkManager.ResultListener callback){
        // This differs from sendTypedPrivateMessage only in taking the room id from roomToken
        // instead of the session token.
        ExtendedMessageRequest request = new ExtendedMessageRequest();
        request.setContent(content);
        request.setUid(userId);
        request.setPriority(type);
        request.setRoomId(roomToken);
        ImClient.getInstance().getStateManager().sendExtendedMessage(request, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s, String reqId, String customField) {
                if(callback != null){
                    callback.onResult(customField,s);
                }
            }

            @Override
            public void onError(int code, String message, String data, String reqId) {
                if(callback != null){
                    callback.onError(code,message,data,reqId);
                }
            }
        });
    }

    /**
     * 发送单聊中的自定义消息，自定义roomToken，不设置消息类型
     */
    public void sendPrivateMessageWithUser(String content, long userId, String roomToken,
                                           final ImSdkManager.ResultListener callback){
        // No priority is set, so the request keeps whatever default ExtendedMessageRequest has.
        ExtendedMessageRequest request = new ExtendedMessageRequest();
        request.setContent(content);
        request.setUid(userId);
        request.setRoomId(roomToken);
        ImClient.getInstance().getStateManager().sendExtendedMessage(request, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s, String reqId, String customField) {
                if(callback != null){
                    callback.onResult(customField,s);
                }
            }

            @Override
            public void onError(int code, String message, String data, String reqId) {
                if(callback != null){
                    callback.onError(code,message,data,reqId);
                }
            }
        });
    }

    public void sendPrivateText(String content, long userId, final ImSdkManager.ResultListener callback){
        // A shortcut for sendTypedPrivateMessage with type 2.
        this.sendTypedPrivateMessage(2,content,userId,callback);
    }

    /**
     * 发送群聊中的自定义消息
     */
    public void sendTypedGroupMessage(int type, String content, String roomToken, final ImSdkManager.ResultListener callback) {
        // Group sends use CustomMessageRequest and sendCustomMessage, with an explicit room token
        // and no uid.
        CustomMessageRequest request = new CustomMessageRequest();
        request.setContent(content);
        request.setRoomId(roomToken);
        request.setPriority(type);
        ImClient.getInstance().getStateManager().sendCustomMessage(request, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data, String requestId, String customField) {
                if (callback != null) {
                    callback.onResult(customField, data);
                }
            }

            @Override
            public void onError(int code, String message, String data, String requestId) {
                if (callback != null) {
                    callback.onError(code, message, data, requestId);
                }
            }
        });
    }

    public void sendGroupTextMessage(String content,String roomToken, final ImSdkManager.ResultListener callback){
        // A shortcut for sendTypedGroupMessage with type 2.
        this.sendTypedGroupMessage(2,content,roomToken,callback);
    }

    /**
     * 发送单聊消息，带扩展字段ext
     */
    public void sendTypedSingleMessage(int type, String content,String ext ,long userId, final ImSdkManager.ResultListener callback) {
        // Single messages use RichMessageRequest and sendRichMessage. They carry a uid and ext but
        // set no room id.
        RichMessageRequest request = new RichMessageRequest();
        request.setContent(content);
        request.setUid(userId);
        request.setPriority(type);
        request.setExt(ext);
        ImClient.getInstance().getStateManager().sendRichMessage(request, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data, String requestId, String customField) {
                if (callback != null) {
                    callback.onResult(customField, data);
                }
            }

            @Override
            public void onError(int code, String message, String data, String requestId) {
                if (callback != null) {
                    callback.onError(code, message, data, requestId);
                }
            }
        });
    }

    public void sendTextSingleMessage(String content,String ext,long userId,final ImSdkManager.ResultListener callback){
        // A shortcut for sendTypedSingleMessage with type 2.
        this.sendTypedSingleMessage(2,content,ext,userId,callback);
    }

    /**
     * 发送广场内的自定义消息
     */
    public void sendSquareCustomMessage(String content, final ImSdkManager.ResultListener callback) {
        // Square room messages fix the priority at 2 and the custom type at 4, and they target the
        // current session token.
        ExtendedMessageRequest request = new ExtendedMessageRequest();
        request.setContent(content);
        request.setRoomId(ImConstants.sessionToken);
        request.setPriority(2);
        request.setCustomType(4);                            //专门给广场的类型
        ImClient.getInstance().getStateManager().sendExtendedMessage(request, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data, String requestId, String customField) {
                ImLogger.logInfo("sendSquareCustomMessage onSuccess----" + requestId + "----" + customField);
                if (callback != null)
                    callback.onResult(customField, data);
            }

            @Override
            public void onError(int code, String message, String data, String requestId) {
                ImLogger.logInfo("sendSquareCustomMessage err" + code + "----" + message + "----" + data + "----" + requestId);
                if (callback != null)
                    callback.onError(code, message, data, requestId);
            }
        });
    }

    /**
     * 在广场内的单聊消息
     */
    public void sendSquareSingleChatMessage(int type, String content,String ext,long receiverUid, final ImSdkManager.ResultListener callback) {
        // Square single chat reuses the rich request path with the caller's priority and a fixed
        // custom type of 5; no room id is set.
        RichMessageRequest request = new RichMessageRequest();
        request.setContent(content);
        request.setUid(receiverUid);
        request.setPriority(type);
        request.setExt(ext);
        request.setCustomType(5);                                      //专门给广场单聊的类型
        ImClient.getInstance().getStateManager().sendRichMessage(request, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data, String requestId, String customField) {
                ImLogger.logInfo("sendSquareSingleChatMessage onSuccess----" + requestId + "----" + customField);
                if (callback != null)
                    callback.onResult(customField, data);
            }

            @Override
            public void onError(int code, String message, String data, String requestId) {
                ImLogger.logInfo("sendSquareSingleChatMessage err" + code + "----" + message + "----" + data + "----" + requestId);
                if (callback != null)
                    callback.onError(code, message, data, requestId);
            }
        });
    }
}
