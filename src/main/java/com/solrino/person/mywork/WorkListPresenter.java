/*
 * Pages through a user's works by page number, 20 at a time. requestWorkList stores the uid and
 * bizType and starts again at page 1, and loadMoreWorkList asks for the stored page with the same
 * values. A successful page 1 clears the list and shows the tabs and work count. Each page's items
 * are appended and the whole list is handed to the view. An error only calls reloadData and leaves
 * the page number alone, so the next load asks for the same page again.
 */
package com.solrino.person.mywork;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.data.recommend.DataDynamicFeedFlow;
import com.solrino.person.network.response.ResponseWork;
import com.solrino.unitydata.TimelineItemResp;

import java.util.ArrayList;
import java.util.List;

import app.person.api.ApiServiceHolder;

/**
 * Pages through a user's works (dynamic/user/work/timeline): all of them, or those of one bizType;
 * with the "only main" filter on, only the works the user plays a main role in.
 */
public class WorkListPresenter extends BaseMvpLifecycle<WorkListView> {

    private static final int PAGE_SIZE = 20;

    private final List<TimelineItemResp> works = new ArrayList<>();
    private long uid;
    private String bizType;
    private int page = 1;

    public void requestWorkList(long uid, String bizType) {
        this.uid = uid;
        this.bizType = bizType;
        page = 1;
        loadWorkList();
    }

    public void loadMoreWorkList() {
        loadWorkList();
    }

    private void loadWorkList() {
        // The page is captured so the response is applied to the page it asked for. Example: a
        // page 1 reply clears the list and sets page to 2.
        final int pageNo = page;
        // The filter being shown on the view sends performType 1, and otherwise 0.
        int performType = getViewModel().isFilterShowing() ? 1 : 0;
        ApiServiceHolder.getService().getUserWorkTimeline(getViewModel().getTrackingPageName(), uid, bizType, pageNo, PAGE_SIZE,
                performType, new BaseResponseObserver<ResponseWork>() {
                    @Override
                    public void onSuccess(ResponseWork response) {
                        if (isViewModelEmpty()) {
                            return;
                        }
                        // reloadData runs on every success while a view is attached, even when the
                        // data turns out to be null.
                        getViewModel().reloadData();
                        DataDynamicFeedFlow data = response == null ? null : response.getData();
                        // Null data keeps both the list and the page number unchanged.
                        if (data == null) {
                            return;
                        }
                        if (pageNo == 1) {
                            works.clear();
                            getViewModel().showTabs(data.getTabList(), data.getWorkCount());
                        }
                        if (data.getDynamic() != null) {
                            works.addAll(data.getDynamic());
                        }
                        page = pageNo + 1;
                        getViewModel().setRetryEnabled(data.hasNextPage());
                        // The full accumulated list is passed each time, not just the new page.
                        getViewModel().showWorkItems(works);
                        if (works.isEmpty()) {
                            getViewModel().showEmptyText();
                        }
                        getViewModel().setLoadingVisible(works.isEmpty());
                    }

                    @Override
                    public void onErrorResult(Throwable throwable) {
                        if (isViewModelNotEmpty()) {
                            getViewModel().reloadData();
                        }
                    }
                });
    }
}
