/*
 * Keeps a growing list of watch-history entries for the view. loadHistory records the kind to
 * show, asks for the tabs once and fetches page one, and loadMore fetches the page after the last
 * one received. Each accepted reply merges into the shared items list, and a copy of that list
 * goes to the view. A reply is dropped when bizType has changed since its request was made.
 * deleteHistory sends the chosen entries to the server and removes them from items only after a
 * successful reply.
 */
package com.solrino.person.history;

import com.google.gson.Gson;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.network.ResponseNoData;
import com.solrino.collect.dbdownload.DownOptBean;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.home.tab.DataTabResp;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.person.history.data.DataHistoryDelete;
import com.solrino.person.history.data.DataHistoryItem;
import com.solrino.person.network.data.DataNvgBarResp;
import com.solrino.response.ResponsePlayHistory;
import com.solrino.unitydata.TimelineItemResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.api.CommentApi;
import app.person.api.ApiServiceHolder;
import kotlin.Unit;
import navbar.NavBarRepository;

/**
 * Loads the watch history (user/watch/history/list) page by page, the history tabs, and deletes
 * entries for HistoryActivity.
 */
public class HistoryPresenter extends BaseMvpLifecycle<IHistoryUI> {

    /**
     * Number of entries asked for in each page request.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Holds every page received for the current bizType, in order; page one clears it. The view
     * only ever gets copies, so this presenter owns the list.
     */
    private final List<TimelineItemResp> items = new ArrayList<>();
    private String bizType;
    /**
     * Last page received successfully; it moves only in onSuccess. For example, with pages 1 and 2
     * loaded and page 3 failing, pageNo stays 2 and the next loadMore asks for page 3 again.
     */
    private int pageNo = 1;
    private boolean tabsLoaded;

    /**
     * Loads the first page; a null bizType loads every kind.
     */
    public void loadHistory(String bizType) {
        this.bizType = bizType;
        // Tabs are requested on the first call only; later calls with another kind reuse the tabs
        // already set.
        if (!tabsLoaded) {
            loadTabs();
        }
        loadPage(1);
    }

    public void loadMore() {
        // Uses the bizType of the latest loadHistory call.
        loadPage(pageNo + 1);
    }

    private void loadTabs() {
        // The flag is set before the fetch, so calls made while it is in flight do not request
        // again. A null reply is not retried either.
        tabsLoaded = true;
        NavBarRepository.INSTANCE.fetchNavBars(getViewModel().getTrackingPageName(), DataNvgBarResp.NVG_TYPE_HISTORY, navBars -> {
            if (isViewModelEmpty() || navBars == null) {
                return Unit.INSTANCE;
            }
            // The nav bar entries carry the tab's name, businessType and bizType under the same names.
            Gson gson = new Gson();
            List<DataTabResp> tabs = new ArrayList<>();
            for (DataNvgBarResp navBar : navBars) {
                if (navBar != null) {
                    tabs.add(gson.fromJson(gson.toJson(navBar), DataTabResp.class));
                }
            }
            // The first tab's businessType picks the initial tab, and 0 is passed when no tab was
            // built.
            getViewModel().setTabList(tabs, tabs.isEmpty() ? 0 : tabs.get(0).getBusinessType());
            return Unit.INSTANCE;
        });
    }

    private void loadPage(final int page) {
        // Captures the kind at request time. If the user switches from one kind to null before the
        // reply arrives, the old reply no longer matches and is ignored.
        final String requestBizType = bizType;
        CommentApi.getInstance().getPlayHistory(bizType, page, PAGE_SIZE, getViewModel().getTrackingPageName(),
                new BaseResponseObserver<ResponsePlayHistory>() {
                    @Override
                    public void onSuccess(ResponsePlayHistory response) {
                        // Objects.equals also treats two null kinds as equal, so "every kind"
                        // requests still match.
                        if (isViewModelEmpty() || !Objects.equals(requestBizType, bizType)) {
                            return;
                        }
                        // reloadData runs on every accepted reply, on both the success and the
                        // error path.
                        getViewModel().reloadData();
                        // A null response or null data counts as an empty page. On page one this
                        // still clears items, so the view shows an empty list.
                        List<TimelineItemResp> pageData = response == null || response.getData() == null
                                ? null : response.getData().getPageData();
                        if (page == 1) {
                            items.clear();
                        }
                        if (pageData != null) {
                            items.addAll(pageData);
                        }
                        // pageNo moves to the requested page even when that page came back empty.
                        pageNo = page;
                        // Retry is enabled only when the server reports another page.
                        getViewModel().setRetryEnabled(response != null && response.getData() != null
                                && response.getData().isHasNextPage());
                        getViewModel().setLoadingVisible(items.isEmpty());
                        getViewModel().setFilterHidden(items.isEmpty());
                        // A copy is handed over so the view cannot change items.
                        getViewModel().setHistoryData(new ArrayList<>(items));
                    }

                    @Override
                    public void onErrorResult(Throwable throwable) {
                        if (isViewModelEmpty()) {
                            return;
                        }
                        // On error, items and pageNo stay as they were.
                        getViewModel().reloadData();
                    }
                });
    }

    /**
     * Deletes the chosen entries (each keyed by its content id and kind); the page drops them once
     * the server has done so.
     */
    public void deleteHistory(final List<DownOptBean> list) {
        // Each bean becomes one DataHistoryItem built from its content id and item type. An empty
        // list sends an empty delList.
        DataHistoryDelete delete = new DataHistoryDelete();
        List<DataHistoryItem> delList = new ArrayList<>();
        for (DownOptBean bean : list) {
            DataHistoryItem item = new DataHistoryItem();
            item.setItemId(bean.getContentId());
            item.setBizType(bean.getItemType());
            delList.add(item);
        }
        delete.setDelList(delList);
        ApiServiceHolder.getInstance().deleteHistory(getViewModel().getTrackingPageName(), delete,
                new BaseResponseObserver<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData response) {
                        // Nothing changes locally unless the server reports success.
                        if (isViewModelEmpty() || response == null || !response.isSuccess()) {
                            return;
                        }
                        // Entries are matched by identity: an item goes only when some bean's
                        // getData() is that same object, so equal but distinct objects stay.
                        items.removeIf(resp -> {
                            for (DownOptBean bean : list) {
                                if (bean.getData() == resp) {
                                    return true;
                                }
                            }
                            return false;
                        });
                        // The view hears about the deletion before the filter and loading flags
                        // are recomputed from what remains.
                        getViewModel().onDeleteSuccess(list);
                        getViewModel().setFilterHidden(items.isEmpty());
                        getViewModel().setLoadingVisible(items.isEmpty());
                    }

                    // A failed delete leaves both items and the view unchanged.
                    @Override
                    public void onErrorResult(Throwable throwable) {
                    }
                });
    }

    public void onRadioItemClick(DataRadioDramaSet set) {
        // Sends the radio id, the set id and the biz type, each as a string.
        HashMap<String, String> params = new HashMap<>(4);
        params.put("radioId", String.valueOf(set.getOriginRadioId()));
        params.put("radiosetId", String.valueOf(set.getSetId()));
        params.put("biz_type", String.valueOf(set.getBizType()));
        Analytics.getInstance().createEvent(getAttachedContext(), "default", "click_radio_inhistory")
                .setType("1").setParams(params).commit();
    }
}
