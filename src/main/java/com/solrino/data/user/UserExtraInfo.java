package com.solrino.data.user;

import com.solrino.base.network.BaseData;

/**
 * Extra state of a user shown with the avatar.
 */
public class UserExtraInfo implements BaseData {
    private boolean isNobleUser;

    public boolean isNobleUser() {
        return isNobleUser;
    }

    public void setNobleUser(boolean nobleUser) {
        isNobleUser = nobleUser;
    }
}
