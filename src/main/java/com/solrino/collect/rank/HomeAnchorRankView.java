/*
 * View contract for anchor rank pages: it receives rank lists, plain or with a result code, and
 * reports the rank type, live-scene state and whether call cards may be clicked.
 */
package com.solrino.collect.rank;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.data.rank.DataAnchorsRank;

import java.util.List;

public interface HomeAnchorRankView extends PageStateView {


    void showRankList(List<DataAnchorsRank> rankList);

    void showRankListWithCode(int code, String msg, List<DataAnchorsRank> result);

    String getRankType();

    boolean isInLiveScene();

    boolean canShowCallCard();

    void onRankActionDone();

    void onDataEmpty();

    void loadData();
}
