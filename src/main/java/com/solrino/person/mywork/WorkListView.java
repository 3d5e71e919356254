/*
 * Callbacks that WorkListActivity implements so the presenter can show tabs and totals, list items
 * and empty text, and read the filter state.
 */
package com.solrino.person.mywork;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.data.home.tab.DataTabResp;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

public interface WorkListView extends PageStateView {

    void showTabs(List<DataTabResp> tabList, long totalSize);

    void showEmptyText();

    boolean isFilterShowing();

    void showWorkItems(List<TimelineItemResp> data);
}
