/*
 * Plain room text message whose body holds only content and type. RoomRequest.toJsonString adds
 * operation_type 100 plus the room, target and requester fields.
 */
package com.solrino.imsdk.core.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文本消息
 */
public class TextMessageRequest extends RoomRequest{
    private static final long serialVersionUID = 1098771254563547L;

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
        // Unlike the other room message requests here, this body writes no custom_type or ext key.
        // A null content leaves out the content key.
        JSONObject message = new JSONObject();
        try {
            message.put("content", content);
            message.put("type", type);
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
