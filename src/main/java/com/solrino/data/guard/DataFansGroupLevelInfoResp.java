package com.solrino.data.guard;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataFansGroupLevelInfoResp implements BaseData {
    private String intimacy;
    private boolean fanLoveUpgrade;
    private boolean grayMedalStatus;
    private boolean weeklyDone;
    private int level;

    public String getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(String intimacy) {
        this.intimacy = intimacy;
    }

    public boolean isFanLoveUpgrade() {
        return fanLoveUpgrade;
    }

    public void setFanLoveUpgrade(boolean fanLoveUpgrade) {
        this.fanLoveUpgrade = fanLoveUpgrade;
    }

    public boolean isGrayMedalStatus() {
        return grayMedalStatus;
    }

    public void setGrayMedalStatus(boolean grayMedalStatus) {
        this.grayMedalStatus = grayMedalStatus;
    }

    public boolean isWeeklyDone() {
        return weeklyDone;
    }

    public void setWeeklyDone(boolean weeklyDone) {
        this.weeklyDone = weeklyDone;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
