package com.solrino.data.user;

import com.solrino.base.network.BaseData;

/**
 * A mark shown on a user's avatar (a musician or an entertainment mark), with its name and type.
 */
public class DataBaseMarkLevel implements BaseData {
    private int type;
    private String name;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
