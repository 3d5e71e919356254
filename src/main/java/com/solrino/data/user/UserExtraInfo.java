package com.solrino.data.user;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class UserExtraInfo implements BaseData {
    private boolean nobleUser;

    public boolean isNobleUser() {
        return nobleUser;
    }

    public void setNobleUser(boolean nobleUser) {
        this.nobleUser = nobleUser;
    }
}
