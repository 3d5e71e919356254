/*
 * Shows one tab of the decoration center as a list of decoration items that the user can put on or
 * take off. It reads the tab from its arguments and picks a one-column list or a three-column
 * grid, plus an adapter subclass, based on the tab id. The list loads on the first onResume and
 * reloads on later resumes only while pendingRefresh is set. DecorPresenter sends results back
 * through the DecorView callbacks, which update the item in place and notify the adapter with a
 * payload. Opening noble requests and the reminder strip's close state also pass through here, and
 * both dialogs are released in onDestroy.
 */
package com.solrino.person.decor;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ethanhua.skeleton.SkeletonConfig;
import com.solrino.base.baseclass.BaseUI;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.OnItemChildClickListener;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.prinolia.page.PrinoLiaPageLauncher;
import com.solrino.data.person.DataDecorCenterData;
import com.solrino.person.R;
import com.solrino.person.decor.view.DecorReminderView;
import com.solrino.person.network.data.DataDecorCenterTab;
import com.solrino.person.noble.NobleCenterActivity;
import com.solrino.person.utils.SpUtils;
import com.solrino.router.RouterManager;
import decoration.GridSpaceItemDecoration;
import source.SourceDataProvider;
import statistics.SourcePageManager;

import java.util.List;

public class DecorFragment extends BaseMVPFragment<DecorPresenter>
        implements DecorView, DecorReminderView.OnCloseListener, OnItemClickListener, OnItemChildClickListener {
    /**
     * Bundle key under which newInstance stores the tab and from which onCreateContentView reads
     * it back.
     */
    private static final String DECOR_DATA_KEY = "DECOR_DATA";
    /**
     * Read from the arguments in onCreateContentView, before initViews, because the layout
     * manager, the adapter and every click branch switch on its tab id.
     */
    private DataDecorCenterTab tab;
    private DecorAdapter adapter;
    private UxinRecyclerView recyclerView;
    private ViewStub emptyStub;
    private View emptyView;
    private Context context;
    private DecorReminderView reminderView;
    /**
     * Set from outside through setPendingRefresh; cleared by onDataLoaded and showEmptyView, so
     * one request answers one refresh flag.
     */
    private boolean pendingRefresh = false;
    // 首次 onResume 时加载数据，之后仅在需要刷新时重新请求
    private boolean firstLoad = true;
    private DecorPreviewDialog previewDialog;
    private CommonUseDialog confirmDialog;

    // 条目点击回调
    private SuitDecorListener suitListener;

    /**
     * Besides the tab, records the host's source page id when the context is a SourceDataProvider;
     * other contexts simply leave that key out of the bundle.
     */
    public static DecorFragment newInstance(Context context, DataDecorCenterTab tab) {
        DecorFragment fragment = new DecorFragment();
        Bundle args = new Bundle();
        args.putSerializable(DECOR_DATA_KEY, tab);
        if (context instanceof SourceDataProvider) {
            args.putString("key_source_page", ((SourceDataProvider) context).getSourcePageId());
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume always loads and shows the reminder text; later resumes, such as
        // returning from another screen, request the list again only if a refresh was flagged in
        // the meantime.
        if (firstLoad) {
            firstLoad = false;
            loadData();
        } else {
            if (pendingRefresh) {
                requestDecorList();
            }
        }
    }

    /**
     * The tab was already read in onCreateContentView, so the bundle check only decides between
     * requesting data and showing the empty state.
     */
    private void loadData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            requestDecorList();
            showReminderText(tab.getCopyWriter());
        } else {
            showEmptyView();
        }
    }

    /**
     * The adapter listeners are set before the adapter is attached, so any item that is bound can
     * already send clicks back to this fragment.
     */
    private void initViews(View view) {
        context = getContext();
        reminderView = view.findViewById(R.id.reminder_view);
        recyclerView = view.findViewById(R.id.recycler);
        emptyStub = view.findViewById(R.id.vs_empty_layout);
        reminderView.setOnCloseListener(this);
        setupLayoutManager();
        adapter = createAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void setupLayoutManager() {
        // Tab 7 gets a vertical LinearLayoutManager and no spacing decoration; every other tab
        // gets a three-column grid with a 6.0F gap passed through DensityUtils.dip2px.
        if (tab.getTabId() == 7) {
            // 套装装扮只有一列
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
        } else {
            // 默认三列
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            recyclerView.setLayoutManager(layoutManager);

            int space = DensityUtils.dip2px(getActivity(), 6.0F);
            recyclerView.addItemDecoration(new GridSpaceItemDecoration(space));
        }
    }

    /**
     * The adapter must match the layout chosen in setupLayoutManager: tab 7 uses SuitDecorAdapter,
     * tab 514 uses NobleDecorAdapter, and any other id falls back to the base DecorAdapter.
     */
    private DecorAdapter createAdapter() {
        if (tab.getTabId() == 7) {
            // 套装装扮有自己的adapter适配器
            return new SuitDecorAdapter(context);
        } else if (tab.getTabId() == 514) {
            return new NobleDecorAdapter(context);
        }
        return new DecorAdapter(context);
    }

    private void showPreviewDialog(DataDecorCenterData data) {
        // Skips showing the dialog once the fragment is destroyed; after onDestroy, dismiss has
        // already set previewDialog to null.
        if (isFragmentDestroyed()) {
            return;
        }

        if (previewDialog == null) {
            previewDialog = new DecorPreviewDialog(context, R.style.customDialog);
        }
        // A single preview dialog is created lazily and reused, so each call overwrites its image,
        // name and description with the clicked item.
        previewDialog.setData(data.getImg(), data.getName(), data.getDesc(), 0L);
        previewDialog.show();
    }

    /**
     * Called from onDestroy. Clearing the confirm listener drops the anonymous listener, which
     * holds references back to this fragment.
     */
    private void dismiss() {
        if (previewDialog != null) {
            if (previewDialog.isShowing()) {
                previewDialog.dismiss();
            }
            previewDialog = null;
        }
        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            confirmDialog.setConfirmClickListener(null);
            confirmDialog = null;
        }
    }

    @Override
    public void onDecorExpired(int position) {
        // Replaces the item's remaining-time text with the expired string, then sends a partial
        // change with payload 2, the same way the dress callbacks send 0 and 1.
        DataDecorCenterData item = adapter.getItem(position);
        if (item != null) {
            item.setLeftTime(getString(R.string.person_decor_dress_over_time));
        }
        adapter.notifyItemChanged(position, 2);
    }

    public void requestDecorList() {
        // Does nothing until the tab is known; otherwise asks the presenter for this tab's list,
        // and the answer arrives in onDataLoaded or showEmptyView.
        if (tab == null) return;
        getPresenter().getDecorList(tab.getTabId());
    }

    public void showReminderText(String text) {
        // The flag is stored per tab and per account by appending the tab id and the uid to the
        // prefix; for example, tab 505 and uid 42 give the key showDecorCenterReminderText50542.
        // It defaults to true until onClose writes false.
        boolean showReminderText =
                (boolean)
                        SpUtils.get(
                                context,
                                "showDecorCenterReminderText"
                                        + tab.getTabId()
                                        + RouterManager.getInstance().getAccountService().getUid(),
                                true);
        if (reminderView != null && showReminderText) {
            reminderView.setText(text);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        DataDecorCenterData data = adapter.getItem(position);
        if (data == null) return;

        if (null != tab) {
            // Only tab 999 opens the preview dialog, and only tab 7 forwards to the external suit
            // listener; clicks on any other tab are ignored.
            if (tab.getTabId() == 999) {
                showPreviewDialog(data);
            } else if (tab.getTabId() == 7) {
                // 点击套装
                if (suitListener != null) {
                    suitListener.onSuitItemClick(data);
                }
            }
        }
    }

    // 设置外部点击事件的监听器
    public void setSuitListener(SuitDecorListener suitListener) {
        this.suitListener = suitListener;
    }

    @Override
    public void onItemLongClick(View view, int position) {}

    @Override
    public void onItemChildClick(BaseRecyclerAdapter adapter, View view, int position) {
        DataDecorCenterData data = this.adapter.getItem(position);
        if (data == null) {
            return;
        }

        // On tab 514, any child view click disables nested scrolling on the list and passes the
        // item to the listener's onGoodsItemClick; the dress buttons below are never reached for
        // this tab.
        if (tab.getTabId() == 514) {
            if (suitListener != null) {
                recyclerView.setNestedScrollingEnabled(false);
                suitListener.onGoodsItemClick(this.adapter.getItem(position));
            }
        } else {
            if (view.getId() == R.id.btn_enabled) {
                boolean dressed = data.isDressed();
                // A dressed item is taken off with action code 2, and the noble id defaults to 0
                // when the item has no noble goods data. An item that is neither dressed nor
                // removing gets no request.
                if (dressed) {
                    long nobleId = 0;
                    if (data.getNobleGoodsResp() != null) {
                        nobleId = data.getNobleGoodsResp().getNobleId();
                    }
                    // 脱下装扮
                    getPresenter().dressDecor(position, nobleId, data.getGoodsId(), tab.getTabId(), data.getLottieId(), 2);
                } else if (data.isRemoving()) {
                    // 穿戴装扮
                    applyItem(data, position);
                }
            } else if (view.getId() == R.id.view_question) {
                // 点击问号
                PrinoLiaPageLauncher.launch(getActivity(), 0L, data.getCardId(), 1, null);
            }
        }
    }

    /**
     * Presenter callback after a successful take-off: marks the item undressed and refreshes only
     * that row with payload 0.
     */
    @Override
    public void onUndressed(int position) {
        DataDecorCenterData item = adapter.getItem(position);
        if (item != null) {
            item.setIsDressed(0);
        }
        adapter.notifyItemChanged(position, 0);
    }

    /**
     * Presenter callback after a successful put-on: marks the item dressed and refreshes only that
     * row with payload 1.
     */
    @Override
    public void onDressed(int position) {
        DataDecorCenterData item = adapter.getItem(position);
        if (item != null) {
            item.setIsDressed(1);
        }
        adapter.notifyItemChanged(position, 1);
    }

    /**
     * Builds the put-on request: the same arguments as the take-off path in onItemChildClick, but
     * with action code 1.
     */
    private void applyItem(DataDecorCenterData item, int position) {
        long nobleId = 0;
        if (item.getNobleGoodsResp() != null) {
            nobleId = item.getNobleGoodsResp().getNobleId();
        }
        getPresenter().dressDecor(position, nobleId, item.getGoodsId(), tab.getTabId(), item.getLottieId(), 1);
    }

    @Override
    public void onDataLoaded(int goodsUse, List<DataDecorCenterData> data) {
        if (adapter != null) {
            adapter.setGoodsUse(goodsUse);
            adapter.setData(data);
        }
        pendingRefresh = false;
    }

    @Override
    protected View onCreateContentView(
            LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent; the base class places the returned view. The tab is read
        // before initViews because the layout and adapter choice depend on it.
        View view = inflater.inflate(R.layout.fragment_decor, null);
        tab = (DataDecorCenterTab) getArguments().getSerializable(DECOR_DATA_KEY);
        initViews(view);
        return view;
    }

    @Override
    public void onClose() {
        // Writing false under the same per-tab, per-uid key that showReminderText reads keeps the
        // strip hidden on later loads for this account.
        SpUtils.put(
                context,
                "showDecorCenterReminderText"
                        + tab.getTabId()
                        + RouterManager.getInstance().getAccountService().getUid(),
                false);


        // 收起提示条的动画
        final ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) reminderView.getLayoutParams();
        final int startHeight = reminderView.getHeight();
        final int startTopMargin = layoutParams.topMargin;
        // The 0 to 1 int range is used only as a clock; each frame reads the animated fraction
        // instead. For example, with a height of 120 and a margin of 16, a fraction of 0.5 gives
        // height 60 and margin 8, and a fraction of 1 collapses both to 0.
        ValueAnimator animator = ValueAnimator.ofInt(0, 1);
        animator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float percent = animation.getAnimatedFraction();
                        layoutParams.height = startHeight - (int) (startHeight * percent);
                        layoutParams.topMargin = startTopMargin - (int) (startTopMargin * percent);
                        reminderView.setLayoutParams(layoutParams);
                    }
                });
        animator.start();
    }

    @Override
    protected DecorPresenter createPresenter() {
        return new DecorPresenter();
    }

    @Override
    protected BaseUI getMvpView() {
        return this;
    }

    /**
     * super.onDestroy runs first, and then both dialogs are dismissed and released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismiss();
    }

    /**
     * Only marks that the list is stale; the actual request waits for the next onResume.
     */
    public void setPendingRefresh(boolean hasUpdate) {
        pendingRefresh = hasUpdate;
    }

    @Override
    public void showEmptyView() {
        // The empty state is shown only when there is no adapter or its data is null or empty;
        // otherwise an inflated empty view is hidden.
        if (adapter == null || adapter.getData() == null || adapter.getData().size() == 0) {
            // A ViewStub can be inflated only once, so the stub reference is dropped after
            // inflating and later calls reuse emptyView.
            if (emptyStub != null && emptyView == null) {
                emptyView = emptyStub.inflate();
                emptyStub = null;
            }

            if (emptyView != null) {
                View emptyContainer = emptyView.findViewById(R.id.empty_view);
                TextView emptyTips = emptyView.findViewById(R.id.empty_tv);

                // Tabs 504, 507, 505 and 7 have their own empty tip; every other tab, including
                // 514 and 999, shows the generic one.
                String empty = getString(R.string.person_decor_other_empty_view_tip);
                if (tab.getTabId() == 504) {
                    empty = getString(R.string.person_decor_avator_empty_view_tip);
                } else if (tab.getTabId() == 507) {
                    empty = getString(R.string.person_decor_car_empty_view_tip);
                }else if(tab.getTabId()==505){
                    empty = getString(R.string.person_decor_bubble_empty_view_tip);
                } else if (tab.getTabId() == 7) {
                    empty = getString(R.string.person_decor_suit_empty_view_tip);
                }
                emptyTips.setText(empty);

                emptyContainer.setBackgroundResource(R.color.color_transparent);
                emptyContainer.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        }
        pendingRefresh = false;
    }

    @Override
    protected SkeletonConfig createSkeletonScreen() {
        // The loading skeleton is bound to recyclerView, which initViews has assigned when
        // onCreateContentView ran.
        return new SkeletonConfig.GroupBuilder()
                .bind(recyclerView)
                .load(R.layout.skeleton_layout_rect_horizontal_line_three_dark)
                .build();
    }

    @Override
    public void showNobleDialog(long nobleId, long goodsId, int position, String msg) {
        // The confirm dialog is created once and reused; each call sets a new message and a new
        // listener, so the confirm action uses this call's nobleId, goodsId and position.
        if (confirmDialog == null) {
            confirmDialog = new CommonUseDialog(getActivity());
        }
        confirmDialog
                .setMessge(msg)
                .setConfirmBtnText(getString(R.string.person_open_noble))
                .hideTitleView()
                .setConfirmBtnBgDrawable(R.drawable.bg_decor_center_bug_noble_bg)
                .setConfirmBtnColor(ContextCompat.getColor(getActivity(), R.color.color_664A17))
                .setCancelBtnText(getString(R.string.common_cancel))
                .setConfirmClickListener(
                        new CommonUseDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(View v) {
                                // Reports the click, then sets the global source page id to the
                                // same value that is passed to the noble center launch.
                                getPresenter().reportEvent(goodsId, position, "zhuangbanguizu_click");
                                SourcePageManager.getInstance().setSourcePageId("134");
                                NobleCenterActivity.launch(
                                        getActivity(), nobleId, "134");
                            }
                        });
        confirmDialog.show();
    }

    public boolean isNobleTab() {
        // A null tab counts as not noble instead of failing.
        return tab == null ? false : (tab.getTabId() == 514);
    }

    @Override
    public void onNobleUpdated(long nobleId) {
        // Forwards the new noble id to the adapter; the row updates happen inside the adapter.
        adapter.updateNobleId(nobleId);
    }
}
