/*
 * Base for per-request handlers that turn a server reply into a typed result for a ResultCallback.
 * HTTP replies arrive through deliverResult, which parses the body and reports success. Socket
 * replies arrive through handleResponse: a non-zero code, a missing header or a missing map
 * becomes an error; otherwise map field 0 is the error code, field 1 the message and field 2 the
 * body passed to parse. Subclasses implement parse and may override the empty onSuccess and
 * onError hooks, while onTextResponse ignores text replies and returns 1.
 */
package com.solrino.imsdk.core.refactor.post;

import app.signal.ResultCallback;

import com.solrino.imsdk.core.refactor.messages.BaseMessage2;
import com.solrino.imsdk.core.refactor.messages.CustomMessage100;
import com.solrino.imsdk.core.refactor.messages.PostData;
import com.solrino.imsdk.core.refactor.messages.ResponseMessage;
import com.solrino.imsdk.core.util.CoreUtil;
import com.solrino.imsdk.im.ImLogger;
import com.solrino.imsdk.im.ImSdkManager;
import com.solrino.imsdk.im.live.TokenExpiredManager;

import java.util.HashMap;

public abstract class ResponseHandler<T> {
    private ResultCallback<T> callback;
    private T result;

    public ResponseHandler(ResultCallback<T> callback) {
        this.callback = callback;
    }

    public abstract T parse(String body);

    public ResultCallback<T> getCallback() {
        return callback;
    }

    public T getResult() {
        return result;
    }

    /**
     * parse runs only when a callback exists; its value goes to the callback but not to the result
     * field, and 0 is returned either way.
     */
    public int deliverResult(String body) {
        if (null != callback) {
            T result = parse(body);
            callback.onSuccess(result, "", "");
        }
        return 0;
    }

    public int onTextResponse(int returnCode, ResponseMessage header, String content, PostData postData) {
        return 1;
    }

    public int handleResponse(int returnCode, ResponseMessage header, HashMap<Integer, Object> map, PostData postData) {

        // With a header, the header's error code is reported; without one, the transport code is
        // reported, and code 5 also asks ImSdkManager to switch host. In both cases the onError
        // hook gets code -1.
        if (returnCode != 0 || null == header || null == map) {
            if (null != header) {
                if (null != callback) {
                    callback.onError(header.getErrorCode(), "net error", "", "");
                }
            } else {
                if (returnCode == 5) {
                    ImSdkManager.getInstance().switchHost();
                }
                if (null != callback) {
                    callback.onError(returnCode, "net error", "", "");
                }
            }
            onError(null != postData ? postData.getMessage() : null, -1, "", "");
            return 1;
        }
        // Field 0 defaults to -1 when absent, so a map without it falls into the general error
        // branch.
        int ec = (int) CoreUtil.getLongValue(map, 0, -1L);
        String em = CoreUtil.getStringFromMap(map, 1);

        ImLogger.warn("code:" + ec + " msg:" + em + " header err code = " + header.getErrorCode());

        BaseMessage2 baseMessage = postData.getMessage();

        String queryData = "";

        // For CustomMessage100, the request content becomes the callback's third argument; other
        // messages pass an empty string.
        if (baseMessage instanceof CustomMessage100) {
            CustomMessage100 customMessage100 = (CustomMessage100) baseMessage;

            queryData = customMessage100.getRequest().getContent();
        }

        if (ec == 0) {
            // Only this success path stores the parsed value, so getResult keeps its previous
            // value after errors.
            result = parse(CoreUtil.getStringFromMap(map, 2));
            if (null != callback) {
            	callback.onSuccess(result, header.getRequestId(), queryData);
            }
            onSuccess(baseMessage, header.getRequestId());
            return 0;
        } else if (ec == 9159) {
            // 由 TokenExpiredManager 处理时不通知业务层
            if (!TokenExpiredManager.getInstance().onResponse9159(baseMessage, ec, em, header.getRequestId())) {
                if (null != callback) {
                    callback.onError(ec, em, header.getRequestId(), CoreUtil.getStringFromMap(map, 2));
                }
                onError(baseMessage, ec, em, header.getRequestId());
            }
        } else {
            if (null != callback) {
                callback.onError(ec, em, header.getRequestId(), CoreUtil.getStringFromMap(map, 2));
            }
            onError(baseMessage, ec, em, header.getRequestId());
        }

        // Every non-success path returns 1; only an error code of 0 returns 0.
        return 1;
    }

    /**
     * Reports returnCode with content as the third argument and always returns 0; header, map and
     * postData are not read.
     */
    public int handleNetError(int returnCode, ResponseMessage header, HashMap<Integer, Object> map,
            PostData postData, String content) {
        if (null != callback) {
            callback.onError(returnCode, "net error", content, "");
        }
        return 0;
    }

    protected void onSuccess(BaseMessage2 messagePack, String requestId) {

    }

    protected void onError(BaseMessage2 messagePack, int code, String msg, String requestId) {

    }
}
