/*
 * Leave-room request with operation_type 2, a room id and a room type that defaults to 1.
 * toJsonString builds its own object, so unlike BaseRequest's version it carries no
 * requester_info.
 */
package com.solrino.imsdk.core.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 离开房间请求
 */
public class LeaveRoomRequest extends BaseRequest{

    /**
     * 离房ID
     */
    private String roomId;

    private int roomType = 1;

    /**
     * The sent form includes room_type, while toJsonObject below omits it. If roomId is still
     * null, org.json's put leaves room_id out.
     */
    @Override
    public String toJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("operation_type", 2);
            jsonObject.put("room_id", roomId);
            jsonObject.put("room_type", roomType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Holds only operation_type and room_id, without room_type.
     */
    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("operation_type", 2);
            jsonObject.put("room_id", roomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }
}
