package com.solrino.data.guard;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * A response part as the app reads it from the server.
 */
public class DataFansBean implements BaseData {
    private String follow;
    private boolean isFollow;
    private DataLogin user;

    public String getFollow() {
        return follow;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setIsFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }

    public DataLogin getUser() {
        return user;
    }

    public void setUser(DataLogin user) {
        this.user = user;
    }
}
