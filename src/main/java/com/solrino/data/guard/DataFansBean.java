package com.solrino.data.guard;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * A fan of the user, and whether the user follows the fan back.
 */
public class DataFansBean implements BaseData {
    private DataLogin user;
    private boolean isFollow;

    public DataLogin getUser() {
        return user;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }
}
