/*
 * Holds the same PK rank fields as DataPKTaskBean plus a medal icon address. There are getters
 * only, so an unfilled instance reads 0 for the ints, null for the strings and false for
 * isMaxLevel.
 */
package com.solrino.data.pk;

import com.solrino.base.network.BaseData;

/**
 * A user's PK rank: the big and small levels, stars, scores and the medal.
 */
public class UserPkRespBean implements BaseData {
    private boolean isMaxLevel;
    private String bigLevelName;
    private String nextBigLevelName;
    private int smallLevel;
    private String smallLevelName;
    private int nextSmallLevel;
    private String nextSmallLevelName;
    private int floorScore;
    private int nextFloorScore;
    /**
     * The one field beyond the shared rank fields; it stays null unless filled from outside.
     */
    private String medalIconUrl;

    public boolean isMaxLevel() {
        return isMaxLevel;
    }

    public String getBigLevelName() {
        return bigLevelName;
    }

    public String getNextBigLevelName() {
        return nextBigLevelName;
    }

    public int getSmallLevel() {
        return smallLevel;
    }

    public String getSmallLevelName() {
        return smallLevelName;
    }

    public int getNextSmallLevel() {
        return nextSmallLevel;
    }

    public String getNextSmallLevelName() {
        return nextSmallLevelName;
    }

    public int getFloorScore() {
        return floorScore;
    }

    public int getNextFloorScore() {
        return nextFloorScore;
    }

    public String getMedalIconUrl() {
        return medalIconUrl;
    }
}
