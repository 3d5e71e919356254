/*
 * Hosts a PK ranking list on BaseRankFragment, building a PKRankAdapter and a PKRankPresenter for
 * it. Both factory methods store tab type, history flag and rank id in the data bundle.
 * newInstanceWithListeners also sets refresh, paging and style values, the follow controller and
 * the stats listener on the new instance. createAdapter reads the bundle again for the adapter's
 * tab type and history flag, then copies inherited fields into the adapter. createPresenter hands
 * the stats listener to the presenter. Request failures reported through handleRankResult are
 * forwarded to dataProvider.
 */
package com.solrino.collect.rank.pk;

import rank.FollowController;
import rank.RankDataChangedListener;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import res.R;

import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.rank.BaseRankFragment;

public class PKRankFragment extends BaseRankFragment<PKRankPresenter, PKRankAdapter> {

    public static final String ANDROID_PK_TAG = "Android_PKRankFragment";
    public static final String ANDROID_PK_HISTORY_TAG = "Android_PKRankFragment_history";

    /**
     * The presenter's current and history loads only send a request when the tab type equals this
     * value.
     */
    public static final int TAB_TYPE_HISTORY = 4;
    public static final int TAB_TYPE_OTHER = 3;

    /**
     * Top offset of the list container in dp. It is converted to pixels when applied.
     */
    private int topMargin;

    public static PKRankFragment newInstance(int rankId, int tabType, boolean isHistory) {
        Bundle bd = new Bundle();
        bd.putInt("home_anchor_rank_tab_type", tabType);
        bd.putBoolean("home_anchor_rank_is_history", isHistory);
        bd.putInt("home_anchor_rank_id", rankId);
        PKRankFragment fragment = new PKRankFragment();
        fragment.setDataBundle(bd);
        return fragment;
    }

    public static PKRankFragment newInstanceWithListeners(
            int rankId,
            int tabType,
            boolean isHistory,
            FollowController followController,
            RankDataChangedListener listener) {
        Bundle bd = new Bundle();
        bd.putInt("home_anchor_rank_tab_type", tabType);
        bd.putBoolean("home_anchor_rank_is_history", isHistory);
        bd.putInt("home_anchor_rank_id", rankId);
        PKRankFragment fragment = new PKRankFragment();
        fragment.setDataBundle(bd);
        // These setters run on the new instance before it is returned, so their values are in
        // place before any lifecycle callback.
        fragment.setRefreshEnabled(true);
        fragment.setPageSource(R.color.color_text);
        fragment.setHasMore(true);
        fragment.setLoadStatus(skin.support.SkinResourceHelper.getColor(R.color.color_text));
        fragment.setListOffset(R.color.color_skin_e9e8e8);
        fragment.setScrollPosition(R.drawable.live_icon_kila_rank_value_gray);
        fragment.setRequestPage(R.color.color_text);
        fragment.setTabType(R.color.color_text);
        fragment.setExposureConfig(followController);
        fragment.setStatsListener(listener);
        return fragment;
    }

    @Override
    protected void onPreInflate(ViewGroup rootView, Bundle savedInstanceState) {
        super.onPreInflate(rootView, savedInstanceState);
        // Set after super.onPreInflate, so it replaces any background the base class chose.
        backgroundRes = R.color.transparent;
    }

    public void setTopMargin(int top) {
        topMargin = top;
    }

    @Override
    protected void onPostInflate(ViewGroup rootView, Bundle savedInstanceState) {
        super.onPostInflate(rootView, savedInstanceState);
        // Runs after super.onPostInflate, so centerContainer has been set up by then.
        applyTopMargin(topMargin);
    }

    private void applyTopMargin(int topMargin) {
        // The change is posted to run later on the UI thread. DensityUtils.dp2px converts
        // topMargin from dp to pixels before the params are reapplied.
        centerContainer.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) centerContainer.getLayoutParams();
                layoutParams.topMargin = DensityUtils.dp2px(getContext(), topMargin);
                centerContainer.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Set before super.onActivityCreated, so the base class already treats the fragment as
        // visible during that call.
        this.visible = true;
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected PKRankAdapter createAdapter() {
        Bundle bundle = getDataBundle();
        // Without a bundle the adapter gets tab type 0 and is not in history mode.
        PKRankAdapter pkRankAdapter = new PKRankAdapter(getContext(),
                null != bundle ? bundle.getInt("home_anchor_rank_tab_type") : 0,
                null != bundle && bundle.getBoolean("home_anchor_rank_is_history"));
        pkRankAdapter.setHeaderCount(tabType);
        pkRankAdapter.setRewardMarginTop(pageSource);
        pkRankAdapter.setFollowListener(exposureConfig);
        pkRankAdapter.setShowBackgroundPic(loadMoreEnabled);
        pkRankAdapter.setEmptyViewRes(selectedPosition);
        pkRankAdapter.setTopPadding(loadStatus);
        pkRankAdapter.setBottomPadding(listOffset);
        pkRankAdapter.setColumnCount(scrollPosition);
        pkRankAdapter.setItemWidth(requestPage);
        pkRankAdapter.setShowDivider(followMode);
        pkRankAdapter.setRankType(pageSize);
        pkRankAdapter.setFragmentListener(visibilityListener);
        // The presenter receives status card clicks from the rows.
        pkRankAdapter.setStatusCardListener(getPresenter());
        return pkRankAdapter;
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonConfig createSkeletonConfig() {
        // Picks the dark skeleton layout when shown inside a live scene.
        int layout = isInLiveScene() ? R.layout.rank_skeleton_layout_pk_rank_dark :
                R.layout.rank_skeleton_layout_pk_rank;
        return new com.ethanhua.skeleton.SkeletonConfig.Builder()
                .bind(swipeLayout)
                .load(layout)
                .build();
    }

    @Override
    public void handleRankResult(int rankType, String msg) {
        if (null != dataProvider) {
            dataProvider.onRankRequestFailed(rankType, msg);
        }
    }

    @Override
    protected PKRankPresenter createPresenter() {
        PKRankPresenter presenter = new PKRankPresenter();
        presenter.setRankListener(statsListener);
        return presenter;
    }

    @Override
    protected boolean shouldAutoRefresh() {
        // Returning false turns off automatic refresh in the base class.
        return false;
    }
}
