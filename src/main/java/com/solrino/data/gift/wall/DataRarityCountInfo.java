package com.solrino.data.gift.wall;

import com.solrino.base.network.BaseData;

/**
 * How many cards of one rarity a user has lit.
 */
public class DataRarityCountInfo implements BaseData {
    private String icon;
    private int count;

    public String getIcon() {
        return icon;
    }

    public int getCount() {
        return count;
    }
}
