/*
 * Loads one page of the ranked list for a tab and sub-tab and pushes it to FairyMasterFragment.
 * The tab, sub-tab, history and live-room fields come from the fragment's data bundle when the
 * view attaches, so attachView must run before refresh. refresh chooses the history request or the
 * current request. Each usable reply replaces the shared rankList with a copy of the response;
 * current loads also send the deadline and rule links, and history loads send the rank date. After
 * any result, the loading view is shown only while the list is empty.
 */
package com.solrino.collect.rank.fairy;

import android.content.Context;
import android.os.Bundle;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.collect.rank.data.ResponseDataRankCommonDetail;
import com.solrino.collect.rank.data.ResponseDataRankHistoryCommonDetail;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.data.rank.DataFairyMasterRank;
import com.solrino.data.rank.DataHistoryFairyMasterRankList;

import java.util.ArrayList;
import java.util.List;

import app.rank.RankRepository;
import util.list.ListUtils;

/**
 * 仙尊榜单presenter，负责从网络获取数据并展示
 */
public class FairyMasterPresenter extends BaseMvpLifecycle<FairyMasterRankView> {

    /**
     * Every request asks for 50 entries and carries no page index, so refresh and load-more fetch
     * the same page.
     */
    private final int pageSize = 50;
    /**
     * Kept across loads. It is cleared only when a reply carries list data, so a failed or empty
     * reply leaves the previous entries in place.
     */
    private final List<DataAnchorsRank> rankList = new ArrayList<>();
    /**
     * The default tab id, also used by readArguments when the bundle has none.
     */
    private int tabId = 105;
    private int subTabId;
    private boolean isHistory;
    private boolean isLiveRoom;

    public void refresh() {
        if (isHistory) {
            loadHistoryRank();
        } else {
            loadRank();
        }
    }

    public int getSubTabId() {
        return subTabId;
    }

    @Override
    public <T extends BaseView> void attachView(Context context, T view) {
        super.attachView(context, view);
        // The cast requires the view to be a FairyMasterFragment; any other view type throws
        // ClassCastException here.
        readArguments(((FairyMasterFragment) getViewModel()).getDataBundle());
    }

    public boolean isLiveRoom() {
        return isLiveRoom;
    }

    public boolean isHistory() {
        return isHistory;
    }

    public int getTabId() {
        return tabId;
    }

    public void readArguments(Bundle arguments) {
        // With a null bundle every field keeps its current value: tab id 105, both flags false and
        // sub-tab 0.
        if (arguments != null) {
            isHistory = arguments.getBoolean("key_is_history");
            subTabId = arguments.getInt("key_rank_sub_tab_id");
            tabId = arguments.getInt("key_rank_tab_id", 105);
            isLiveRoom = arguments.getBoolean("key_is_rank_type_live_room", false);
        }
    }

    /**
     * 加载排行榜数据
     */
    public void loadHistoryRank() {
        // Reads the tracking page name from the view, so an attached view is required before the
        // request is sent.
        RankRepository.Companion.getInstance().fetchRankHistoryCommonDetailBrief(tabId, subTabId, getViewModel().getTrackingPageName(),
                pageSize,
                new BaseResponseObserver<ResponseDataRankHistoryCommonDetail>() {
                    @Override
                    public void onSuccess(ResponseDataRankHistoryCommonDetail response) {
                        // The reply arrives asynchronously. If the view has detached in the
                        // meantime, nothing is touched.
                        if (isViewModelEmpty()) {
                            return;
                        }
                        getViewModel().reloadData();
                        if (response != null && response.isSuccess()
                                && response.getData() != null && response.getData().getGoldMasterRankResp() != null) {
                            DataHistoryFairyMasterRankList data = response.getData().getGoldMasterRankResp();
                            // The rank date is forwarded even when the list part is missing, as
                            // long as the outer response succeeded.
                            if (data.getResp() != null && data.getResp().getData() != null) {
                                List<DataAnchorsRank> rankList = data.getResp().getData();
                                getRankList().clear();
                                // Clearing and refilling keeps the same list instance that
                                // getRankList returns, now holding a copy of the response entries.
                                getRankList().addAll(ListUtils.copyList(rankList));
                                getViewModel().showRankList(getRankList());
                            }
                            getViewModel().showError(getSubTabId(), data.getRankDate());

                        }
                        // For example, a first load gives 30 entries. A later reply without list
                        // data leaves those 30 in place, so the size is 30 and the loading view
                        // stays hidden.
                        getViewModel().setLoadingVisible(getRankList().size() == 0);
                    }

                    @Override
                    public void onErrorResult(Throwable e) {
                        if (isViewModelEmpty()) {
                            return;
                        }
                        // On a network error the list is untouched, so the loading view shows only
                        // if nothing was ever loaded.
                        getViewModel().reloadData();
                        getViewModel().setLoadingVisible(getRankList().size() == 0);
                    }
                });
    }


    public void loadRank() {
        RankRepository.Companion.getInstance().fetchRankCommonDetailBrief(tabId, subTabId, getViewModel().getTrackingPageName(),
                pageSize,
                new BaseResponseObserver<ResponseDataRankCommonDetail>() {
                    @Override
                    public void onSuccess(ResponseDataRankCommonDetail response) {
                        if (isViewModelEmpty()) {
                            return;
                        }
                        getViewModel().reloadData();
                        if (response != null && response.isSuccess()
                                && response.getData() != null && response.getData().getGoldMasterRankResp() != null) {
                            // Follows the same flow as the history load, but passes the result
                            // through appendRankList and sends share info instead of a date.
                            DataFairyMasterRank data = response.getData().getGoldMasterRankResp();
                            if (data.getResp() != null && data.getResp().getData() != null) {
                                List<DataAnchorsRank> rankList = data.getResp().getData();
                                getRankList().clear();
                                getRankList().addAll(ListUtils.copyList(rankList));
                                getViewModel().appendRankList(getRankList());
                            }
                            // Sends the deadline as the title text, then the rule link from the
                            // inner data and the second link from the outer response data.
                            getViewModel().showShareInfo(getSubTabId(),
                                    data.getDeadline(),
                                    data.getRuleUrl(),
                                    response.getData().getRuleUrl());
                        }
                        getViewModel().setLoadingVisible(getRankList().size() == 0);
                    }

                    @Override
                    public void onErrorResult(Throwable e) {
                        if (isViewModelEmpty()) {
                            return;
                        }
                        getViewModel().reloadData();
                        getViewModel().setLoadingVisible(getRankList().size() == 0);
                    }
                });
    }

    /**
     * Package-private accessor used by the callbacks. It returns the live list, not a copy.
     */
    List getRankList() {
        return rankList;
    }
}
