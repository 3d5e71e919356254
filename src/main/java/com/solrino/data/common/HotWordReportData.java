/*
 * Holds four report values, all Strings, set once in the constructor and never changed here.
 * AdvHotWordReportData extends it with an ad plan's id and type.
 */
package com.solrino.data.common;

import com.solrino.base.network.BaseData;

/**
 * One hot word as the search page reports its exposure.
 */
public class HotWordReportData implements BaseData {
    private String word;
    private String location;
    private String url;
    private String iconType;

    public String getWord() {
        return word;
    }

    public String getLocation() {
        return location;
    }

    public String getUrl() {
        return url;
    }

    public String getIconType() {
        return iconType;
    }

    /**
     * Stores the arguments as given, null included; location and iconType are Strings even where
     * the source value is an int.
     */
    public HotWordReportData(String word, String location, String url, String iconType) {
        this.word = word;
        this.location = location;
        this.url = url;
        this.iconType = iconType;
    }
}
