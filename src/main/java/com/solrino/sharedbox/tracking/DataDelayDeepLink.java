package com.solrino.sharedbox.tracking;

import com.solrino.base.network.BaseData;

/**
 * The deferred deep link that the tracking SDK hands over as JSON; dp_url is the link to open.
 */
public class DataDelayDeepLink implements BaseData {
    private String dp_url;

    public String getDp_url() {
        return dp_url;
    }
}
