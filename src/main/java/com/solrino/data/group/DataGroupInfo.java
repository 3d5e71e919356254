/*
 * Holds the few fields of a group that a list row needs: id, name, cover, theme color and whether
 * the user leads it.
 */
package com.solrino.data.group;

import com.solrino.base.network.BaseData;
import com.solrino.data.noble.DataNobleClassification;

/**
 * A group as the user's group list shows it.
 */
public class DataGroupInfo implements BaseData {
    /**
     * A long here, while DataGroup keeps its id as an int.
     */
    private long id;
    private String name;
    private String coverPicUrl;
    private boolean isLeader;
    private DataNobleClassification themeColor;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public boolean isLeader() {
        return isLeader;
    }

    public DataNobleClassification getThemeColor() {
        return themeColor;
    }
}
