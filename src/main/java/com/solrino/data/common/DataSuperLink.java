package com.solrino.data.common;

import com.solrino.base.network.BaseData;

/**
 * A link inside an official message: its text and where it leads.
 */
public class DataSuperLink implements BaseData {
    private String txt;
    private String uri;

    public String getTxt() {
        return txt;
    }

    public String getUri() {
        return uri;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
