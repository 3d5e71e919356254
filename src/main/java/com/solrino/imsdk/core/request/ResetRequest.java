/*
 * Reset request whose whole payload is operation_type 0.
 */
package com.solrino.imsdk.core.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置请求
 */
public class ResetRequest extends BaseRequest{

    /**
     * This override drops BaseRequest's requester_info, so the sent string holds only
     * operation_type 0. toJsonObject builds the same object separately.
     */
    @Override
    public String toJsonString(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("operation_type", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public JSONObject toJsonObject(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("operation_type", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
