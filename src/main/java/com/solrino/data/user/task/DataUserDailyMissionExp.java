/*
 * Describes one daily mission as read-only data. It gives what the mission is (bizType, name,
 * description, icon), its experience figures, and a text and URL pair (schemaText, schemaUrl) to
 * act on it.
 */
package com.solrino.data.user.task;

import com.solrino.base.network.BaseData;

/**
 * A daily mission that earns experience.
 */
public class DataUserDailyMissionExp implements BaseData {
    private int bizType;
    private String bizName;
    private String bizDesc;
    private String iconUrl;
    /**
     * expCount and totalCount are plain ints, and nothing here relates one to the other or bounds
     * either.
     */
    private int expCount;
    private int totalCount;
    private String schemaText;
    private String schemaUrl;
    private String slotId;

    public int getBizType() {
        return bizType;
    }

    public String getBizName() {
        return bizName;
    }

    public String getBizDesc() {
        return bizDesc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getExpCount() {
        return expCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getSchemaText() {
        return schemaText;
    }

    public String getSchemaUrl() {
        return schemaUrl;
    }

    public String getSlotId() {
        return slotId;
    }
}
