/*
 * Shows a medal tab as a three-column grid backed by DecorMedalAdapter and loads it through
 * DecorActionPresenter. Unlike the plain decor page, the tab and half-screen flag are read in
 * loadData on the first resume, so tab stays null until then and refreshData does nothing before
 * it. Wearing is capped by comparing the adapter's selected count with the tab's limit, and wear
 * and take-off callbacks update both the item and the adapter's selection. Reloads requested
 * through setNeedRefresh happen when the page becomes visible to the user, not on resume.
 */
package com.solrino.collect.decor;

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

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemChildClickListener;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.decor.network.data.DataDecorCenterTab;
import com.solrino.collect.decor.view.DecorReminderView;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.person.DataDecorCenterData;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.live.LiveRoomController;
import com.solrino.sharedbox.live.LiveRoomControllerProvider;
import analytics.Tracker;
import decoration.SpaceItemDecoration;
import liveroom.GiftResult;
import logging.Logger2;
import net.melsatia.RequestInfoProvider;
import res.R;
import app.jump.JumpServiceHub;
import app.core.ServiceLocator;

import java.util.List;

/**
 * Serves as the presenter's view callback, the reminder's close listener and the adapter's click
 * listener.
 */
public class DecorMedalFragment extends BaseMVPFragment<DecorActionPresenter>
        implements DecorCenterBaseView,
        DecorReminderView.OnCloseListener, OnItemClickListener,
        OnItemChildClickListener {

    private final static String DECOR_DATA_KEY = "DECOR_DATA";
    private final static String HALF_SCREEN_KEY = "IS_HALF_SCREEN_PAGE";

    private Context context;
    private DecorReminderView reminderView;
    private UxinRecyclerView recyclerView;
    private DecorMedalAdapter adapter;
    private DataDecorCenterTab tab;
    /**
     * Gates the one-time load in onResume and keeps setUserVisibleHint from refreshing before that
     * load.
     */
    private boolean firstResume = true;
    private View emptyView;
    private ViewStub emptyViewStub;
    private DecorPreviewDialog tipDialog;
    private boolean halfScreen;
    private CommonUseDialog nobleDialog;
    /**
     * Set from outside, cleared when a list arrives or loading finishes, and read only in
     * setUserVisibleHint.
     */
    private boolean needRefresh = false;


    /**
     * Reads tab and half-screen flag here rather than at view creation; getBoolean yields false
     * when the flag is absent. Then requests the list and shows the tab's copy text.
     */
    private void loadData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tab = (DataDecorCenterTab) bundle.getSerializable(DECOR_DATA_KEY);
            halfScreen = bundle.getBoolean(HALF_SCREEN_KEY);
            refreshData();
            showReminder(tab.getCopyWriter());
        } else {
            onLoadFinished();
        }
    }

    /**
     * Layout never depends on the tab, so it can be built before the arguments are read: always a
     * three-column grid with a 6dp gap.
     */
    private void initViews(View viewRoot) {
        context = getContext();
        reminderView = (DecorReminderView) viewRoot.findViewById(R.id.reminder_view);
        recyclerView = (UxinRecyclerView) viewRoot.findViewById(R.id.recycler);
        emptyViewStub = viewRoot.findViewById(R.id.vs_empty_layout);
        reminderView.setOnCloseListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        int gap = DensityUtils.dp2px(getActivity(), 6.0F);
        SpaceItemDecoration mDivider = new SpaceItemDecoration(gap);
        recyclerView.addItemDecoration(mDivider);
        adapter = new DecorMedalAdapter(context);
        adapter.setItemClickListener(this);
        adapter.setChildClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Stores the tab, the half-screen flag and, when the context is a RequestInfoProvider, its
     * channel under key_source_page.
     */
    public static DecorMedalFragment newInstance(Context context, DataDecorCenterTab tab, boolean isHalfPage) {
        DecorMedalFragment fragment = new DecorMedalFragment();
        Bundle args = new Bundle();
        args.putSerializable(DECOR_DATA_KEY, tab);
        if (context instanceof RequestInfoProvider) {
            args.putString("key_source_page", ((RequestInfoProvider) context).getChannel());
        }
        args.putBoolean(HALF_SCREEN_KEY, isHalfPage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected DecorActionPresenter createPresenter() {
        return new DecorActionPresenter();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.decor_fragment, null);
        initViews(viewRoot);
        return viewRoot;
    }

    /**
     * Does nothing until loadData has read the tab; results return via showDecorList and
     * onLoadFinished.
     */
    public void refreshData() {
        if (tab == null) {
            return;
        }
        getPresenter().loadDecorList(tab.getTabId());
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Uses the item's id, not its goods id. The enable button sends action 2 for a dressed medal;
     * for a removing one it first checks the limit, so with limit 3 and 3 medals selected it shows
     * a toast and sends nothing, while with 2 selected it sends action 1. The question view opens
     * the preview dialog.
     */
    @Override
    public void onItemChildClick(com.solrino.base.baseclass.mvp.BaseListAdapter adapter, View view, int position) {
        DataDecorCenterData decor = this.adapter.getItem(position);
        if (decor == null) {
            return;
        }
        if (view.getId() == R.id.btn_enabled) {//使用 卸下
            if (decor.isDressed()) {
                long nobleId = decor.getNobleGoodsResp() != null ? decor.getNobleGoodsResp().getNobleId() : 0;
                getPresenter().useDecor(position, nobleId, decor.getId(), tab.getTabId(), 2);
            } else if (decor.isRemoving()) {
                //勋章已佩戴位数量超过
                if (this.adapter.getSelectedCount() >= tab.getLimitCount()) {
                    ToastUtils.show(getString(R.string.decor_dress_limit));
                    return;
                }
                long nobleId = decor.getNobleGoodsResp() != null ? decor.getNobleGoodsResp().getNobleId() : 0;
                getPresenter().useDecor(position, nobleId, decor.getId(), tab.getTabId(), 1);
            }
        } else if (view.getId() == R.id.view_question) {
            showDressDialog(decor);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onTakeOffSuccess(int position) {
        DataDecorCenterData decor = adapter.getItem(position);
        if (decor != null) {
            decor.setIsDressed(0);
            decor.setMedalNum(0);
            adapter.updateMedalSelection(false, position);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onWearSuccess(int position) {
        DataDecorCenterData decor = adapter.getItem(position);
        if (decor != null) {
            decor.setIsDressed(1);
            adapter.updateMedalSelection(true, position);
            adapter.notifyItemChanged(position, 1);
        }
    }

    @Override
    public boolean isViewActive() {
        return halfScreen;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && needRefresh && !firstResume) {
            refreshData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
            loadData();
        }
    }

    @Override
    public void showPurchaseDialog(long liveId, long goodsId, int tabId, String sourcePage) {
        if (nobleDialog == null) {
            nobleDialog = new CommonUseDialog(getActivity());
        }
        nobleDialog.setMessge(sourcePage)
                .setConfirmBtnText(getString(R.string.live_open_noble))
                .hideTitleView()
                .setConfirmBtnBgDrawable(R.drawable.decor_center_bug_noble_bg)
                .setConfirmBtnColor(ContextCompat.getColor(getActivity(), R.color.color_664A17))
                .setCancelBtnText(getString(R.string.common_cancel))
                .setConfirmClickListener(new CommonUseOnConfirmClickListener(liveId, goodsId, tabId))
                .show();
    }

    /**
     * Confirm handler for the purchase dialog, holding the ids captured when it was shown.
     */
    private class CommonUseOnConfirmClickListener implements CommonUseDialog.OnConfirmClickListener {
        private long liveId;
        private long goodsId;
        private int tabId;

        public CommonUseOnConfirmClickListener(long liveId, long goodsId, int tabId) {
            this.liveId = liveId;
            this.goodsId = goodsId;
            this.tabId = tabId;
        }

        @Override
        public void onConfirmClick(View v) {
            // Records the click, then passes the host's live room controller when the context
            // provides one.
            getPresenter().trackDecorEvent(goodsId, tabId, "zhuangbanguizu_click");
            Context context = getContext();
            LiveRoomController liveRoomController = null;
            if (context instanceof LiveRoomControllerProvider) {
                liveRoomController = ((LiveRoomControllerProvider) context).getLiveRoomController();
            }
            jumpToNobleCenter(liveRoomController);
        }

        /**
         * Fills room id and nickname only when the controller and its data exist, sets the sub
         * scene, jumps and logs the room id.
         */
        private void jumpToNobleCenter(LiveRoomController liveRoomController) {
            Tracker.getInstance().setSubScene("134");
            GiftResult giftResult = new GiftResult();
            giftResult.userId = liveId;
            giftResult.giftIcon = "134";
            if (liveRoomController != null) {
                DataLiveRoomInfo roomInfo = liveRoomController.getRoomInfo();
                if (roomInfo != null) {
                    giftResult.roomId = roomInfo.getRoomId();
                }
                DataLogin userInfo = liveRoomController.getLoginUser();
                if (userInfo != null) {
                    giftResult.nickname = userInfo.getNickname();
                }
            }
            JumpServiceHub.getInstance().getPersonJumpService().jumpToLoginCallback(getActivity(), giftResult);
            Logger2.info("decor medal page jump noble center: roomId = " + giftResult.roomId);
        }
    }

    @Override
    public void showDecorList(int tabId, List<DataDecorCenterData> decors) {
        if (adapter != null) {
            adapter.setSourceType(tabId);
            adapter.setDataList(decors);
        }
        needRefresh = false;
    }

    @Override
    public void onLoadFinished() {

        // Empty check covers a missing adapter, a missing list and an empty list; the stub
        // inflates once and is then nulled, and only one medal tip text is used.
        if (!(adapter != null && adapter.getItems() != null && adapter.getItems().size() != 0)) {
            if (emptyViewStub != null && emptyView == null) {
                emptyView = emptyViewStub.inflate();
                emptyViewStub = null;
            }
            if (emptyView != null) {
                View container = emptyView.findViewById(R.id.empty_view);
                TextView emptyTv = emptyView.findViewById(R.id.empty_tv);
                    emptyTv.setText(getString(R.string.decor_medal_empty_view_tip));
                container.setBackgroundResource(R.color.color_transparent);
                container.setVisibility(View.VISIBLE);
            }

        } else if (emptyView != null) {
            // Hides only the inner empty_view container, not emptyView itself.
            emptyView.findViewById(R.id.empty_view).setVisibility(View.GONE);
        }

        needRefresh = false;
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    public void onClose() {
        // Stores false under the key showReminder reads, keeping this tab's reminder hidden for
        // this user.
        SpUtils.put(context, "showDecorCenterReminderText" + tab.getTabId() + ServiceLocator.getInstance().getAccountService().getUserId(), false);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) reminderView.getLayoutParams();
        int originalHeight = reminderView.getHeight();
        int originalTopMargin = layoutParams.topMargin;
        // The animator is only a timer; height and top margin shrink by the animated fraction, for
        // example 80px becomes 40px at 0.5 and 0 at the end.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 1);
        final int finalHeight = originalHeight;
        final int finalTopMargin = originalTopMargin;
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                layoutParams.height = finalHeight - (int) (finalHeight * fraction);
                layoutParams.topMargin = finalTopMargin - (int) (finalTopMargin * fraction);
                reminderView.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.start();
    }

    /**
     * Skipped once the fragment is destroyed; otherwise reuses one preview dialog filled with the
     * medal's image, name and description.
     */
    private void showDressDialog(DataDecorCenterData decor) {
        if (isDestroyedState()) {
            return;
        }
        if (tipDialog == null) {
            tipDialog = new DecorPreviewDialog(context, R.style.customDialog);
        }

        tipDialog.setData(decor.getImg(), decor.getName(), decor.getDesc(), 0l);
        tipDialog.show();
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /**
     * Run from onDestroy: closes showing dialogs, drops their references and clears the purchase
     * dialog's listener.
     */
    private void dismiss() {
        if (tipDialog != null) {
            if (tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
            tipDialog = null;
        }
        if (nobleDialog != null) {
            if (nobleDialog.isShowing()) {
                nobleDialog.dismiss();
            }
            nobleDialog.setConfirmClickListener(null);
            nobleDialog = null;
        }
    }

    public void showReminder(String reminderText) {
        // Key is the prefix, tab id and user id joined, for example
        // "showDecorCenterReminderText50542" for tab 505 and user 42, defaulting to true.
        boolean showDecorCenterReminder = (boolean) SpUtils.get(context, "showDecorCenterReminderText" + tab.getTabId() + ServiceLocator.getInstance().getAccountService().getUserId(), true);
        if (reminderView != null && showDecorCenterReminder) {
            reminderView.setText(reminderText);
        }
    }

}
