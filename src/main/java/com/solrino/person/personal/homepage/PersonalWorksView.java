package com.solrino.person.personal.homepage;

import com.solrino.base.baseclass.BaseView;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

/**
 * The profile's works pages (the works tab and its list pages) as their presenter sees them.
 * The members below belong to the list page; the works tab implements this view too, so they have
 * default bodies.
 */
public interface PersonalWorksView extends BaseView {

    default void setOnSubTabCountChangedListener(PersonalWorksAdapter.OnSubTabCountChangedListener callback) {
    }

    /**
     * The whole list loaded so far (each page is added to it).
     */
    default void showData(List<TimelineItemResp> datas) {
    }

    /**
     * Whether "only main creator" is ticked, which narrows the list to such works.
     */
    default boolean isOnlyMainChecked() {
        return false;
    }

    /** Ends the refresh or load-more in progress (PageStateView's member on the list page). */
    default void reloadData() {
    }

    /** Whether more pages can be loaded (PageStateView's member on the list page). */
    default void setRetryEnabled(boolean enable) {
    }

    /** Shows the empty view while the list holds nothing (PageStateView's member on the list page). */
    default void setLoadingVisible(boolean visible) {
    }
}
