/*
 * View contract that shows a history rank list together with its start and end time strings.
 */
package com.solrino.collect.rank;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.data.rank.DataAnchorsRank;

import java.util.List;

public interface HistoryRankView extends PageStateView {
    void showHistoryRankList(List<DataAnchorsRank> rankList,String startTime,String endTime);
}
