/*
 * Loads results page by page for a single search type and passes the first module's timeline items
 * to the base class's onDataLoaded. For search type 26, each response's POI key is kept and sent
 * with the next page request, and it is cleared on page 1. sortType is set by the UI and sent with
 * every request. joinGroup joins a group from a result row and marks the row joined in the
 * adapter. It then calls trackContentClick, which opens the group detail and reports the click.
 */
package com.solrino.collect.search.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.search.com.SearchBasePresenter;
import com.solrino.collect.search.data.DataSearchResp;
import com.solrino.collect.search.data.DataSearchResult;
import com.solrino.collect.search.data.DataSearchResultList;
import com.solrino.collect.search.data.resp.ResponseSearchResult;
import com.solrino.collect.search.item.SearchGroupAdapter;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.group.DataGroup;
import com.solrino.data.group.DataJoinGroupMsg;
import com.solrino.response.ResponseJoinGroupMsgData;

import app.api.CommentApi;
import app.jump.JumpServiceHub;
import app.search.SearchRepository;
import com.solrino.sharedbox.location.LocationHelper2;

import contract.SearchResultView;

import java.util.HashMap;
import java.util.List;

public class SingleResultPresenter extends SearchBasePresenter<SearchResultView> {

    private final int searchType;
    /**
     * Paging key for type-26 searches. It is null for the first page and updated from each
     * successful response.
     */
    private String poiLastKeyId = null;
    /**
     * Sort order sent with every request. The default is 0, and setSortType changes it for later
     * loads.
     */
    private int sortType = 0;


    public SingleResultPresenter(int searchType, SearchResultWidget resultView) {
        this.searchType = searchType;
        this.resultView = resultView;
    }

    private SearchResultWidget resultView;

    /**
     * Set on the first page-1 load so that later page-1 loads do not show the skeleton again,
     * unless other code clears this public flag.
     */
    public boolean loadingShown = false;

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
    }

    @Override
    protected void loadSearchResults() {

        // Does nothing unless a UI is attached and the search word is non-empty.
        if (getUI() != null && !TextUtils.isEmpty(getUI().getSearchWord())) {
            if (pageNo == 1 && resultView != null && resultView.getView() != null) {
                if (resultView.getView().getVisibility() == View.GONE) {
                    resultView.getView().setVisibility(View.VISIBLE);
                }
            }

            if (pageNo == 1) {// show only 1st page
                if (!loadingShown) {
                    loadingShown = true;
                    getUI().showSkeleton(true);
                }
                // Clearing the key makes a page-1 request start from the beginning instead of
                // continuing the previous type-26 paging.
                poiLastKeyId = null;
            }

            SearchRepository.getInstance().fetchSearchResults(
                    getUI().getTrackingPageName(),
                    searchType,
                    getUI().getSearchWord(),
                    pageNo, 20, LocationHelper2.INSTANCE.getLastLatitude(),
                    LocationHelper2.INSTANCE.getLastLongitude(), poiLastKeyId, sortType,
                    LocationHelper2.INSTANCE.getLastCityCode(), LocationHelper2.INSTANCE.getLastAdCode(),
                    new BaseResponseObserver<ResponseSearchResult>() {
                        @Override
                        public void onErrorResult(Throwable throwable) {
                            // Responses that arrive after the presenter is destroyed are dropped.
                            if (isDestroyed()) {
                                return;
                            }
                            onLoadFailed();
                            // The skeleton is hidden on failures for any page, but on success only
                            // for page 1.
                            getUI().showSkeleton(false);
                        }

                        @Override
                        public void onSuccess(ResponseSearchResult result) {
                            if (isDestroyed()) {
                                return;
                            }
                            if (pageNo == 1) {
                                getUI().showSkeleton(false);
                            }
                            List<DataSearchResp> timelineItemResp = null;
                            DataSearchResultList data = result.getData();
                            // Only the first module's timeline items are used. When the data or
                            // module list is missing or empty, onDataLoaded receives null.
                            if (data != null && data.getSearchStructureRespList() != null && data.getSearchStructureRespList().size() > 0) {
                                timelineItemResp = data.getSearchStructureRespList().get(0).getTimelineItemResp();
                                if (getSearchType() == 26
                                        && data.getSearchStructureRespList().get(0) != null) {
                                    // The key from this response is used as the cursor in the next
                                    // page request.
                                    poiLastKeyId = data.getSearchStructureRespList().get(0).getPoiLastKeyId();
                                }
                            }
                            onDataLoaded(timelineItemResp);
                        }
                    });
        }
    }

    public int getSortType() {
        return sortType;
    }

    public int getSearchType() {
        return searchType;
    }

    public void joinGroup(long groupId, final int joinType, final int position, final SearchGroupAdapter groupAdapter) {
        // Failures are ignored with no UI feedback. Success is handled only while the activity is
        // alive and the response reports success.
        CommentApi.getInstance().joinGroup(getUI().getTrackingPageName(), groupId, joinType, new BaseResponseObserver<ResponseJoinGroupMsgData>() {
            @Override
            public void onErrorResult(Throwable t) {

            }

            @Override
            public void onSuccess(ResponseJoinGroupMsgData data) {
                if (isActivityAlive()) {
                    if (data != null && data.isSuccess()) {
                        DataJoinGroupMsg joinGroupMsg = data.getData();
                        // Only group type 1 shows the server's toast text, and only when that text
                        // is non-empty.
                        if (joinGroupMsg != null && joinGroupMsg.getGroupType() == 1) {
                            String payModeToast = joinGroupMsg.getToastMessage();
                            if (!TextUtils.isEmpty(payModeToast)) {
                                ToastUtils.showToast(payModeToast);
                            }
                        }
                        if (groupAdapter != null) {
                            DataSearchResult dataGroup
                                    = groupAdapter.getItem(position);

                            if (dataGroup != null) {
                                DataGroup findInfo = dataGroup.getTagResp();
                                if (findInfo != null) {
                                    // The row is marked joined and only that position is redrawn.
                                    // trackContentClick then opens the group detail and reports
                                    // the click.
                                    findInfo.setIsJoin(1);
                                    groupAdapter.notifyItemChanged(position);
                                    trackContentClick(findInfo.getId());
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Opens the group detail first, then reports search_result_content_click. The search word,
     * type and content id are added only when the context is a searchpage.SearchView; otherwise
     * the event is sent with an empty map.
     */
    public void trackContentClick(int contentId) {
        if (isDestroyed()) {
            return;
        }
        JumpServiceHub.getInstance().getGroupJumpService().openGroupDetail(getContext(), contentId);
        HashMap<String, String> map = new HashMap<>(6);
        if (getContext() instanceof searchpage.SearchView) {
            map.put("search_word", ((searchpage.SearchView) getContext()).getSearchWord());
            map.put("search_type", ((searchpage.SearchView) getContext()).getSearchType());
            map.put("content_id", String.valueOf(contentId));
        }
        Analytics.getInstance()
                .createEvent(getContext(), "consume", "search_result_content_click")
                .setType("1")
                .setPageParams(map)
                .report();
    }

    /**
     * Only affects later requests and does not reload by itself.
     */
    public void setSortType(int sortType) {
        this.sortType = sortType;

    }

    /**
     * Replaces the widget that page-1 loads make visible. null is allowed, since loadSearchResults
     * checks for it.
     */
    public void setResultView(SearchResultWidget resultView) {
        this.resultView = resultView;
    }
}
