/*
 * Declares what a timeline flow screen must provide. It reports its refresh and paging state and
 * exposes its list and page source. It accepts whole replacements, appended pages, single-item
 * updates and removals of timeline items. A nested helper forwards a post-detail request to the
 * view and can replace the jump view with null first.
 */
package com.solrino.collect.dynamic.flow;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.dynamic.flow.view.FlowItemListener;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import page.source.PageSource;

public interface DynamicFlowView extends BaseView {

    boolean isRefreshing();

    long getLastLoadTime();

    void setRefreshEnabled(boolean enabled);

    @Nullable
    RecyclerView getRecyclerView();

    void setSelectedTab(@Nullable Integer tabId);

    @NotNull
    PageSource getPageSource();

    void setColumnCount(int columnCount);

    boolean hasMoreData();

    int getPositionOfItem(int position);

    /**
     * Adds items after the ones already shown, while setTimelineItems replaces them all; both are
     * declared to accept a null list.
     */
    void appendTimelineItems(@Nullable List<? extends TimelineItemResp> dataList);

    void setTimelineItems(@Nullable List<? extends TimelineItemResp> dataList);

    void setLoadingMore(boolean isLoadMore);

    void refreshData();

    void updateItemAt(@Nullable TimelineItemResp data, int localIndex);

    void removeItem(@Nullable TimelineItemResp data);

    void reportExposure(
            int position,
            int offset,
            long duration,
            int returnCode,
            boolean isCache
    );

    void startPostsDetail(@Nullable TimelineItemResp data, @Nullable View viewForJump, boolean autoPlay);



    @Nullable
    DynamicBaseAdapter getItemListener();

    /**
     * Static helper for callers that pass a bit mask of arguments to default. A non-null last
     * argument always throws UnsupportedOperationException. Otherwise bit 2 in flag, the jump
     * view's position among the view's parameters, swaps viewForJump for null: flag 2 calls
     * startPostsDetail(data, null, autoPlay), and flag 0 passes viewForJump unchanged.
     */
    final class DynamicFlowViewDefaults {
        public static void startPostsDetail(DynamicFlowView dynamicFlowView, TimelineItemResp data, View viewForJump, boolean autoPlay, int flag, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startPostsDetail");
            } else {
                View useView;
                if ((flag & 2) != 0) {
                    useView = null;
                } else {
                    useView = viewForJump;
                }

                dynamicFlowView.startPostsDetail(data, useView, autoPlay);
            }
        }
    }
}
