package com.solrino.collect.search.com;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ethanhua.skeleton.SkeletonConfig;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;

import java.util.List;

import res.R;

/**
 * A list page of the search results: a divider over a list (pull to refresh where
 * {@link #enableRefresh} allows it, the next page at the list's end where {@link #enableLoadMore}
 * does), an empty view, and a skeleton while the first page loads. The page makes its adapter and
 * presenter; the presenter loads the rows and hands them to {@link #onLoadData}.
 */
public abstract class CommonListFragment extends BaseMVPFragment<CommonListPresenter> implements CommonListUI {

    protected ViewGroup rootView;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /** The view the skeleton covers while the first page loads. */
    protected View skeletonRootView;
    /** The page's background colour resource; 0 keeps the layout's. */
    protected int backgroundColorRes;

    private SwipeRefreshLayout refreshLayout;
    private View emptyView;
    private BaseListAdapter adapter;
    private boolean loading;

    protected abstract BaseListAdapter createAdapter();

    @Override
    protected abstract CommonListPresenter createPresenter();

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.search_layout_common_list, container, false);
        initConfig(rootView, savedInstanceState);
        initView(rootView, savedInstanceState);
        if (!isLazyLoad()) {
            refresh();
        }
        return rootView;
    }

    protected void initConfig(ViewGroup viewGroup, Bundle bundle) {
    }

    protected void initView(ViewGroup viewGroup, Bundle bundle) {
        if (backgroundColorRes != 0) {
            viewGroup.setBackgroundResource(backgroundColorRes);
        }
        refreshLayout = viewGroup.findViewById(R.id.search_list_refresh);
        refreshLayout.setEnabled(enableRefresh());
        refreshLayout.setOnRefreshListener(this::refresh);
        recyclerView = viewGroup.findViewById(R.id.search_recycler_view);
        skeletonRootView = recyclerView;
        emptyView = viewGroup.findViewById(R.id.search_list_empty);
        emptyView.setOnClickListener(v -> onRetry());
        ((ImageView) viewGroup.findViewById(R.id.search_list_empty_icon)).setImageResource(getEmptyIconRes());
        ((TextView) viewGroup.findViewById(R.id.search_list_empty_text)).setText(getEmptyTextRes());
        layoutManager = createLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration decoration = createItemDecoration();
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                onListScrollStateChanged(view, newState);
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                onListScrolled(view, dx, dy);
                // The next page is asked for once the list cannot scroll further down.
                if (dy > 0 && enableLoadMore() && !loading && !view.canScrollVertically(1)) {
                    setLoading(true);
                    getPresenter().loadMore();
                }
            }
        });
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    protected boolean enableRefresh() {
        return true;
    }

    protected boolean enableLoadMore() {
        return true;
    }

    protected boolean enableSkeleton() {
        return false;
    }

    protected SkeletonConfig createSkeletonBuilder() {
        return null;
    }

    @Override
    protected SkeletonConfig createSkeletonConfig() {
        return enableSkeleton() ? createSkeletonBuilder() : null;
    }

    @Override
    public boolean shouldInitSkeleton() {
        return enableSkeleton();
    }

    /** Builds (and shows) the skeleton now, for a page that makes it late. */
    protected void initSkeletonScreen() {
        initSkeleton();
    }

    protected void hideSkeleton() {
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    protected int getEmptyIconRes() {
        return R.drawable.base_icon_empty_dynamic;
    }

    protected int getEmptyTextRes() {
        return R.string.search_empty_des;
    }

    protected void onListScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    protected void onListScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    /** A header above the rows, such as a sort bar. */
    protected void addHeader(View header, ViewGroup.LayoutParams params) {
        if (params != null) {
            header.setLayoutParams(params);
        }
        if (adapter != null) {
            adapter.addHeaderView(header);
        }
    }

    public BaseListAdapter getAdapter() {
        return adapter;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLazyLoad() {
        return true;
    }

    @Override
    public void refresh() {
        if (getPresenter() == null) {
            return;
        }
        setLoading(true);
        getPresenter().refresh();
    }

    /** The first page replaces the rows, a later page is added under them. */
    @Override
    public void onLoadData(List list) {
        setLoading(false);
        refreshLayout.setRefreshing(false);
        if (adapter == null) {
            return;
        }
        if (getPresenter().pageNo <= 1) {
            adapter.setDataList(list);
        } else if (list != null) {
            adapter.addAllItems(list);
        }
        boolean empty = adapter.getDataList() == null || adapter.getDataList().isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            onEmptyShown();
        }
        onLoadFinished();
    }

    @Override
    public void onLoadFailed() {
        setLoading(false);
        refreshLayout.setRefreshing(false);
        if (adapter == null || adapter.getDataList() == null || adapter.getDataList().isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            onEmptyShown();
        }
        onLoadFinished();
    }

    /** Called when the page shows its empty view. */
    public void onEmptyShown() {
    }

    /** Called after each answer, loaded or failed. */
    public void onLoadFinished() {
    }

    /** The empty view's tap: the presenter loads again. */
    public void onRetry() {
        if (getPresenter() != null) {
            getPresenter().onRetry();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeAnalytics();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPagePause();
    }

    public void onResumeAnalytics() {
    }

    public void onPagePause() {
    }
}
