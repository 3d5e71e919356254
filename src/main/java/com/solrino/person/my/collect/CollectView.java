/*
 * View contract for a list of collected timeline items: replace or append a nullable list, enable
 * or disable load-more, and switch refresh, edit-mode, loading and empty states.
 */
package com.solrino.person.my.collect;

import com.solrino.base.baseclass.BaseView;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CollectView extends BaseView {
    void appendTimelineItems(@Nullable List<? extends TimelineItemResp> list);

    void setRefreshing(boolean isRefreshing);

    void setEditMode(boolean isEditMode);

    void hideLoading();

    void setLoadMoreEnabled(boolean enabled);

    /**
     * This is the only method here whose item parameter carries NotNull instead of Nullable.
     */
    void showItemDetail(@NotNull TimelineItemResp data);

    /**
     * A null list is allowed here, unlike the item passed to showItemDetail.
     */
    void showTimelineItems(@Nullable List<? extends TimelineItemResp> list);

    void showEmpty();
}
