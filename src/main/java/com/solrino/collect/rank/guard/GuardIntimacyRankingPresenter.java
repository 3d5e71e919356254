/*
 * Loads a room's guard intimacy ranking page by page and pushes the accumulated rows to an
 * IntimacyRankingView. readArguments must run first to set roomId. After that, refresh resets to
 * page 1 and loadNextPage advances, and both go through loadData. Each request captures its page
 * number, so a reply is applied only if pageNo still equals it, and a failed request rolls pageNo
 * back so the same page is asked for again. dataList is the shared accumulator: page 1 clears it
 * and later pages append to it.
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

import app.jump.JumpServiceHub;
import provider.RequestTagProvider;
import app.rank.RankRepository;
import request.RequestTag;
import util.list.ListUtils;

public class GuardIntimacyRankingPresenter extends BaseMvpLifecycle<IntimacyRankingView> {
    /**
     * Page to request next. It starts at 1 and only refresh, loadNextPage and rollbackPageNo move
     * it.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Rows accumulated across pages. This same instance is handed to showRankingList, so the view
     * holds the list that later pages append to.
     */
    private List<DataGuardRanking> dataList = new ArrayList<>();
    private long roomId;
    private long currRoomUid;

    public void loadNextPage() {
        pageNo++;
        loadData();
    }

    /**
     * Sends one request for pageNo. A RequestTag is attached only when the view exists and reports
     * isActive; otherwise null is passed.
     */
    public void loadData() {
        RequestTag requestTag = null;
        IntimacyRankingView viewModel = getViewModel();
        if (viewModel != null) {
            if (viewModel.isActive()) {
                requestTag = RequestTagProvider.INSTANCE.getRequestTag();
            }
        }
        // Captured so the callbacks compare against the page this request was for, not whatever
        // pageNo has become since.
        final int requestPage = pageNo;
        RankRepository.Companion.getInstance().fetchGuardRankingList("Android_GuardIntimacyRankingFragment", roomId, requestPage, pageSize, requestTag, new BaseResponseObserver<ResponseGuardRankingList>() {
            @Override
            public void onSuccess(ResponseGuardRankingList rsp) {
                if (isViewModelEmpty()) {
                    return;
                }
                // Loading is dismissed before any result check, so the indicator ends even for a
                // failed or stale reply.
                getViewModel().dismissLoading();
                getViewModel().reloadData();
                if (rsp == null || !rsp.isSuccess()) {
                    rollbackPageNo(requestPage);
                    return;
                }
                // Stale reply: if page 2 is in flight and refresh sets pageNo to 1, the page-2
                // reply is dropped instead of being appended to the fresh list.
                if (requestPage != pageNo) {
                    return;
                }
                DataGuardRankingList data = rsp.getData();
                if (data == null) {
                    return;
                }

                // Bottom info is shown even when the row list later turns out null.
                getViewModel().showBottomInfo(data.getBottomResp());

                if (data.getData() == null) {
                    return;
                }
                List<DataGuardRanking> tempList = data.getData();

                // The page is the one captured when the request was sent.
                boolean isRefresh = requestPage == 1;
                if (isRefresh) {
                    dataList.clear();
                    tempList = ListUtils.copyList(tempList);
                }

                // Rows are appended only as the non-empty list that ListUtils.mergeLists returns
                // for the existing rows and this page.
                List<DataGuardRanking> filter = ListUtils.mergeLists(dataList, tempList);

                if (filter != null && filter.size() > 0) {
                    dataList.addAll(filter);
                }

                getViewModel().showRankingList(dataList, isRefresh);
                // Retry stays enabled only while the server still returns rows; an empty page
                // turns it off.
                getViewModel().setRetryEnabled(tempList.size() != 0);
                // The loading placeholder shows only when nothing has been accumulated.
                getViewModel().setLoadingVisible(dataList.size() <= 0);
                getViewModel().setTotalCount(data.getDataTotal());
            }

            @Override
            public void onErrorResult(Throwable e) {
                // Rolled back before the view check, so paging stays consistent even when the view
                // is gone.
                rollbackPageNo(requestPage);
                if (getViewModel() != null && !getViewModel().isDestroyedState()) {
                    getViewModel().dismissLoading();
                    getViewModel().reloadData();
                }
            }
        });
    }

    /**
     * Undoes loadNextPage's increment for a failed request. Page 1 is never rolled back, and
     * nothing changes if pageNo has moved on. For example, a request for page 3 that fails while
     * pageNo is 3 sets pageNo to 2, so the next loadNextPage asks for page 3 again.
     */
    private void rollbackPageNo(int requestPage) {
        if (requestPage > 1 && requestPage == pageNo) {
            pageNo--;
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

    public void readArguments(Bundle args) {
        roomId = args.getLong("roomId_or_uid");
        currRoomUid = args.getLong("curr_room_uid");
    }

    public void refresh() {
        pageNo = 1;
        loadData();
    }
}
