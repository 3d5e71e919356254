/*
 * Callbacks the gift-rank UI raises for login results, entering a live room, anchor clicks,
 * follows, gifts sent and the more button.
 */
package com.solrino.collect.rank.gift;

import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.live.network.entity.data.DataLogin;

public interface GiftRankItemClickListener {
    void onLoginResult(DataLogin dataLogin);

    void onLiveEnter(long liveRoomId);

    void onAnchorClick(DataAnchorsRank data);

    void onAnchorFollow(long anchorId);

    void onGiftSent(long goodsId, long restElectRank);

    void onMoreClick();
}
