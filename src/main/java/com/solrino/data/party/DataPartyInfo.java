package com.solrino.data.party;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataPartyInfo implements BaseData {
    private int groupId;
    private long id;
    private boolean inActiveTopic;
    private String title;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isInActiveTopic() {
        return inActiveTopic;
    }

    public void setInActiveTopic(boolean inActiveTopic) {
        this.inActiveTopic = inActiveTopic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
