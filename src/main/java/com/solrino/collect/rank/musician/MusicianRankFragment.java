/*
 * Fragment showing a musician rank list; its factory methods put the options into a data bundle
 * that MusicianRankFragmentPresenter reads when it is attached. The isHistory argument is stored
 * under key_is_living_room and drives the dark skeleton and white icon through isHistoryMode.
 * hasHistoryDay is stored under key_is_history and chooses the history endpoint and header
 * visibility through hasMoreData. Loading is deferred until the fragment is visible and is not
 * forced again on load.
 */
package com.solrino.collect.rank.musician;

import rank.FollowController;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import res.R;
import com.solrino.base.baseclass.PageStateView;
import com.solrino.collect.rank.AbstractRankFragment;

public class MusicianRankFragment extends AbstractRankFragment<MusicianRankFragmentPresenter> {
    private static final String TAG = "MusicianRankFragment";

    public static final String ANALYTICS_PAGE_NAME =
            "Android_" + MusicianRankFragment.class.getSimpleName();

    /**
     * Default instance: no header listener, no follow controller, no history-day mode.
     */
    public static MusicianRankFragment createDefaultInstance(boolean isHistory) {
        return createInstance(isHistory, false, null);
    }

    /**
     * Same as createInstanceWithCallback, but also stores the tab and sub-tab ids that the
     * presenter sends in its rank request.
     */
    public static MusicianRankFragment createInstanceWithTab(boolean isHistory,
                                                             boolean hasHistoryDay,
                                                             int tabId,
                                                             int subTabId,
                                                             RankHeaderListener listener,
                                                             FollowController userActionListener) {
        MusicianRankFragment fragment = new MusicianRankFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("key_is_living_room", isHistory);
        bundle.putBoolean("key_is_history", hasHistoryDay);
        bundle.putInt("key_rank_tab_id", tabId);
        bundle.putInt("key_rank_sub_tab_id", subTabId);

        fragment.setDataBundle(bundle);
        fragment.setHeaderListener(listener);
        fragment.setUserActionListener(userActionListener);
        // initView later sets this to true whatever value is passed here.
        fragment.setLoadOnVisible(isHistory);
        return fragment;
    }

    public static MusicianRankFragment createInstance(boolean isHistory, boolean hasHistoryDay, RankHeaderListener listener) {
        return MusicianRankFragment.createInstanceWithCallback(isHistory, hasHistoryDay, listener, null);
    }

    /**
     * No tab ids are stored, so the presenter falls back to tab 103 and sub tab 4.
     */
    public static MusicianRankFragment createInstanceWithCallback(boolean isHistory,
                                                                  boolean hasHistoryDay,
                                                                  RankHeaderListener listener,
                                                                  FollowController userActionListener) {
        MusicianRankFragment fragment = new MusicianRankFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("key_is_living_room", isHistory);
        bundle.putBoolean("key_is_history", hasHistoryDay);

        fragment.setDataBundle(bundle);
        fragment.setHeaderListener(listener);
        fragment.setUserActionListener(userActionListener);
        fragment.setLoadOnVisible(isHistory);
        return fragment;
    }

    @Override
    protected void onBeforeInflate(ViewGroup rootView, Bundle savedInstanceState) {
        super.onBeforeInflate(rootView, savedInstanceState);
        this.skinResId = R.color.transparent;
    }

    @Override
    protected MusicianRankFragmentPresenter createPresenter() {
        return new MusicianRankFragmentPresenter();
    }

    @Override
    protected PageStateView createPageInfo() {
        return this;
    }

    @Override
    protected void initView() {
        super.initView();
        setLoadOnVisible(true);
    }

    /**
     * Returns a drawable id, not a type code: the white musician icon in history mode, the gray
     * one otherwise.
     */
    @Override
    public int getRankSubType() {
        return getPresenter().isHistoryMode() ? R.drawable.rank_icon_musician_value_white :
                R.drawable.rank_icon_musician_value_gray;
    }

    /**
     * The header shows only when the presenter's hasMoreData is true, which mirrors the
     * key_is_history flag.
     */
    @Override
    public boolean isHeaderVisible() {
        return getPresenter().hasMoreData();
    }

    /**
     * The skeleton covers swipeToLoadLayout and uses the dark layout in history mode.
     */
    @Override
    protected com.ethanhua.skeleton.SkeletonConfig createSkeletonConfig() {
        int layoutId = getPresenter().isHistoryMode() ? R.layout.rank_skeleton_layout_pk_rank_dark : R.layout.rank_skeleton_layout_pk_rank;
        return new com.ethanhua.skeleton.SkeletonConfig.Builder()
                .bind(this.swipeToLoadLayout)
                .load(layoutId)
                .build();
    }

    /**
     * The fragment is marked visible before super runs, so the base lifecycle code already sees it
     * as visible.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        setUserVisible(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected boolean shouldRefreshOnLoad() {
        return false;
    }

    @Override
    public boolean isFollowEnabled() {
        return true;
    }
}
