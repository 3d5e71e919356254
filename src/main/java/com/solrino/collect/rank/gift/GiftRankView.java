/*
 * Screen contract GiftRankPresenter2 drives to render a loaded gift rank: header, title, goods,
 * list, user rank or its absence, and hiding loading.
 */
package com.solrino.collect.rank.gift;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.collect.rank.data.DataGiftRank;
import com.solrino.data.rank.DataAnchorsRank;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface GiftRankView extends PageStateView {
    void showHeaderInfo(@NotNull DataGiftRank giftRank);

    void showRankTitle(@NotNull DataGiftRank resp);

    void showRankList(@NotNull List<DataAnchorsRank> list);

    void showNoUserInfo();

    void showUserRank(@NotNull DataGiftRank giftRank);

    void showGoodsInfo(@NotNull DataGiftRank giftRank);

    void hideLoading();
}
