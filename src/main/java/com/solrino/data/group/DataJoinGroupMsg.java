package com.solrino.data.group;

import com.solrino.base.network.BaseData;

/**
 * What joining a group tells the user: a toast, and the group's rule.
 */
public class DataJoinGroupMsg implements BaseData {
    public static final int GROUP_TYPE_TOAST = 1;

    private int groupType;
    private String toastMessage;
    private String ruleToastMessage;

    public int getGroupType() {
        return groupType;
    }

    public String getToastMessage() {
        return toastMessage;
    }

    public String getRuleToastMessage() {
        return ruleToastMessage;
    }
}
