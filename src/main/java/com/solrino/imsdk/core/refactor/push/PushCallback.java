/*
 * Callback contract for push results: delivered messages and their acks, request results or
 * failures carrying a code and the response, and a reset notice.
 */
package com.solrino.imsdk.core.refactor.push;

import com.solrino.imsdk.core.refactor.messages.BaseMessage2;
import com.solrino.imsdk.core.refactor.messages.ResponseMessage;

import java.util.HashMap;

public interface PushCallback {
    void onPush(BaseMessage2 message);
    void onPushAck(BaseMessage2 message);
    void onResult(int code, ResponseMessage response, HashMap<Integer, Object> result);
    void onFailure(int code, ResponseMessage response, String error);
    void onReset();
}
