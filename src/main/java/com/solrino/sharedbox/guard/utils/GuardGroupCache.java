/*
 * Keeps an in-memory map from user id to guard group info and answers display questions about it
 * with fixed fallbacks. Most queries come in pairs: a ById form looks the entry up through
 * getGroupInfoById, and a twin takes the info object directly. Both forms return the same default
 * when no info is found: level 1, style 1, upgrade time 0, false flags and a string resource for
 * the name. Entries enter the map only through putGroupInfo; the set and update methods then
 * change the cached object in place and do nothing when the id has no entry. All callers share the
 * one instance from getInstance.
 */
package com.solrino.sharedbox.guard.utils;

import android.text.TextUtils;
import android.util.LongSparseArray;

import app.config2.ResourceIds;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.data.guard.DataUserGuardGroupInfo;

public class GuardGroupCache {
    /**
     * Keyed by user id; stays null until the first accepted putGroupInfo, so every reader checks
     * for null before using it.
     */
    private LongSparseArray<DataUserGuardGroupInfo> groupInfoMap;

    public static GuardGroupCache getInstance(){
        // The holder class is initialised only on first use, so the instance is built on the first
        // call here and every later call returns that same object.
        return SingletonHolder.get();
    }

    public DataUserGuardGroupInfo getGroupInfoById(long uid){
        // Ids of zero or below and an unfilled map both yield null, which every ById method turns
        // into its default.
        if (null != groupInfoMap && uid > 0){
            return groupInfoMap.get(uid);
        }
        return null;
    }

    public String getFansGroupNameById(long uid){
        String fansGroupName = "";
        DataUserGuardGroupInfo dataUserGuardGroupInfo = getGroupInfoById(uid);
        // TextUtils.isEmpty covers both a null and an empty name, so either one, or a missing
        // entry, gives the generic name from the string resource.
        if (dataUserGuardGroupInfo != null && !TextUtils.isEmpty(dataUserGuardGroupInfo.getFansGroupName())){
            fansGroupName = dataUserGuardGroupInfo.getFansGroupName();
        } else {
            fansGroupName = ResourceUtils.getStringById(ResourceIds.Strings.tv_guard_group);
        }
        return fansGroupName;
    }

    public String getFansGroupName(DataUserGuardGroupInfo dataUserGuardGroupInfo){
        String fansGroupName = "";
        if (dataUserGuardGroupInfo != null && !TextUtils.isEmpty(dataUserGuardGroupInfo.getFansGroupName())){
            fansGroupName = dataUserGuardGroupInfo.getFansGroupName();
        } else {
            fansGroupName = ResourceUtils.getStringById(ResourceIds.Strings.tv_guard_group);
        }
        return fansGroupName;
    }

    public int getLevelById(long uid){
        // Level 1 is the default when the id has no entry; the twin below uses the same default
        // for a null object.
        int level = 1;
        DataUserGuardGroupInfo dataUserGuardGroupInfo = getGroupInfoById(uid);
        if (dataUserGuardGroupInfo != null){
            level = dataUserGuardGroupInfo .getLevel();
        }
        return level;
    }

    public int getLevel(DataUserGuardGroupInfo dataUserGuardGroupInfo){
        int level = 1;
        if (dataUserGuardGroupInfo != null){
            level = dataUserGuardGroupInfo .getLevel();
        }
        return level;
    }

    public long getUpgradeTimeById(long uid){
        long upgradeTime = 0;
        DataUserGuardGroupInfo dataUserGuardGroupInfo = getGroupInfoById(uid);
        if (dataUserGuardGroupInfo != null){
            upgradeTime = dataUserGuardGroupInfo.getGuardianUpgradeTime();
        }
        return upgradeTime;
    }

    public long getUpgradeTime(DataUserGuardGroupInfo dataUserGuardGroupInfo){
        long upgradeTime = 0;
        if (dataUserGuardGroupInfo != null){
            upgradeTime = dataUserGuardGroupInfo.getGuardianUpgradeTime();
        }
        return upgradeTime;
    }

    public int getStyleIdById(long uid){
        int groupStyleId = 1;
        DataUserGuardGroupInfo dataUserGuardGroupInfo = getGroupInfoById(uid);
        if (dataUserGuardGroupInfo != null){
            groupStyleId = dataUserGuardGroupInfo.getStyleId();
        }
        return groupStyleId;
    }

    public int getStyleId(DataUserGuardGroupInfo dataUserGuardGroupInfo){
        int groupStyleId = 1;
        if (dataUserGuardGroupInfo != null){
            groupStyleId = dataUserGuardGroupInfo.getStyleId();
        }
        return groupStyleId;
    }

    public boolean isBuyFansGroupById(long uid){
        boolean isBuy = false;
        DataUserGuardGroupInfo dataUserGuardGroupInfo = getGroupInfoById(uid);
        if (dataUserGuardGroupInfo != null){
            isBuy = dataUserGuardGroupInfo.isBuyFansGroup();
        }
        return isBuy;
    }

    public boolean isBuyFansGroup(DataUserGuardGroupInfo dataUserGuardGroupInfo){
        boolean isBuy = false;
        if (dataUserGuardGroupInfo != null){
            isBuy = dataUserGuardGroupInfo.isBuyFansGroup();
        }
        return isBuy;
    }

    public boolean isMedalGrayById(long uid){
        boolean isGray = false;
        DataUserGuardGroupInfo dataUserGuardGroupInfo = getGroupInfoById(uid);
        if (dataUserGuardGroupInfo != null){
            isGray = dataUserGuardGroupInfo.isFansGroupMedalGray();
        }
        return isGray;
    }

    public boolean isFansGroupMedalGray(DataUserGuardGroupInfo dataUserGuardGroupInfo){
        boolean isGray = false;
        if (dataUserGuardGroupInfo != null){
            isGray = dataUserGuardGroupInfo.isFansGroupMedalGray();
        }
        return isGray;
    }

    public boolean isFanLoveUpgrade(DataUserGuardGroupInfo dataUserGuardGroupInfo){
        boolean isFanLoveUpgrade = false;
        if (dataUserGuardGroupInfo != null){
            isFanLoveUpgrade = dataUserGuardGroupInfo.isFanLoveUpgrade();
        }
        return isFanLoveUpgrade;
    }

    public boolean isWeeklyDoneById(long uid){
        boolean isWeeklyDone = false;
        DataUserGuardGroupInfo dataUserGuardGroupInfo = getGroupInfoById(uid);
        if (dataUserGuardGroupInfo != null){
            isWeeklyDone = dataUserGuardGroupInfo.isWeeklyDone();
        }
        return isWeeklyDone;
    }

    public boolean isWeeklyDone( DataUserGuardGroupInfo dataUserGuardGroupInfo){
        boolean isWeeklyDone = false;
        if (dataUserGuardGroupInfo != null){
            isWeeklyDone = dataUserGuardGroupInfo.isWeeklyDone();
        }
        return isWeeklyDone;
    }

    public void removeGroupInfo(long uid){
        // An id of zero or below, or a map never filled, makes this a no-op.
        if (null != groupInfoMap && uid > 0){
            groupInfoMap.remove(uid);
        }
    }

    public void putGroupInfo(long uid, DataUserGuardGroupInfo dataUserGuardGroupInfo){
        // Non-positive ids and null info are dropped without error, and the map is only ever
        // created here, on the first accepted entry.
        if (uid > 0 && dataUserGuardGroupInfo != null){
            if (null == groupInfoMap){
                groupInfoMap = new LongSparseArray<>();
            }
            // The new entry takes over the upgrade time of the previously cached one (0 if none)
            dataUserGuardGroupInfo.setGuardianUpgradeTime(getUpgradeTimeById(uid));
            // The lookup above must run before this put, because after it getUpgradeTimeById would
            // return the incoming object's own value. Any upgrade time the incoming object carried
            // is discarded: with 500 cached and 900 incoming, 500 is stored.
            groupInfoMap.put(uid,dataUserGuardGroupInfo);
        }
    }

    public void setBuyFansGroup(long uid, boolean isBuy){
        // Changes the cached object in place; an id with no entry is ignored, so the flag cannot
        // be set before putGroupInfo has stored that id.
        DataUserGuardGroupInfo dataUserGuardGroupInfo = getGroupInfoById(uid);
        if (dataUserGuardGroupInfo != null){
            dataUserGuardGroupInfo.setBuyFansGroup(isBuy);
        }
    }

    public void updateLevel(long uid, int level, long guardianUpgradeTime){
        DataUserGuardGroupInfo dataUserGuardGroupInfo = getGroupInfoById(uid);
        if (dataUserGuardGroupInfo != null){
            dataUserGuardGroupInfo.setLevel(level);
            // The level is always written, but the upgrade time only when positive, so passing 0
            // keeps the time already stored.
            if (guardianUpgradeTime > 0){
                dataUserGuardGroupInfo.setGuardianUpgradeTime(guardianUpgradeTime);
            }
        }
    }

    public void updateStyle(long uid, int styleId, String fansGroupName){
        DataUserGuardGroupInfo dataUserGuardGroupInfo = getGroupInfoById(uid);
        if (dataUserGuardGroupInfo != null){
            dataUserGuardGroupInfo.setStyleId(styleId);
            // The name is stored as given; if it is null or empty, the name getters fall back to
            // the string resource.
            dataUserGuardGroupInfo.setFansGroupName(fansGroupName);
        }
    }

    public void updateMedalStatus(long uid, int status, int weekMedalStatus, int guardGroupUpgradeMedalStatus){
        DataUserGuardGroupInfo dataUserGuardGroupInfo = getGroupInfoById(uid);
        if (dataUserGuardGroupInfo != null){
            // All three values are written together, and only when the id already has an entry.
            dataUserGuardGroupInfo.setFansGroupMedalStatus(status);
            dataUserGuardGroupInfo.setFansGroupWeekMedalStatus(weekMedalStatus);
            dataUserGuardGroupInfo.setActivityUpgradeMedalStatus(guardGroupUpgradeMedalStatus);
        }
    }

    /**
     * Private so that the holder's INSTANCE is the only object; callers go through getInstance.
     */
    private GuardGroupCache() {

    }

    private static class SingletonHolder {

        private static final GuardGroupCache INSTANCE = new GuardGroupCache();

        static GuardGroupCache get() {
            return INSTANCE;
        }
    }

}
