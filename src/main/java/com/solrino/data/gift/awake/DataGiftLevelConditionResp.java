package com.solrino.data.gift.awake;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataGiftLevelConditionResp implements BaseData {
    private int level;
    private int maxLevel;
    private boolean needLevel;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public boolean isNeedLevel() {
        return needLevel;
    }

    public void setNeedLevel(boolean needLevel) {
        this.needLevel = needLevel;
    }
}
