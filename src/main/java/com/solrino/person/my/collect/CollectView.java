package com.solrino.person.my.collect;

import com.solrino.base.baseclass.BaseView;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

import oj.d_2;
import oj.e_2;

/**
 * View contract for the collect list. It also drives edit mode and load-more, and opens a single
 * item.
 */
public interface CollectView extends BaseView {
    void appendTimelineItems(@e_2 List<? extends TimelineItemResp> list);

    void setRefreshing(boolean isRefreshing);

    void setEditMode(boolean isEditMode);

    void hideLoading();

    void setLoadMoreEnabled(boolean enabled);

    /**
     * This is the only method here whose item parameter carries d_2 instead of e_2.
     */
    void showItemDetail(@d_2 TimelineItemResp data);

    void showTimelineItems(@e_2 List<? extends TimelineItemResp> list);

    void showEmpty();
}
