/*
 * Supplies one fragment per decor tab to a ViewPager. Tab id 999 gets a DecorMedalFragment; every
 * other tab gets a DecorFragment wired to the navigator listener. Created fragments are stored by
 * tab id so callers can look them up or flag DecorFragments for refresh.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT means only the visible page reaches the resumed state.
 */
package com.solrino.collect.decor;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solrino.collect.decor.network.data.DataDecorCenterTab;

import java.util.HashMap;
import java.util.List;

public class DecorTabPagerAdapter extends FragmentPagerAdapter {

    private List<DataDecorCenterTab> tabs;
    private Context context;
    private HashMap<Long, Fragment> fragments;
    private DecorCenterNavigator listener;
    private boolean selfView;

    public DecorTabPagerAdapter(Context context, @NonNull FragmentManager fm, List<DataDecorCenterTab> tabs, boolean selfView) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabs = tabs;
        this.fragments = new HashMap<>();
        this.context = context;
        this.selfView = selfView;
    }

    /**
     * Returns null for a tab whose fragment this adapter has not created.
     */
    public Fragment getFragmentByTabID(long tabId) {
        return fragments.get(tabId);
    }

    /**
     * 获取指定位置tabId
     *
     * @param position 指定位置
     * @return 对应位置的tabId
     */
    public int getTabIdAt(int position) {
        // Returns 0 for a missing list, an out-of-range position or a null tab. For example,
        // position 5 with three tabs gives 0.
        if (tabs == null) {
            return 0;
        }
        if (position < 0 || position >= tabs.size()) {
            return 0;
        }
        if (tabs.get(position) == null) {
            return 0;
        }
        return tabs.get(position).getTabId();
    }

    /**
     * Must be set before getItem runs for a tab, because the listener is handed over only when the
     * fragment is created.
     */
    public void setListener(DecorCenterNavigator listener) {
        this.listener = listener;
    }

    public void refreshAllFragments() {
        if (this.fragments == null) {
            return;
        }
        // Only DecorFragments are flagged; medal fragments are skipped.
        for (Long key : fragments.keySet()) {
            Fragment it = fragments.get(key);
            if (it instanceof DecorFragment) {
                ((DecorFragment) it).setNeedRefresh(true);
            }
        }
    }

    @Override
    public int getCount() {
        if (tabs == null) {
            return 0;
        }
        return tabs.size();
    }

    @Override
    @NonNull
    public Fragment getItem(int position) {
        Fragment fragment;
        DataDecorCenterTab it = tabs.get(position);
        if (it.getTabId() == 999) {
            fragment = DecorMedalFragment.newInstance(context, it, selfView);
        } else {
            DecorFragment decorFragment = DecorFragment.newInstance(context, it, selfView);
            decorFragment.setItemListener(listener);
            fragment = decorFragment;
        }
        // A later getItem for the same tab id replaces the stored entry.
        fragments.put((long) it.getTabId(), fragment);
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getName();
    }
}
