package com.solrino.data.rank;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * The pop-up message of the hourly ranking: the place reached, the anchor, the top viewer and the award.
 */
public class DataHourlyRankPopMsgBean implements BaseData {
    private int ranking;
    private String timePeriod;
    private String award;
    private String message;
    private String link;
    private DataLogin anchorInfo;
    private DataLogin userInfo;

    public int getRanking() {
        return ranking;
    }

    public String getTimePeriod() {
        return timePeriod;
    }

    public String getAward() {
        return award;
    }

    public String getMessage() {
        return message;
    }

    public String getLink() {
        return link;
    }

    public DataLogin getAnchorInfo() {
        return anchorInfo;
    }

    public DataLogin getUserInfo() {
        return userInfo;
    }
}
