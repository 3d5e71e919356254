/*
 * Provides a dialog-styled list screen: it inflates one shared layout with top, center and bottom
 * slots around a pull-to-refresh RecyclerView and links it to a presenter that a subclass
 * supplies. Setup happens in onCreateView only while rootView is null, in this order: create and
 * attach the presenter, run onPreInflate, inflate, wire views in initViews, run onPostInflate,
 * then call the presenter's initData. After that the presenter drives the screen through the
 * PageStateView methods, for example reloadData to stop spinners and setRetryEnabled to toggle
 * paging. Lifecycle callbacks are forwarded to the presenter, and dataBundle survives state saving
 * under a single key.
 */
package com.solrino.common.baselist;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.base.baseclass.Presenter;
import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.OnRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeChildView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.LoadingDialog;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.toast.ToastUtils;

import java.util.HashMap;

import res.R;

/**
 * 1.base_list_layout 可配置 2.RecyclerView 可配置
 *
 * @param <P> Presenter class
 * @param <A> Adapter class
 */
public abstract class BaseListMVPDialogFragment<P extends Presenter, A extends BaseListAdapter> extends DialogFragment
        implements PageStateView, OnRefreshListener, OnLoadMoreListener {

    /**
     * Key under which dataBundle is written in onSaveInstanceState and read back at the start of
     * onCreateView.
     */
    private static final String keyDataKey = "keyData";
    /**
     * Inflated once and kept after the view is destroyed; a non-null value makes onCreateView skip
     * all setup and return this same view.
     */
    protected View rootView;
    protected RecyclerView.LayoutManager layoutManager;
    private A adapter;
    private P presenter;

    protected Bundle dataBundle;
    /**
     * Unlike dataBundle, extraBundle is never written to the saved state, so it only lives as long
     * as this instance.
     */
    protected Bundle extraBundle;
    private FrameLayout topContainer;
    private FrameLayout bottomContainer;
    private FrameLayout centerContainer;
    protected View emptyView;
    protected TitleBar titleBar;
    protected SwipeToLoadLayout swipeLayout;
    protected RecyclerView recyclerView;
    protected LoadingDialog loadingDialog;

    /**
     * Called before the layout is inflated, so the view it returns must not rely on any view field
     * yet.
     */
    protected abstract PageStateView getMvpView();

    /**
     * Must not return null; onCreateView throws NullPointerException if it does.
     */
    protected abstract P createPresenter();

    /**
     * May return null; then the RecyclerView gets no adapter and setRetryEnabled skips the adapter
     * step.
     */
    protected abstract A createAdapter();

    /**
     * When true, initViews posts setRefreshing(true) on the swipe layout 200 ms later.
     */
    protected boolean shouldAutoRefresh() {
        return true;
    }

    /**
     * When false, the top container is set to GONE in initViews; setTopView later fills it but
     * does not make it visible again.
     */
    protected boolean shouldShowTopContainer() {
        return true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // This runs before the rootView check, so a saved dataBundle replaces one passed through
        // setDataBundle even when the view already exists.
        if (savedInstanceState != null) {
            Bundle bundle = savedInstanceState.getBundle(keyDataKey);
            if (bundle != null) {
                dataBundle = bundle;
            }
        }
        // True only on the first call; later calls after onDestroyView reuse the same views,
        // adapter and presenter.
        if (rootView == null) {
            presenter = createPresenter();
            if (presenter == null) {
                throw new NullPointerException("createPresenter cannot return null");
            }
            // The presenter is attached before inflation but gets initData only after all views
            // and hooks are ready, so its data callbacks find swipeLayout, recyclerView and the
            // adapter in place.
            getPresenter().attachView(getActivity(), getMvpView());

            onPreInflate(container, savedInstanceState);
            // attachToRoot is false because the fragment machinery adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.base_list_layout, container, false);
            initViews();
            onPostInflate(container, savedInstanceState);
            getPresenter().initData(savedInstanceState);
        }
        return rootView;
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
     * Looks up every slot of base_list_layout and wires the list; the layout manager is required,
     * while the adapter, empty icon and empty text are optional.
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

        // A null layout manager stops view creation with NullPointerException, because a
        // RecyclerView cannot lay out items without one.
        layoutManager = createLayoutManager();
        if (layoutManager != null) {
            recyclerView.setLayoutManager(layoutManager);
        } else {
            throw new NullPointerException("mLayoutManger cannot null, RecyclerView must set LayoutManager when init");
        }

        adapter = createAdapter();
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }

        // Forwards scroll events to the overridable hooks, so subclasses do not need to register
        // their own listener.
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
        // getEmptyIconRes picks one of three cases: a positive resource id replaces the icon, -1
        // hides the ImageView, and 0 (the default) keeps the layout's own icon.
        if (getEmptyIconRes() > 0) {
            iconView.setImageResource(getEmptyIconRes());
        } else if (getEmptyIconRes() == -1) {
            iconView.setVisibility(View.GONE);
        }
        TextView tipsView = emptyView.findViewById(R.id.empty_tv);
        // Same three cases as the icon, for example -1 sets the tips TextView to GONE and 0 keeps
        // the layout's text.
        if (getEmptyTextRes() == -1) {
            tipsView.setVisibility(View.GONE);
        } else if (getEmptyTextRes() > 0) {
            tipsView.setText(getEmptyTextRes());
        }
        bottomContainer = rootView.findViewById(R.id.fl_bottom_container);

        // The fragment itself is both listener objects, so subclasses implement onRefresh and
        // onLoadMore.
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        if (shouldAutoRefresh()) {
            // Posted to the layout's message queue with a 200 ms delay, so the indicator starts
            // after onCreateView has returned the view.
            swipeLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeLayout.setRefreshing(true);
                }
            }, 200);
        }
        // Load-more starts off, so after setup only the refresh indicator can be active.
        swipeLayout.setLoadingMore(false);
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
        // Keeps the layout's load-more gesture and the adapter's hasMore flag in step, both set
        // from the same flag.
        if (swipeLayout != null) {
            swipeLayout.setLoadMoreEnabled(resetEnabled);
        }
        if (adapter != null) {
            adapter.setHasMore(resetEnabled);
        }
    }

    @Override
    public void showLoadingDialog(int nRes) {
        // Any dialog still showing is closed first, so at most one LoadingDialog is held at a
        // time.
        dismissLoading();
        // Returns before creating a dialog when there is no attached, visible fragment with an
        // activity, because LoadingDialog is built on that activity.
        if (isDetached() || isDestroyedState() || isHidden() || getActivity() == null) {
            return;
        }
        loadingDialog = new LoadingDialog(getActivity());
        // Exceptions from the string lookup or from showing the dialog are caught and ignored, so
        // a bad resource id leaves the dialog unshown without crashing.
        try {
            loadingDialog.showLoadingText(getActivity().getResources().getString(nRes));
        } catch (Exception e) {
        }
    }

    @Override
    public void dismissLoading() {
        // loadingDialog is cleared only when the dialog was showing; otherwise the reference stays
        // until the next showLoadingDialog replaces it.
        if (!isDetached() && !isDestroyedState() && loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
            }
            loadingDialog = null;
        }
    }

    @Override
    public void showToast(String strTip) {
        ToastUtils.show(strTip);
    }

    @Override
    public void showToastWithCode(String strTip, int code) {

    }

    @Override
    public void showToastRes(int nRes) {
        // getString needs the fragment to be attached, hence the isAdded check; when it is not
        // attached nothing is shown.
        if (isAdded()) {
            showToast(getString(nRes));
        }
    }

    @Override
    public void showToastResWithCode(int nRes, int code) {
        if (isAdded()) {
            // The code is appended in brackets, for example text "Failed" with code 500 shows
            // "Failed [500]".
            showToast(getString(nRes) + " [" + code + "]");
        }
    }

    @Override
    public boolean isDestroyedState() {
        return false;
    }

    @Override
    public boolean isHiddenState() {
        return false;
    }

    @Override
    public void showDefaultLoading() {
        showLoadingDialog(R.string.common_loading);
    }

    @Override
    public void showEmptyState() {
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
     * Called once from initViews and must not return null.
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * Prefixes the class's simple name, for example a subclass named OrderDialog yields
     * "Android_OrderDialog".
     */
    protected String getRequestPage() {
        return "Android_" + this.getClass().getSimpleName();
    }

    /**
     * Stops each active indicator and runs only its matching hook. For example, after a load-more
     * only onLoadMoreFinished runs, and with neither indicator active nothing happens.
     */
    @Override
    public void reloadData() {
        if (swipeLayout == null) {
            return;
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
            onRefreshFinished();
        }
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
            onLoadMoreFinished();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The window exists only once the dialog has been created, so the bottom and fade settings
        // are applied here rather than in onCreate.
        Window window = getDialog().getWindow();
        if (window != null) {
            if (shouldBottomAlign()) {
                window.setGravity(Gravity.BOTTOM);
                // Bottom alignment anchors the dialog to the screen bottom at full width and
                // content height.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            if (shouldUseFadeAnimation()) {
                window.setWindowAnimations(R.style.LibraryAnimFade);
                // Choosing the fade animation also sets the dim amount to 0, so the content behind
                // the dialog is not darkened.
                window.setDimAmount(0f);
            }
        }
    }

    protected boolean shouldBottomAlign() {
        return true;
    }

    protected boolean shouldUseFadeAnimation() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the DialogFragment creates its dialog, which is why it is
        // called in onCreate.
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Override
    public void hideSkeletonScreen() {

    }

    @Override
    public boolean isStopped() {
        return false;
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public boolean isVisibleToUser() {
        return false;
    }

    @Override
    public String getStatisticsPage() {
        return null;
    }

    @Override
    public String getTrackingPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public String getToken() {
        return null;
    }

    @Override
    public HashMap<String, String> getPageParams() {
        return null;
    }

    @Override
    public HashMap<String, String> getExtraParams() {
        return null;
    }

    @Override
    public void onDestroyView() {
        // The loading dialog is closed while the fragment still has its view and activity.
        dismissLoading();
        super.onDestroyView();
        // The kept rootView is removed from its parent so that the next onCreateView can return it
        // to a new container.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        getPresenter().onViewDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // These forwards assume onCreateView has already created the presenter, since getPresenter
        // is null before that.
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

    @Override
    public void setLoadingVisible(boolean visible) {
        if (visible) {
            // Toggles whichever view is currently stored in emptyView, including one installed
            // through setEmptyView.
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    protected void onListScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    protected void onListScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    protected int getEmptyIconRes() {
        return 0;
    }

    protected int getEmptyTextRes() {
        return 0;
    }

    protected final A getAdapter() {
        // Null before initViews runs or when createAdapter returned null.
        return adapter;
    }

    public void setDataBundle(Bundle bundle) {
        dataBundle = bundle;
    }

    public Bundle getDataBundle() {
        return dataBundle;
    }

    public void setExtraBundle(Bundle bundle) {
        extraBundle = bundle;
    }

    public Bundle getExtraBundle() {
        return extraBundle;
    }

    protected final P getPresenter() {
        return presenter;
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
     * Clears the top container and sets titleBar to null, so code that uses titleBar after a
     * custom top view is installed must check for null; the view with id dilive_line is hidden as
     * well. Does nothing for a null view or before initViews.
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

    protected void setBottomView(View bottomView) {
        setBottomViewWithParams(bottomView, null);
    }

    /**
     * Replaces everything in the bottom container; a null view or a call before initViews is
     * ignored.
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
     * Removes the current emptyView from the center container, adds the new view if it is
     * non-null, and stores it so that setLoadingVisible acts on it.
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
        // An index of -1 makes ViewGroup.addView append the view after all existing children.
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
