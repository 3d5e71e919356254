/*
 * Declares callbacks for guard-rank rows: a uid click, retry, item selection with nickname, and
 * bottom info with display flags.
 */
package com.solrino.collect.rank.guard;

import com.solrino.collect.rank.data.DataBottomResp;

public interface GuardRankCallback {
    void onUidClick(long uid);

    void onRetry();

    void onItemSelected(long uid, String nickname);
    void showBottomResp(DataBottomResp dataBottomResp, int receiveOrSend, boolean showRank);
}
