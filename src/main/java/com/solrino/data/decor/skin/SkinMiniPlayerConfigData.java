package com.solrino.data.decor.skin;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class SkinMiniPlayerConfigData implements BaseData {
    private long resourceId;

    public long getResourceId() {
        return resourceId;
    }

    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }
}
