/*
 * Room message carrying content, type, a custom_type that defaults to 1 and a settable ext. Its
 * body is wrapped by RoomRequest.toJsonString with operation_type 100, room, target and requester
 * fields.
 */
package com.solrino.imsdk.core.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 富文本消息
 */
public class RichMessageRequest extends RoomRequest{

    /**
     * 消息内容
     */
    private String content;

    /**
     * 消息类型
     */
    private int type;

    /**
     * 自定义类型，默认为1
     */
    private int customType = 1;

    /**
     * 扩展字段
     */
    private String ext;

    public String getContent() {
        return content;
    }

    public String getExt() {
        return ext;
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
            message.put("content", content);
            message.put("type", type);
            message.put("custom_type", customType);
            // ext has no default, so until setExt is called it is null and org.json's put leaves
            // the ext key out. ExtendedMessageRequest starts ext as an empty string instead.
            message.put("ext", ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    public int getCustomType() {
        return customType;
    }

    /**
     * Replaces the default of 1. Any int is accepted and sent unchanged.
     */
    public void setCustomType(int customType) {
        this.customType = customType;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(int type) {
        this.type = type;
    }
}
