package com.solrino.data.guard;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataUserGuardGroupInfo implements BaseData {
    private int activityUpgradeMedalStatus;
    private String buyFansGroup;
    private int fansGroupMedalStatus;
    private String fansGroupName;
    private int fansGroupWeekMedalStatus;
    private long guardianUpgradeTime;
    private boolean isBuyFansGroup;
    private boolean fanLoveUpgrade;
    private boolean fansGroupMedalGray;
    private boolean weeklyDone;
    private int level;
    private long styleId;

    public int getActivityUpgradeMedalStatus() {
        return activityUpgradeMedalStatus;
    }

    public void setActivityUpgradeMedalStatus(int activityUpgradeMedalStatus) {
        this.activityUpgradeMedalStatus = activityUpgradeMedalStatus;
    }

    public String getBuyFansGroup() {
        return buyFansGroup;
    }

    public void setBuyFansGroup(String buyFansGroup) {
        this.buyFansGroup = buyFansGroup;
    }

    public int getFansGroupMedalStatus() {
        return fansGroupMedalStatus;
    }

    public void setFansGroupMedalStatus(int fansGroupMedalStatus) {
        this.fansGroupMedalStatus = fansGroupMedalStatus;
    }

    public String getFansGroupName() {
        return fansGroupName;
    }

    public void setFansGroupName(String fansGroupName) {
        this.fansGroupName = fansGroupName;
    }

    public int getFansGroupWeekMedalStatus() {
        return fansGroupWeekMedalStatus;
    }

    public void setFansGroupWeekMedalStatus(int fansGroupWeekMedalStatus) {
        this.fansGroupWeekMedalStatus = fansGroupWeekMedalStatus;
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

    public void setIsBuyFansGroup(boolean isBuyFansGroup) {
        this.isBuyFansGroup = isBuyFansGroup;
    }

    public boolean isFanLoveUpgrade() {
        return fanLoveUpgrade;
    }

    public void setFanLoveUpgrade(boolean fanLoveUpgrade) {
        this.fanLoveUpgrade = fanLoveUpgrade;
    }

    public boolean isFansGroupMedalGray() {
        return fansGroupMedalGray;
    }

    public void setFansGroupMedalGray(boolean fansGroupMedalGray) {
        this.fansGroupMedalGray = fansGroupMedalGray;
    }

    public boolean isWeeklyDone() {
        return weeklyDone;
    }

    public void setWeeklyDone(boolean weeklyDone) {
        this.weeklyDone = weeklyDone;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getStyleId() {
        return styleId;
    }

    public void setStyleId(long styleId) {
        this.styleId = styleId;
    }
}
