/*
 * Holds seven int counters and one long resource id, read only through getters. Nothing here keeps
 * one counter within another, so a caller that divides one count by another must guard against a
 * zero total.
 */
package com.solrino.data.gift;

import com.solrino.base.network.BaseData;

/**
 * A user's gift wall counters as the "me" page shows them.
 */
public class DataGiftCardResp implements BaseData {
    private int collectClassifyNum;
    private int allClassifyNum;
    private int levelReachCount;
    private int awakeCount;
    private int awakeAllCount;
    private int collectibleGiftLightCount;
    private int collectibleGiftAllCount;
    /**
     * This is the only long field and an id rather than a count; it is 0 when not set.
     */
    private long enterPrinoLiaResourceId;

    public int getCollectClassifyNum() {
        return collectClassifyNum;
    }

    public int getAllClassifyNum() {
        return allClassifyNum;
    }

    public int getLevelReachCount() {
        return levelReachCount;
    }

    public int getAwakeCount() {
        return awakeCount;
    }

    public int getAwakeAllCount() {
        return awakeAllCount;
    }

    public int getCollectibleGiftLightCount() {
        return collectibleGiftLightCount;
    }

    public int getCollectibleGiftAllCount() {
        return collectibleGiftAllCount;
    }

    public long getEnterPrinoLiaResourceId() {
        return enterPrinoLiaResourceId;
    }
}
