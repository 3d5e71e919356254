/*
 * Creates and configures party-ranking list fragments whose data comes from PartyRankPresenter.
 * Each factory fills a bundle with the living-room and history flags plus tab ids, attaches
 * listeners, and enables load-on-visible only for the living-room case; the presenter reads that
 * bundle when it attaches. The simpler factories chain down to newInstanceWithSubTab and never set
 * a rank tab id, while newHistoryInstance sets both ids.
 */
package com.solrino.collect.rank.party;

import rank.FollowController;

import android.os.Bundle;

import res.R;
import com.solrino.base.baseclass.PageStateView;
import com.solrino.collect.rank.AbstractRankFragment;
import com.solrino.common.analytics.Analytics;

public class PartyRankFragment extends AbstractRankFragment<PartyRankPresenter> {

    private static final String TAG = "PartyRankFragment";

    public static final String ANDROID_TAG = "Android_" + PartyRankFragment.class.getSimpleName();

    public static PartyRankFragment newInstance(boolean isLivingRoom, int type) {
        return newInstanceWithHistory(isLivingRoom, false, type, null);
    }

    public static PartyRankFragment newInstanceWithSubTab(boolean isLivingRoom, boolean isHistory,
                                                      int type, RankHeaderListener listener, FollowController l) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_is_living_room", isLivingRoom);
        bundle.putBoolean("key_is_history", isHistory);
        bundle.putInt("key_rank_sub_tab_id", type);
        PartyRankFragment fragment = new PartyRankFragment();
        fragment.setDataBundle(bundle);
        fragment.setHeaderListener(listener);
        fragment.setUserActionListener(l);
        // The living-room flag also decides whether loading waits until the page becomes visible.
        fragment.setLoadOnVisible(isLivingRoom);
        return fragment;
    }

    public static PartyRankFragment newInstanceWithHistory(boolean isLivingRoom, boolean isHistory,
                                                           int type, RankHeaderListener listener) {
        return newInstanceWithSubTab(isLivingRoom, isHistory, type, listener, null);
    }

    public static PartyRankFragment newHistoryInstance(boolean isLivingRoom, boolean isHistory, int rankTabId, int subTabId,
                                                        RankHeaderListener listener, FollowController l) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_is_living_room", isLivingRoom);
        bundle.putBoolean("key_is_history", isHistory);
        bundle.putInt("key_rank_tab_id", rankTabId);
        bundle.putInt("key_rank_sub_tab_id", subTabId);
        PartyRankFragment fragment = new PartyRankFragment();
        fragment.setDataBundle(bundle);
        fragment.setHeaderListener(listener);
        fragment.setUserActionListener(l);
        fragment.setLoadOnVisible(isLivingRoom);
        return fragment;
    }

    @Override
    public boolean isHeaderVisible() {
        // hasMoreData returns the presenter's history flag, so the header shows only for fragments
        // built with isHistory true.
        return getPresenter().hasMoreData();
    }

    @Override
    protected PartyRankPresenter createPresenter() {
        return new PartyRankPresenter();
    }

    @Override
    public void onShowGuardRank(long[] roleIds, int index, boolean isSwitchRole) {
        super.onShowGuardRank(roleIds, index, isSwitchRole);
        // Logged after the base class has handled showing the guard ranking, on each call.
        Analytics.getInstance().newEvent(getContext(), "default", "click_guard_group").setEventType("1").commit();
    }

    @Override
    protected PageStateView createPageInfo() {
        // The fragment implements PageStateView itself, so it receives the page-state callbacks.
        return this;
    }

    @Override
    public int getRankSubType() {
        // A drawable resource id is returned as the sub type value.
        return R.drawable.live_icon_kila_rank_value_gray;
    }

    @Override
    public boolean isFollowEnabled() {
        return false;
    }
}
