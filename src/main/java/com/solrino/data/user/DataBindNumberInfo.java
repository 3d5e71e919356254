package com.solrino.data.user;

import com.solrino.base.network.BaseData;

/**
 * The special number bound to an account.
 */
public class DataBindNumberInfo implements BaseData {
    private String bindNumber;

    public String getBindNumber() {
        return bindNumber;
    }
}
