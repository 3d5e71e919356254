/*
 * View contract for one purchase tab's timeline list: show or append a nullable list, enable or
 * disable load-more, open a non-null item's detail, and switch refresh, edit-mode, loading and
 * empty states.
 */
package com.solrino.person.my.purchase;

import com.solrino.base.baseclass.BaseView;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PurchaseTabView extends BaseView {
    void setEditMode(boolean isEditMode);

    void showTimelineItems(@Nullable List<? extends TimelineItemResp> list);

    void showEmpty();

    void appendTimelineItems(@Nullable List<? extends TimelineItemResp> list);

    void setRefreshing(boolean isRefreshing);

    void hideLoading();

    void setLoadMoreEnabled(boolean enabled);

    void showItemDetail(@NotNull TimelineItemResp timelineItemResp);
}
