package com.solrino.data.noble;

import java.util.List;

/**
 * The noble rank just opened: its name, level, effect, return and privileges.
 */
public class DataOpenedNoble extends DataNoble {
    private String waitGoldDesc;
    private List<DataNobleClassification> userNoblePrivilegeList;

    public String getWaitGoldDesc() {
        return waitGoldDesc;
    }

    public List<DataNobleClassification> getUserNoblePrivilegeList() {
        return userNoblePrivilegeList;
    }
}
