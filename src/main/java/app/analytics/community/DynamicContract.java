/*
 * Declares two view contracts for dynamic screens. The list view restores saved state, tracks
 * refresh, paging and the selected tab, and binds a DataGroup. The detail view shows group info
 * and timeline items and converts a TimelineItemResp into a DataGroup.
 */
package app.analytics.community;

import android.os.Bundle;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.Presenter;
import com.solrino.data.group.DataGroup;
import com.solrino.unitydata.TimelineItemResp;

public interface DynamicContract {
    interface DynamicListView extends Presenter {
        void restoreState(Bundle bundle);

        void setPageTag(String s);

        int getPageState();

        void setRefreshing(boolean b);

        void setCurrentTab(int tab);

        void bindGroup(DataGroup free);

        long getLastTime();

        void setHasMore(boolean isMore);
    }

    interface DynamicDetailView extends BaseView {
        void setLoadStatus(int loadShowed);

        void showGroupInfo(DataGroup group);
        String getRequestPage();
        DataGroup convertToGroup(TimelineItemResp timelineItemResp);
        void onItemClicked(TimelineItemResp timelineItemResp);

        void showTimelineItem(TimelineItemResp timelineItemResp);
    }
}
