package com.solrino.data.recharge;

import com.solrino.base.network.BaseData;

/**
 * The first-charge banner of the recharge page.
 */
public class DataFirstChargeBanner implements BaseData {
    private String backPic;
    private String url;

    public String getBackPic() {
        return backPic;
    }

    public String getUrl() {
        return url;
    }
}
