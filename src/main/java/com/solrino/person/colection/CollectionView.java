/*
 * Callbacks that CollectionPresenter drives: the tab list with the total collected count, the
 * accumulated item list, and successful cancellation.
 */
package com.solrino.person.colection;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.data.home.tab.DataTabResp;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

public interface CollectionView extends PageStateView {

    void showTabsAndCount(List<DataTabResp> tabs, long count);

    void showItems(List<TimelineItemResp> items);

    void onCancelSuccess();
}
