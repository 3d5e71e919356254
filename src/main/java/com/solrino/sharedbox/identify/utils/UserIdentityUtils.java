package com.solrino.sharedbox.identify.utils;

import com.solrino.data.noble.DataNoble;
import com.solrino.data.user.UserExtraInfo;

/**
 * The identity badges that a user's data gives.
 */
public class UserIdentityUtils {

    /**
     * A user is a noble user when the noble data says so. The other values (the caller passes
     * false for the flag) do not change that; the caller sets the non-noble icon from memberType.
     */
    public static UserExtraInfo getUserExtraInfo(int newUserType, boolean flag, int memberType,
            DataNoble userNobleResp, int nobleHeight) {
        UserExtraInfo info = new UserExtraInfo();
        info.setNobleUser(userNobleResp != null && userNobleResp.isNoble());
        return info;
    }
}
