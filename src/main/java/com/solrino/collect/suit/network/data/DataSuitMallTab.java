package com.solrino.collect.suit.network.data;

import com.solrino.base.network.BaseData;

/**
 * One tab of the suit mall: a suit with its name, small icon and the colour under its tab.
 */
public class DataSuitMallTab implements BaseData {
    private long id;
    private String name;
    private String littleIcon;
    private String bottomColor;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLittleIcon() {
        return littleIcon;
    }

    public String getBottomColor() {
        return bottomColor;
    }
}
