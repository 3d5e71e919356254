package com.solrino.data.user.level;

import com.solrino.base.network.BaseData;

/**
 * The level center of a user: the avatar shown and the level reached.
 */
public class DataLevelCenter implements BaseData {
    private String headPortraitUrl;
    private DataLevelInfo levelInfo;

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public DataLevelInfo getLevelInfo() {
        return levelInfo;
    }
}
