/*
 * Lists the calls HistoryPresenter makes on the history page besides the shared page-state ones:
 * page data, deletion results, tabs and the filter toggle.
 */
package com.solrino.person.history;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.collect.dbdownload.DownOptBean;
import com.solrino.data.home.tab.DataTabResp;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

/**
 * View of the watch history page (HistoryActivity), driven by HistoryPresenter.
 */
public interface IHistoryUI extends PageStateView {

    void setHistoryData(List<TimelineItemResp> list);

    void onDeleteSuccess(List<DownOptBean> list);

    /**
     * firstModuleType is the first tab's businessType, or 0 when there are no tabs.
     */
    void setTabList(List<DataTabResp> list, long firstModuleType);

    void setFilterHidden(boolean hidden);
}
