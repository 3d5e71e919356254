/*
 * Holds a room id and an anchor flag and turns them into the body that the inherited
 * BaseRequest.toJsonString extends with requester_info before sending.
 */
package com.solrino.imsdk.core.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主播房间请求
 */
public class AnchorRoomRequest extends BaseRequest{
    private static final long serialVersionUID = 11289674160L;


    private String roomId;
    private int isAnchor;

    @Override
    public JSONObject toJsonObject(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("room_id", roomId);
            // isAnchor is sent as the int it was set to, and nothing here limits it to particular
            // values. It is 0 until setIsAnchor is called.
            jsonObject.put("is_anchor", isAnchor);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public int getIsAnchor() {
        return isAnchor;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setIsAnchor(int isAnchor) {
        this.isAnchor = isAnchor;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
