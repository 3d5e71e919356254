/*
 * View contract for a list of given timeline items: show or append a nullable list, show an empty
 * state, toggle refreshing and switch edit mode.
 */
package com.solrino.person.my.give;

import com.solrino.base.baseclass.BaseView;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface GiveView extends BaseView {
    void setEditMode(boolean isEditMode);

    void showTimelineItems(@Nullable List<? extends TimelineItemResp> list);

    void showEmpty();

    void appendTimelineItems(@Nullable List<? extends TimelineItemResp> list);

    void setRefreshing(boolean isRefreshing);
}
