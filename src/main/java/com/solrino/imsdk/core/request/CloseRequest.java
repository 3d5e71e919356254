/*
 * Close request whose whole payload is operation_type 4.
 */
package com.solrino.imsdk.core.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关闭请求
 */
public class CloseRequest extends BaseRequest{

    /**
     * This override drops BaseRequest's requester_info, so the sent string holds only
     * operation_type 4. toJsonObject builds the same object separately.
     */
    @Override
    public String toJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("operation_type", 4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("operation_type", 4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
