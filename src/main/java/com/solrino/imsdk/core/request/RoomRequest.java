/*
 * Base class for messages sent inside a room. Subclasses supply the message body through
 * toJsonObject and an operation type through getOperationType. toJsonString then adds the room id,
 * an optional single-recipient list, offset, extension, priority and a requester_info built from
 * UserInfoManager. It repeats BaseRequest's requester_info step instead of calling super, so every
 * key lands on the one object the subclass returned.
 */
package com.solrino.imsdk.core.request;

import com.solrino.imsdk.core.manager.UserInfoManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房内请求
 */
public abstract class RoomRequest extends BaseRequest{
    private static final long serialVersionUID = 1l;


    /**
     * 房间ID
     */
    private String roomId;

    /**
     * 指定用户ID，不大于0表示发送给所有人
     */
    private long uid;

    /**
     * 拉取消息的ID
     */
    private long offset = -1;

    /**
     * 处理消息的优先级
     */
    private int priority;

    /**
     * 扩展数据
     */
    private String extension = "";

    /**
     * 获取房内请求业务类型
     */
    public abstract int getOperationType();

    /**
     * 获取请求的json字符串
     */
    @Override
    public String toJsonString(){
        UserInfoManager userInfoManager = UserInfoManager.getInstance();
        // The subclass's new object serves as the envelope. A body key named like room_id, offset
        // or extension would be overwritten by the puts below.
        JSONObject jsonObject = toJsonObject();
        JSONObject requestInfo = new JSONObject();
        try {
            requestInfo.put("uid", userInfoManager.getUserId());
            requestInfo.put("nickname", userInfoManager.getNickname());
            requestInfo.put("avatar", userInfoManager.getAvatarUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // All of these puts share one try block, so a JSONException at one of them skips every key
        // after it.
        try {
            jsonObject.put("room_id", roomId);
            // Only a positive uid adds uid_list, as a one-element array. For example, setUid(42)
            // gives uid_list [42]. The default 0 or any negative value leaves the key out, which
            // the field note reads as sending to everyone.
            if (uid > 0) {
                JSONArray uidJsonArray = new JSONArray();
                uidJsonArray.put(uid);
                jsonObject.put("uid_list", uidJsonArray);
            }
            jsonObject.put("operation_type", getOperationType());
            // Sent as -1 when setOffset was never called.
            jsonObject.put("offset", offset);
            jsonObject.put("extension", extension);
            jsonObject.put("requester_info", requestInfo);
            // Sent as 0 when setPriority was never called.
            jsonObject.put("priority", priority);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    public String getExtension() {
        return extension;
    }

    public long getOffset() {
        return offset;
    }

    public int getPriority() {
        return priority;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Only one recipient can be held, so a later call replaces the earlier uid.
     */
    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    @Override
    public abstract JSONObject toJsonObject();

}
