package com.solrino.data.party;

import com.solrino.base.network.BaseData;

/**
 * A group activity (topic): its group, title and state.
 */
public class DataPartyInfo implements BaseData {
    public static final int ACTIVITY_STATUS_ACTIVE = 1;

    private long id;
    private long groupId;
    private String title;
    private int activityStatus;

    public long getId() {
        return id;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getTitle() {
        return title;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public boolean isInActiveTopic() {
        return activityStatus == ACTIVITY_STATUS_ACTIVE;
    }

    /** A plain topic, not an activity with a state. */
    public boolean isNormalTopic() {
        return activityStatus == 0;
    }
}
