/*
 * Holds one shortcut's id, name, icon, picture and count. id, picUrl and count have setters, so a
 * shortcut can be changed in place, for example to update its badge.
 */
package com.solrino.data.person;

import com.solrino.base.network.BaseData;

/**
 * A shortcut of the "me" page, with its count shown as a badge.
 */
public class DataShortcut implements BaseData {
    private int id;
    private String name;
    private String iconUrl;
    private String picUrl;
    private int count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getCount() {
        return count;
    }

    /**
     * The count is stored as given; nothing here clamps negative values or caps large ones.
     */
    public void setCount(int count) {
        this.count = count;
    }
}
