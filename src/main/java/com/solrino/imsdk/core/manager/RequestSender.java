/*
 * Builds request messages for connection, room and session operations, each with a handler that
 * parses the reply, and hands them to one of two transports. requestConnection and
 * requestTokenString go through the client's post manager, while the other five go through the
 * push engine's onPush. The two live requests route both success and error replies to
 * TokenExpiredManager's retry cycle with the reply body. Replies are either passed on as text or
 * parsed into ConnectionResponse with Gson.
 */
package com.solrino.imsdk.core.manager;

import com.google.gson.Gson;
import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.refactor.messages.BaseMessage2;
import com.solrino.imsdk.core.refactor.messages.JoinChatRoomMessage;
import com.solrino.imsdk.core.refactor.messages.JoinRoomMessage;
import com.solrino.imsdk.core.refactor.messages.LoginMessage;
import com.solrino.imsdk.core.refactor.messages.QuitChatRoomMessage;
import com.solrino.imsdk.core.refactor.messages.QuitRoomMessage;
import com.solrino.imsdk.core.refactor.messages.RemoveMemberMessage;
import com.solrino.imsdk.core.refactor.messages.SignOutMessage;
import com.solrino.imsdk.core.refactor.post.ResponseHandler;
import com.solrino.imsdk.core.request.CloseRequest;
import com.solrino.imsdk.core.request.DefaultRequest;
import com.solrino.imsdk.core.request.EnterRoomRequest;
import com.solrino.imsdk.core.request.LeaveRoomRequest;
import com.solrino.imsdk.core.request.ResetRequest;
import com.solrino.imsdk.core.request.UpdateUserInfoRequest;
import com.solrino.imsdk.core.request.UserInfoRequest;
import com.solrino.imsdk.im.live.TokenExpiredManager;
import app.signal.ResultCallback;
import model.ConnectionResponse;

public class RequestSender {

    /**
     * Joins with user info over the post transport; the reply is parsed into a ConnectionResponse.
     */
    public void requestConnection(UserInfoRequest request, ResultCallback<ConnectionResponse> resultCallback) {
        BaseMessage2 baseMessage2 = new JoinChatRoomMessage(ImClient.getInstance(), request);
        baseMessage2.setQueue(new ResponseHandler<ConnectionResponse>(resultCallback) {
            @Override
            public ConnectionResponse parse(String content) {
                // parse returns null on any failure, such as malformed JSON or a field of the
                // wrong type.
                try {
                    Gson gson = new Gson();
                    return gson.fromJson(content, ConnectionResponse.class);
                } catch (Exception e) {
                    return null;
                }
            }
        });
        ImClient.getInstance().getPostManager().postRequest(baseMessage2);
    }

    public void requestLiveConnection(EnterRoomRequest request, ResultCallback<ConnectionResponse> resultCallback) {
        BaseMessage2 baseMessage2 = new JoinRoomMessage(ImClient.getInstance(), request);
        baseMessage2.setQueue(new ResponseHandler<ConnectionResponse>(resultCallback) {

            // Both outcomes call continueRetryCircle with the message and the error body or the
            // content, so TokenExpiredManager sees every reply to this request.
            @Override
            protected void onError(BaseMessage2 message, int type, String errorMsg, String errResponse) {
                TokenExpiredManager.getInstance().continueRetryCircle(message, errResponse);
            }

            @Override
            protected void onSuccess(BaseMessage2 message, String content) {
                TokenExpiredManager.getInstance().continueRetryCircle(message, content);
            }

            @Override
            public ConnectionResponse parse(String content) {
                try {
                    Gson gson = new Gson();
                    return gson.fromJson(content, ConnectionResponse.class);
                } catch (Exception e) {
                    return null;
                }
            }
        });
        // Sent over the push connection rather than the post manager, so it relies on the client
        // having a push engine.
        ImClient.getInstance().getPushManager().onPush(baseMessage2);
    }

    public void requestLiveQuery(ResetRequest request, ResultCallback<String> resultCallback) {
        // Same retry wiring as requestLiveConnection, but the reply is passed on as raw text.
        BaseMessage2 baseMessage2 = new LoginMessage(ImClient.getInstance(), request);
        baseMessage2.setQueue(new ResponseHandler<String>(resultCallback) {

            @Override
            protected void onError(BaseMessage2 message, int type, String errorMsg, String errResponse) {
                TokenExpiredManager.getInstance().continueRetryCircle(message, errResponse);
            }

            @Override
            protected void onSuccess(BaseMessage2 message, String content) {
                TokenExpiredManager.getInstance().continueRetryCircle(message, content);
            }

            @Override
            public String parse(String content) {
                return content;
            }
        });
        ImClient.getInstance().getPushManager().onPush(baseMessage2);
    }


    /**
     * Goes through the post manager like requestConnection; the reply text is passed on unchanged.
     */
    public void requestTokenString(UpdateUserInfoRequest request, ResultCallback<String> resultCallback) {
        BaseMessage2 baseMessage2 = new QuitChatRoomMessage(ImClient.getInstance(), request);
        baseMessage2.setQueue(new ResponseHandler<String>(resultCallback) {
            @Override
            public String parse(String content) {
                return content;
            }
        });
        ImClient.getInstance().getPostManager().postRequest(baseMessage2);

    }

    public void requestUserRecord(LeaveRoomRequest request, ResultCallback<String> resultCallback) {
        BaseMessage2 baseMessage2 = new QuitRoomMessage(ImClient.getInstance(), request);
        baseMessage2.setQueue(new ResponseHandler<String>(resultCallback) {
            @Override
            public String parse(String content) {
                return content;
            }
        });
        // This and the two methods below share one shape: build the message, pass the reply text
        // through unchanged, send over the push engine.
        ImClient.getInstance().getPushManager().onPush(baseMessage2);
    }

    public void requestQuery(DefaultRequest request, ResultCallback<String> resultCallback) {
        BaseMessage2 baseMessage2 = new RemoveMemberMessage(ImClient.getInstance(), request);
        baseMessage2.setQueue(new ResponseHandler<String>(resultCallback) {
            @Override
            public String parse(String content) {
                return content;
            }
        });
        ImClient.getInstance().getPushManager().onPush(baseMessage2);
    }


    public void requestTemplate(CloseRequest request, ResultCallback<String> resultCallback) {

        BaseMessage2 baseMessage2 = new SignOutMessage(ImClient.getInstance(), request);
        baseMessage2.setQueue(new ResponseHandler<String>(resultCallback) {
            @Override
            public String parse(String content) {
                return content;
            }
        });
        ImClient.getInstance().getPushManager().onPush(baseMessage2);
    }
}
