package com.solrino.data.group;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataJoinGroupMsg implements BaseData {
    private int groupType;
    private String ruleToastMessage;
    private String toastMessage;

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getRuleToastMessage() {
        return ruleToastMessage;
    }

    public void setRuleToastMessage(String ruleToastMessage) {
        this.ruleToastMessage = ruleToastMessage;
    }

    public String getToastMessage() {
        return toastMessage;
    }

    public void setToastMessage(String toastMessage) {
        this.toastMessage = toastMessage;
    }
}
