/*
 * Sales-rank variant of RadioFeedRankListFragment that uses its own layout and a
 * RankTopSalesPagerAdapter, and hides the history view after the parent sets up its views. The
 * factory stores the tab list and a default tab id (7 unless one is passed) under the sub-tab
 * keys, but sets no rank_tab_id.
 */
package com.solrino.collect.rank;

import android.os.Bundle;
import android.view.View;

import app.config.AppResources;
import com.solrino.collect.rank.adapter.RankPagerAdapter;
import com.solrino.collect.rank.adapter.RankTopSalesPagerAdapter;
import com.solrino.data.rank.DataRankTabResp;

import java.io.Serializable;
import java.util.List;

public class RadioRankTopSalesFragment extends RadioFeedRankListFragment {

    public static final int DEFAULT_TAB_ID = 7;

    public static final int TAB_ID_SECOND = 8;

    public static final int TAB_ID_THIRD = 9;

    public static RadioRankTopSalesFragment newInstanceWithDefaultTab(
            List<DataRankTabResp> rankTabList) {
        // DEFAULT_TAB_ID, 7, is stored as the default sub-tab value.
        return newInstance(rankTabList, DEFAULT_TAB_ID);
    }

    public static RadioRankTopSalesFragment newInstance(
            List<DataRankTabResp> rankTabList,
            int defaultTabId) {
        Bundle bundle = new Bundle();
        RadioRankTopSalesFragment fragment = new RadioRankTopSalesFragment();
        bundle.putSerializable("sub_rank_tab_data_key", (Serializable) rankTabList);
        // A tab id is stored under default_sub_rank_tab_key here, where the containers in this
        // package store a tab index under the same key.
        bundle.putInt("default_sub_rank_tab_key", defaultTabId);
        fragment.setData(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

        // Hidden only after super.initViews has run, since historyView is set up there.
        historyView.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return AppResources.layout.rank_fragment_ticket_rank;
    }

    @Override
    protected RankPagerAdapter createPagerAdapter() {
        // rankTabs and tabIds come from RadioFeedRankListFragment and must already be filled when
        // the pager adapter is created.
        return new RankTopSalesPagerAdapter(getChildFragmentManager(), rankTabs, tabIds);
    }
}
