/*
 * Declares the view driven by GuardRankingPresenter2. The presenter passes rankType with bottom
 * info and total diamonds, and passes its own accumulated list with a flag that is true for page
 * 1.
 */
package com.solrino.collect.rank.guard;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.collect.rank.data.DataBottomResp;
import com.solrino.data.guard.DataGuardRanking;

import java.util.List;

public interface GuardRankingView extends PageStateView {
    boolean isActive();

    void showRankingList(List<DataGuardRanking> dataList, boolean isRefresh);

    void openUserCard(long id, String nickName);

    void showBottomInfo(DataBottomResp dataBottomResp, int rankType);

    void showTotalDiamond(long diamond, int rankType);
}
