/*
 * Holds a search result tag as plain settable fields: id, type, name, link and two rank values. It
 * repeats DataTag's type, link, presentRank and rankType but implements BaseData directly. It is
 * therefore neither a DataTag nor a DataGroup and cannot be passed where one of those is read.
 */
package com.solrino.data.home.tag;

import com.solrino.base.network.BaseData;

/**
 * A tag shown on a search result (a category, a rank place or a collection).
 */
public class DataInfiniteTag implements BaseData {
    private int id;
    private int type;
    private String name;
    private String link;
    private int presentRank;
    private int rankType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getPresentRank() {
        return presentRank;
    }

    public void setPresentRank(int presentRank) {
        this.presentRank = presentRank;
    }

    public int getRankType() {
        return rankType;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }
}
