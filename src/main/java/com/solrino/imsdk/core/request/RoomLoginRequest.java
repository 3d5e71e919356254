/*
 * Room login request whose body holds the room id plus a fixed client_type 3 and server_type 0.
 * The inherited BaseRequest.toJsonString completes it with requester_info.
 */
package com.solrino.imsdk.core.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录房间请求
 */
public class RoomLoginRequest extends BaseRequest{
    private static final long serialVersionUID = 1190900L;

    private String roomId;

    @Override
    public JSONObject toJsonObject(){
        JSONObject jsonObject = new JSONObject();
        try {
            // Until setRoomId is called the id is null, and org.json's put then leaves room_id out
            // of the body.
            jsonObject.put("room_id", roomId);
            jsonObject.put("client_type", 3);
            jsonObject.put("server_type", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }


    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
