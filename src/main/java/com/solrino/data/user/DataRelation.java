package com.solrino.data.user;

import com.solrino.base.network.BaseData;

/**
 * Whether the signed-in user follows another.
 */
public class DataRelation implements BaseData {
    private boolean isFollow;

    public boolean isFollow() {
        return isFollow;
    }
}
