/*
 * The callbacks GiftPanelPresenter makes when its requests answer: receivers with a cover, the
 * gift list, a send that needs more gold, and the gold read at start or after a send.
 */
package com.solrino.collect.giftpanel;

import android.content.Context;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.gift.goods.DataGoodsList;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

/**
 * The gift panel as its presenter sees it.
 */
public interface GiftPanelView extends BaseView {

    void onGiftUsersLoaded(List<DataLogin> giftUsers, String cover);

    void onGiftListLoaded(DataGoodsList goodsList);

    void onBalanceLow(Context context, long giftPrice);

    void onCoinBalanceUpdate(long balance);

    void onBalanceRefresh(long balance);
}
