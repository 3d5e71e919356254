package com.solrino.person.personal.homepage;

import android.os.Bundle;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.person.DataPersonalSubTabList;
import com.solrino.data.recommend.DataDynamicFeedFlow;
import com.solrino.person.network.response.ResponseWork;
import com.solrino.read.accesory.comment.view.CommentSortView;
import com.solrino.unitydata.TimelineItemResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.person.api.ApiServiceHolder;

/**
 * The presenter of the profile's works pages. For a list page it pages through the user's works of
 * one sub tab (dynamic/homepage/work/timeline): the sub tab's id is the works' bizType, the sort
 * view's type orders them, and "only main creator" narrows them (extraCondition 1).
 */
public class PersonalWorksPresenter extends BaseMvpLifecycle<PersonalWorksView> {

    private static final int PAGE_SIZE = 20;

    private static final int TAB_RADIO = 62;
    private static final int TAB_RADIO_DRAMA = 105;
    private static final int TAB_MUSIC = 109;

    private long uid;
    private String uxaPageId;
    private String pageToken;
    private DataPersonalSubTabList tabResp;
    private int sortType = CommentSortView.SORT_BY_HOT;
    private int pageNo = 1;
    private boolean hasNextPage;
    private final List<TimelineItemResp> dataList = new ArrayList<>();

    /**
     * Reads the list page's arguments (newInstance's bundle). Any other bundle, such as a saved
     * state without them, leaves what was read before.
     */
    @Override
    public void initData(Bundle bundle) {
        if (bundle == null || !bundle.containsKey("key_data_tab_resp")) {
            return;
        }
        uid = bundle.getLong("key_uid");
        uxaPageId = bundle.getString("key_uxa_page_id");
        pageToken = bundle.getString("key_source_page");
        tabResp = (DataPersonalSubTabList) bundle.getSerializable("key_data_tab_resp");
    }

    public long getUid() {
        return uid;
    }

    public DataPersonalSubTabList getTabResp() {
        return tabResp;
    }

    public int getTabType() {
        return tabResp == null ? 0 : tabResp.getSubId();
    }

    public boolean isRadioTab() {
        return getTabType() == TAB_RADIO;
    }

    public boolean isMusicTab() {
        return getTabType() == TAB_MUSIC;
    }

    public boolean isRadioDramaTab() {
        return getTabType() == TAB_RADIO_DRAMA;
    }

    /**
     * The radio, music and radio drama tabs have the top view (play all or only main creator, and
     * the sort view).
     */
    public boolean isShowTopView() {
        return isRadioTab() || isMusicTab() || isRadioDramaTab();
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public String getPageToken() {
        return pageToken;
    }

    public String getStatisticsPage() {
        return uxaPageId;
    }

    /**
     * The sub tab's count: the loaded works once the last page is in, else the tab's own count
     * (at least what is loaded).
     */
    public long getTotalCount() {
        if (!hasNextPage || tabResp == null) {
            return dataList.size();
        }
        return Math.max(tabResp.getQuantity(), dataList.size());
    }

    public void refreshData() {
        loadPage(1);
    }

    public void loadMoreData() {
        loadPage(pageNo + 1);
    }

    private void loadPage(final int page) {
        if (isViewModelEmpty()) {
            return;
        }
        Integer sort = isShowTopView() ? sortType : null;
        int extraCondition = getViewModel().isOnlyMainChecked() ? 1 : 0;
        ApiServiceHolder.getService().getHomepageWorkTimeline(getViewModel().getTrackingPageName(), uid, getTabType(), sort,
                page, PAGE_SIZE, extraCondition, new BaseResponseObserver<ResponseWork>() {
                    @Override
                    public void onSuccess(ResponseWork response) {
                        if (isViewModelEmpty()) {
                            return;
                        }
                        DataDynamicFeedFlow data = response == null ? null : response.getData();
                        List<TimelineItemResp> items = data == null ? null : data.getDynamic();
                        if (page == 1) {
                            dataList.clear();
                        }
                        if (items != null) {
                            dataList.addAll(items);
                        }
                        pageNo = page;
                        hasNextPage = data != null && data.hasNextPage();
                        // hides the tab's loading skeleton, as the other list presenters do
                        getViewModel().hideSkeletonScreen();
                        getViewModel().reloadData();
                        getViewModel().setRetryEnabled(hasNextPage);
                        getViewModel().showData(new ArrayList<>(dataList));
                        getViewModel().setLoadingVisible(dataList.isEmpty());
                    }

                    @Override
                    public void onErrorResult(Throwable throwable) {
                        if (isViewModelEmpty()) {
                            return;
                        }
                        getViewModel().hideSkeletonScreen();
                        getViewModel().reloadData();
                        getViewModel().setLoadingVisible(dataList.isEmpty());
                    }
                });
    }

    public void reportSortChange(int sortType) {
        HashMap<String, Object> userParams = new HashMap<>(2);
        userParams.put("tab_type", getTabType());
        userParams.put("sort_status", sortType == CommentSortView.SORT_BY_TIME ? 0 : 1);
        Analytics.getInstance().createEvent(getAttachedContext(), "consume", "click_works_sort")
                .setType("1").setUserParams(userParams).setPageParams(getViewModel().getExtraParams()).send();
    }

    public void reportPlayAll() {
        HashMap<String, Object> userParams = new HashMap<>(2);
        userParams.put("tab_type", getTabType());
        Analytics.getInstance().createEvent(getAttachedContext(), "consume", "click_works_playall")
                .setType("1").setUserParams(userParams).setPageParams(getViewModel().getExtraParams()).send();
    }
}
