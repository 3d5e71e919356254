package com.solrino.person.helper;

import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * Answers questions about whose profile a page shows.
 */
public final class PersonHelper {

    private PersonHelper() {
    }

    /**
     * True when uid is the signed-in account's own id.
     */
    public static boolean isSelf(long uid) {
        return uid == LoginInfoManager.getInstance().getUid();
    }

    /**
     * True when the page's owner id is the signed-in account, so the page is shown as its host.
     */
    public static boolean isHost(long uid) {
        return isSelf(uid);
    }

    public static boolean isMember(DataLogin dataLogin) {
        return dataLogin != null && dataLogin.isVipUser();
    }
}
