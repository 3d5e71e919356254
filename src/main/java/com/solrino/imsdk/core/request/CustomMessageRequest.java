/*
 * Room message whose body holds content, type and a fixed custom_type of 3.
 * RoomRequest.toJsonString wraps that body with room, target, operation_type 100 and requester
 * fields.
 */
package com.solrino.imsdk.core.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息
 */
public class CustomMessageRequest extends RoomRequest{

    /**
     * 消息内容
     */
    private String content;

    /**
     * 消息类型
     */
    private int type;

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    @Override
    public int getOperationType() {
        return 100;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject message = new JSONObject();
        try {
            // A null content leaves the content key out, because org.json's put with a null value
            // removes the key.
            message.put("content", content);
            message.put("type", type);
            // Fixed at 3 here. ExtendedMessageRequest and RichMessageRequest let the caller set
            // it.
            message.put("custom_type", 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
