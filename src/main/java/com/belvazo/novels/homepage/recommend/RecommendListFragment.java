/*
 * Shows the recommendation feed as a paged, pull-to-refresh list built on the shared list base
 * fragment. After the view is built it sets up its look and asks the presenter for the first page.
 * Pull-to-refresh calls refreshRecommend, and scrolling to the end calls requestRecommend. The
 * presenter reports each result through onRecommendUpdate. A first page replaces the list or shows
 * the empty view; a later page is appended, or an empty one ends paging.
 */
package com.belvazo.novels.homepage.recommend;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belvazo.novels.R;
import com.belvazo.novels.network.data.DataRecommend;
import com.solrino.base.utils.ColorUtils;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.read.view.CircleRefreshHeaderView;

import java.util.List;

public final class RecommendListFragment extends BaseListMVPFragment<RecommendListPresenter, RecommendListAdapter> implements IRecommendListUI {

    public static final String TAG = "RecommendListFragment";

    public static final Companion Companion = new Companion();
    /**
     * Given in dp; it becomes equal left and right padding on the recycler, with no top or bottom
     * padding.
     */
    private final int PADDING = 5;

    public static final class Companion {
        private Companion() {
        }

        @NonNull
        public final RecommendListFragment newInstance() {
            return new RecommendListFragment();
        }
    }

    @Override
    protected void afterCreateView(@Nullable ViewGroup rootView, @Nullable Bundle savedInstanceState) {
        super.afterCreateView(rootView, savedInstanceState);
        titleBar.setVisibility(View.GONE);

        setRefreshHeader(new CircleRefreshHeaderView(getContext()));
        rootLayout.setBackgroundColor(ColorUtils.getColor(R.color.color_FFF6F6F6));
        recyclerView.setPadding(DensityUtils.dpToPx(PADDING), 0, DensityUtils.dpToPx(PADDING), 0);

        // Both the first load and every load-more use this same argument-free call, so the
        // presenter alone decides which page comes next.
        getPresenter().requestRecommend();
    }

    @Override
    public void onLoadMore() {
        getPresenter().requestRecommend();
    }

    @NonNull
    @Override
    protected RecommendListAdapter createAdapter() {
        return new RecommendListAdapter();
    }

    @NonNull
    @Override
    protected RecommendListPresenter createPresenter() {
        return new RecommendListPresenter();
    }

    @Override
    public void onRefresh() {
        getPresenter().refreshRecommend();
    }

    @Override
    public void refreshList() {
        // Jumps to the top before the base refresh, so new first-page results are seen from their
        // start.
        recyclerView.scrollToPosition(0);
        super.refreshList();
    }

    @Override
    public void onRecommendUpdate(@Nullable List<DataRecommend> dataList, boolean firstPage) {

        if (firstPage) {
            // The check passes only when the list is non-null and has items; null and empty both
            // take the empty-view branch.
            if (Boolean.FALSE.equals(dataList == null ? null : Boolean.valueOf(dataList.isEmpty()))) {

                showEmptyView(false);
                recyclerView.setVisibility(View.VISIBLE);

                // Replaces the adapter contents, so a refresh drops earlier pages.
                getAdapter().setItems(dataList);
            } else {
                showEmptyView(true);
                recyclerView.setVisibility(View.GONE);
            }
        }else {
            // For later pages, a null or empty result means there is nothing more to load: the
            // footer is hidden and load-more is switched off.
            if (Boolean.FALSE.equals(dataList == null ? null : Boolean.valueOf(dataList.isEmpty()))) {
                getAdapter().addItems(dataList);
            } else {
                getAdapter().setLoadMoreFooterVisible(false);
                setLoadMoreEnable(false);
            }
        }
    }

    @NonNull
    @Override
    protected RecyclerView.ItemDecoration getRecyclerDecoration() {
        return new RecommendItemDecoration();
    }

    @Override
    protected int emptyDesId() {
        return R.string.noting_at_all;
    }

    @Override
    protected int emptyIconId() {
        return R.drawable.base_icon_empty_dynamic;
    }

    @NonNull
    @Override
    protected com.solrino.base.baseclass.IListUI getUI() {
        return this;
    }
}
