/*
 * Builds a lazily loaded list screen inside a fragment. onCreateView creates and attaches the
 * presenter, then inflates one shared layout with top, center and bottom slots around a
 * pull-to-refresh layout and RecyclerView. It keeps the inflated root, so later view creations
 * reuse it. A load starts only when the view exists, the page is visible (from setUserVisibleHint,
 * onHiddenChanged or setUserVisible), and a load is allowed or forced through setPendingRefresh.
 * The load either switches on the refresh indicator or, in load-on-visible mode, calls onRefresh
 * directly once until reloadData clears dataRequested. Lifecycle callbacks are forwarded to the
 * presenter.
 */
package com.solrino.common.baselist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.PageStateView;
import com.solrino.base.baseclass.Presenter;
import com.solrino.base.baseclass.mvp.WrapLinearLayoutManager;
import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.swipetoloadlayout.OnRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeIndicator;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import resources.R;
import helper.HelperHolder;

/**
 * P is the presenter type built by createPresenter; A is the adapter type returned by
 * createAdapter and set on the RecyclerView.
 */
public abstract class BaseListLazyLoadMVPFragment<P extends Presenter, A extends BaseListAdapter>
        extends BaseFragment
        implements PageStateView, OnRefreshListener,
        OnLoadMoreListener {

    /**
     * Key under which dataBundle is written in onSaveInstanceState and read back in onCreateView.
     */
    private static final String KEY_DATA = "keyData";
    protected RecyclerView.LayoutManager layoutManager;
    protected TitleBar titleBar;
    protected FrameLayout centerContainer;
    protected SwipeToLoadLayout swipeToLoadLayout;
    protected RecyclerView recyclerView;
    protected View emptyView;
    /**
     * Skin resource applied to the inflated root only when it is above zero and HelperHolder has a
     * helper; it must be set before onCreateView to take effect.
     */
    protected int skinResId;
    private P presenter;
    private A adapter;
    protected Bundle dataBundle;
    /**
     * Whether the page is currently shown to the user; tryLazyLoad does nothing while this is
     * false.
     */
    private boolean userVisible3 = false;
    /**
     * True between onCreateView and onDestroyView; it is the view gate for tryLazyLoad.
     */
    private boolean viewCreated = false;
    /**
     * Set back to true by every onCreateView and cleared by the first load that passes the gates,
     * so each created view starts loading at most once by itself.
     */
    private boolean loadAllowed = true;

    private FrameLayout topContainer;
    private FrameLayout bottomContainer;
    /**
     * When true, loading falls back to requestData, which calls onRefresh directly whenever
     * pull-to-refresh is off or refresh on load is declined.
     */
    private boolean loadOnVisible = false;
    /**
     * Guards requestData so onRefresh runs once per load; reloadData resets it in load-on-visible
     * mode.
     */
    private boolean dataRequested = false;
    /**
     * Forces the next gated load even after loadAllowed has been used up.
     */
    private boolean pendingRefresh = false;
    /**
     * Kept after onDestroyView, so a later onCreateView returns the same tree without rebuilding
     * the presenter or views.
     */
    protected View rootView;
    protected Bundle extraBundle;

    /**
     * Binds the views of the shared layout and wires the list; runs once per root view, after
     * inflation and before onViewInflated.
     */
    private void initView() {
        topContainer = rootView.findViewById(R.id.fl_top_container);

        if (!shouldShowTopContainer()) {
            topContainer.setVisibility(View.GONE);
        }
        titleBar = rootView.findViewById(R.id.tb_base_list_title_bar);
        centerContainer = rootView.findViewById(R.id.fl_center_container);
        swipeToLoadLayout = rootView.findViewById(R.id.swipe_to_load_layout);
        recyclerView = rootView.findViewById(R.id.swipe_target);

        // The list cannot lay out items without a layout manager, so a null one fails at once
        // instead of leaving a blank list.
        layoutManager = createLayoutManager();
        if (layoutManager == null) {
            throw new NullPointerException(
                    "mLayoutManger cannot null, RecyclerView must set LayoutManager when init");
        }
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }

        adapter = createAdapter();
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
            // Whether the adapter shows its no-more footer follows BaseFragment's isHostReady
            // result.
            adapter.setShowNoMore(isHostReady());
        }
        // Scroll events are passed to the overridable hooks, so subclasses need no listener of
        // their own.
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
        emptyView = rootView.findViewById(R.id.empty_view);
        ImageView emptyIcon = emptyView.findViewById(R.id.empty_icon);
        // An icon id above zero replaces the icon, -1 hides it, and the default 0 keeps what the
        // layout defines; the text below follows the same rule, e.g. -1 from getEmptyTextResId
        // hides the label.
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

        bottomContainer = rootView.findViewById(R.id.fl_bottom_container);
        // The fragment itself receives pull-to-refresh and load-more callbacks; load-more starts
        // idle.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * Calls onRefresh without the refresh indicator; once dataRequested is true, further calls are
     * ignored until reloadData or setDataRequested clears the flag.
     */
    private void requestData() {
        if (dataRequested) {
            return;
        }
        dataRequested = true;
        onRefresh();
    }

    /**
     * Swaps the whole top slot for a custom view, which removes the title bar too, so titleBar is
     * null afterwards and must be checked before use; the dilive_line divider is hidden. A null
     * view, or a call before initView, is ignored.
     */
    protected void replaceTopView(View view, FrameLayout.LayoutParams layoutParams) {
        if (view == null || topContainer == null) {
            return;
        }
        topContainer.removeAllViews();
        titleBar = null;
        rootView.findViewById(R.id.dilive_line).setVisibility(View.GONE);
        if (layoutParams != null) {
            topContainer.addView(view, layoutParams);
        } else {
            topContainer.addView(view);
        }
    }

    protected void onViewInflated(ViewGroup container, Bundle savedInstanceState) {
    }

    protected void onBeforeInflate(ViewGroup container, Bundle savedInstanceState) {
    }

    /**
     * Default layout manager; an override that returns null makes initView throw.
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new WrapLinearLayoutManager(getContext());
    }

    /**
     * Returning false makes startRefresh skip the refresh indicator and use requestData in
     * load-on-visible mode.
     */
    protected boolean shouldRefreshOnLoad() {
        return true;
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // After replaceCenterView with a null view, emptyView is null and there is nothing to show
        // or hide.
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
    public void setRefreshEnabled(boolean enable) {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshEnabled(enable);
        }
    }

    /**
     * Starts a load rather than drawing a placeholder: with pull-to-refresh enabled it shows the
     * refresh indicator, otherwise in load-on-visible mode it calls onRefresh once through
     * requestData.
     */
    @Override
    public void showEmptyState() {
        if (swipeToLoadLayout != null && swipeToLoadLayout.isRefreshEnabled()) {
            swipeToLoadLayout.setRefreshing(true);
        } else if (loadOnVisible) {
            requestData();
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
        // Clearing the flag lets the next requestData call onRefresh again.
        if (loadOnVisible) {
            dataRequested = false;
        }
        // The answer is in: the loading skeleton gives the list its place back.
        hideSkeletonScreen();
        if (swipeToLoadLayout == null) {
            return;
        }
        // A disabled refresh also counts as finished, because loads started through requestData
        // never set the refreshing state, yet onRefreshDone must still run for them.
        if (swipeToLoadLayout.isRefreshing() || !swipeToLoadLayout.isRefreshEnabled()) {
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

    public void setDataBundle(Bundle dataBundle) {
        this.dataBundle = dataBundle;
    }

    public Bundle getExtraBundle() {
        return extraBundle;
    }

    protected final P getPresenter() {
        return presenter;
    }

    /**
     * Identifier built from the runtime class, e.g. a subclass named OrderListFragment yields
     * Android_OrderListFragment.
     */
    protected String getRequestPage() {
        return "Android_" + getClass().getSimpleName();
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    protected void setCenterView(View view) {
        replaceCenterView(view, null);
    }

    /**
     * The old emptyView is removed and the new view becomes emptyView, so setLoadingVisible then
     * toggles it; a null view leaves the slot empty and emptyView null.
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

    protected void setTopView(View view) {
        replaceTopView(view, null);
    }

    protected abstract P createPresenter();

    protected abstract A createAdapter();

    /**
     * The page-state view handed to the presenter in attachView, before the layout is inflated.
     */
    protected abstract PageStateView createPageInfo();

    public void setExtraBundle(Bundle extraBundle) {
        this.extraBundle = extraBundle;
    }

    public void onBundleReady(Bundle extraBundle) {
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
        // Index -1 makes the container append the view after its existing children, so it is drawn
        // on top.
        addCenterViewAt(view, -1);
    }

    protected void addCenterViewAt(View view, int index) {
        insertCenterView(view, index, null);
    }

    /**
     * Unlike replaceCenterView, this keeps emptyView and the other children in place.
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

    public boolean isUserVisible() {
        return userVisible3;
    }

    public boolean isDataRequested() {
        return dataRequested;
    }

    public boolean isViewCreated() {
        return viewCreated;
    }

    public boolean isLoadOnVisible() {
        return loadOnVisible;
    }

    /**
     * With refresh enabled and allowed, the indicator is switched on from a runnable posted to the
     * layout rather than at once; otherwise load-on-visible pages load directly.
     */
    protected void startRefresh() {
        if (swipeToLoadLayout.isRefreshEnabled() && shouldRefreshOnLoad()) {
            swipeToLoadLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeToLoadLayout.setRefreshing(true);
                }
            });
        } else if (loadOnVisible) {
            requestData();
        }
    }

    // Loads only once the view exists and the page is visible to the user.
    protected void tryLazyLoad() {
        if (!isViewCreated() || !isUserVisible()) {
            return;
        }
        // pendingRefresh forces a load; otherwise only the first visible moment after a view is
        // created loads. Both flags are cleared before starting, so later visibility changes do
        // not reload.
        if (pendingRefresh || isLoadAllowed()) {
            pendingRefresh = false;
            loadAllowed = false;
            startRefresh();
        }
    }

    public void setPendingRefresh(boolean pendingRefresh) {
        this.pendingRefresh = pendingRefresh;
    }

    public boolean isLoadAllowed() {
        return loadAllowed;
    }

    /**
     * Visibility can arrive after the view exists, so becoming visible retries the lazy load.
     */
    protected void markVisible() {
        userVisible3 = true;
        tryLazyLoad();
    }

    protected void markInvisible() {
        userVisible3 = false;
    }

    public void setUserVisible(boolean userVisible) {
        this.userVisible3 = userVisible;
    }

    protected void setLoadMoreFooter(SwipeIndicator loadMoreFooter) {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setLoadMoreFooterView((View) loadMoreFooter);
        }
    }

    public void setDataRequested(boolean dataRequested) {
        this.dataRequested = dataRequested;
    }

    protected void setRefreshHeader(SwipeIndicator headerComponent) {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshHeaderView((View) headerComponent);
        }
    }

    public void setLoadOnVisible(boolean loadOnVisible) {
        this.loadOnVisible = loadOnVisible;
    }

    /**
     * Covers a page that became visible before its view existed: both gates are open now, so the
     * deferred load starts here.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tryLazyLoad();
    }

    /**
     * Final so the order stays fixed: restore dataBundle, then on first creation create and attach
     * the presenter, call onBeforeInflate, inflate, apply the skin, bind views, call
     * onViewInflated, set up the skeleton and ask the presenter to initialise data.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            Bundle bundle = savedInstanceState.getBundle(KEY_DATA);
            if (bundle != null) {
                dataBundle = bundle;
            }
        }
        // Only the first creation builds views and the presenter; later calls reuse rootView, so
        // these hooks and initData run once per fragment instance.
        if (rootView == null) {
            presenter = createPresenter();
            if (presenter == null) {
                throw new NullPointerException("createPresenter cannot return null");
            }
            getPresenter().attachView(getActivity(), createPageInfo());

            onBeforeInflate(container, savedInstanceState);

            rootView = inflater.inflate(R.layout.base_list_layout, container, false);

            if (skinResId > 0 && null != HelperHolder.getHelper()) {
                HelperHolder.getHelper().applySkin(rootView, skinResId);
            }

            initView();

            onViewInflated(container, savedInstanceState);

            initSkeletonIfNeeded();

            getPresenter().initData(savedInstanceState);
        }
        // Reset on every view creation, so a recreated view loads again once visible.
        loadAllowed = true;
        viewCreated = true;
        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        // Detaching the kept root from its old parent lets the next onCreateView hand it to a new
        // container; a view that already has a parent cannot be added again.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter exists only after the first onCreateView, so it is missing if no view was
        // ever created.
        if (getPresenter() != null) {
            getPresenter().onViewDestroy();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions update the same visibility flag as setUserVisibleHint.
        if (!hidden) {
            markVisible();
        } else {
            markInvisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getPresenter().onViewPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().onViewResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // dataBundle is written before the presenter adds its own state and before the superclass
        // saves.
        if (dataBundle != null) {
            outState.putBundle(KEY_DATA, dataBundle);
        }
        if (getPresenter() != null) {
            getPresenter().onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        getPresenter().onViewStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        getPresenter().onViewStop();
    }

    protected void onLoadMoreDone() {

    }

    protected void onRefreshDone() {

    }

    protected void onRecyclerScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    protected void onRecyclerScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    protected boolean shouldShowTopContainer() {
        return true;
    }

    /**
     * This can arrive before onCreateView; markVisible then only records visibility, and the load
     * waits for onActivityCreated.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            markVisible();
        } else {
            markInvisible();
        }
    }
}
