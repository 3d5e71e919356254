/*
 * Room message with caller-set content, type and custom_type plus an ext field. toJsonObject gives
 * the message body, and RoomRequest.toJsonString merges in the room id, targeting, operation_type
 * 100 and requester fields.
 */
package com.solrino.imsdk.core.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 带自定义类型和扩展字段的消息
 */
public class ExtendedMessageRequest extends RoomRequest{
    private static final long serialVersionUID = -7554053436798862154L;

    /**
     * 消息内容
     */
    private String content;

    /**
     * 消息类型
     */
    private int type;

    /**
     * Left unset, this is 0, so custom_type is sent as 0. CustomMessageRequest instead always
     * sends 3.
     */
    private int customType;

    /**
     * 扩展字段
     */
    private String ext = "";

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
            // A null content drops the content key, because org.json's put removes a key whose
            // value is null.
            message.put("content", content);
            message.put("type", type);
            message.put("custom_type", customType);
            message.put("ext", ext);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return message;
    }

    public int getCustomType() {
        return customType;
    }

    public void setCustomType(int customType) {
        this.customType = customType;
    }
    public void setType(int type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
