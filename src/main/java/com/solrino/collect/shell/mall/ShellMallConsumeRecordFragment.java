/*
 * Shows the user's consumption records as a paged list inside a full-width dialog, with
 * pull-to-refresh and pull-up load-more. Swipe gestures call onRefresh and onLoadMore, which ask
 * ConsumeRecordPresenter for data. The presenter answers through the ShellConsumeRecordView
 * callbacks, which fill or extend the adapter, toggle the swipe states and show an empty
 * placeholder. createContentView builds the views and reports a page-show analytics event, and the
 * window is styled in onActivityCreated. All view lookups go through the inherited contentView
 * field, which initViews assigns before anything reads it.
 */
package com.solrino.collect.shell.mall;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.collect.shell.network.data.DataShellConsumeRecord;

import listener.ViewClickListener;
import app.config.AppResources;
import com.solrino.base.baseclass.BaseView;
import com.solrino.common.analytics.Analytics;

import java.util.List;

public class ShellMallConsumeRecordFragment extends BaseMVPDialogFragment<ConsumeRecordPresenter>
        implements com.solrino.base.baseclass.swipetoloadlayout.OnRefreshListener,
        com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener, ShellConsumeRecordView {

    private static final String TAG = "ShellMallConsumeRecordFragment";

    private SwipeToLoadLayout swipeLayout;
    private UxinRecyclerView recyclerView;
    private ConsumeRecordAdapter adapter;

    /**
     * Stays null until initEmptyView first inflates the placeholder from its ViewStub.
     */
    protected View emptyView;
    private RecyclerView.LayoutManager layoutManager;

    private ViewClickListener closeListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            int id = v.getId();
            if (id == AppResources.IdRes.shell_mall_record_close) {
                dismissAllowingStateLoss();
            }
        }
    };

    /**
     * A ViewStub can be inflated only once, so the null check reuses the already inflated
     * placeholder instead of inflating the stub a second time.
     */
    private void initEmptyView() {
        if (emptyView == null) {
            ViewStub vsEmptyView = contentView.findViewById(AppResources.IdRes.empty_view_sub);
            emptyView = vsEmptyView.inflate();
            ImageView ivEmptyIcon = emptyView.findViewById(AppResources.IdRes.empty_icon);
            ivEmptyIcon.setImageResource(AppResources.DrawableRes.base_icon_empty_dynamic);
            TextView tvEmptyDesc = emptyView.findViewById(AppResources.IdRes.empty_tv);
            tvEmptyDesc.setText(AppResources.StringRes.shell_mall_consume_record_empty_desc);
        }
    }

    private void initSwipeLayout() {
        swipeLayout = contentView.findViewById(AppResources.IdRes.swipe_to_load_layout);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        //首次进入，展示下拉状态
        swipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                getSwipeLayout(ShellMallConsumeRecordFragment.this).setRefreshing(true);
            }
        }, 200);
        //首次进入，默认不展示上拉加载
        swipeLayout.setLoadingMore(false);
    }

    private void initViews(View rootView) {
        recyclerView = rootView.findViewById(AppResources.IdRes.swipe_target);
        adapter = new ConsumeRecordAdapter();
        recyclerView.setAdapter(adapter);
        Context context = getContext();
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        ImageView closeView = rootView.findViewById(AppResources.IdRes.shell_mall_record_close);
        closeView.setOnClickListener(closeListener);

        setCancelable(false);

        // Must be assigned before initSwipeLayout, because that method and initEmptyView both find
        // their views through contentView.
        this.contentView = rootView;
        initSwipeLayout();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(AppResources.LayoutRes.shell_layout_mall_consume_record, container,
                false);
        initViews(rootView);
        // Reports once each time the content view is created, so a recreated dialog reports the
        // page again.
        trackPageShow();
        return rootView;
    }

    private void trackPageShow() {
        Analytics.getInstance().createEvent(getContext(), "consume", "shellstore_shellrecord_show")
                .setPageName("shellstore_page").setLevel("3").report();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog's window exists by this callback, so styling it here takes effect.
        applyWindowStyle();
    }

    @Override
    protected ConsumeRecordPresenter createPresenter() {
        return new ConsumeRecordPresenter();
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    public void onRefresh() {
        // The presenter decides what to fetch and replies through onConsumeRecordsLoaded or the
        // other view callbacks.
        getPresenter().refresh();
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadNextPage();
    }

    /**
     * The swipe layout's load-more gesture and the adapter's has-more flag both follow the same
     * value, and the null checks let this run before the views exist.
     */
    @Override
    public void setRetryEnabled(boolean enable) {
        if (swipeLayout != null) {
            swipeLayout.setLoadMoreEnabled(enable);
        }
        if (adapter != null) {
            adapter.setHasMore(enable);
        }
    }

    @Override
    public void setLoadingMore(boolean show) {
        // The adapter's has-more flag is set to the opposite of show: true clears it and false
        // sets it.
        if (show) {
            adapter.setHasMore(false);
        } else {
            adapter.setHasMore(true);
        }
    }

    @Override
    public void setRefreshEnabled(boolean enable) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshEnabled(enable);
        }
    }

    @Override
    public void setLoadingVisible(boolean show) {
        // The placeholder is inflated only when it has to be shown, so hiding it before it exists
        // returns without creating it.
        if (emptyView == null && show) {
            initEmptyView();
        }
        if (emptyView == null) {
            return;
        }
        if (show) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        // Clearing the adapter keeps stale rows from appearing beside the empty placeholder.
        initEmptyView();
        adapter.clearData();
        setLoadingVisible(true);
    }

    @Override
    public void showEmptyState() {
        // Only switches the refresh indicator on and leaves the list and placeholder as they are.
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(true);
        }
    }

    @Override
    public void reloadData() {
        if (swipeLayout == null) {
            return;
        }
        // Stops the refresh indicator when it is running, and also when refresh is disabled, then
        // ends any load-more in progress. For example, with refreshing false and refresh enabled,
        // the refresh state is left untouched.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        } else if (!swipeLayout.isRefreshEnabled()) {
            swipeLayout.setRefreshing(false);
        }
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
    }

    /**
     * A static accessor used by the delayed Runnable in initSwipeLayout to reach the private swipe
     * layout.
     */
    static SwipeToLoadLayout getSwipeLayout(ShellMallConsumeRecordFragment recordFragment) {
        return recordFragment.swipeLayout;
    }

    private void applyWindowStyle() {
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(AppResources.Color2.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.windowAnimations = AppResources.StyleRes.dialog_style;
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setDimAmount(0.8F);
        window.setAttributes(params);
    }

    @Override
    public void onConsumeRecordsLoaded(List<DataShellConsumeRecord> consumeRecords) {
        // A null or empty page is ignored, which keeps the current rows and load-more state.
        // Otherwise the rows are replaced and load-more is switched on.
        if (consumeRecords == null || consumeRecords.size() == 0) {
            return;
        }
        adapter.setDataList(consumeRecords);
        adapter.setHasMore(true);
        swipeLayout.setLoadMoreEnabled(true);
    }

    @Override
    public void appendConsumeRecords(List<DataShellConsumeRecord> consumeRecords) {
        // Adds the rows after the existing ones, and a null or empty page changes nothing.
        if (consumeRecords == null || consumeRecords.size() == 0) {
            return;
        }
        adapter.addAllItems(consumeRecords);
    }

    public static void show(final FragmentManager manager) {
        if (manager == null) {
            return;
        }
        // Any earlier instance under TAG is removed before a new one is added, and both commits
        // allow state loss.
        Fragment prev = manager.findFragmentByTag(TAG);
        if (prev != null) {
            manager.beginTransaction().remove(prev).commitAllowingStateLoss();
        }
        ShellMallConsumeRecordFragment dialog = new ShellMallConsumeRecordFragment();
        manager.beginTransaction().add(dialog, TAG).commitAllowingStateLoss();
    }
}
