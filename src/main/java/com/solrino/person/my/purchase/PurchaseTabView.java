package com.solrino.person.my.purchase;

import com.solrino.base.baseclass.BaseView;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

import oj.d_2;
import oj.e_2;

/**
 * View contract for one purchase tab. It shares the method set of CollectView except showEmpty
 * ordering and showItemDetail naming.
 */
public interface PurchaseTabView extends BaseView {
    void setEditMode(boolean isEditMode);

    void showTimelineItems(@e_2 List<? extends TimelineItemResp> list);

    void showEmpty();

    void appendTimelineItems(@e_2 List<? extends TimelineItemResp> list);

    void setRefreshing(boolean isRefreshing);

    void hideLoading();

    void setLoadMoreEnabled(boolean enabled);

    void showItemDetail(@d_2 TimelineItemResp timelineItemResp);
}
