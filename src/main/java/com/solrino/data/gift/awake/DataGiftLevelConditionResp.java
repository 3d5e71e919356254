package com.solrino.data.gift.awake;

import com.solrino.base.network.BaseData;

/**
 * The gift level needed to awaken it, against the level reached.
 */
public class DataGiftLevelConditionResp implements BaseData {
    private int level;
    private int needLevel;
    private int maxLevel;

    public int getLevel() {
        return level;
    }

    public int getNeedLevel() {
        return needLevel;
    }

    public int getMaxLevel() {
        return maxLevel;
    }
}
