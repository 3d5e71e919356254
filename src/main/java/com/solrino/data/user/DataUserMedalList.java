package com.solrino.data.user;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * A response part as the app reads it from the server.
 */
public class DataUserMedalList implements BaseData {
    private List<DataUserMedal> userMedalInfoRespList;

    public List<DataUserMedal> getUserMedalInfoRespList() {
        return userMedalInfoRespList;
    }

    public void setUserMedalInfoRespList(List<DataUserMedal> userMedalInfoRespList) {
        this.userMedalInfoRespList = userMedalInfoRespList;
    }
}
