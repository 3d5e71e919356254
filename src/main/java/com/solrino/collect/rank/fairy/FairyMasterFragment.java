/*
 * Shows one sub-tab of a ranked anchor list and routes taps on its rows. The factory methods pack
 * tab, sub-tab, history and live-room flags into a data bundle. FairyMasterPresenter reads that
 * bundle when it attaches, picks the request from it, and then calls back into showRankList or
 * appendRankList, showShareInfo and showError here. Live-room mode changes the background, the
 * skeleton layout, pull-to-refresh and click handling. Results go out through
 * RankDataChangedListener, rank dates through OnRankDateListener, and live-room taps through
 * RankCallback; all three are dropped in onDestroy.
 */
package com.solrino.collect.rank.fairy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.baselist.BaseListLazyLoadMVPFragment;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.sharedbox.route.IMiniViewPlayerService;

import decoration.BottomSpaceDecoration;

import helper.HelperHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.jump.JumpServiceHub;

import logging.Logger2;

import rank.RankCallback;
import rank.RankDataChangedListener;

import resources.R;

import app.router.UxRouter;

import app.core.ServiceLocator;

/**
 * 仙尊榜单
 */
public class FairyMasterFragment
        extends BaseListLazyLoadMVPFragment<FairyMasterPresenter, FairyMasterRankAdapter>
        implements FairyMasterRankView, OnItemClickListener {

    private static final String LOG_TAG = "FairyMasterFragment";
    /**
     * These keys must match the string literals that FairyMasterPresenter.readArguments reads.
     * Renaming one here without the other leaves the presenter at its defaults.
     */
    public static final String KEY_IS_HISTORY = "key_is_history";
    public static final String KEY_RANK_TAB_ID = "key_rank_tab_id";
    public static final String KEY_RANK_SUB_TAB_ID = "key_rank_sub_tab_id";
    public static final String KEY_IS_RANK_TYPE_LIVE_ROOM = "key_is_rank_type_live_room";
    /**
     * Receives the title, rule links and change notices from showShareInfo. It may be null, as
     * HistoryFairyMasterRankActivity passes null.
     */
    private RankDataChangedListener dataListener;
    private RankCallback clickListener;
    private OnRankDateListener rankDateListener;

    /**
     * Called with the rank date after a history load, through showError. The request sub-tab id
     * lets a host with several pages tell them apart.
     */
    public interface OnRankDateListener {
        void onRankDateChanged(int requestSubTabId, String date);
    }

    /**
     * Builds a fragment for the normal list. The live-room flag is not put in the bundle, so the
     * presenter reads it as false.
     */
    public static FairyMasterFragment newInstance(int tabId, int subTabId,
                                                  boolean isHistory,
                                                  RankDataChangedListener listener) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_RANK_SUB_TAB_ID, subTabId);
        bundle.putBoolean(KEY_IS_HISTORY, isHistory);
        bundle.putInt(KEY_RANK_TAB_ID, tabId);
        FairyMasterFragment fragment = new FairyMasterFragment();
        fragment.setDataBundle(bundle);
        fragment.setDataListener(listener);
        return fragment;
    }

    /**
     * Works like newInstance but also stores the live-room flag and a RankCallback. The callback
     * goes to the adapter in createAdapter and receives anchor taps when the flag is true.
     */
    public static FairyMasterFragment newLiveRoomInstance(int tabId, int subTabId,
                                                          boolean isHistory,
                                                          boolean isLiveRoomRankType,
                                                          RankDataChangedListener listener,
                                                          RankCallback callback) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_RANK_SUB_TAB_ID, subTabId);
        bundle.putBoolean(KEY_IS_HISTORY, isHistory);
        bundle.putInt(KEY_RANK_TAB_ID, tabId);
        bundle.putBoolean(KEY_IS_RANK_TYPE_LIVE_ROOM, isLiveRoomRankType);
        FairyMasterFragment fragment = new FairyMasterFragment();
        fragment.setDataBundle(bundle);
        fragment.setDataListener(listener);
        fragment.setClickListener(callback);
        return fragment;
    }

    public void setDataListener(RankDataChangedListener listener) {
        this.dataListener = listener;
    }

    public void setClickListener(RankCallback listener) {
        this.clickListener = listener;
    }

    @Override
    protected void onViewInflated(ViewGroup container, Bundle savedInstanceState) {
        // The skin background is applied only when HelperHolder holds no helper.
        if (HelperHolder.getHelper() == null) {
            rootView.setBackgroundResource(skinResId);
        }
        initView();
    }

    @Override
    protected void onBeforeInflate(ViewGroup container, Bundle bundle) {
        super.onBeforeInflate(container, bundle);
        // Uses a transparent background in live-room mode. isLiveRoomRank returns false until the
        // presenter exists and has read its bundle.
        if (isLiveRoomRank()) {
            skinResId = R.color.transparent;
        }
    }

    protected void initView() {
        // Pages load when first shown rather than on creation, which matches shouldRefreshOnLoad
        // returning false.
        setRetryEnabled(false);
        setLoadOnVisible(true);
        if (isLiveRoomRank()) {
            setRefreshEnabled(false);
        }
        IMiniViewPlayerService service = (IMiniViewPlayerService) UxRouter.getInstance().getProviderByPath("/collect/mini_player");
        // The bottom spacing uses the mini player's status at this moment. If the player service
        // is not registered, no decoration is added.
        if (service != null) {
            recyclerView.addItemDecoration(new BottomSpaceDecoration(service.getPlayerStatus()));
        }
    }

    @Override
    protected PageStateView createPageInfo() {
        return this;
    }

    @Override
    protected FairyMasterPresenter createPresenter() {
        return new FairyMasterPresenter();
    }

    @Override
    protected FairyMasterRankAdapter createAdapter() {
        // The flags come from the presenter, so the presenter must already have read its bundle.
        // clickListener is captured now, so a later setClickListener does not reach this adapter.
        FairyMasterRankAdapter adapter = new FairyMasterRankAdapter(getContext(),
                getPresenter().getTabId(),
                getPresenter().getSubTabId(),
                getPresenter().isHistory(),
                isLiveRoomRank(),
                clickListener);
        adapter.setItemClickListener(this);
        return adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (getAdapter() == null) {
            return;
        }
        // Rows with no item or an empty host id are logged and ignored. The host id must parse as
        // a decimal long, or Long.parseLong throws.
        DataAnchorsRank root = getAdapter().getItem(position);
        if (root == null || TextUtils.isEmpty(root.getHostId())) {
            Logger2.info(LOG_TAG, "onItemClick exception,because data is " + root + ",hostId is empty!");
            return;
        }
        long userId = Long.parseLong(root.getHostId());
        // The click is reported before the stealth check, so taps on hidden anchors are still
        // counted.
        reportClick(userId);
        // A hidden anchor can be opened only by that same user; anyone else sees a toast.
        if (root.isStealthState() && !isCurrentUser(userId)) {
            ToastUtils.show(getString(R.string.invisible_enter_tip));
            return;
        }
        // In live-room mode the tap goes to the host callback, and nothing happens if it is null.
        // Otherwise the person page opens with type 1 for the signed-in user and 2 for anyone
        // else; for example, signed-in uid 42 tapping host id "42" passes 1.
        if (isLiveRoomRank()) {
            if (clickListener != null) {
                clickListener.onAnchorClick(userId, root.getNickName());
            }
        } else {
            openMasterRoom(userId, isCurrentUser(userId) ? 1 : 2);
        }
    }

    @Override
    public void onItemLongClick(View v, int position) {

    }

    @Override
    public void showRankList(List<DataAnchorsRank> rankList) {
        // The adapter can be null before it is created. When present, its data is replaced by the
        // given list.
        if (getAdapter() != null) {
            getAdapter().setDataList(rankList);
        }
    }

    @Override
    public void showEmptyState() {
        // Scrolls back to the top before the empty view is shown.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        super.showEmptyState();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.rank_data_empty_text;
    }

    @Override
    protected int getEmptyIconResId() {
        return R.drawable.base_icon_empty_dynamic;
    }

    public boolean isLiveRoomRank() {
        return getPresenter() != null && getPresenter().isLiveRoom();
    }

    private void reportClick(long requestUserId) {
        // Collects the user id, the adapter's rank type code, scene "1" in live room or "0"
        // otherwise, and the sub-tab id when the presenter exists. getAdapter is not null-checked
        // here because the caller, onItemClick, has already returned on a null adapter.
        Map<String, String> params = new HashMap<>(6);
        params.put("user", String.valueOf(requestUserId));
        params.put("rankType", getAdapter().getRankTypeCode());
        params.put("scene", isLiveRoomRank() ? "1" : "0");
        if (getPresenter() != null) {
            params.put("tabId", String.valueOf(getPresenter().getSubTabId()));
        }
        Analytics.getInstance().createEvent(getContext(), "consume", "content_user_click")
                .setSourcePage(getTrackingPageName())
                .setEventType("1")
                .setParams(params)
                .commit();
    }

    @Override
    public void appendRankList(List<DataAnchorsRank> rankList) {
        // Behaves the same as showRankList. The presenter passes its full rebuilt list, so the
        // adapter's data is replaced rather than extended.
        if (getAdapter() != null) {
            getAdapter().setDataList(rankList);
        }
    }

    @Override
    public void onRefresh() {
        getPresenter().refresh();
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonConfig createSkeletonConfig() {
        // Uses the dark skeleton in live-room mode to match the transparent background.
        int skeletonViewId = isLiveRoomRank() ? R.layout.rank_skeleton_layout_fairy_rank_dark
                : R.layout.rank_skeleton_layout_fairy_rank;
        return new com.ethanhua.skeleton.SkeletonConfig.Builder()
                .bind(swipeToLoadLayout)
                .load(skeletonViewId)
                .build();
    }

    @Override
    public void showError(int requestSubTabId, String date) {
        // The presenter calls this after a successful history load, to pass the rank date on.
        if (rankDateListener != null) {
            rankDateListener.onRankDateChanged(requestSubTabId, date);
        }
    }

    private void openMasterRoom(long uid, int type) {
        JumpServiceHub.getInstance().getPersonJumpService().jumpToLoginSource(getActivity(), uid, type, 106);
    }

    private boolean isCurrentUser(long uid) {
        long currentUid = ServiceLocator.getInstance().getAccountService().getUid();
        return currentUid == uid;
    }

    @Override
    public void onLoadMore() {
        // Load-more sends the same request as pull-to-refresh: one page of up to 50 entries.
        getPresenter().refresh();
    }

    @Override
    protected boolean shouldShowTopContainer() {
        return false;
    }

    public void setRankDateListener(OnRankDateListener rankDateListener) {
        this.rankDateListener = rankDateListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the host listeners means late callbacks find null and return without reaching
        // the host.
        rankDateListener = null;
        dataListener = null;
        clickListener = null;
    }

    @Override
    protected boolean shouldRefreshOnLoad() {
        return false;
    }

    @Override
    public void showShareInfo(int subTabId, String content, String cumulativeRuleUrl, String realTimeRuleUrl) {
        // Nothing is sent when no listener is set, as on the history screen. Otherwise the order
        // is the title, then the two rule links, then the change notice for the sub-tab.
        if (dataListener == null) {
            return;
        }
        dataListener.onTabTitleChanged(subTabId, content);
        dataListener.onRankSourceChanged(cumulativeRuleUrl, realTimeRuleUrl);
        dataListener.onRankDataChanged(subTabId);
    }

}
