/*
 * Loads one tab of a room's guard ranking and feeds the accumulated rows to a GuardRankingView.
 * readArguments sets roomId, the current room uid and rankType from the tab name. loadData then
 * calls the period, season or total endpoint according to rankType, and every success goes through
 * handleRankingResponse. Each request captures its page number: only a reply whose page still
 * equals pageNo is applied, and a failed one rolls pageNo back. Row clicks are routed by source to
 * analytics events plus a user card or a profile page.
 */
package com.solrino.collect.rank.guard;

import android.os.Bundle;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.collect.rank.data.DataGuardRankingList;
import com.solrino.collect.rank.data.ResponseGuardRankingList;
import com.solrino.data.guard.DataGuardRanking;

import java.util.ArrayList;
import java.util.List;

import analytics.AnalyticsHelper;
import app.config.AppResources;
import app.core.ServiceLocator;
import app.jump.JumpServiceHub;
import provider.RequestTagProvider;
import app.rank.RankRepository;
import request.RequestTag;
import util.list.ListUtils;

public class GuardRankingPresenter2 extends BaseMvpLifecycle<GuardRankingView> {
    private int pageNo = 1;
    /**
     * Page size for the period endpoint; the season and total endpoints use pageSizeTab.
     */
    private int pageSize = 50;
    private int pageSizeTab = 50;
    private List<DataGuardRanking> dataList = new ArrayList<>();
    private long roomId;
    private long currRoomUid;

    /**
     * 0 selects the period endpoint, 2 the season endpoint, and any other value the total
     * endpoint. It is set by readArguments and defaults to 0.
     */
    private int rankType;

    /**
     * Shared success path for all three endpoints. Loading is ended first, then failed and stale
     * replies are dropped. Page 1 replaces dataList and later pages append to it. Bottom info, the
     * total diamonds and the list are then shown, with rankType passed so the view can tell which
     * tab they belong to.
     */
    private void handleRankingResponse(ResponseGuardRankingList responseGuardRankingList, int rankType, int requestPage) {
        if (isViewModelEmpty()) {
            return;
        }
        getViewModel().dismissLoading();
        getViewModel().reloadData();

        if (responseGuardRankingList == null || !responseGuardRankingList.isSuccess()) {
            rollbackPageNo(requestPage);
            return;
        }
        // Stale reply: if page 3 is pending when refresh resets pageNo to 1, it is ignored so it
        // cannot mix into the new list.
        if (requestPage != pageNo) {
            return;
        }
        DataGuardRankingList data = responseGuardRankingList.getData();
        if (data == null) {
            return;
        }

        // Bottom info is shown even when the rows later turn out null.
        getViewModel().showBottomInfo(data.getBottomResp(), rankType);
        if (data.getData() == null) {
            return;
        }
        List<DataGuardRanking> tempList = data.getData();
        // The page is the one captured when the request was sent. A refresh clears the rows
        // accumulated so far.
        boolean isRefresh = requestPage == 1;
        if (isRefresh) {
            dataList.clear();
            tempList = ListUtils.copyList(tempList);
        }
        // Only the non-empty list returned by ListUtils.mergeLists is appended.
        List<DataGuardRanking> filter = ListUtils.mergeLists(dataList, tempList);
        if (filter != null && filter.size() > 0) {
            dataList.addAll(filter);
        }

        getViewModel().showTotalDiamond(data.getTotalDiamond(), rankType);

        getViewModel().showRankingList(dataList, isRefresh);
        // Retry can be enabled only when the target uid equals the logged-in account's uid, and
        // then only if this page had rows.
        if (getTargetUid() == ServiceLocator.getInstance().getAccountService().getUid()) {
            getViewModel().setRetryEnabled(tempList.size() != 0);
        } else {
            //这里判断了如果不是自己的房间，则不能展示出retryEnabled状态
            getViewModel().setRetryEnabled(false);
        }
        // The loading placeholder stays only while nothing has been accumulated.
        getViewModel().setLoadingVisible(dataList.size() <= 0);
    }

    public void loadNextPage() {
        pageNo++;
        loadData();
    }

    /**
     * Undoes loadNextPage's increment for a failed request. It never goes below page 1 and acts
     * only if pageNo has not moved on: a failed page 4 with pageNo 4 sets it to 3, so the next
     * loadNextPage asks for page 4 again.
     */
    private void rollbackPageNo(int requestPage) {
        if (requestPage > 1 && requestPage == pageNo) {
            pageNo--;
        }
    }

    /**
     * Returns a request tag only when the view exists and reports isActive, otherwise null.
     */
    private RequestTag getRequestExtra() {
        RequestTag requestTag = null;
        GuardRankingView viewModel = getViewModel();
        if (viewModel != null) {
            if (viewModel.isActive()) {
                requestTag = RequestTagProvider.INSTANCE.getRequestTag();
            }
        }
        return requestTag;
    }

    /**
     * The current room uid wins when it is positive; 0 or a negative value falls back to roomId.
     * For example, currRoomUid 0 and roomId 88 gives 88.
     */
    private long getTargetUid() {
        return currRoomUid <= 0 ? roomId : currRoomUid;
    }

    public void loadData() {
        // Captured before the call so the callbacks judge staleness against this request's page.
        final int requestPage = pageNo;
        if (rankType == 0) {
            RankRepository.Companion.getInstance().fetchGuardRankingPeriod(roomId, 0, pageNo, pageSize, "Android_GuardRankingFragment", getRequestExtra(), new BaseResponseObserver<ResponseGuardRankingList>() {
                @Override
                public void onSuccess(ResponseGuardRankingList rsp) {
                    handleRankingResponse(rsp, rankType, requestPage);
                }

                @Override
                public void onErrorResult(Throwable e) {
                    // Errors roll pageNo back even if the view is gone, then end loading only when
                    // a view is attached.
                    rollbackPageNo(requestPage);
                    if (isViewModelNotEmpty()) {
                        getViewModel().dismissLoading();
                        getViewModel().reloadData();
                    }
                }
            });
        } else if (rankType == 2) {
            // Season and total requests use pageSizeTab instead of pageSize.
            RankRepository.Companion.getInstance().fetchGuardRankingSeason(roomId, 0, pageNo, pageSizeTab, "Android_GuardRankingFragment", getRequestExtra(), new BaseResponseObserver<ResponseGuardRankingList>() {
                @Override
                public void onSuccess(ResponseGuardRankingList data) {
                    handleRankingResponse(data, rankType, requestPage);
                }

                @Override
                public void onErrorResult(Throwable e) {
                    rollbackPageNo(requestPage);
                    if (isViewModelNotEmpty()) {
                        getViewModel().dismissLoading();
                        getViewModel().reloadData();
                    }
                }
            });
        } else {
            RankRepository.Companion.getInstance().fetchGuardRankingTotal(roomId, 0, pageNo, pageSizeTab, "Android_GuardRankingFragment", getRequestExtra(), new BaseResponseObserver<ResponseGuardRankingList>() {
                @Override
                public void onSuccess(ResponseGuardRankingList data) {
                    handleRankingResponse(data, rankType, requestPage);
                }

                @Override
                public void onErrorResult(Throwable e) {
                    rollbackPageNo(requestPage);
                    if (isViewModelNotEmpty()) {
                        getViewModel().dismissLoading();
                        getViewModel().reloadData();
                    }
                }
            });
        }
    }

    /**
     * Source 1 jumps to the live category only when the user is not followed yet; any other source
     * opens the user card.
     */
    public void updateFollowState(int source, boolean isFollowed, int callType, long uid) {
        if (source == 1) {
            if (!isFollowed) {
                JumpServiceHub.getInstance().getLiveJumpService().jumpToLiveCategory(getAttachedContext(), callType, uid);
            }
        } else {
            JumpServiceHub.getInstance().getLiveJumpService().showUserCard(getAttachedContext(), callType, uid);
        }
    }

    /**
     * Source 1 logs a this-rank or total-rank event by comparing tabName with the first tab's
     * title, then opens the user card. Source 2 logs an event chosen by isHost plus a single-item
     * event, then opens the card. Any other source launches the profile page instead.
     */
    public void onItemClick(long uid, String nickName, boolean isHost, int source, String tabName) {
        if (source == 1) {
            if (tabName.equals(getAttachedString(AppResources.StringRes.guard_ranking_tab_1))) {
                AnalyticsHelper.onEvent(getAttachedContext(), "click_liveroom_shouhuranklist_anchor_thisrank");
            } else {
                AnalyticsHelper.onEvent(getAttachedContext(), "click_liveroom_shouhuranklist_anchor_totalrank");
            }
            getViewModel().openUserCard(uid, nickName);
        } else if (source == 2) {
            if (isHost) {
                AnalyticsHelper.onEvent(getAttachedContext(), "click_playback_shouhuranklist_anchor_totalrank");
            } else {
                AnalyticsHelper.onEvent(getAttachedContext(), "click_playback_shouhuranklist_audience_totalrank");
            }
            AnalyticsHelper.onEvent(getAttachedContext(), "click_totalranklist_singleitem");
            getViewModel().openUserCard(uid, nickName);
        } else {
            JumpServiceHub.getInstance().getPersonJumpService().launchUserProfile(getAttachedContext(), uid);
            AnalyticsHelper.onEvent(getAttachedContext(), "click_totalranklist_singleitem");
        }
    }

    /**
     * A null bundle leaves every field as it was. A null tab name keeps rankType, so it stays 0
     * unless it was set before.
     */
    public void readArguments(Bundle args) {
        if (args == null) {
            return;
        }
        String tabName = args.getString("guard_ranking_tab_name");
        roomId = args.getLong("roomId_or_uid");
        currRoomUid = args.getLong("curr_room_uid");
        // Tab names are compared with string resources: the first tab maps to 0, the second tab or
        // the total title maps to 2, and anything else maps to 1.
        if (null != tabName) {
            if (tabName.equals(getAttachedString(AppResources.StringRes.guard_ranking_tab_1))) {
                rankType = 0;
            } else if (tabName.equals(getAttachedString(AppResources.StringRes.guard_ranking_tab_2)) || tabName.equals(getAttachedString(AppResources.StringRes.guard_ranking_title_total))) {
                rankType = 2;
            } else {
                rankType = 1;
            }
        }
    }

    /**
     * Restarts from page 1; dataList is cleared only once that reply is accepted.
     */
    public void refresh() {
        pageNo = 1;
        loadData();
    }
}
