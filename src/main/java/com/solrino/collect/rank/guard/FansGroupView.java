/*
 * Declares a view contract, extending PageStateView, with a second empty-state callback and three
 * callbacks that each take a list of FansGroupResp rows.
 */
package com.solrino.collect.rank.guard;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.data.guard.FansGroupResp;

import java.util.List;

public interface FansGroupView extends PageStateView {
    void showEmptyState2();
    void showFansGroupList(List<FansGroupResp> dataFansGroupInfoResps);
    void appendFansGroupList(List<FansGroupResp> dataFansGroupInfoResps);
    void refreshFansGroupList(List<FansGroupResp> dataFansGroupInfoResps);
}
