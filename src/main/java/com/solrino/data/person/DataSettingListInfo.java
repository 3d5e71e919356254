/*
 * Holds a settings group's string id and its list of items; both have setters, so a group can be
 * put together locally.
 */
package com.solrino.data.person;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * A group of the settings page: its id and items.
 */
public class DataSettingListInfo implements BaseData {
    private String id;
    private List<DataSettingInfo> itemResp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<DataSettingInfo> getItemResp() {
        return itemResp;
    }

    /**
     * The list is stored as passed, not copied, so later changes to it show up here.
     */
    public void setItemResp(List<DataSettingInfo> itemResp) {
        this.itemResp = itemResp;
    }
}
