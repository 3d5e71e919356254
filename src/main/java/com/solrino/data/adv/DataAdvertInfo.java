/*
 * Holds one creative: id, url, copy text, type and the DataLogin of its user. It has getters only
 * and no setters.
 */
package com.solrino.data.adv;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * One creative of an advertising plan.
 */
public class DataAdvertInfo implements BaseData {
    private long id;
    private String url;
    private String copyText;
    /**
     * A bare int. Its values are not defined in this class.
     */
    private int type;
    private DataLogin userResp;

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getCopyText() {
        return copyText;
    }

    public int getType() {
        return type;
    }

    public DataLogin getUserResp() {
        return userResp;
    }
}
