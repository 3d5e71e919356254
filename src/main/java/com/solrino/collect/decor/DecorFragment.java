/*
 * Shows one decor-center tab as a list whose layout, adapter, click handling and empty text are
 * all chosen by the tab's numeric id. newInstance packs the tab and a half-screen flag into the
 * arguments, and createContentView reads them back before initViews builds the recycler, so tab is
 * set before the layout manager and adapter are chosen. The first onResume asks
 * DecorCenterPresenter for the list; its callbacks (showDecorList, onLoadFinished, onWearSuccess,
 * onTakeOffSuccess, onUseFailed, showPurchaseDialog) update the adapter, the empty view or the
 * dialogs. Later resumes reload only when needRefresh was set from outside. A per-tab, per-user
 * preference remembers whether the reminder banner was closed.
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemChildClickListener;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.collect.decor.network.data.DataDecorCenterTab;
import com.solrino.collect.decor.view.DecorReminderView;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.person.DataDecorCenterData;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.live.LiveRoomController;
import com.solrino.sharedbox.live.LiveRoomControllerProvider;
import com.solrino.collect.prinolia.page.GiftBigCardDialogHelper;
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
 * Serves as the presenter's view callback (createViewCallback returns this), the reminder's close
 * listener and the adapter's row and child click listener.
 */
public class DecorFragment extends BaseMVPFragment<DecorCenterPresenter> implements DecorCenterView,
        DecorReminderView.OnCloseListener, OnItemClickListener, OnItemChildClickListener {

    /**
     * Argument keys written by newInstance and read back in createContentView, so both sides must
     * use the same strings.
     */
    private final static String DECOR_DATA_KEY = "DECOR_DATA";
    private final static String HALF_SCREEN_KEY = "IS_HALF_SCREEN_PAGE";

    private Context context;
    private DecorReminderView reminderView;
    private UxinRecyclerView recyclerView;
    private DecorCenterAdapter adapter;
    private DataDecorCenterTab tab;
    /**
     * True until the first onResume, which then does the initial load instead of the needRefresh
     * check.
     */
    private boolean firstResume = true;
    private View emptyView;
    private ViewStub emptyViewStub;
    /**
     * Created on the first preview and reused after that; dismiss releases it when the fragment is
     * destroyed.
     */
    private DecorPreviewDialog tipDialog;
    private boolean halfScreen;
    /**
     * Created on the first purchase prompt and reused, so each showPurchaseDialog replaces its
     * confirm listener; dismiss clears the listener on destroy.
     */
    private CommonUseDialog nobleDialog;
    /**
     * Set by callers through setNeedRefresh and cleared whenever a list arrives or loading
     * finishes; only resumes after the first one read it.
     */
    private boolean needRefresh = false;
    /**
     * Stays null until setItemListener is called; while null, tab 7 row taps and tab 514 child
     * taps do nothing.
     */
    private DecorCenterNavigator itemListener;

    /**
     * Tab 514 gets DecorSettingTitleBar and any other id the base DecorCenterAdapter. Needs tab to
     * be non-null, which createContentView ensures by reading the arguments before initViews.
     */
    private DecorCenterAdapter createAdapter() {
        // tab 7 is the suit list
        if (tab.getTabId() == 7) {
            return new SuitListAdapter(context);
        } else if (tab.getTabId() == 514) {
            return new DecorSettingTitleBar(context);
        }
        return new DecorCenterAdapter(context);
    }

    /**
     * With arguments, requests the list and shows the tab's copy text in the reminder; without
     * them, goes straight to onLoadFinished so the empty view appears.
     */
    private void loadData() {
        if (getArguments() != null) {
            refreshData();
            showReminder(tab.getCopyWriter());
        } else {
            onLoadFinished();
        }
    }

    /**
     * Runs after tab is read, because setupLayoutManager and createAdapter both branch on its id;
     * the layout manager is set before the adapter is attached.
     */
    private void initViews(View viewRoot) {
        context = getContext();
        reminderView = (DecorReminderView) viewRoot.findViewById(R.id.reminder_view);
        recyclerView = (UxinRecyclerView) viewRoot.findViewById(R.id.recycler);
        emptyViewStub = viewRoot.findViewById(R.id.vs_empty_layout);
        reminderView.setOnCloseListener(this);
        setupLayoutManager();
        adapter = createAdapter();
        adapter.setItemClickListener(this);
        adapter.setChildClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Along with the tab and the half-screen flag, stores the host's channel under key_source_page
     * when the context is a RequestInfoProvider.
     */
    public static DecorFragment newInstance(Context context, DataDecorCenterTab tab, boolean isHalfScreen) {
        DecorFragment fragment = new DecorFragment();
        Bundle args = new Bundle();
        args.putSerializable(DECOR_DATA_KEY, tab);
        if (context instanceof RequestInfoProvider) {
            args.putString("key_source_page", ((RequestInfoProvider) context).getChannel());
        }
        args.putBoolean(HALF_SCREEN_KEY, isHalfScreen);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupLayoutManager() {
        // suits are listed vertically, other decor in a grid
        if (tab.getTabId() == 7) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
        } else {
            // Any tab other than 7 gets a three-column grid with a 6dp gap converted to pixels for
            // the current display.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            recyclerView.setLayoutManager(layoutManager);
            int gap = DensityUtils.dp2px(getActivity(), 6.0F);
            SpaceItemDecoration mDivider = new SpaceItemDecoration(gap);
            recyclerView.addItemDecoration(mDivider);
        }
    }


    /**
     * Skeleton placeholder bound to the recycler, drawn from a three-line horizontal rectangle
     * layout.
     */
    @Override
    protected com.ethanhua.skeleton.SkeletonConfig createSkeletonConfig() {
        return new com.ethanhua.skeleton.SkeletonConfig.Builder().bind(recyclerView)
                .load(R.layout.skeleton_layout_rect_horizontal_line_three_dark)
                .build();
    }

    /**
     * Returns early once the fragment is destroyed, so no dialog is shown on a dead window;
     * otherwise fills the shared preview dialog with the item's image, name and description.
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

    @Override
    protected DecorCenterPresenter createPresenter() {
        return new DecorCenterPresenter();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.decor_fragment, null);
        Bundle bundle = getArguments();
        // Tab and half-screen flag are read here, before initViews, because the layout and adapter
        // choice depend on the tab id.
        tab = (DataDecorCenterTab) bundle.getSerializable(DECOR_DATA_KEY);
        halfScreen = bundle.getBoolean(HALF_SCREEN_KEY, false);
        initViews(viewRoot);
        return viewRoot;
    }

    /**
     * Results come back through showDecorList and onLoadFinished; does nothing while no tab has
     * been read.
     */
    public void refreshData() {
        if (tab == null) {
            return;
        }
        getPresenter().loadDecorCenter(tab.getTabId());
    }

    /**
     * 是否为贵族
     */
    public boolean isNobleTab() {
        // Before any tab is read this reports false.
        if (tab == null) {
            return false;
        } else {
            return tab.getTabId() == 514;
        }
    }

    /**
     * Sends a use request with action 1; the noble id comes from the goods response, or 0 when the
     * item has none.
     */
    private void sendDecorAction(DataDecorCenterData decor, int position) {
        long nobleId = decor.getNobleGoodsResp() != null ? decor.getNobleGoodsResp().getNobleId() : 0;
        getPresenter().useDecor(position, nobleId, decor.getGoodsId(), tab.getTabId(), decor.getLottieId(), 1);
    }

    /**
     * Row taps: tab 999 opens the preview dialog, tab 7 hands the item to the navigator's
     * onDecorTakeOff, and every other tab ignores the tap; an empty slot returns at once.
     */
    @Override
    public void onItemClick(View view, int position) {
        DataDecorCenterData decor = adapter.getItem(position);
        if (decor == null) {
            return;
        }
        if (tab != null) {
            if (tab.getTabId() == 999) {
                showDressDialog(decor);
            } else if (tab.getTabId() == 7) {
                if (itemListener != null) {
                    itemListener.onDecorTakeOff(decor);
                }
            }
        }
    }

    /**
     * Child taps: on tab 514 nested scrolling is switched off and the item goes to onDecorWear,
     * but only when a navigator is set. On other tabs the enable button sends action 2 for a
     * dressed item and action 1 for a removing one, and the question view opens the gift card
     * dialog with the item's card id.
     */
    @Override
    public void onItemChildClick(com.solrino.base.baseclass.mvp.BaseListAdapter adapter, View view, int position) {
        DataDecorCenterData decor = this.adapter.getItem(position);
        if (decor == null) {
            return;
        }
        if (tab.getTabId() == 514) {
            if (itemListener != null) {
                recyclerView.setNestedScrollingEnabled(false);
                DataDecorCenterData decorCenterData = this.adapter.getItem(position);
                itemListener.onDecorWear(decorCenterData);
            }
        } else {
            if (view.getId() == R.id.btn_enabled) {//使用 卸下
                if (decor.isDressed()) {
                    long nobleId = decor.getNobleGoodsResp() != null ? decor.getNobleGoodsResp().getNobleId() : 0;
                    getPresenter().useDecor(position, nobleId, decor.getGoodsId(), tab.getTabId(), decor.getLottieId(), 2);
                } else if (decor.isRemoving()) {
                    sendDecorAction(decor, position);
                }
            } else if (view.getId() == R.id.view_question) {
                GiftBigCardDialogHelper.show(getActivity(), 0L, decor.getCardId(), 1, null);
            }
        }
    }

    /**
     * Tells the adapter which tab the data belongs to before replacing its list, then clears
     * needRefresh so the next resume does not reload.
     */
    @Override
    public void showDecorList(int tabId, List<DataDecorCenterData> decors) {
        if (adapter != null) {
            adapter.setSourceType(tabId);
            adapter.setDataList(decors);
        }
        needRefresh = false;
    }

    @Override
    public void showGoodsAward(long goodsId) {
        // Lets the adapter flag the item with this goods id as undressed.
        adapter.markUndressed(goodsId);
    }

    /**
     * Shows the empty view when there is no adapter, no item list or an empty one, and hides it
     * otherwise; clears needRefresh either way.
     */
    @Override
    public void onLoadFinished() {
        if(!(adapter !=null && adapter.getItems() !=null &&adapter.getItems().size()!=0)){
            // The stub can inflate only once, so it is nulled after inflating and later calls
            // reuse emptyView.
            if (emptyViewStub != null && emptyView == null) {
                emptyView = emptyViewStub.inflate();
                emptyViewStub = null;
            }
            if (emptyView != null) {
                View container = emptyView.findViewById(R.id.empty_view);
                TextView emptyTv = emptyView.findViewById(R.id.empty_tv);
                // Tip text by tab id: 504, 507, 505 and 7 each have their own string, and any
                // other id, for example 514 or 999, falls back to decor_other_empty_view_tip.
                if (tab.getTabId() == 504) {
                    emptyTv.setText(getString(R.string.decor_avator_empty_view_tip));
                } else if (tab.getTabId() == 507) {
                    emptyTv.setText(getString(R.string.decor_car_empty_view_tip));
                } else if (tab.getTabId() == 505) {
                    emptyTv.setText(getString(R.string.decor_bubble_empty_view_tip));
                } else if (tab.getTabId() == 7) {
                    emptyTv.setText(getString(R.string.decor_suit_empty_view_tip));
                } else {
                    emptyTv.setText(getString(R.string.decor_other_empty_view_tip));
                }
                container.setBackgroundResource(R.color.color_transparent);
                container.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.VISIBLE);
            }

        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        }

        needRefresh = false;
    }

    @Override
    public void showPurchaseDialog(long liveId, long goodsId, int tabId, String msg) {
        if (nobleDialog == null) {
            nobleDialog = new CommonUseDialog(getActivity());
        }
        // The confirm listener captures liveId, goodsId and tabId as they are now, so a later call
        // with other ids replaces them.
        nobleDialog.setMessge(msg)
                .setConfirmBtnText(getString(R.string.decor_open_noble))
                .hideTitleView()
                .setConfirmBtnBgDrawable(R.drawable.decor_center_bug_noble_bg)
                .setConfirmBtnColor(ContextCompat.getColor(getActivity(), R.color.color_664A17))
                .setCancelBtnText(getString(R.string.common_cancel))
                .setConfirmClickListener(new CommonUseOnConfirmClickListener(liveId, goodsId, tabId))
                .show();
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onUseFailed(int position) {
        // Marks the item's left-time text as over time, then refreshes only that row with payload
        // 2; the row is refreshed even if the item is missing.
        DataDecorCenterData decor = adapter.getItem(position);
        if (decor != null) {
            decor.setLeftTime(getString(R.string.decor_dress_over_time));
        }
        adapter.notifyItemChanged(position, 2);

    }

    @Override
    public void onWearSuccess(int position) {
        // Sets the dressed flag to 1 and redraws just that row with payload 1, which the adapter
        // can bind partially.
        DataDecorCenterData decor = adapter.getItem(position);
        if (decor != null) {
            decor.setIsDressed(1);
        }
        adapter.notifyItemChanged(position, 1);
    }

    @Override
    public void onTakeOffSuccess(int position) {
        // Sets the dressed flag to 0 and redraws the row with payload 0.
        DataDecorCenterData decor = adapter.getItem(position);
        if (decor != null) {
            decor.setIsDressed(0);
        }
        adapter.notifyItemChanged(position, 0);
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public void setItemListener(DecorCenterNavigator itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Called from onDestroy: closes any showing dialog and drops the references; the purchase
     * dialog's listener is cleared so it no longer points at this fragment.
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
        // The preference key joins a fixed prefix, the tab id and the user id; for tab 505 and
        // user 42 it is "showDecorCenterReminderText50542", and it defaults to true until onClose
        // stores false.
        boolean showDecorCenterReminder = (boolean) SpUtils.get(context, "showDecorCenterReminderText" + tab.getTabId() + ServiceLocator.getInstance().getAccountService().getUserId(), true);
        if (reminderView != null && showDecorCenterReminder) {
            reminderView.setText(reminderText);
        }
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    public void onClose() {
        // Stores false under the same key showReminder reads, so this tab's reminder stays hidden
        // for this user from then on.
        SpUtils.put(context, "showDecorCenterReminderText" + tab.getTabId() + ServiceLocator.getInstance().getAccountService().getUserId(), false);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) reminderView.getLayoutParams();
        int originalHeight = reminderView.getHeight();
        int originalTopMargin = layoutParams.topMargin;
        // The 0-to-1 animator serves only as a timer; each frame shrinks height and top margin by
        // the animated fraction, so a 120px height with a 20px margin is 60 and 10 at fraction 0.5
        // and 0 and 0 at the end.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismiss();
    }

    /**
     * Only the first resume triggers the full load; later ones reload just when needRefresh is
     * set.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
            loadData();
        } else if (needRefresh) {
            refreshData();
        }
    }

    @Override
    public boolean isViewActive() {
        // Reports the half-screen flag read from the arguments.
        return halfScreen;
    }

    /**
     * Confirm handler for the purchase dialog, holding the ids captured when the dialog was shown.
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
            // Records the click with the goods id and tab id, then uses the host's live room
            // controller when the context provides one; the jump still happens without it.
            getPresenter().trackDecorClick(goodsId, tabId, "zhuangbanguizu_click");
            Context context = getContext();
            LiveRoomController liveRoomController = null;
            if (context instanceof LiveRoomControllerProvider) {
                liveRoomController = ((LiveRoomControllerProvider) context).getLiveRoomController();
            }
            jumpToNobleCenter(liveRoomController);
        }

        /**
         * Sets the sub scene before building the jump payload; user id comes from liveId, while
         * room id and nickname are filled only when the controller and its room or login data
         * exist.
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
            Logger2.info("decor page jump noble center: roomId = " + giftResult.roomId);
        }
    }
}
