/*
 * View contract for a history list of timeline items: grouped or flat display, appending further
 * items, item detail, paging control, and refresh, edit-mode, loading and empty states.
 */
package com.solrino.person.my.history;

import com.solrino.base.baseclass.BaseView;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HistoryView extends BaseView {
    /**
     * Unlike the flat list methods below, groups is NotNull, so callers pass an empty list rather
     * than null.
     */
    void showHistoryGroups(@NotNull List<? extends TimelineItemResp> groups);

    void showItemDetail(@NotNull TimelineItemResp data);

    void setRefreshing(boolean isRefreshing);

    void setEditMode(boolean isEditMode);

    void hideLoading();

    void setLoadMoreEnabled(boolean enabled);

    void showTimelineItems(@Nullable List<? extends TimelineItemResp> list);

    void showEmpty();

    void appendTimelineItems(@Nullable List<? extends TimelineItemResp> list);
}
