package com.solrino.person.helper;

import android.content.Context;

import app.shared.AppContextHolder;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.utils.PersonalPrefs;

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

    /**
     * True when the user's page shows a profile card rather than the classic layout.
     */
    public static boolean isCardStyle(DataLogin dataLogin) {
        return dataLogin != null && dataLogin.getCardResp() != null;
    }

    public static boolean isMember(DataLogin dataLogin) {
        return dataLogin != null && dataLogin.isVipUser();
    }

    /**
     * The pay channel a pay page starts with: the one the last membership payment used, else
     * Alipay (PayChannelView.ALI_CHANNEL).
     */
    public static int getDefaultPayChannel(Context context) {
        return PersonalPrefs.get(context, "sp_member_pay_channel", 1);
    }

    /**
     * Whether WeChat pay is listed first: when the last membership payment went through WeChat
     * (channel 7).
     */
    public static boolean isWechatFirst() {
        return getDefaultPayChannel(AppContextHolder.getInstance().getContext()) == 7;
    }
}
