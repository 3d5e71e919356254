/*
 * Shows a history rank list of radio dramas for a rank type passed in the launch extras, under a
 * header whose rank name reads either claw or month. onViewReady builds the header, sets the list
 * padding and refresh options, then calls onRefresh, which asks the presenter for the current
 * page. The results come back through showHistoryRank and showRankTime. When the adapter is
 * created, it receives the rank type, the parent rank type and three top-rank icons.
 */
package com.solrino.collect.rank;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ethanhua.skeleton.SkeletonConfig;
import com.solrino.base.baseclass.PageStateView;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.rank.adapter.RadioRankAdapter;
import com.solrino.collect.rank.data.DataDramaHistoryRankList;
import com.solrino.collect.rank.presenter.RadioHistoryRankPresenter;
import com.solrino.common.baselist.BaseListMVPActivity;
import drama.view.DramaHistoryRankView;
import res.R;
import skin.support.SkinResourceHelper;
import net.melsatia.RequestInfoProvider;

/**
 * 历史排行榜列表页
 *
 */
public class RadioHistoryRankListActivity extends BaseListMVPActivity<RadioHistoryRankPresenter, RadioRankAdapter> implements DramaHistoryRankView {

    /**
     * 跳转来源
     */
    public static final String FROM_PAGE = "from_page";

    /**
     * 排行榜类型
     */
    public static final String RANK_TYPE = "rank_type";

    /**
     * 上级排行榜类型
     */
    public static final String PARENT_RANK_TYPE = "parent_rank_type";

    private TextView timeView;

    /**
     * Icons for the first three positions, in order, handed to the adapter.
     */
    private final int[] topIconIds = new int[]{R.drawable.rank_leaderboard_top1, R.drawable.rank_leaderboard_top2,
            R.drawable.rank_leaderboard_top3};

    /**
     * Adds the caller's channel as the source page only when the caller is a RequestInfoProvider.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, RadioHistoryRankListActivity.class);
        if (context instanceof RequestInfoProvider) {
            intent.putExtra("key_source_page", ((RequestInfoProvider) context).getChannel());
        }
        return intent;
    }


    @Override
    public boolean isLocked() {
        return true;
    }

    private void setListPadding() {
        // Gives the empty view 90 dp of bottom padding.
        emptyView.setPadding(0, 0, 0, DensityUtils.dpToPx(this, 90));
    }

    private void initHeader() {

        View headView = LayoutInflater.from(this).inflate(R.layout.rank_header_month_feed_history_rank_activity, null);

        TitleBar titleBar = headView.findViewById(R.id.title_bar);
        TextView rankNameTv = headView.findViewById(R.id.tv_rank_name);
        // Kept in a field because showRankTime fills it later, so initHeader must run before any
        // rank time arrives.
        timeView = headView.findViewById(R.id.tv_rank_time);

        titleBar.setTiteTextView(getString(R.string.rank_history));
        titleBar.titleTextView.setTypeface(Typeface.DEFAULT_BOLD);
        // Claw rank type 11 gets the claw name; every other type, month included, gets the month
        // name.
        if (getPresenter().getRankType() == RadioFeedRankListFragment.RANK_TYPE_CLAW) {
            rankNameTv.setText(getString(R.string.rank_claw_rank));
        } else {
            rankNameTv.setText(getString(R.string.rank_month_rank));
        }


        setTopView(headView);

        SkinResourceHelper.setBackgroundColor(titleBar.bgLayout, R.color.color_background);

        SkinResourceHelper.setBackgroundColor(recyclerView, R.color.color_background);
    }

    /**
     * Puts both rank types in a bundle under RANK_TYPE and PARENT_RANK_TYPE, on top of the source
     * extra added by newIntent.
     */
    public static void start(Context context, int rankType, int parentRankType) {
        Intent intent = newIntent(context);
        Bundle bundle = new Bundle();
        bundle.putInt(RANK_TYPE, rankType);
        bundle.putInt(PARENT_RANK_TYPE, parentRankType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void showRankTime(String rankTime) {
        timeView.setText(rankTime);
    }

    /**
     * Automatic refresh on start is off; onViewReady calls onRefresh itself, so the first load
     * starts only after the header and its time view are in place.
     */
    @Override
    protected boolean shouldRefreshOnStart() {
        return false;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        initHeader();
        setListPadding();
        setRetryEnabled(false);
        setRefreshEnabled(true);
        onRefresh();
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.radio_category_empty_text;
    }

    @Override
    protected int getEmptyIconResId() {
        return R.drawable.base_icon_empty_dynamic;
    }

    @Override
    protected RadioHistoryRankPresenter createPresenter() {
        return new RadioHistoryRankPresenter();
    }

    @Override
    protected PageStateView createPageInfo() {
        return this;
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }

    @Override
    protected SkeletonConfig createSkeletonConfig() {
        return new SkeletonConfig.Builder()
            .bind(swipeToLoadLayout)
            .load(R.layout.rank_skeleton_layout_radio_rank)
            .build();
    }

    @Override
    public void onRefresh() {
        getPresenter().loadData(getRequestPage());
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        super.setLoadingVisible(visible);
        // Showing the loading state also empties the list, so rows from an earlier load are not
        // shown alongside it.
        if (visible) {
            getAdapter().setItems(null);
        }
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void showHistoryRank(DataDramaHistoryRankList radioHistoryRankList) {
        // A null or empty response leaves the current rows and the unit name unchanged.
        if (null == getAdapter() || radioHistoryRankList == null || radioHistoryRankList.getRadioDramaRespList() == null
                || radioHistoryRankList.getRadioDramaRespList().size() <= 0) {
            return;
        }
        getAdapter().setUnitName(radioHistoryRankList.getUnitName());
        getAdapter().setItems(radioHistoryRankList.getRadioDramaRespList());
    }

    @Override
    protected RadioRankAdapter createAdapter() {
        // Both rank types are read from the presenter, which must exist before the adapter is
        // created.
        RadioRankAdapter radioHistoryRankAdapter = new RadioRankAdapter(this, getPresenter().getRankType(), getPresenter().getParentRankType());
        radioHistoryRankAdapter.setTopRankResIds(topIconIds);
        return radioHistoryRankAdapter;
    }

    @Override
    public String getToken() {
        // Uses the base token when it is non-empty; otherwise, including when it is null, it falls
        // back to the statistics page name.
        return !TextUtils.isEmpty(super.getToken()) ? super.getToken() : getStatisticsPage();
    }
}
