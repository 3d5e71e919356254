/*
 * Supplies the pages of the mute and block management pager, one page for each entry in tabs: each
 * pair's first string picks the fragment and its second string is the tab title. The shut-down and
 * forbid-user keys both produce ShutUpAndAdBlackListFragment, with 2 and 1 respectively as its
 * first argument, along with targetId, fromType and the event reporter. Any other key, including
 * the shield-word key, produces ShieldWordManagerFragment with only fromType.
 */
package com.solrino.collect.forbid.adapter;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.util.EventReporter;
import com.solrino.collect.forbid.list.ShieldWordManagerFragment;
import com.solrino.collect.forbid.list.ShutUpAndAdBlackListFragment;

import java.util.List;

/**
 * 禁言屏蔽Adapter。
 *
 */
public class ForbidPagerAdapter extends FragmentPagerAdapter {

    private List<Pair<String, String>> tabs;
    private long targetId;
    private int fromType;
    private EventReporter listener;

    public ForbidPagerAdapter(
            @NonNull FragmentManager fm,
            List<Pair<String, String>> tabs,
            long targetId,
            int fromType) {
        super(fm);
        this.tabs = tabs;
        this.targetId = targetId;
        this.fromType = fromType;
    }

    /**
     * Must be called before the pages are created: getItem hands the reporter to each list
     * fragment, and FragmentPagerAdapter keeps the fragments it has already created, so a later
     * call never reaches them.
     */
    public void setListener(EventReporter listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null tab list gives an empty pager rather than an exception.
        return tabs == null ? 0 : tabs.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        String tabString = tabs.get(position).first;
        switch (tabString) {
            case "TYPE_SHUT_DOWN":
                ShutUpAndAdBlackListFragment fragment =
                        ShutUpAndAdBlackListFragment.newInstance(
                                2,
                                targetId,
                                fromType);
                fragment.setEventReporter(listener);
                return fragment;
            case "TYPE_FORBID_USER":
                ShutUpAndAdBlackListFragment fragment2 =
                        ShutUpAndAdBlackListFragment.newInstance(
                                1,
                                targetId,
                                fromType);
                fragment2.setEventReporter(listener);
                return fragment2;
            case "TYPE_SHIELD_WORD":
            default:
                return ShieldWordManagerFragment.newInstance(fromType);
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the pair's second string; the first string is only used as the key in
        // getItem.
        return tabs.get(position).second;
    }
}
