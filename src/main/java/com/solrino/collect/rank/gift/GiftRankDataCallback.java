/*
 * Contract for gift-rank data changes, dialog dismissal and rank refresh events.
 */
package com.solrino.collect.rank.gift;

import com.solrino.collect.rank.data.DataGiftRank;

public interface GiftRankDataCallback {
    void onRankDataChanged(DataGiftRank dataGiftRank);

    void onDialogDismissed();

    void onRankRefresh();
}
