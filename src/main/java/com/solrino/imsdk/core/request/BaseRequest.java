/*
 * Base class for the request types here. It holds the request id, status and error code that
 * Request2 exposes, and builds the JSON string to send. toJsonString asks the subclass for its
 * body through toJsonObject, then attaches a requester_info object filled from the UserInfoManager
 * singleton. Subclasses that send a different shape override toJsonString outright.
 */
package com.solrino.imsdk.core.request;

import com.solrino.imsdk.core.manager.UserInfoManager;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求的基类
 */
public abstract class BaseRequest implements Serializable,Request2{
    private static final long serialVersionUID = 66661L;

    /**
     * 请求ID
     */
    private String requestId;

    /**
     * 请求状态
     */
    private int status = Status.SUCCESS;

    /**
     * Stays -1 until setErrorCode is called. Because status starts at Status.SUCCESS, a fresh
     * request reads as successful with an error code of -1.
     */
    private int errorCodeValue = -1;

    /**
     * 获取请求的json
     */
    public abstract JSONObject toJsonObject();

    @Override
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void setErrorCode(int errorCode) {
        this.errorCodeValue = errorCode;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    @Override
    public int errorCode() {
        return errorCodeValue;
    }


    protected String getUrlSuffix(){
        return "";
    }

    /**
     * 获取请求的json字符串
     */
    public String toJsonString(){
        UserInfoManager userInfoManager = UserInfoManager.getInstance();
        JSONObject jsonObject = toJsonObject();
        // requester_info is rebuilt on every call from UserInfoManager, so it carries the user's
        // id, nickname and avatar at send time, not at creation time.
        JSONObject requestInfo = new JSONObject();
        try {
            requestInfo.put("uid", userInfoManager.getUserId());
            requestInfo.put("nickname", userInfoManager.getNickname());
            requestInfo.put("avatar", userInfoManager.getAvatarUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This put has its own try block, so if filling requester_info fails partway, the partly
        // filled object is still attached to the body.
        try {
            jsonObject.put("requester_info", requestInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }


}
