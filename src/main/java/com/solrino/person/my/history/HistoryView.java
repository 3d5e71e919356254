package com.solrino.person.my.history;

import com.solrino.base.baseclass.BaseView;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

import oj.d_2;
import oj.e_2;

/**
 * View contract for the history list. Grouped items and flat timeline lists come through separate
 * methods.
 */
public interface HistoryView extends BaseView {
    void showHistoryGroups(@d_2 List<? extends TimelineItemResp> groups);

    void showItemDetail(@d_2 TimelineItemResp data);

    void setRefreshing(boolean isRefreshing);

    void setEditMode(boolean isEditMode);

    void hideLoading();

    void setLoadMoreEnabled(boolean enabled);

    void showTimelineItems(@e_2 List<? extends TimelineItemResp> list);

    void showEmpty();

    void appendTimelineItems(@e_2 List<? extends TimelineItemResp> list);
}
