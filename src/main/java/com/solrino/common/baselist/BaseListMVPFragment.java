/*
 * Provides a list-screen fragment built on BaseFragment: it inflates one shared layout with top,
 * center and bottom slots around a pull-to-refresh RecyclerView and drives it through a presenter
 * that a subclass supplies. The first onCreateView creates and attaches the presenter, inflates
 * the layout and applies backgroundRes, wires views in initViews, runs onPostInflate and then
 * onViewsReady, and finally calls initData. Later calls return the kept rootView. The presenter
 * reports back through PageStateView methods such as reloadData, setRetryEnabled and
 * setLoadingVisible. Lifecycle events are forwarded to the presenter, which is destroyed in
 * onDestroy rather than with each view.
 */
package com.solrino.common.baselist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.PageStateView;
import com.solrino.base.baseclass.Presenter;
import com.solrino.base.baseclass.mvp.WrapLinearLayoutManager;
import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.OnRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeChildView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.TitleBar;

import res.R;

/**
 * 1.base_list_layout 可配置 2.RecyclerView 可配置
 *
 * @param <P> Presenter class
 * @param <A> Adapter
 */

public abstract class BaseListMVPFragment<P extends Presenter, A extends BaseListAdapter>
        extends BaseFragment implements PageStateView, OnRefreshListener, OnLoadMoreListener {

    /**
     * Key under which dataBundle is saved and later restored in onCreateView.
     */
    private static final String keyDataKey = "keyData";
    /**
     * Built once per fragment instance; while it is non-null, onCreateView skips all setup.
     */
    protected View rootView;
    protected RecyclerView.LayoutManager layoutManager;
    private A adapter;
    private P presenter;

    protected Bundle dataBundle;
    protected Bundle extraBundle;
    private FrameLayout topContainer;
    private FrameLayout bottomContainer;
    /**
     * Protected so subclasses can add children directly, alongside the addCenterView helpers.
     */
    protected FrameLayout centerContainer;
    protected View emptyView;
    protected TitleBar titleBar;
    protected SwipeToLoadLayout swipeLayout;
    protected RecyclerView recyclerView;
    /**
     * Applied to rootView only when it is positive and only on the first inflation, so it must be
     * set before onCreateView; 0 keeps the layout's own background.
     */
    protected int backgroundRes;

    /**
     * When true, initViews posts setRefreshing(true) 200 ms later.
     */
    protected boolean shouldAutoRefresh() {
        return true;
    }

    /**
     * Called before inflation, so the view it returns must not depend on view fields yet.
     */
    protected abstract PageStateView getMvpView();

    /**
     * Must be non-null, or onCreateView throws NullPointerException.
     */
    protected abstract P createPresenter();

    /**
     * May return null; a non-null adapter gets its skeleton flag set right after it is attached.
     */
    protected abstract A createAdapter();

    protected boolean shouldShowTopContainer() {
        return true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        // A saved dataBundle overrides one passed through setDataBundle, and this runs even when
        // the view is being reused.
        if (savedInstanceState != null) {
            Bundle bundle = savedInstanceState.getBundle(keyDataKey);
            if (bundle != null) {
                dataBundle = bundle;
            }
        }
        // Only the first call builds anything; calls after onDestroyView return the same views,
        // adapter and presenter.
        if (rootView == null) {
            presenter = createPresenter();
            if (presenter == null) {
                throw new NullPointerException("createPresenter cannot return null");
            }
            getPresenter().attachView(getActivity(), getMvpView());

            onPreInflate(container, savedInstanceState);
            rootView = inflater.inflate(R.layout.base_list_layout, container, false);
            if (backgroundRes > 0) {
                rootView.setBackgroundResource(backgroundRes);
            }
            initViews();
            onPostInflate(container, savedInstanceState);
            onViewsReady();
            // initData comes last, so the presenter's first results find every view, the adapter
            // and any subclass setup done in the hooks.
            getPresenter().initData(savedInstanceState);
        }
        return rootView;
    }

    /**
     * Hook called once the views and the adapter are in place, before the data is requested.
     */
    protected void onViewsReady() {

    }

    protected void onPreInflate(ViewGroup container, Bundle savedInstanceState) {

    }

    protected void onPostInflate(ViewGroup container, Bundle savedInstanceState) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (this.dataBundle != null) {
            outState.putBundle(keyDataKey, this.dataBundle);
        }
        if (getPresenter() != null) {
            getPresenter().onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * The kept rootView is detached from its old parent; otherwise adding it to the next container
     * would fail because a view may have only one parent.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is created once, with the kept rootView, so it is destroyed with the
        // fragment, not with each view.
        if (getPresenter() != null) {
            getPresenter().onViewDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // These forwards assume the presenter already exists, which onCreateView guarantees before
        // these callbacks run.
        getPresenter().onViewPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().onViewResume();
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

    /**
     * Runs once per fragment instance, so the decoration, scroll listener and swipe listeners are
     * each registered a single time.
     */
    private void initViews() {
        topContainer = rootView.findViewById(R.id.fl_top_container);
        if (!shouldShowTopContainer()) {
            topContainer.setVisibility(View.GONE);
        }
        titleBar = rootView.findViewById(R.id.tb_base_list_title_bar);

        centerContainer = rootView.findViewById(R.id.fl_center_container);

        swipeLayout = rootView.findViewById(R.id.swipe_to_load_layout);
        recyclerView = rootView.findViewById(R.id.swipe_target);

        layoutManager = createLayoutManager();
        if (layoutManager != null) {
            recyclerView.setLayoutManager(layoutManager);
        } else {
            // A null layout manager stops view creation, because a RecyclerView cannot lay out
            // items without one.
            throw new NullPointerException("mLayoutManger cannot null, RecyclerView must set LayoutManager when init");
        }

        RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
        if (itemDecoration != null) {
            // Returning null from createItemDecoration adds no decoration.
            recyclerView.addItemDecoration(itemDecoration);
        }

        adapter = createAdapter();
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
            // The skeleton flag is set after setAdapter, from shouldShowSkeletonFirst.
            adapter.setShowSkeleton(shouldShowSkeletonFirst());
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                onListScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                onListScrolled(recyclerView, dx, dy);
            }
        });

        emptyView = rootView.findViewById(R.id.empty_view);
        ImageView iconView = emptyView.findViewById(R.id.empty_icon);
        // Three cases: a positive id replaces the icon, -1 hides it, and 0 (the default) keeps the
        // layout's icon.
        if (getEmptyIconRes() > 0) {
            iconView.setImageResource(getEmptyIconRes());
        } else if (getEmptyIconRes() == -1) {
            iconView.setVisibility(View.GONE);
        }
        TextView tipsView = emptyView.findViewById(R.id.empty_tv);
        // Same three cases for the text, for example -1 sets the TextView to GONE.
        if (getEmptyTextRes() == -1) {
            tipsView.setVisibility(View.GONE);
        } else if (getEmptyTextRes() > 0) {
            tipsView.setText(getEmptyTextRes());
        }
        bottomContainer = rootView.findViewById(R.id.fl_bottom_container);

        // The fragment handles both gestures itself, so subclasses implement onRefresh and
        // onLoadMore.
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        if (shouldAutoRefresh()) {
            // The 200 ms post lets onCreateView return the view before the indicator starts.
            swipeLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeLayout.setRefreshing(true);
                }
            }, 200);
        }
        swipeLayout.setLoadingMore(false);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // After setEmptyView(null) emptyView is null, and this call then does nothing.
        if (emptyView == null) {
            return;
        }
        if (visible) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置是否能刷新
     *
     * @param refreshEnabled
     */
    @Override
    public void setRefreshEnabled(boolean refreshEnabled) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshEnabled(refreshEnabled);
        }
    }

    @Override
    public void setRetryEnabled(boolean resetEnabled) {
        // The load-more gesture and the adapter's hasMore flag are set from the same flag, so they
        // stay in step.
        if (swipeLayout != null) {
            swipeLayout.setLoadMoreEnabled(resetEnabled);
        }
        if (adapter != null) {
            adapter.setHasMore(resetEnabled);
        }
    }

    @Override
    public void showEmptyState() {
        // Starts the refresh indicator; emptyView itself is toggled by setLoadingVisible.
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(true);
        }
    }

    /**
     * 刷新完成
     */
    protected void onRefreshFinished() {

    }

    protected void onLoadMoreFinished() {

    }

    /**
     * Called once from initViews; a subclass override must not return null.
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new WrapLinearLayoutManager(getContext());
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void reloadData() {
        if (swipeLayout == null) {
            return;
        }
        // The refresh state is reset, and onRefreshFinished runs, when refreshing or when refresh
        // is disabled. For example, with refresh disabled and load-more active, both hooks run.
        if (swipeLayout.isRefreshing() || !swipeLayout.isRefreshEnabled()) {
            swipeLayout.setRefreshing(false);
            onRefreshFinished();
        }
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
            onLoadMoreFinished();
        }
    }

    protected String getRequestPage() {
        // For example, a subclass named OrderListFragment yields "Android_OrderListFragment".
        return "Android_" + this.getClass().getSimpleName();
    }

    protected int getEmptyIconRes() {
        return 0;
    }

    protected int getEmptyTextRes() {
        return 0;
    }

    public final A getAdapter() {
        // Null before initViews or when createAdapter returned null; public so outside code can
        // reach the list data.
        return adapter;
    }

    public void setDataBundle(Bundle bundle) {
        this.dataBundle = bundle;
    }

    public Bundle getDataBundle() {
        return dataBundle;
    }

    public void setExtraBundle(Bundle bundle) {
        this.extraBundle = bundle;
    }

    public Bundle getExtraBundle() {
        return extraBundle;
    }

    protected final P getPresenter() {
        return presenter;
    }

    protected void onListScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    protected void onListScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    protected void setRefreshHeader(SwipeChildView header) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshHeaderView((View) header);
        }
    }

    protected void setLoadMoreFooter(SwipeChildView footer) {
        if (swipeLayout != null) {
            swipeLayout.setLoadMoreFooterView((View) footer);
        }
    }

    protected void setTopView(View topView) {
        setTopViewWithParams(topView, null);
    }

    /**
     * Clears the top container, sets titleBar to null and hides the view with id dilive_line, so
     * later uses of titleBar need a null check. Ignored for a null view or before initViews.
     */
    protected void setTopViewWithParams(View topView, FrameLayout.LayoutParams params) {
        if (topView == null || topContainer == null) {
            return;
        }
        topContainer.removeAllViews();
        titleBar = null;
        rootView.findViewById(R.id.dilive_line).setVisibility(View.GONE);
        if (params == null) {
            topContainer.addView(topView);
        } else {
            topContainer.addView(topView, params);
        }
    }

    /**
     * Makes the top container visible first, which undoes shouldShowTopContainer returning false;
     * with a null view the container is shown but its content is unchanged.
     */
    protected void showTopView(View view, FrameLayout.LayoutParams params) {
        if (topContainer != null) {
            topContainer.setVisibility(View.VISIBLE);
        }
        setTopViewWithParams(view, params);
    }

    protected void setBottomView(View bottomView) {
        setBottomViewWithParams(bottomView, null);
    }

    /**
     * Replaces all bottom content; a null view or a call before initViews is ignored.
     */
    protected void setBottomViewWithParams(View bottomView, FrameLayout.LayoutParams params) {
        if (bottomView == null || bottomContainer == null) {
            return;
        }
        bottomContainer.removeAllViews();
        if (params == null) {
            bottomContainer.addView(bottomView);
        } else {
            bottomContainer.addView(bottomView, params);
        }
    }

    protected void setEmptyView(View emtpyView) {
        setEmptyViewWithLayout(emtpyView, null);
    }

    /**
     * Swaps the stored emptyView in the center container and keeps the new one, possibly null, for
     * setLoadingVisible.
     */
    protected void setEmptyViewWithLayout(View emptyView, FrameLayout.LayoutParams param) {

        centerContainer.removeView(this.emptyView);
        if (emptyView != null) {
            if (param == null) {
                centerContainer.addView(emptyView);
            } else {
                centerContainer.addView(emptyView, param);
            }
        }
        this.emptyView = emptyView;
    }

    protected void addCenterView(View centerView) {
        // An index of -1 appends after all existing center children.
        addCenterViewAt(centerView, -1);
    }

    protected void addCenterViewAt(View centerView, int index) {
        addCenterViewAtWithParams(centerView, index, null);
    }

    protected void addCenterViewAtWithParams(View centerView, int index, FrameLayout.LayoutParams param) {
        if (centerView == null) {
            return;
        }
        if (param == null) {
            centerContainer.addView(centerView, index);
        } else {
            centerContainer.addView(centerView, index, param);
        }
    }
}
