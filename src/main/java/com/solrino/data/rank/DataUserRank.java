package com.solrino.data.rank;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataUserRank implements BaseData {
    private int roleDiamond;
    private int totalDiamond;
    private int totalSendNum;
    private int workDiamond;

    public int getRoleDiamond() {
        return roleDiamond;
    }

    public void setRoleDiamond(int roleDiamond) {
        this.roleDiamond = roleDiamond;
    }

    public int getTotalDiamond() {
        return totalDiamond;
    }

    public void setTotalDiamond(int totalDiamond) {
        this.totalDiamond = totalDiamond;
    }

    public int getTotalSendNum() {
        return totalSendNum;
    }

    public void setTotalSendNum(int totalSendNum) {
        this.totalSendNum = totalSendNum;
    }

    public int getWorkDiamond() {
        return workDiamond;
    }

    public void setWorkDiamond(int workDiamond) {
        this.workDiamond = workDiamond;
    }
}
