package com.solrino.data.pk;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataPKTaskBean implements BaseData {
    private String bigLevelName;
    private int floorScore;
    private boolean maxLevel;
    private String medalIconUrl;
    private String nextBigLevelName;
    private int nextFloorScore;
    private int nextSmallLevel;
    private String nextSmallLevelName;
    private int smallLevel;
    private String smallLevelName;

    public String getBigLevelName() {
        return bigLevelName;
    }

    public void setBigLevelName(String bigLevelName) {
        this.bigLevelName = bigLevelName;
    }

    public int getFloorScore() {
        return floorScore;
    }

    public void setFloorScore(int floorScore) {
        this.floorScore = floorScore;
    }

    public boolean isMaxLevel() {
        return maxLevel;
    }

    public void setMaxLevel(boolean maxLevel) {
        this.maxLevel = maxLevel;
    }

    public String getMedalIconUrl() {
        return medalIconUrl;
    }

    public void setMedalIconUrl(String medalIconUrl) {
        this.medalIconUrl = medalIconUrl;
    }

    public String getNextBigLevelName() {
        return nextBigLevelName;
    }

    public void setNextBigLevelName(String nextBigLevelName) {
        this.nextBigLevelName = nextBigLevelName;
    }

    public int getNextFloorScore() {
        return nextFloorScore;
    }

    public void setNextFloorScore(int nextFloorScore) {
        this.nextFloorScore = nextFloorScore;
    }

    public int getNextSmallLevel() {
        return nextSmallLevel;
    }

    public void setNextSmallLevel(int nextSmallLevel) {
        this.nextSmallLevel = nextSmallLevel;
    }

    public String getNextSmallLevelName() {
        return nextSmallLevelName;
    }

    public void setNextSmallLevelName(String nextSmallLevelName) {
        this.nextSmallLevelName = nextSmallLevelName;
    }

    public int getSmallLevel() {
        return smallLevel;
    }

    public void setSmallLevel(int smallLevel) {
        this.smallLevel = smallLevel;
    }

    public String getSmallLevelName() {
        return smallLevelName;
    }

    public void setSmallLevelName(String smallLevelName) {
        this.smallLevelName = smallLevelName;
    }
}
