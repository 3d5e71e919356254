/*
 * Holds one shield word's id and text as the server sends them; nothing here sets either field.
 */
package com.solrino.collect.network.data;

import com.solrino.base.network.BaseData;

/**
 * One shield word of the user.
 */
public class DataForbidWord implements BaseData {
    private long id;
    private String content;

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
