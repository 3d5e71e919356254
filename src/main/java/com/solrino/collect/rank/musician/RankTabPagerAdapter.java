/*
 * Supplies a view pager with one prebuilt fragment per rank tab, titled by that tab's name. The
 * constructor keeps the two lists only when the tab list is non-empty and the fragment list has
 * the same length; otherwise both stay null and the pager has zero pages.
 */
package com.solrino.collect.rank.musician;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.data.rank.DataRankTabResp;

import java.util.List;

public class RankTabPagerAdapter extends FragmentStatePagerAdapter {

    private List<DataRankTabResp> tabs;
    private List<BaseFragment> fragments;

    public RankTabPagerAdapter(@NonNull FragmentManager fm, List<DataRankTabResp> tabs, List<BaseFragment> fragments) {
        super(fm);
        // On rejection the fields stay null, so getCount returns 0 and every lookup falls outside
        // range.
        if (tabs == null || tabs.size() == 0) return;
        if (fragments == null || fragments.size() != tabs.size()) return;

        this.tabs = tabs;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return (fragments != null && position >= 0 && position < getCount()) ? fragments.get(position) : null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Bounded by the fragment count, which the constructor ties to the tab count; a null tab
        // entry gives no title.
        return (tabs != null && position >= 0 && position < getCount() && tabs.get(position) != null) ? tabs.get(position).getName() : null;
    }
}
