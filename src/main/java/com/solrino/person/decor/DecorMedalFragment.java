/*
 * Shows the medal tab of the decoration center as a three-column grid in which the user can put
 * medals on or take them off, up to the tab's limit. The tab is read from the arguments only when
 * loadData runs on the first onResume, so the list request, the reminder text and the dress
 * actions all depend on that first resume. After that, a refresh flagged with setPendingRefresh is
 * requested when the page becomes visible to the user, not on resume. MedalDecorPresenter reports
 * results through MedalDecorView, and the fragment updates both the item and the adapter's dressed
 * count. The reminder strip, the noble dialog and the dialog cleanup work the same way as in the
 * general decoration fragment.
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

import com.solrino.base.baseclass.BaseUI;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.OnItemChildClickListener;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.toast.ToastUtils;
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

public class DecorMedalFragment extends BaseMVPFragment<MedalDecorPresenter>
        implements MedalDecorView, DecorReminderView.OnCloseListener, OnItemClickListener, OnItemChildClickListener {
    /**
     * Bundle key shared by newInstance and loadData for the serialized tab.
     */
    private static final String DECOR_DATA_KEY = "DECOR_DATA";
    private MedalDecorAdapter adapter;
    private UxinRecyclerView recyclerView;
    private ViewStub emptyStub;
    private View emptyView;
    private Context context;
    private DecorReminderView reminderView;
    /**
     * Set by setPendingRefresh; cleared by onDataLoaded and showEmptyView. It is acted on only in
     * setUserVisibleHint.
     */
    private boolean pendingRefresh = false;
    // 首次 onResume 时加载数据
    private boolean firstLoad = true;
    private DecorPreviewDialog previewDialog;
    private CommonUseDialog confirmDialog;
    /**
     * Stays null until loadData runs on the first onResume; requestDecorList returns early while
     * it is null.
     */
    private DataDecorCenterTab tab;

    /**
     * Stores the tab and, when the context is a SourceDataProvider, its source page id; the tab is
     * read back later in loadData, not at view creation.
     */
    public static DecorMedalFragment newInstance(Context context, DataDecorCenterTab tab) {
        DecorMedalFragment fragment = new DecorMedalFragment();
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
        // Only the first resume triggers a load; unlike the general fragment, a later resume never
        // reloads here, even with a refresh pending.
        if (firstLoad) {
            firstLoad = false;
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 页面可见且需要刷新时重新请求
        if (isVisibleToUser && pendingRefresh && !firstLoad) {
            requestDecorList();
        }
    }

    private void loadData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The tab is assigned here rather than at view creation, and the medal grid does not
            // depend on it.
            tab =
                (DataDecorCenterTab)
                    getArguments().getSerializable(DECOR_DATA_KEY);
            requestDecorList();
            showReminderText(tab.getCopyWriter());
        } else {
            showEmptyView();
        }
    }

    /**
     * Always a three-column grid with a 6.0F gap passed through DensityUtils.dip2px, and always
     * MedalDecorAdapter; no choice by tab id is made here.
     */
    private void initViews(View view) {
        context = getContext();
        reminderView = view.findViewById(R.id.reminder_view);
        recyclerView = view.findViewById(R.id.recycler);
        emptyStub = view.findViewById(R.id.vs_empty_layout);
        reminderView.setOnCloseListener(this);

        // 默认三列
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        int space = DensityUtils.dip2px(getActivity(), 6.0F);
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(space));

        adapter = new MedalDecorAdapter(context);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void showPreviewDialog(DataDecorCenterData data) {
        if (isFragmentDestroyed()) {
            return;
        }
        // A single preview dialog is created lazily and reused, and its content is replaced with
        // the tapped medal each time.
        if (previewDialog == null) {
            previewDialog = new DecorPreviewDialog(context, R.style.customDialog);
        }
        previewDialog.setData(data.getImg(), data.getName(), data.getDesc(), 0L);
        previewDialog.show();
    }

    /**
     * Called from onDestroy; clearing the confirm listener drops the anonymous listener that
     * refers back to this fragment.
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
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseRecyclerAdapter adapter, View view, int position) {
        DataDecorCenterData data = this.adapter.getItem(position);
        if (data == null) {
            return;
        }
        if (view.getId() == R.id.btn_enabled) {
            boolean dressed = data.isDressed();
            // A dressed medal is taken off with action code 2, and the medal's getId is sent
            // instead of a goods id. The noble id is 0 when no noble goods data is attached.
            if (dressed) {
                long nobleId = 0;
                if (data.getNobleGoodsResp() != null) {
                    nobleId = data.getNobleGoodsResp().getNobleId();
                }
                // 脱下装扮
                getPresenter().dressDecor(position, nobleId, data.getId(), tab.getTabId(), 2);
            } else if (data.isRemoving()) {
                // 穿戴装扮
                if (this.adapter.getDressedCount() >= tab.getLimitCount()) {
                    // 已达到可穿戴上限
                    ToastUtils.showToast(getString(R.string.person_decor_dress_limit));
                    return;
                }
                long nobleId = 0;
                if (data.getNobleGoodsResp() != null) {
                    nobleId = data.getNobleGoodsResp().getNobleId();
                }
                // Put-on request with action code 1, built the same way as the take-off request
                // above.
                getPresenter().dressDecor(position, nobleId, data.getId(), tab.getTabId(), 1);
            }
        } else if (view.getId() == R.id.view_question) {
            // 点击问号，弹出预览框
            showPreviewDialog(data);
        }
    }

    @Override
    public void onDressed(int position) {
        DataDecorCenterData item = adapter.getItem(position);
        if (item != null) {
            item.setIsDressed(1);
            adapter.updateDressedState(true, position);
            adapter.notifyItemChanged(position, 1);
        }
    }

    @Override
    public void onUndressed(int position) {
        DataDecorCenterData item = adapter.getItem(position);
        if (item != null) {
            item.setIsDressed(0);
            // Taking a medal off also resets its medal number to 0 and rebinds the whole list, not
            // just one row.
            item.setMedalNum(0);
            adapter.updateDressedState(false, position);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNobleDialog(long nobleId, long goodsId, int position, String msg) {
        // The confirm dialog is reused; each call replaces the message and the listener, so the
        // confirm action carries this call's nobleId, goodsId and position.
        if (confirmDialog == null) {
            confirmDialog = new CommonUseDialog(getActivity());
        }
        confirmDialog
                .setMessge(msg)
                .setConfirmBtnText(getString(R.string.live_open_noble))
                .hideTitleView()
                .setConfirmBtnBgDrawable(R.drawable.bg_decor_center_bug_noble_bg)
                .setConfirmBtnColor(ContextCompat.getColor(getActivity(), R.color.color_664A17))
                .setCancelBtnText(getString(R.string.common_cancel))
                .setConfirmClickListener(
                        new CommonUseDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(View v) {
                                getPresenter().reportEvent(goodsId, position, "zhuangbanguizu_click");
                                // The global source page id is set to the same value that is
                                // passed to the noble center launch, and the click event is
                                // reported first.
                                SourcePageManager.getInstance().setSourcePageId("134");
                                NobleCenterActivity.launch(
                                        getActivity(), nobleId, "134");
                            }
                        });
        confirmDialog.show();
    }

    public void requestDecorList() {
        // Does nothing before loadData has set the tab; otherwise asks the presenter for this
        // tab's medals.
        if (tab == null) return;
        getPresenter().getDecorList(tab.getTabId());
    }

    @Override
    public void onDataLoaded(int goodsUse, List<DataDecorCenterData> data) {
        if (adapter != null) {
            adapter.setGoodsUse(goodsUse);
            adapter.setData(data);
        }
        pendingRefresh = false;
    }

    public void showReminderText(String text) {
        // Reads the per-tab, per-uid flag, which defaults to true. For example, tab 505 and uid 42
        // give the key showDecorCenterReminderText50542. The text is applied only while the flag
        // is still true.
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
    public void onClose() {
        // Saves false under the same key that showReminderText reads, so the strip stays hidden
        // for this tab and account.
        SpUtils.put(
            context,
            "showDecorCenterReminderText"
                    + tab.getTabId()
                    + RouterManager.getInstance().getAccountService().getUid(),
            false);

        final ConstraintLayout.LayoutParams layoutParams =
            (ConstraintLayout.LayoutParams) reminderView.getLayoutParams();
        final int startHeight = reminderView.getHeight();
        final int startTopMargin = layoutParams.topMargin;
        // The 0 to 1 int range only drives the clock; the height and top margin shrink linearly
        // with the animated fraction. For example, a height of 80 at a fraction of 0.25 becomes 80
        // - 20 = 60, and both values reach 0 at the end.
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
    protected View onCreateContentView(
            LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent; the tab is not needed yet, because the grid and adapter are
        // fixed.
        View view = inflater.inflate(R.layout.fragment_decor, null);
        initViews(view);
        return view;
    }

    @Override
    protected MedalDecorPresenter createPresenter() {
        return new MedalDecorPresenter();
    }

    @Override
    protected BaseUI getMvpView() {
        return this;
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs first, and then both dialogs are dismissed and released.
        super.onDestroy();
        dismiss();
    }

    /**
     * Marks the list as stale; the reload happens in setUserVisibleHint the next time the page
     * becomes visible.
     */
    public void setPendingRefresh(boolean hasUpdate) {
        pendingRefresh = hasUpdate;
    }

    @Override
    public void showEmptyView() {
        if (adapter == null || adapter.getData() == null || adapter.getData().size() == 0) {
            // ViewStub.inflate works only once, so the stub is set to null and later calls reuse
            // emptyView.
            if (emptyStub != null && emptyView == null) {
                emptyView = emptyStub.inflate();
                emptyStub = null;
            }

            if (emptyView != null) {
                View emptyContainer = emptyView.findViewById(R.id.empty_view);
                TextView emptyTips = emptyView.findViewById(R.id.empty_tv);
                // The medal tab always uses its own single empty tip, whatever the tab id.
                emptyTips.setText(getString(R.string.person_decor_medal_empty_view_tip));
                emptyContainer.setBackgroundResource(R.color.color_transparent);
                emptyContainer.setVisibility(View.VISIBLE);
            }
        } else if (emptyView != null) {
            // When data exists, only the inner empty_view is hidden, while the inflated root keeps
            // its visibility.
            emptyView.findViewById(R.id.empty_view).setVisibility(View.GONE);
        }
        pendingRefresh = false;
    }
}
