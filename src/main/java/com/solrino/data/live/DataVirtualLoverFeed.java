/*
 * Pairs a live room's info with a user record and an int type for the virtual-lover feed, and does
 * not implement BaseData. As in DataLiving, two entries are equal when both carry room info with
 * the same room id; otherwise an entry is equal only to itself.
 */
package com.solrino.data.live;

import androidx.annotation.Nullable;

import com.solrino.live.network.entity.data.DataLogin;

import java.util.Objects;

public class DataVirtualLoverFeed {
    /**
     * 直播间信息
     */
    private DataLiveRoomInfo roomResp;

    /**
     * 用户信息
     */
    private DataLogin userResp;

    private int type;

    public DataLiveRoomInfo getRoomResp() {
        return roomResp;
    }

    public void setRoomResp(DataLiveRoomInfo roomResp) {
        this.roomResp = roomResp;
    }

    public DataLogin getUserResp() {
        return userResp;
    }

    public void setUserResp(DataLogin userResp) {
        this.userResp = userResp;
    }

    public int getType(){
        return type;
    }
    public void setType(int type){
        this.type = type;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DataVirtualLoverFeed that = (DataVirtualLoverFeed) obj;
        // An entry lacking roomResp on either side never equals a different instance, even if
        // every other field matches.
        if (roomResp != null && that.roomResp != null) {
            return roomResp.getRoomId() == that.roomResp.getRoomId();
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        if (roomResp == null) {
            return super.hashCode();
        }
        return Objects.hash(roomResp.getRoomId());
    }
}
