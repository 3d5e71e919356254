/*
 * Holds the same rank fields as DataPKTaskBean, but every field has a setter, so code can build or
 * update a rank in place. The setters store values exactly as given. Nothing checks that
 * smallLevel is below nextSmallLevel or that floorScore is below nextFloorScore, so callers must
 * keep those pairs consistent themselves.
 */
package com.solrino.data.pk;

import com.solrino.base.network.BaseData;

/**
 * A player's PK rank as the star level view shows it.
 */
public class DataPlayerPkInfo implements BaseData {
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
     * Writes the isMaxLevel field; the matching getter, isMaxLevel, sits at the end of the class.
     */
    public void setMaxLevel(boolean isMaxLevel) {
        this.isMaxLevel = isMaxLevel;
    }

    public String getBigLevelName() {
        return bigLevelName;
    }

    public void setBigLevelName(String bigLevelName) {
        this.bigLevelName = bigLevelName;
    }

    public String getNextBigLevelName() {
        return nextBigLevelName;
    }

    public void setNextBigLevelName(String nextBigLevelName) {
        this.nextBigLevelName = nextBigLevelName;
    }

    public int getSmallLevel() {
        return smallLevel;
    }

    /**
     * Accepts any int, including zero or negative values, with no range check.
     */
    public void setSmallLevel(int smallLevel) {
        this.smallLevel = smallLevel;
    }

    public String getSmallLevelName() {
        return smallLevelName;
    }

    public void setSmallLevelName(String smallLevelName) {
        this.smallLevelName = smallLevelName;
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

    public int getFloorScore() {
        return floorScore;
    }

    public void setFloorScore(int floorScore) {
        this.floorScore = floorScore;
    }

    public int getNextFloorScore() {
        return nextFloorScore;
    }

    public void setNextFloorScore(int nextFloorScore) {
        this.nextFloorScore = nextFloorScore;
    }

    public boolean isMaxLevel() {
        return isMaxLevel;
    }
}
