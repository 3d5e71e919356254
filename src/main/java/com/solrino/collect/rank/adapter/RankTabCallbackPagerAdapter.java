/*
 * Builds one live-module tab fragment per non-null rank tab up front and serves them to a view
 * pager, with the tab names as titles. The same type, follow controller and data-change listener
 * are passed to every fragment.
 */
package com.solrino.collect.rank.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import rank.FollowController;
import rank.RankDataChangedListener;
import app.core.ServiceLocator;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.data.rank.DataRankTabResp;

import java.util.ArrayList;
import java.util.List;

public class RankTabCallbackPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * fragments and rankTabs are filled together, so index i in one matches index i in the other.
     */
    private List<BaseFragment> fragments;
    private List<DataRankTabResp> rankTabs;
    public RankTabCallbackPagerAdapter(@NonNull FragmentManager fm, List<DataRankTabResp> tabs,
                                       int type, FollowController followController, RankDataChangedListener rankDataChangedListener) {
        super(fm);
        // With null or empty tabs neither list is created, and getCount then reports 0.
        if (tabs == null || tabs.size() == 0) {
            return;
        }
        rankTabs = new ArrayList<>();
        fragments = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            DataRankTabResp dataRankTabResp = tabs.get(i);
            // Null entries are skipped, so a page's position can be lower than its index in tabs:
            // tabs [A, null, B] gives page A at 0 and page B at 1.
            if (dataRankTabResp == null){
                continue;
            }
            rankTabs.add(dataRankTabResp);
            fragments.add(ServiceLocator.getInstance().getLiveModuleService().createTabFragment(dataRankTabResp.getId(), false, 1, type, followController, rankDataChangedListener));
        }

    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the instance built in the constructor rather than making a new one.
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Reads from the same filtered list as the fragments, so the title matches the page at
        // this position.
        DataRankTabResp dataRankTabResp = rankTabs.get(position);
        if (dataRankTabResp == null){
            return null;
        }
        return rankTabs.get(position).getName();
    }
}
