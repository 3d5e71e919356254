package com.solrino.data.rank;

import com.solrino.base.network.BaseData;

/**
 * A user's place on a drama's sponsor ranking: diamonds given in total, to roles and to works.
 */
public class DataUserRank implements BaseData {
    private long totalDiamond;
    private long roleDiamond;
    private long workDiamond;
    private int totalSendNum;
    private long totalSendValueGold;

    public long getTotalDiamond() {
        return totalDiamond;
    }

    public long getRoleDiamond() {
        return roleDiamond;
    }

    public long getWorkDiamond() {
        return workDiamond;
    }

    public int getTotalSendNum() {
        return totalSendNum;
    }

    public long getTotalSendValueGold() {
        return totalSendValueGold;
    }
}
