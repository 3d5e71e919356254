package com.solrino.data.person;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * The top of a user's home page: the user, the live card and the staff recruitment prompt.
 */
public class DataUserBaseInfo implements BaseData {
    private DataLogin userResp;
    private DataPersonalCommunicateResp liveCardResp;
    private DataStaffRecruitmentResp staffRecruitmentResp;

    public DataLogin getUserResp() {
        return userResp;
    }

    public DataPersonalCommunicateResp getLiveCardResp() {
        return liveCardResp;
    }

    public DataStaffRecruitmentResp getStaffRecruitmentResp() {
        return staffRecruitmentResp;
    }
}
