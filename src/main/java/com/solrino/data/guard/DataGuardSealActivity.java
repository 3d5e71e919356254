package com.solrino.data.guard;

import com.solrino.base.network.BaseData;

/**
 * The guard seal activity shown on a user's card.
 */
public class DataGuardSealActivity implements BaseData {
    private String personalPic;
    private String url;

    public String getPersonalPic() {
        return personalPic;
    }

    public String getUrl() {
        return url;
    }
}
