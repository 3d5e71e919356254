/*
 * Feeds a view pager with one RadioRankListFragment per non-null tab, building every fragment up
 * front in the constructor and serving them by index. Subclasses can change the type passed to
 * each fragment and whether tab descriptions are forwarded by overriding getFragmentType and
 * shouldShowDesc.
 */
package com.solrino.collect.rank.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.solrino.collect.rank.RadioRankListFragment;
import com.solrino.data.rank.DataRankTabResp;

import java.util.ArrayList;
import java.util.List;

public class RankPagerAdapter extends FragmentStatePagerAdapter {
    private List<DataRankTabResp> rankTabs;
    private List<RadioRankListFragment> fragments;

    public RankPagerAdapter(@NonNull FragmentManager fm, List<DataRankTabResp> rankTabs, int[] tabRes) {
        super(fm);
        // With null or empty input, both lists stay null and getCount returns 0.
        if (null == rankTabs || rankTabs.size() == 0) {
            return;
        }
        this.rankTabs = new ArrayList<>();

        fragments = new ArrayList<>();
        for (int i = 0; i < rankTabs.size(); i++) {
            DataRankTabResp rankTab = rankTabs.get(i);
            // Null tabs are skipped, so fragments and this.rankTabs hold only the non-null tabs.
            if (rankTab != null) {
                this.rankTabs.add(rankTab);
                // The description reaches the fragment only when shouldShowDesc returns true; by
                // default null is passed.
                String desc = shouldShowDesc() ? rankTab.getDesc() : null;
                RadioRankListFragment rankListFragment = RadioRankListFragment.newInstance(getFragmentType(), rankTab.getId(), desc);
                // The same tabRes array is handed to every fragment.
                rankListFragment.setTopRankResIds(tabRes);
                fragments.add(rankListFragment);
            }
        }
    }

    @Override
    public int getCount() {
        return null == fragments ? 0 : fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Indices refer to the filtered list. For input [A, null, B], page 0 is A and page 1 is B.
        return fragments.get(position);
    }


    /**
     * Called from the constructor, so an override runs before the subclass's own field
     * initializers have run.
     */
    protected int getFragmentType() {
        return 1;
    }

    protected boolean shouldShowDesc() {
        return false;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // rankTabs is filled in step with fragments, so the same index gives the tab behind that
        // page.
        DataRankTabResp rankTabResp = rankTabs.get(position);
        if (rankTabResp == null) {
            return null;
        }
        return rankTabResp.getName();
    }
}
