/*
 * Loads the user's collected items page by page and removes items from the collection, reporting
 * results to the attached CollectionView. refreshWith resets to page 1 and bumps refreshSeq, then
 * requestCollections fetches the current page. Each callback compares the sequence it captured
 * with refreshSeq and drops itself if a newer refresh has started or the view is gone. Loaded
 * pages are appended to one shared items list, which is handed to the view whole each time.
 */
package com.solrino.person.colection;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.common.analytics.Analytics;
import com.solrino.base.network.ResponseNoData;
import com.solrino.data.home.tab.DataTabResp;
import com.solrino.data.person.DataCollection;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.response.ResponseCollection;
import com.solrino.sharedbox.analytics.radio.RadioParams;
import com.solrino.unitydata.TimelineItemResp;

import app.api.CommentApi;
import app.ui.ParamsCallback;
import app.person.api.ApiServiceHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectionPresenter extends BaseMvpLifecycle<CollectionView> {

    /**
     * The next page to request. It advances only after a non-empty page arrives, so a failed or
     * empty load asks for the same page again.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private long userId;
    private String collectionType;
    /**
     * Holds every loaded page; the same list object goes to showItems each time.
     */
    private List<TimelineItemResp> items;
    /**
     * Generation counter: each refreshWith increments it, so responses to earlier requests are
     * ignored.
     */
    private int refreshSeq;

    public CollectionPresenter() {
        items = new ArrayList<>();
    }

    public void refreshWith(long userId, String type) {
        this.pageNum = 1;
        this.refreshSeq++;
        this.userId = userId;
        this.collectionType = type;
        requestCollections();
    }

    /**
     * Sends 0 as the update value for the item's content id and type. The view hears only about
     * success, because the empty onErrorResult drops errors.
     */
    public void cancelCollect(TimelineItemResp respBean) {
        CommentApi.getInstance()
                .updateCollect(
                        ColectionActivity.PAGE_TAG,
                        respBean.getContentId(),
                        respBean.getItemType(),
                        0,
                        new BaseResponseObserver<ResponseNoData>() {
                            @Override
                            public void onSuccess(ResponseNoData response) {
                                if (getViewModel() != null
                                        && !getViewModel().isDestroyedState()) {
                                    getViewModel().onCancelSuccess();
                                }
                            }

                            @Override
                            public void onErrorResult(Throwable e) {}
                        });
    }

    /**
     * Hands page parameters to the host if it implements ParamsCallback, then reports a
     * click_radioplay event either way; a null drama returns before both.
     */
    public void trackRadioClick(DataRadioDrama resp) {
        if (resp == null) {
            return;
        }
        if (getAttachedContext() instanceof ParamsCallback) {
            HashMap<String, String> params =
                    RadioParams.buildPageParams(getAttachedContext(), resp, 0L);
            ((ParamsCallback) getAttachedContext()).onParamsReady(params);
        }
        HashMap<String, Object> params = RadioParams.buildDramaParams(resp, 0L);
        Analytics.getInstance().buildEvent(getAttachedContext(), "consume", "click_radioplay").setType("1").setParams(params).report();
    }

    public void requestCollections() {
        // Captured so the callbacks can tell whether refreshWith ran again while this request was
        // in flight.
        final int seq = refreshSeq;
        ApiServiceHolder.getInstance()
                .requestCollectionList(
                        ColectionActivity.PAGE_TAG,
                        userId,
                        collectionType,
                        pageNum,
                        pageSize,
                        new BaseResponseObserver<ResponseCollection>() {
                            @Override
                            public void onSuccess(ResponseCollection response) {
                                if (seq == refreshSeq && getViewModel() != null
                                        && !getViewModel().isDestroyedState()) {
                                    if (response != null) {
                                        getViewModel().reloadData();
                                        DataCollection data = response.getData();
                                        if (data != null) {
                                            List<TimelineItemResp> pageData =
                                                    data.getPageData();
                                            // Old items are cleared only here, once the first-page
                                            // response is in, so the previous list stays until its
                                            // replacement arrives. Tabs and count come only with
                                            // page 1.
                                            if (pageNum == 1) {
                                                items.clear();
                                                List<DataTabResp> tabList =
                                                        data.getTabList();
                                                getViewModel()
                                                        .showTabsAndCount(
                                                                tabList,
                                                                data.getCollectCount());
                                            }
                                            if (pageData != null) {
                                                // Example: page 1 returns 20 items, so items holds
                                                // 20 and pageNum becomes 2. If page 2 then returns
                                                // none, setRetryEnabled(false) is called and pageNum
                                                // stays 2.
                                                if (pageData.size() <= 0) {
                                                    getViewModel().setRetryEnabled(false);
                                                } else {
                                                    getViewModel().setRetryEnabled(true);
                                                    items.addAll(pageData);
                                                    getViewModel().showItems(items);
                                                    pageNum++;
                                                }
                                            }

                                            // setLoadingVisible(true) is called exactly when
                                            // nothing has been loaded at all, for example when
                                            // page 1 came back empty.
                                            if (items.size() <= 0) {
                                                getViewModel().setLoadingVisible(true);
                                            } else {
                                                getViewModel().setLoadingVisible(false);
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onErrorResult(Throwable e) {
                                if (seq == refreshSeq && getViewModel() != null
                                        && !getViewModel().isDestroyedState()) {
                                    getViewModel().reloadData();
                                    // A failed first page shows the same state as an empty one; a
                                    // failed later page leaves the loaded items shown.
                                    if (pageNum == 1) {
                                        getViewModel().setLoadingVisible(true);
                                    }
                                }
                            }
                        });
    }
}
