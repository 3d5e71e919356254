/*
 * Container fragment for the party rank, driven by RankPresenter. The tab list, default sub-tab
 * index and tab id come from the bundle built in newInstance. The default tab id is 104 and the
 * default sub-tab index is 1. Loading a tab asks the presenter for that position with a party
 * show-event key and this page's statistics name. The history action opens the rank page with the
 * current index, id and tab list.
 */
package com.solrino.collect.rank;

import android.os.Bundle;

import androidx.fragment.app.FragmentStatePagerAdapter;

import app.jump.JumpServiceHub;
import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.rank.adapter.RankTabSimplePagerAdapter;
import com.solrino.collect.rank.presenter.RankPresenter;
import com.solrino.data.rank.DataRankTabResp;

import java.io.Serializable;
import java.util.List;

public class RadioPartyRankListContainFragment extends BaseRankContainFragment<RankPresenter> {

    public static RadioPartyRankListContainFragment newInstance(
            int tabId,
            List<DataRankTabResp> rankTabList,
            int defaultIndex) {
        Bundle bundle = new Bundle();
        RadioPartyRankListContainFragment fragment = new RadioPartyRankListContainFragment();
        // The list is cast to Serializable, so the caller must pass a serializable List
        // implementation.
        bundle.putSerializable("sub_rank_tab_data_key", (Serializable) rankTabList);
        bundle.putInt("default_sub_rank_tab_key", defaultIndex);
        bundle.putInt("rank_tab_id", tabId);
        fragment.setData(bundle);
        return fragment;
    }

    /**
     * 历史
     */
    @Override
    protected void onHistoryClick() {
        // The current index, id and tab list are passed on so the opened page can start on the
        // same tab.
        JumpServiceHub.getInstance().getAppJumpService()
                .jumpToRank(getContext(), currentTabIndex, currentTabId, tabList);
    }

    @Override
    protected void onSwitcherClick() {
    }

    @Override
    protected int getSkinColor() {
        return 0;
    }

    @Override
    protected RankPresenter createPresenter() {
        return new RankPresenter();
    }

    @Override
    protected int getDefaultTabId() {
        return 104;
    }

    @Override
    protected int getDefaultSubTabIndex() {
        return 1;
    }

    @Override
    protected FragmentStatePagerAdapter createPagerAdapter() {
        // The simple pager adapter gets only the child fragment manager and the tab list.
        return new RankTabSimplePagerAdapter(getChildFragmentManager(), tabList);
    }

    @Override
    protected String getRulesTitle() {
        return null;
    }

    @Override
    protected List<DataRankTabResp> getDefaultTabList() {
        return null;
    }

    @Override
    protected String getRulesUrl() {
        return "";
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    protected void loadRankData(int tabPosition) {
        // Skips loading when no presenter exists rather than queuing the request.
        if (getPresenter() == null) {
            return;
        }

        // The party show-event key and statistics page go with each request so the shared
        // RankPresenter can tell this list apart from the musician list.
        getPresenter().requestRankData(tabPosition, "listcenter_partylist_show",
                getStatisticsPage());
    }

    @Override
    public String getStatisticsPage() {
        return "listcenter_partylist";
    }
}
