/*
 * Holds one new-user task of the level center: its type, name, picture, task and reward texts, a
 * status code, a link with its title, and a toast text. All fields are read-only after filling.
 */
package com.solrino.data.user;

import com.solrino.base.network.BaseData;

/**
 * A task for new users in the level center; missionStatus 1 means its reward can be drawn.
 */
public class DataNewUserTask implements BaseData {
    private int type;
    private String name;
    private String picUrl;
    private String missionDescription;
    private String rewardDescription;
    /**
     * Raw status code with no constants defined here; it reads 0 when the data leaves it out.
     */
    private int missionStatus;
    private String linkTitle;
    private String linkUrl;
    private String toast;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getMissionDescription() {
        return missionDescription;
    }

    public String getRewardDescription() {
        return rewardDescription;
    }

    public int getMissionStatus() {
        return missionStatus;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getToast() {
        return toast;
    }
}
