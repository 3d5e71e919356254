/*
 * Fragment listing one radio drama leaderboard. Before inflation, the bundle sets the leaderboard
 * and parent types and hands the leaderboard type to the presenter. After inflation the fragment
 * gets either extra bottom padding (parent type 1) or a description header. It also attaches two
 * exposure trackers; the second reports the drama ids in each exposed range as a radio_show event.
 * Requests go out only while the fragment counts as visible to the user, and the presenter answers
 * through showRankList, showEmptyRank and showDramaError. Load-more does nothing.
 */
package com.solrino.collect.rank;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.config.AppResources;
import app.core.ServiceLocator;
import com.solrino.base.baseclass.PageStateView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.collect.rank.adapter.RadioRankAdapter;
import com.solrino.collect.rank.data.DataDramaRankList;
import com.solrino.collect.rank.presenter.RadioRankPresenter;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.analytics.ExposureTracker;
import drama.view.DramaRankView;

import java.util.HashMap;
import java.util.List;

public class RadioRankListFragment
        extends BaseListMVPFragment<RadioRankPresenter, RadioRankAdapter>
        implements DramaRankView {

    public static final String LOG_TAG = "Android_RadioRankListFragment";

    private static final String SOUND_LEADER_BOARD_TYPE_KEY = "sound_leader_board_type";
    private static final String SOUND_LEADER_BOARD_DESC_KEY = "sound_leader_board_desc";

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_DAY = 1;
    public static final int TYPE_WEEK = 2;
    public static final int TYPE_SALES = 7;
    /**
     * 父级排行榜 type
     */
    private static final String PARENT_RANK_LIST_TYPE_KEY = "parent_rank_list_type";

    /**
     * Read from the bundle; it picks the data requested, the adapter variant and the suffix of the
     * tracking page name.
     */
    private int leaderBoardType;

    /**
     * 榜单说明
     */
    private String leaderBoardDesc;

    /**
     * 排行榜图标资源 id
     */
    private final int[] topRankResIds = {
            AppResources.drawable.rank_leaderboard_top1,
            AppResources.drawable.rank_leaderboard_top2,
            AppResources.drawable.rank_leaderboard_top3
    };

    /**
     * 父级排行榜 type
     */
    private int parentListType;

    /**
     * 上次数据的类型
     */
    private int lastLeaderBoardType = -1;

    /**
     * 背景色资源 id，为 0 时不设置
     */
    private int backgroundColorRes;

    private TextView descriptionView;

    private boolean refreshEnabled = true;

    private ExposureTracker exposureTracker;

    /**
     * Created lazily by onPostInflate or setUserVisibleHint, whichever runs first, and stopped in
     * onDestroy.
     */
    private ExposureTracker analyticsTracker;

    /**
     * 是否等待可见时加载
     */
    private boolean pendingLoad;

    /**
     * Stored through setDataBundle, not setArguments; readArguments reads it back through
     * getDataBundle.
     */
    public static RadioRankListFragment newInstance(int ranListType, int type, String desc) {
        Bundle bundle = new Bundle();
        bundle.putInt(PARENT_RANK_LIST_TYPE_KEY, ranListType);
        bundle.putInt(SOUND_LEADER_BOARD_TYPE_KEY, type);
        bundle.putString(SOUND_LEADER_BOARD_DESC_KEY, desc);
        RadioRankListFragment fragment = new RadioRankListFragment();
        fragment.setDataBundle(bundle);
        return fragment;
    }

    /**
     * Uses type as the parent type too, so type 1 gives the padded layout with no description
     * header.
     */
    public static RadioRankListFragment newInstanceForType(int type, String desc) {
        return newInstance(type, type, desc);
    }

    @Override
    protected RadioRankPresenter createPresenter() {
        return new RadioRankPresenter();
    }

    @Override
    protected RadioRankAdapter createAdapter() {
        // leaderBoardType and parentListType hold the bundle values only if readArguments has
        // already run; otherwise both are still 0.
        RadioRankAdapter adapter = new RadioRankAdapter(getActivity(), leaderBoardType, parentListType);
        adapter.setTopRankResIds(topRankResIds);
        return adapter;
    }

    @Override
    protected void onPreInflate(ViewGroup view, Bundle savedInstanceState) {
        readArguments();
    }

    @Override
    protected void onPostInflate(ViewGroup view, Bundle savedInstanceState) {
        // loadIfVisible clears this flag after at most one refresh.
        pendingLoad = true;
        if (isParentTypeOne()) {
            applyBottomPadding();
        } else {
            createDescriptionView();
        }
        // Puts the leaderboard description into the header; for parent type 1 descriptionView is
        // null and nothing is shown.
        showDramaError(leaderBoardDesc);
        setRetryEnabled(false);
        setRefreshEnabled(refreshEnabled);

        if (analyticsTracker == null) {
            analyticsTracker = new ExposureTracker();
        }
        analyticsTracker.attach(recyclerView, getAdapter(), getTrackingPageName());
        // Forces the visible state before onRefresh, because onRefresh returns early unless
        // isVisibleToUser() is true.
        setUserVisibleHint(true);
        applyBackgroundColor();
        // Its listener turns every exposed position range into a radio_show report through
        // collectRadioIds.
        exposureTracker = new ExposureTracker();
        exposureTracker.setExposureListener(new ExposureTracker.ExposureListener() {
            @Override
            public void onExposed(int firstPosition, int lastPosition) {
                // 在 firstPosition 至 lastPosition 之间的做上报
                collectRadioIds(firstPosition, lastPosition);
            }
        });
        exposureTracker.attachRecyclerView(recyclerView);
        onRefresh();
    }

    private void applyBottomPadding() {
        // 90 dp of bottom padding on the empty view, used only for parent type 1.
        emptyView.setPadding(0, 0, 0, DensityUtils.dip2px(getActivity(), 90.0F));
    }

    private boolean isParentTypeOne() {
        return parentListType == 1;
    }

    /**
     * The header is 30 dp tall, with a 6 dp top margin, 12 dp left padding and 13 sp grey text.
     */
    private void createDescriptionView() {
        descriptionView = new TextView(getContext());
        descriptionView.setTextColor(ResourceUtils2.getColor(AppResources.color.black_989A9B));
        descriptionView.setTextSize(13f);
        descriptionView.setGravity(Gravity.CENTER_VERTICAL);
        descriptionView.setPadding(DensityUtils.dp2px(12), 0, 0, 0);
        descriptionView.setBackgroundColor(ResourceUtils2.getColor(AppResources.color.transparent));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(30)
        );
        params.topMargin = DensityUtils.dp2px(6);
        setTopViewWithParams(descriptionView, params);
    }

    private void readArguments() {
        if (getDataBundle() != null) {
            parentListType = getDataBundle().getInt(PARENT_RANK_LIST_TYPE_KEY);
            leaderBoardType = getDataBundle().getInt(SOUND_LEADER_BOARD_TYPE_KEY);
            leaderBoardDesc = getDataBundle().getString(SOUND_LEADER_BOARD_DESC_KEY);
            // Requires the presenter to exist already at onPreInflate, because it is called
            // without a null check.
            getPresenter().setLeaderBoardType(leaderBoardType);
        }
    }

    private void applyBackgroundColor() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        if (context.getResources() == null) {
            return;
        }

        // A value of 0 is the "not set" case from the field comment, so the root background stays
        // unchanged.
        if (backgroundColorRes == 0) {
            return;
        }

        if (rootView != null) {
            rootView.setBackgroundColor(ResourceUtils2.getColor(backgroundColorRes));
        }
    }

    @Override
    public String getStatisticsPage() {
        return "radioplay_list";
    }

    @Override
    protected boolean shouldShowTopContainer() {
        return !isParentTypeOne();
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonConfig createSkeletonConfig() {
        return new com.ethanhua.skeleton.SkeletonConfig.Builder()
                .bind(swipeLayout)
                .load(AppResources.layout.rank_skeleton_layout_radio_rank)
                .build();
    }

    @Override
    public void onRefresh() {
        if (!isVisibleToUser()) {
            return;
        }
        // With leaderBoardType 2 the request page is "Android_" + the base tracking name + "_2".
        getPresenter().requestRankList(getRequestPage(), leaderBoardType);
    }

    /**
     * 重新刷新adapter，不重新请求数据
     */
    public void refreshAdapter() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected boolean isHostReady() {
        return true;
    }

    @Override
    protected boolean shouldAutoRefresh() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Making the page visible re-enables analytics, and refreshes only if pull-to-refresh is
        // on and the adapter holds no rows.
        if (isVisibleToUser) {
            if (analyticsTracker == null) {
                analyticsTracker = new ExposureTracker();
            }
            analyticsTracker.setEnable(true);

            if (swipeLayout != null && swipeLayout.isRefreshEnabled() && getAdapter() != null &&
                    getAdapter().getItemCount() <= 0) {
                onRefresh();
            }
        }
    }

    @Override
    public void showRankList(DataDramaRankList dataList) {
        // Responses arriving after the fragment is detached are dropped.
        if (!isAdded()) {
            return;
        }

        if (getAdapter() == null || dataList == null) {
            return;
        }

        // A null or empty list leaves the adapter as it was; empty results are shown only through
        // showEmptyRank.
        if (dataList.getRadioDramaRespList() == null ||
                dataList.getRadioDramaRespList().size() <= 0) {
            return;
        }

        getAdapter().setUnitName(dataList.getUnitName());
        getAdapter().setDataList(dataList.getRadioDramaRespList());
    }

    @Override
    public void showEmptyRank() {
        showEmptyState();
    }

    @Override
    protected PageStateView getMvpView() {
        return this;
    }

    @Override
    public void showDramaError(String message) {
        if (descriptionView != null) {
            descriptionView.setText(message);
        }
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        super.setLoadingVisible(visible);
        if (visible) {
            // Clears the rows whenever loading starts, so old results disappear while a new
            // request runs; getAdapter() must be non-null here.
            getAdapter().setDataList(null);
        }
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public String getTrackingPageName() {
        // The leaderboard type is appended so each type is tracked as its own page, for example
        // base + "_7" for TYPE_SALES.
        return super.getTrackingPageName() + "_" + leaderBoardType;
    }

    @Override
    public String getRequestPage() {
        return "Android_" + getTrackingPageName();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //释放埋点
        if (analyticsTracker != null) {
            analyticsTracker.stop();
        }
    }

    public void setTopRankResIds(int[] topRankResIds) {
    }

    /**
     * Runs only while a load is pending and the page is visible. It refreshes only when the type
     * differs from lastLeaderBoardType, which starts at -1 so the first check always refreshes.
     * pendingLoad is cleared either way.
     */
    private void loadIfVisible() {
        if (pendingLoad && isVisibleToUser()) {
            if (leaderBoardType != lastLeaderBoardType) {
                onRefresh();
            }
            pendingLoad = false;
        }
    }

    public void setLastLeaderBoardType(int lastLeaderBoardType) {
        this.lastLeaderBoardType = lastLeaderBoardType;
    }

    public void setBackgroundColorRes(int backgroundColorRes) {
        this.backgroundColorRes = backgroundColorRes;
    }

    /**
     * 收集列表条目内容的广播id
     *
     * @param firstPosition 起始位置
     * @param lastPosition  结束位置
     */
    private void collectRadioIds(int firstPosition, int lastPosition) {
        if (getAdapter() == null) {
            return;
        }

        List<DataRadioDrama> data = getAdapter().getItems();
        if (null == data) {
            return;
        }
        int totalSize = data.size();
        StringBuilder showItemIds = new StringBuilder();
        // The range is inclusive. Indices at or past the list size and null items are skipped, so
        // exposure beyond the loaded data adds nothing.
        for (int i = firstPosition; i <= lastPosition; i++) {
            if (totalSize > i) {
                DataRadioDrama dataRadioDrama = data.get(i);
                if (null != dataRadioDrama) {
                    showItemIds.append(dataRadioDrama.getRadioDramaId()).append("-");
                }
            }
        }
        // Each appended id adds at least two characters, so this is true whenever any id was
        // collected. For ids 11 and 12 the builder holds "11-12-", which is trimmed to "11-12".
        if (showItemIds.length() > 1) {
            // 去除末尾的分隔符
            showItemIds.deleteCharAt(showItemIds.length() - 1);
            reportRadioShow(showItemIds.toString());
        }
    }

    /**
     * 上报广播展示
     *
     * @param radioIds 广播id
     */
    private void reportRadioShow(String radioIds) {
        // uid and member_type are added only when an account is logged in; radioId is always
        // present.
        HashMap<String, Object> map = new HashMap<>(4);
        DataLogin dataLogin = ServiceLocator.getInstance().getAccountService().getAccount();
        if (dataLogin != null) {
            map.put("uid", String.valueOf(dataLogin.getUid()));
            map.put("member_type", String.valueOf(dataLogin.getMemberType()));
        }
        map.put("radioId", radioIds);
        Analytics.getInstance().createEvent(getContext(), "consume", "radio_show").setEventType("3").setExtras(map)
                .report();
    }
}
