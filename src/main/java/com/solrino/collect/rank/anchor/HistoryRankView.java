/*
 * Contract for a view that is handed a history anchor rank list to display.
 */
package com.solrino.collect.rank.anchor;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.rank.DataHistoryAnchorRankList;

public interface HistoryRankView extends BaseView {
    void showHistoryRank(DataHistoryAnchorRankList dataHistoryAnchorRank);
}
