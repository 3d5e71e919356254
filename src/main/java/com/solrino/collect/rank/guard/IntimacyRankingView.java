/*
 * Declares the view driven by GuardIntimacyRankingPresenter. After each accepted page it receives
 * bottom info, the accumulated rows and the server's total count; isActive decides whether a
 * request tag is sent.
 */
package com.solrino.collect.rank.guard;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.collect.rank.data.DataBottomResp;
import com.solrino.data.guard.DataGuardRanking;

import java.util.List;

public interface IntimacyRankingView extends PageStateView {
    boolean isActive();

    void setTotalCount(int totalCount);

    void showRankingList(List<DataGuardRanking> dataList, boolean isRefresh);

    void showBottomInfo(DataBottomResp dataBottomResp);
}
