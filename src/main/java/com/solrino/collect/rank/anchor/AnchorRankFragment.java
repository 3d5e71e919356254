package com.solrino.collect.rank.anchor;

import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.ViewGroup;

import rank.FollowController;
import rank.RankDataChangedListener;
import app.config.AppResources;
import app.shared.AppContextHolder;
import com.solrino.base.baseclass.PageStateView;
import com.solrino.collect.rank.BaseRankFragment;

/**
 * A single anchor rank list page. The arguments set by the factories are read back in
 * createAdapter, so the key strings must match on both sides.
 */
public class AnchorRankFragment extends BaseRankFragment<AnchorRankPresenter, AnchorRankAdapter> {

    public static final String HOME_ANCHOR_RANK_TAG = "Android_HomeAnchorRankFragment";
    public static final String HOME_ANCHOR_RANK_HISTORY_TAG = "Android_HomeAnchorRankFragment_history";

    /**
     * No rank id is stored, so the "home_anchor_rank_id" key is absent from the arguments.
     */
    public static AnchorRankFragment newInstance(int rankType, boolean isHistory) {
        AnchorRankFragment frag = new AnchorRankFragment();
        Bundle args = new Bundle();
        args.putInt("home_anchor_rank_tab_type", rankType);
        args.putBoolean("home_anchor_rank_is_history", isHistory);
        frag.setArgumentsBundle(args);
        return frag;
    }

    public static AnchorRankFragment newInstanceWithId(int rankType, boolean isHistory, int rankId) {
        AnchorRankFragment frag = new AnchorRankFragment();
        Bundle args = new Bundle();
        args.putInt("home_anchor_rank_tab_type", rankType);
        args.putBoolean("home_anchor_rank_is_history", isHistory);
        args.putInt("home_anchor_rank_id", rankId);
        frag.setArgumentsBundle(args);
        return frag;
    }

    /**
     * Builds a page with preset styling plus the given controller and listener. Resources come
     * from the application context because the fragment is not attached yet.
     */
    public static AnchorRankFragment newPkInstance(int rankType, boolean isHistory, int pageSize, int rankId, FollowController followController, RankDataChangedListener listener) {
        Resources res = AppContextHolder.getInstance().getContext().getResources();
        AnchorRankFragment frag = new AnchorRankFragment();
        Bundle args = new Bundle();
        args.putInt("home_anchor_rank_tab_type", rankType);
        args.putBoolean("home_anchor_rank_is_history", isHistory);
        args.putInt("home_anchor_rank_id", rankId);
        frag.setArgumentsBundle(args);
        frag.setRefreshEnabled(true);
        frag.setPageSource(AppResources.Color2.color_text);
        frag.setHasMore(true);
        frag.setLoadStatus(res.getColor(AppResources.Color2.color_989A9B));
        frag.setListOffset(AppResources.Color2.color_skin_e9e8e8);
        frag.setScrollPosition(AppResources.DrawableRes.live_icon_kila_rank_value_gray);
        frag.setRequestPage(AppResources.Color2.color_text);
        frag.setTabType(AppResources.Color2.color_text);
        frag.setExposureConfig(followController);
        frag.setStatsListener(listener);
        frag.setPageSize(pageSize);
        return frag;
    }

    @Override
    protected AnchorRankPresenter createHeaderAdapter() {
        AnchorRankPresenter presenter = new AnchorRankPresenter();
        presenter.setStatsListener(this.statsListener);
        return presenter;
    }

    @Override
    protected void onCreateHeader(ViewGroup parent, Bundle savedInstanceState) {
        super.onCreateHeader(parent, savedInstanceState);
        // Loading starts once the header exists, so the first result has a place to show.
        loadData();
    }

    @Override
    protected void onCreateFooter(ViewGroup parent, Bundle savedInstanceState) {
        super.onCreateFooter(parent, savedInstanceState);
        // Assigned after the super call, so the footer background becomes transparent.
        backgroundColorId = AppResources.Color2.transparent;
    }

    @Override
    protected PageStateView getPresenterView() {
        return this;
    }

    @Override
    protected boolean isEmptyEnabled() {
        // The empty-state view is never shown for this page.
        return false;
    }

    @Override
    protected com.ethanhua.skeleton.l_2 createSkeleton() {
        // The skeleton layout follows night mode, so the placeholder matches the theme.
        int layoutId = isNightMode() ? AppResources.LayoutRes.rank_skeleton_layout_live_rank_dark : AppResources.LayoutRes.rank_skeleton_layout_live_rank;
        return new com.ethanhua.skeleton.l_2.a_2()
                .j(recyclerView)
                .i(layoutId)
                .d();
    }

    @Override
    public void handleRankResult(int result, String msg) {
        // Only results 1 to 5 are reported as failures. Any other value is dropped here, and so is
        // every value when no provider is set.
        if (result == 1 || result == 2 || result == 3 || result == 4 || result == 5) {
            if (dataProvider != null) {
                dataProvider.onRankRequestFailed(result, msg);
            }
        }
    }

    /**
     * Missing arguments fall back to rank type 0, not history. The settings are copied from the
     * base fields at this point, so setters must run before the adapter is created.
     */
    @Override
    protected AnchorRankAdapter createAdapter() {
        BaseBundle args = getArgumentsBundle();
        int rankType = args != null ? args.getInt("home_anchor_rank_tab_type") : 0;
        boolean isHistory = args != null && args.getBoolean("home_anchor_rank_is_history");
        AnchorRankAdapter adapter = new AnchorRankAdapter(getContext(), rankType, isHistory);
        adapter.setTabType(tabType);
        adapter.setPageSource(pageSource);
        adapter.setExposureConfig(exposureConfig);
        adapter.setLoadMoreEnabled(loadMoreEnabled);
        adapter.setSelectedPosition(selectedPosition);
        adapter.setLoadStatus(loadStatus);
        adapter.setListOffset(listOffset);
        adapter.setScrollPosition(scrollPosition);
        adapter.setRequestPage(requestPage);
        adapter.setFollowMode(followMode);
        adapter.setPageSize(pageSize);
        adapter.setVisibilityListener(visibilityListener);
        adapter.setPageName(getPageName());
        return adapter;
    }
}
