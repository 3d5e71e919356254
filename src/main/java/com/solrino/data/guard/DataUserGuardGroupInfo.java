/*
 * Keeps the viewer's standing in an anchor's fans group: level, style, group name, upgrade time
 * and several flags and medal states. Most fields have setters, so a cached copy can be updated in
 * place. isFanLoveUpgrade and isWeeklyDone have only getters, and the three medal states have only
 * setters. Of those states, the gray check reads fansGroupMedalStatus alone.
 */
package com.solrino.data.guard;

import com.solrino.base.network.BaseData;

/**
 * The viewer's membership in an anchor's fans group, as the guard cache keeps it.
 */
public class DataUserGuardGroupInfo implements BaseData {
    /**
     * Because 0 is also an int field's start value, a fresh object whose medal status was never
     * set reports a gray medal.
     */
    public static final int MEDAL_STATUS_GRAY = 0;

    private int level;
    private int styleId;
    private String fansGroupName;
    private long guardianUpgradeTime;
    private boolean isBuyFansGroup;
    private boolean isFanLoveUpgrade;
    private boolean isWeeklyDone;
    /**
     * Set to 1, for example, it makes isFansGroupMedalGray return false, and set to 0 it makes it
     * return true. The week and activity medal states below have no effect on that check.
     */
    private int fansGroupMedalStatus;
    private int fansGroupWeekMedalStatus;
    private int activityUpgradeMedalStatus;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getStyleId() {
        return styleId;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public String getFansGroupName() {
        return fansGroupName;
    }

    public void setFansGroupName(String fansGroupName) {
        this.fansGroupName = fansGroupName;
    }

    public long getGuardianUpgradeTime() {
        return guardianUpgradeTime;
    }

    public void setGuardianUpgradeTime(long guardianUpgradeTime) {
        this.guardianUpgradeTime = guardianUpgradeTime;
    }

    public boolean isBuyFansGroup() {
        return isBuyFansGroup;
    }

    public void setBuyFansGroup(boolean isBuyFansGroup) {
        this.isBuyFansGroup = isBuyFansGroup;
    }

    public boolean isFanLoveUpgrade() {
        return isFanLoveUpgrade;
    }

    public boolean isWeeklyDone() {
        return isWeeklyDone;
    }

    public void setFansGroupMedalStatus(int fansGroupMedalStatus) {
        this.fansGroupMedalStatus = fansGroupMedalStatus;
    }

    public void setFansGroupWeekMedalStatus(int fansGroupWeekMedalStatus) {
        this.fansGroupWeekMedalStatus = fansGroupWeekMedalStatus;
    }

    public void setActivityUpgradeMedalStatus(int activityUpgradeMedalStatus) {
        this.activityUpgradeMedalStatus = activityUpgradeMedalStatus;
    }

    /**
     * The medal is gray while its status is MEDAL_STATUS_GRAY.
     */
    public boolean isFansGroupMedalGray() {
        return fansGroupMedalStatus == MEDAL_STATUS_GRAY;
    }
}
