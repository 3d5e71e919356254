/*
 * Gathers the parts of the "me" page response: the user, a communicate card, a live card, the
 * membership banner, shortcuts, the user center, a gift card, tabs and a third-party ad bundle.
 * Each part is a separate object or list with its own getter; no method combines them, and nothing
 * here replaces a part that is null.
 */
package com.solrino.data.person;

import com.solrino.base.network.BaseData;
import com.solrino.data.adv.DataAdResp;
import com.solrino.data.gift.DataGiftCardResp;
import com.solrino.data.home.tab.DataTabList;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

/**
 * The "me" page: the user, the live card, the membership banner, shortcuts, tabs and ads.
 */
public class DataPersonalCenter implements BaseData {
    private DataLogin userResp;
    /**
     * communicateResp carries its own DataLiveRoomInfo next to liveCard, so the page holds two
     * room references that need not be the same object.
     */
    private DataPersonalCommunicateResp communicateResp;
    private DataLiveRoomInfo liveCard;
    private DataOpenMemberText openMemberTextResp;
    private List<DataShortcut> shortcutList;
    private DataUserCenter userCenterResp;
    private DataGiftCardResp giftCardResp;
    private List<DataTabList> tabList;
    private DataAdResp thirdAdvBeanAssembleResp;

    public DataLogin getUserResp() {
        return userResp;
    }

    public DataPersonalCommunicateResp getCommunicateResp() {
        return communicateResp;
    }

    public DataLiveRoomInfo getLiveCard() {
        return liveCard;
    }

    public DataOpenMemberText getOpenMemberTextResp() {
        return openMemberTextResp;
    }

    public List<DataShortcut> getShortcutList() {
        return shortcutList;
    }

    public DataUserCenter getUserCenterResp() {
        return userCenterResp;
    }

    public DataGiftCardResp getGiftCardResp() {
        return giftCardResp;
    }

    public List<DataTabList> getTabList() {
        return tabList;
    }

    public DataAdResp getThirdAdvBeanAssembleResp() {
        return thirdAdvBeanAssembleResp;
    }
}
