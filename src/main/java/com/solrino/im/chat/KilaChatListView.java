/*
 * Screen callbacks, implemented by KilaChatListActivity, for toggling follow, shop and goods-card
 * controls, receiving loaded user info and reacting to a message refresh.
 */
package com.solrino.im.chat;

import com.solrino.im.bean.PrivateMsgUserInfo;
import com.solrino.im.chat.base.ChatView;

public interface KilaChatListView extends ChatView {

    void setGoodsShopVisible(boolean visible);

    void setGoodsCardVisible(boolean visible);

    void onUserInfoLoaded(PrivateMsgUserInfo userInfo);

    void onRefreshMessages();

    void setFloatViewVisible(boolean visible);

}
