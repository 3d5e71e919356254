/*
 * Request with no body of its own: toJsonObject returns null and toJsonString defers to
 * BaseRequest.
 */
package com.solrino.imsdk.core.request;

import org.json.JSONObject;

/**
 * 默认请求
 */
public class DefaultRequest extends BaseRequest {

    /**
     * 获取请求的json字符串
     */
    @Override
    public String toJsonString() {
        return super.toJsonString();
    }

    @Override
    public JSONObject toJsonObject() {
        return null;
    }
}
