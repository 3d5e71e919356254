/*
 * Loads a paged fans-group ranking from RankRepository and pushes it into a FansGroupView.
 * readArguments picks the rank and tab ids from a Bundle. onRefresh and onLoadMore both go through
 * requestRankList, and the response comes back to rankCallback. On a usable response the callback
 * calls renderRankList, which splits the first page into a top-three header plus the rest and
 * passes later pages on as they arrive. pageIndex is the shared state that decides first-page
 * versus later-page handling in both the callback and renderRankList.
 */
package com.solrino.collect.rank.guard;

import android.os.Bundle;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.collect.rank.data.ResponseDataRankCommonDetail;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.guard.DataFansGroupRespList;
import com.solrino.data.guard.FansGroupResp;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.ui.recycleview.XRecyclerView;
import util.list.ListUtils;
import app.rank.RankRepository;

import java.util.ArrayList;
import java.util.List;

public class GuardGroupRankingPresenter extends BaseMvpLifecycle<FansGroupView> implements XRecyclerView.LoadingListener {

    private static final int PAGE_SIZE = 20;

    /**
     * The 1-based page to request next. onRefresh resets it, and it advances only after a
     * non-empty list is rendered, so an empty or failed response leaves it unchanged and the next
     * load-more asks for the same page again.
     */
    private int pageIndex = 1;

    /**
     * Stays 102 when readArguments gets no Bundle or the key is absent.
     */
    protected int rankId = 102;

    /**
     * readArguments replaces it with the first sub tab's id when sub tabs exist; otherwise it
     * stays 5.
     */
    private int rankTabId = 5;

    protected int anchorRankSource;

    private List<DataRankTabResp> subRankTabs;

    private List<String> rules;

    private BaseResponseObserver<ResponseDataRankCommonDetail> rankCallback = new BaseResponseObserver<ResponseDataRankCommonDetail>() {

        @Override
        public void onSuccess(ResponseDataRankCommonDetail response) {
            // The response arrives asynchronously and the view may already be detached, so it is
            // not touched then.
            if (isViewModelEmpty()) {
                return;
            }
            getViewModel().dismissLoading();
            getViewModel().reloadData();
            // A null, unsuccessful or data-less response shows the loading/empty state only on the
            // first page; on later pages the list already shown stays as it is.
            if (response == null || !response.isSuccess() || response.getData() == null) {
                if (pageIndex == 1) {
                    getViewModel().setLoadingVisible(true);
                }
                return;
            }
            renderRankList(response.getData().getFansGroupRankResp());
        }

        @Override
        public void onErrorResult(Throwable e) {
            if (isViewModelEmpty()) {
                return;
            }
            getViewModel().dismissLoading();
            if (pageIndex == 1) {
                getViewModel().setLoadingVisible(true);
            }
            getViewModel().reloadData();
        }
    };

    /**
     * Holds the rule text from the last non-empty page rendered; it is null until then.
     */
    public List<String>  getRules() {
        return rules;
    }

    /**
     * 上报曝光事件
     */
    public void reportExposure() {
        if (getViewModel() == null) {
            return;
        }
        Analytics.getInstance()
                .createEvent(getAttachedContext(), "default", "listcenter_yingyuanlist_show")
                .setType("7")
                .setCurrentPage(getViewModel().getStatisticsPage())
                .commit();
    }

    /**
     * 获取排行列表数据
     */
    private void requestRankList() {
        // The page and PAGE_SIZE are sent as they are, and the result is delivered to
        // rankCallback.
        RankRepository.Companion.getInstance().fetchRankCommonDetail(rankId, rankTabId, "Android_GuardGroupRankingFragment", pageIndex, PAGE_SIZE, rankCallback);
    }


    /**
     * 刷新页面
     */
    @Override
    public void onRefresh() {
        // Going back to page 1 makes renderRankList rebuild the header and the list instead of
        // appending.
        pageIndex = 1;
        requestRankList();
    }

    @Override
    public void onLoadMore() {
        // Uses the pageIndex that renderRankList already advanced past the last page it loaded.
        requestRankList();
    }

    public void readArguments(Bundle bundle) {
        if (bundle != null) {
            rankId = bundle.getInt("home_anchor_rank_id", 102);
            anchorRankSource = bundle.getInt("anchor_rank_source");
            subRankTabs = (List<DataRankTabResp>) bundle.getSerializable("sub_rank_tab_data_key");
        }
        // This runs even when bundle is null, in which case subRankTabs keeps whatever value it
        // held before.
        if (subRankTabs != null && subRankTabs.size() > 0) {
            rankTabId = subRankTabs.get(0).getId();
        }
    }

    private void renderRankList(DataFansGroupRespList data) {
        // For an empty page, only page 1 shows the empty state, retry is switched off and
        // pageIndex is not advanced.
        if (data == null || data.getFansGroupRespList() == null || data.getFansGroupRespList().size() == 0) {
            if (pageIndex == 1) {
                getViewModel().setLoadingVisible(true);
            }
            getViewModel().setRetryEnabled(false);
            return;
        }
        getViewModel().setRetryEnabled(true);
        //规则说明
        this.rules = data.getRule();

        //列表数据
        List<FansGroupResp> dataGuardRankings = data.getFansGroupRespList();
        // The remove calls below act on temp, the list returned by ListUtils.copyList.
        List<FansGroupResp> temp = ListUtils.copyList(dataGuardRankings);

        if (pageIndex == 1) {
            getViewModel().setLoadingVisible(false);
            // With 3 or fewer rows, all of them go to the header and null is appended. With 20
            // rows, rows 0 to 2 go to showFansGroupList and the other 17 go to
            // appendFansGroupList.
            if (temp.size() <= 3) {
                getViewModel().showFansGroupList(temp);
                getViewModel().appendFansGroupList(null);
            } else {
                List<FansGroupResp> fansGroupRespList = new ArrayList<>();
                fansGroupRespList.add(temp.remove(0));
                fansGroupRespList.add(temp.remove(0));
                fansGroupRespList.add(temp.remove(0));
                getViewModel().showFansGroupList(fansGroupRespList);
                getViewModel().appendFansGroupList(temp);
            }
        } else {
            getViewModel().refreshFansGroupList(temp);
        }
        // For example, after page 1 renders, pageIndex becomes 2, so the next onLoadMore requests
        // page 2.
        pageIndex++;
    }
}
