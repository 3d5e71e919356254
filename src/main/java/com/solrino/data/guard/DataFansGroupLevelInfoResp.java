package com.solrino.data.guard;

import com.solrino.base.network.BaseData;

/**
 * A user's level in a fans group: intimacy, and whether the medal is gray, the weekly task done and an upgrade due.
 */
public class DataFansGroupLevelInfoResp implements BaseData {
    private int level;
    private long intimacy;
    private boolean isGrayMedalStatus;
    private boolean isWeeklyDone;
    private boolean isFanLoveUpgrade;

    public int getLevel() {
        return level;
    }

    public long getIntimacy() {
        return intimacy;
    }

    public boolean isGrayMedalStatus() {
        return isGrayMedalStatus;
    }

    public boolean isWeeklyDone() {
        return isWeeklyDone;
    }

    public boolean isFanLoveUpgrade() {
        return isFanLoveUpgrade;
    }
}
