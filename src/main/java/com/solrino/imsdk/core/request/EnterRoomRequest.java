/*
 * Enter-room request carrying a room id and a room type. The sent string is built directly in
 * toJsonString with operation_type 1, so BaseRequest's requester_info is never added. roomId
 * starts as an empty string, so room_id is always present.
 */
package com.solrino.imsdk.core.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加入房间请求
 */
public class EnterRoomRequest extends BaseRequest{
    private static final long serialVersionUID = 899999L;
    /**
     * 进房ID
     */
    private String roomId = "";

    /**
     * 房间类型
     */
    private int    roomType = 1;


    /**
     * room_type appears only in this string form. toJsonObject below leaves it out, so the two
     * outputs differ.
     */
    @Override
    public String toJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("room_id", roomId);
            jsonObject.put("operation_type", 1);
            jsonObject.put("room_type", roomType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Holds only room_id and operation_type 1, without room_type.
     */
    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("room_id", roomId);
            jsonObject.put("operation_type", 1);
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
