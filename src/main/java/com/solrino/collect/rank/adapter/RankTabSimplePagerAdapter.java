/*
 * Builds one page fragment per non-null rank tab up front through createPageFragment, with the
 * fixed value 104 and the tab's id, and serves them to a view pager titled by tab name.
 */
package com.solrino.collect.rank.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.core.ServiceLocator;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.data.rank.DataRankTabResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜列表Tab适配器
 */
public class RankTabSimplePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Kept in step with rankTabs so one position indexes both. When tabs is null or empty, neither
     * list is created and getCount gives 0.
     */
    private List<BaseFragment> fragments;
    private List<DataRankTabResp> rankTabs;
    public RankTabSimplePagerAdapter(@NonNull FragmentManager fm, List<DataRankTabResp> tabs) {
        super(fm);
        if (tabs == null || tabs.size() == 0) {
            return;
        }
        rankTabs = new ArrayList<>();
        fragments = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            DataRankTabResp dataRankTabResp = tabs.get(i);
            // Null tabs are dropped, so [A, null, B] gives page A at 0 and page B at 1.
            if (dataRankTabResp == null){
                continue;
            }
            rankTabs.add(dataRankTabResp);
            fragments.add(ServiceLocator.getInstance().getLiveModuleService()
                    .createPageFragment(104, dataRankTabResp.getId()));
        }

    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the fragment already built for this position; no new one is made here.
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from the same filtered list as the fragments, so the name matches the page
        // shown.
        DataRankTabResp dataRankTabResp = rankTabs.get(position);
        if (dataRankTabResp == null){
            return null;
        }
        return rankTabs.get(position).getName();
    }
}
