/*
 * Sets up the shared rank pager for the top-sales ranking: every page is built with the sales
 * fragment type, and each ranking's description is shown.
 */
package com.solrino.collect.rank.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.solrino.collect.rank.RadioRankListFragment;
import com.solrino.data.rank.DataRankTabResp;

import java.util.List;

/**
 * 畅销榜的页面：榜单页按畅销榜类型建，并显示各榜单的说明
 */
public class RankTopSalesPagerAdapter extends RankPagerAdapter {

    public RankTopSalesPagerAdapter(@NonNull FragmentManager fm, List<DataRankTabResp> rankTabs, int[] tabRes) {
        super(fm, rankTabs, tabRes);
    }

    @Override
    protected int getFragmentType() {
        return RadioRankListFragment.TYPE_SALES;
    }

    /**
     * Always true, so every tab shows its description.
     */
    @Override
    protected boolean shouldShowDesc() {
        return true;
    }
}
