/*
 * User info request with the same four-key shape as UpdateUserInfoRequest but tagged
 * operation_type 10. It carries nickname, avatar and room id. Because toJsonString is overridden,
 * the sent string gets no requester_info from BaseRequest.
 */
package com.solrino.imsdk.core.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息请求
 */
public class UserInfoRequest extends BaseRequest{

    /**
     * 用户昵称
     */
    private String nickName;

    /**
     * 用户头像
     */
    private String avatar;

    /**
     * 房间ID
     */
    private String roomId = "";


    @Override
    public String toJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            // roomId starts as an empty string, so room_id is always sent. A nick_name or avatar
            // left null is omitted, because org.json's put removes null values.
            jsonObject.put("room_id", roomId);
            jsonObject.put("operation_type", 10);
            jsonObject.put("nick_name", nickName);
            jsonObject.put("avatar", avatar);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Builds the same keys as toJsonString. Both methods must change together for the object and
     * string forms to stay alike.
     */
    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("room_id", roomId);
            jsonObject.put("operation_type", 10);
            jsonObject.put("nick_name", nickName);
            jsonObject.put("avatar", avatar);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * 得到房间ID
     */
    public String getRoomId() {
        return roomId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

}
