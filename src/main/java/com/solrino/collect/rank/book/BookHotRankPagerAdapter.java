/*
 * Builds one rank page fragment for each non-null tab up front, through the reader module service.
 * Fragments and tabs are kept in two lists with matching indices, and the page count, pages and
 * titles are read from those lists.
 */
package com.solrino.collect.rank.book;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.data.rank.DataRankTabResp;

import java.util.ArrayList;
import java.util.List;

import app.core.ServiceLocator;

public class BookHotRankPagerAdapter extends FragmentStatePagerAdapter {
    private List<BaseFragment> fragments;
    private List<DataRankTabResp> rankTabs;

    public BookHotRankPagerAdapter(
            @NonNull FragmentManager fm, List<DataRankTabResp> rankTabs) {
        super(fm);
        // Null or empty input leaves both lists null, so getCount returns 0.
        if (rankTabs == null || rankTabs.isEmpty()) {
            return;
        }
        this.rankTabs = new ArrayList<>();
        fragments = new ArrayList<>();
        for (int i = 0; i < rankTabs.size(); i++) {
            DataRankTabResp rankTabResp = rankTabs.get(i);
            // Null entries are skipped in both lists, so indices stay aligned. Example: [A, null,
            // B] gives two pages, A and B.
            if (rankTabResp != null) {
                this.rankTabs.add(rankTabResp);
                long rankId = rankTabResp.getId();
                BaseFragment rankFragment =
                        ServiceLocator.getInstance().getReaderModuleService()
                        .createRankFragment(Long.valueOf(rankId), rankTabResp.getDesc(), false);
                fragments.add(rankFragment);
            }
        }
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (rankTabs.get(position) == null) {
            return null;
        }
        return rankTabs.get(position).getName();
    }
}
