/*
 * Builds a list screen as an activity from the same shared layout. onCreate restores dataBundle,
 * creates and attaches the presenter, and sets the content view. It then binds the top, center and
 * bottom slots, the swipe layout and the RecyclerView, asks the presenter to initialise data, and
 * calls two post-setup hooks. Unless shouldRefreshOnStart returns false, the refresh indicator is
 * switched on 200 ms after setup. Loads end through reloadData, which clears refreshing and
 * load-more states and calls the matching done hooks. Lifecycle and saved-state callbacks are
 * forwarded to the presenter.
 */
package com.solrino.common.baselist;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.PageStateView;
import com.solrino.base.baseclass.Presenter;
import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.baseclass.swipetoloadlayout.LoadMoreIndicator;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.OnRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeIndicator;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.TitleBar;
import resources.R;

/**
 * P is the presenter built by createPresenter and A the adapter from createAdapter; both are
 * created once in onCreate.
 */
public abstract class BaseListMVPActivity<P extends Presenter, A extends BaseListAdapter> extends BaseActivity
        implements PageStateView, OnRefreshListener,
        OnLoadMoreListener {

    /**
     * Public key for dataBundle in saved state; it is read in both onCreate and
     * onRestoreInstanceState.
     */
    public static final String DATA_LIST_KEY = "data_list_activity_key";
    protected RecyclerView.LayoutManager layoutManager;
    protected TitleBar titleBar;
    protected FrameLayout centerContainer;
    protected SwipeToLoadLayout swipeToLoadLayout;
    protected RecyclerView recyclerView;
    protected View emptyView;
    private P presenter;
    private A adapter;
    /**
     * Data for the page; in onCreate intent extras take precedence over saved state.
     */
    private Bundle dataBundle;
    private FrameLayout topContainer;
    private FrameLayout bottomContainer;

    /**
     * Binds views from base_list_layout, so setContentView must have run first, as onCreate
     * ensures.
     */
    private void initView() {
        topContainer = (FrameLayout) findViewById(R.id.fl_top_container);
        titleBar = (TitleBar) findViewById(R.id.tb_base_list_title_bar);
        centerContainer = (FrameLayout) findViewById(R.id.fl_center_container);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipe_to_load_layout);
        recyclerView = (RecyclerView) findViewById(R.id.swipe_target);

        // A null layout manager fails at once, since the list cannot lay out items without one.
        layoutManager = createLayoutManager();
        if (layoutManager == null) {
            throw new NullPointerException(
                    "mLayoutManger cannot null, RecyclerView must set LayoutManager when init");
        }
        recyclerView.setLayoutManager(layoutManager);

        adapter = createAdapter();
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
            // Whether the adapter shows its no-more footer follows BaseActivity's hasLoadingView
            // result.
            adapter.setShowNoMore(hasLoadingView());
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                onRecyclerScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                onRecyclerScrolled(recyclerView, dx, dy);
            }
        });
        emptyView = findViewById(R.id.empty_view);
        ImageView emptyIcon = emptyView.findViewById(R.id.empty_icon);
        // An icon id above zero replaces the icon, -1 hides it, 0 keeps the layout's default; the
        // text follows the same rule, e.g. -1 from getEmptyTextResId hides the label.
        if (getEmptyIconResId() > 0) {
            emptyIcon.setImageResource(getEmptyIconResId());
        } else if (getEmptyIconResId() == -1) {
            emptyIcon.setVisibility(View.GONE);
        }

        TextView emptyText = emptyView.findViewById(R.id.empty_tv);
        if (getEmptyTextResId() == -1) {
            emptyText.setVisibility(View.GONE);
        } else if (getEmptyTextResId() > 0) {
            emptyText.setText(getEmptyTextResId());
        }

        bottomContainer = findViewById(R.id.fl_bottom_container);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // The indicator is switched on from a runnable posted with a 200 ms delay, so it runs only
        // after onCreate has returned.
        if (shouldRefreshOnStart()) {
            swipeToLoadLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeToLoadLayout.setRefreshing(true);
                }
            }, 200);
        }
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void showEmptyState() {
        // Shows the refresh indicator whenever the swipe layout exists, with no fallback when
        // refresh is disabled.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    protected void setBottomView(View view) {
        replaceBottomView(view, null);
    }

    protected void replaceBottomView(View view, FrameLayout.LayoutParams layoutParams) {
        if (view == null || bottomContainer == null) {
            return;
        }
        bottomContainer.removeAllViews();
        if (layoutParams != null) {
            bottomContainer.addView(view, layoutParams);
        } else {
            bottomContainer.addView(view);
        }
    }

    protected void addCenterView(View view) {
        addCenterViewAt(view, -1);
    }

    protected void addCenterViewAt(View view, int index) {
        insertCenterView(view, index, null);
    }

    /**
     * Index -1 appends the view after existing children; emptyView and the other children stay.
     */
    protected void insertCenterView(View view, int index, FrameLayout.LayoutParams layoutParams) {
        if (view == null) {
            return;
        }
        if (layoutParams == null) {
            centerContainer.addView(view, index);
        } else {
            centerContainer.addView(view, index, layoutParams);
        }
    }

    protected void setTopView(View view) {
        replaceTopView(view, null);
    }

    /**
     * Replacing the top slot drops the title bar, so titleBar is null afterwards, and the
     * dilive_line divider is hidden; a null view, or a call before initView, is ignored.
     */
    protected void replaceTopView(View view, FrameLayout.LayoutParams layoutParams) {
        if (view == null || topContainer == null) {
            return;
        }
        topContainer.removeAllViews();
        titleBar = null;
        findViewById(R.id.dilive_line).setVisibility(View.GONE);
        if (layoutParams != null) {
            topContainer.addView(view, layoutParams);
        } else {
            topContainer.addView(view);
        }
    }

    protected void onViewReady() {

    }

    /**
     * Hook called once the page is set up and its data requested.
     */
    protected void onInitComplete() {

    }

    protected void onPreCreate() {

    }

    @Override
    public void setRefreshEnabled(boolean enable) {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshEnabled(enable);
        }
    }

    /**
     * Returning false skips the delayed refresh in initView.
     */
    protected boolean shouldRefreshOnStart() {
        return true;
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // emptyView may be null after replaceCenterView(null); there is nothing to toggle then.
        if (emptyView == null) {
            return;
        }
        if (visible) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRetryEnabled(boolean enable) {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setLoadMoreEnabled(enable);
        }
        if (adapter != null) {
            adapter.setHasMore(enable);
        }
    }

    @Override
    public void reloadData() {
        if (swipeToLoadLayout == null) {
            return;
        }
        // Only active states are cleared, so each done hook runs only if its load was in progress.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
            onRefreshDone();
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
            onLoadMoreDone();
        }
    }

    protected int getEmptyTextResId() {
        return 0;
    }

    protected int getEmptyIconResId() {
        return 0;
    }

    protected final A getAdapter() {
        return adapter;
    }

    public Bundle getDataBundle() {
        return dataBundle;
    }

    protected final P getPresenter() {
        return presenter;
    }

    /**
     * Identifier from the runtime class, e.g. OrderListActivity yields Android_OrderListActivity.
     */
    protected String getRequestPage() {
        return "Android_" + getClass().getSimpleName();
    }

    protected void setCenterView(View view) {
        replaceCenterView(view, null);
    }

    /**
     * The old emptyView is removed and the new view becomes emptyView, so setLoadingVisible
     * toggles it; a null view leaves emptyView null.
     */
    protected void replaceCenterView(View view, FrameLayout.LayoutParams layoutParams) {
        centerContainer.removeView(emptyView);
        if (view != null) {
            if (layoutParams == null) {
                centerContainer.addView(view);
            } else {
                centerContainer.addView(view, layoutParams);
            }
        }
        emptyView = view;
    }

    protected abstract P createPresenter();

    protected abstract A createAdapter();

    protected abstract PageStateView createPageInfo();

    protected void onLoadMoreDone() {

    }

    protected void onRefreshDone() {

    }

    protected void onRecyclerScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    protected void onRecyclerScrolled(RecyclerView recyclerView, int dx, int dy) {

    }


    protected void setLoadMoreFooter(LoadMoreIndicator loadMoreFooter) {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setLoadMoreFooterView((View) loadMoreFooter);
        }
    }

    protected void setRefreshHeader(SwipeIndicator headerComponent) {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshHeaderView((View) headerComponent);
        }
    }

    /**
     * Final so the setup order cannot change: onPreCreate runs before any state is read, the
     * presenter is attached before the layout exists, and initData follows initView, so views are
     * bound when the presenter initialises data.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        onPreCreate();

        // Saved data is read first and then replaced by intent extras when the intent has any, so
        // extras win over saved state.
        if (savedInstanceState != null && savedInstanceState.getBundle(DATA_LIST_KEY) != null) {
            dataBundle = savedInstanceState.getBundle(DATA_LIST_KEY);
        }
        if (getIntent() != null && getIntent().getExtras() != null) {
            dataBundle = getIntent().getExtras();
        }

        presenter = createPresenter();
        // Later lifecycle callbacks call the presenter without a check, so a null presenter stops
        // here.
        if (presenter == null) {
            throw new NullPointerException("createPresenter cannot return null");
        }
        getPresenter().attachView(this, createPageInfo());
        setContentView(R.layout.base_list_layout);
        initView();

        getPresenter().initData(savedInstanceState);

        onViewReady();
        onInitComplete();

    }

    /**
     * Each lifecycle callback lets the superclass run first and then forwards to the presenter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getPresenter().onViewDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getPresenter().onViewPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Reloads dataBundle from saved state, and the presenter restores its state before the
        // superclass restores the views.
        if (savedInstanceState != null && savedInstanceState.getBundle(DATA_LIST_KEY) != null) {
            dataBundle = savedInstanceState.getBundle(DATA_LIST_KEY);
        }

        getPresenter().restoreState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().onViewResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // dataBundle is saved under DATA_LIST_KEY before the presenter and the superclass write
        // their state.
        if (dataBundle != null) {
            outState.putBundle(DATA_LIST_KEY, dataBundle);
        }

        getPresenter().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getPresenter().onViewStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getPresenter().onViewStop();
    }

}
