package com.solrino.data.area;

import com.solrino.base.network.BaseData;

/**
 * A country or region and its dialling code, with the letter it is indexed under.
 */
public class DataAreaCode implements BaseData {
    private String name;
    private int code;
    private String initial;

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }
}
