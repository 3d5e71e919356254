package com.solrino.im.bean;

import android.text.TextUtils;

import com.solrino.base.network.BaseData;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.user.UserBrandStationResp;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

/**
 * The other party of a private chat as im/user/info answers it: the user, the live room they are
 * in, their brand station (shop link) and, when their account is closed, the close notice.
 */
public class PrivateMsgUserInfo implements BaseData {
    private DataLogin userResp;
    private DataLiveRoomInfo roomResp;
    private UserBrandStationResp userBrandStationResp;
    private Object userCloseResp;
    private List<DataTag> guestUserDescribeResp;

    public DataLogin getUserResp() {
        return userResp;
    }

    /** The tags that describe the user to a visitor. */
    public List<DataTag> getGuestUserDescribeResp() {
        return guestUserDescribeResp;
    }

    public DataLiveRoomInfo getRoomResp() {
        return roomResp;
    }

    public UserBrandStationResp getUserBrandStationResp() {
        return userBrandStationResp;
    }

    public Object getUserCloseResp() {
        return userCloseResp;
    }

    public boolean hasShopLink() {
        return userBrandStationResp != null && !TextUtils.isEmpty(userBrandStationResp.getLink());
    }
}
