package com.solrino.data.gift.awake;

import com.solrino.base.network.BaseData;

/**
 * A gift's level and the highest level it can reach.
 */
public class DataGoodsLevelResp implements BaseData {
    private int level;
    private int maxLevel;
    private int count;
    private int nextCount;

    public int getLevel() {
        return level;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public int getCount() {
        return count;
    }

    public int getNextCount() {
        return nextCount;
    }
}
