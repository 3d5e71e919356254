package com.solrino.data.decor.skin;

import com.solrino.base.network.BaseData;

/**
 * The mini player look of a skin.
 */
public class SkinMiniPlayerConfigData implements BaseData {
    private long resourceId;

    public long getResourceId() {
        return resourceId;
    }
}
