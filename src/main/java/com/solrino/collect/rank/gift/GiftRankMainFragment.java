/*
 * Shows a ranked user list for one goods item inside a parent fragment. Arguments read in
 * onPreInflate configure the presenter, and onPostInflate adds a header to the adapter and loads
 * at once when silent refresh is set. The presenter then calls back into the show methods to fill
 * the header, the rows, the bottom bar and the parent's title. Clicks from rows, the header and
 * the bottom bar all end in this fragment. The follow, live, login and gift callbacks first ask
 * the ancestor chain for a RankActionGuard before jumping anywhere.
 */
package com.solrino.collect.rank.gift;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.SkeletonConfig;
import com.solrino.base.baseclass.PageStateView;
import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.rank.data.DataGiftRank;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.sharedbox.identify.live.LivingRoomStatusCardView;

import java.util.List;

import click.ViewClickListener;
import page.source.LoginActionHandler;
import app.jump.JumpServiceHub;
import log.Logger2;
import app.config.AppResources;
import app.config2.DeepLinks;
import app.core.ServiceLocator;

/**
 * 礼物榜列表页
 */
public class GiftRankMainFragment extends BaseListMVPFragment<GiftRankPresenter2, GiftRankMainFragment.GiftRankAdapter>
        implements GiftRankView, GiftRankItemClickListener {

    /**
     * Argument keys read in onPreInflate; a missing key yields 0 or false from the Bundle getters,
     * so goodsId and userId then stay 0.
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_GOODS_ID = "goods_id";
    public static final String KEY_UID = "uid";
    public static final String KEY_SOURCE_PAGE = "source_page";
    public static final String KEY_SILENT_REFRESH = "silent_refresh";
    /**
     * Values for the KEY_TYPE argument; onMoreClick passes the literal 1, the same value as
     * TYPE_ANCHOR.
     */
    public static final int TYPE_GIFT = 0;
    public static final int TYPE_ANCHOR = 1;
    public final String TAG = "GiftRankMainFragment";
    /**
     * Returned by getRankTabType and so sent with every tracking call; a subclass can override
     * getRankTabType to report another code.
     */
    public final String typeCodeMain = "1";
    public final String typeCodeSecondary = "2";

    /**
     * Created once in onPostInflate and kept across view recreation, which is why onDestroyView
     * only releases its listeners.
     */
    protected HeaderAreaView headerView; // 头部
    protected GiftRankAdapter adapter2;

    /**
     * Only read by createSkeletonConfig here; false picks the dark skeleton layout, true the plain
     * one.
     */
    protected boolean lightStyle = false;
    protected long goodsId;
    protected long userId;
    protected int sourcePage;
    protected boolean silentRefresh;
    /**
     * checkParentAllowsAction looks at no more than this many ancestors: the direct parent is
     * index 0, so indices 0 to 4 are checked.
     */
    public static final int MAX_PARENT_DEPTH = 5;

    /**
     * Stored by showHeaderInfo; openRankTarget and openUserChat return early while it is still
     * null.
     */
    protected DataGiftRank rankData; // 榜单数据
    // 底部
    private BottomAreaView bottomView;

    /**
     * Rows are GiftRankItemView instances built in code. The listener is read at click time, so
     * clearing it silences rows already on screen without rebinding them.
     */
    protected static class GiftRankAdapter extends BaseListAdapter<DataAnchorsRank> {

        private GiftRankItemClickListener listener;
        /**
         * Read only when a row is created, so enableLightStyle affects rows made afterwards and
         * leaves existing rows as they are.
         */
        private boolean lightStyle = false;

        /**
         * Lets the fragment read the row count; it is 0 while no list has been set.
         */
        static int itemCountOf(GiftRankAdapter adapter) {
            return adapter.getDataCount();
        }

        protected int getDataCount() {
            List<DataAnchorsRank> list = dataList;
            return list == null ? 0 : list.size();
        }

        public void clearListener() {
            listener = null;
        }

        public void setListener(GiftRankItemClickListener listener) {
            this.listener = listener;
        }

        public void enableLightStyle() {
            lightStyle = true;
        }

        /**
         * 为 item 及其子控件设置点击监听
         */
        public void bindItemListeners(BaseViewHolder holder, GiftRankItemView itemView) {
            // The listeners capture the holder rather than a position, so getAdapterPosition at
            // click time gives the row's current place even after the list changes.
            if (holder != null && itemView != null) {
                itemView.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        if (listener != null) {
                            listener.onAnchorClick(getItem(holder.getAdapterPosition()));
                        }
                    }
                });

                // Mapping of the identify layout callbacks: unfollowed goes to onLiveEnter,
                // followed to onAnchorFollow, login success to onLoginResult, and login cancel
                // does nothing.
                final UserIdentificationInfoLayout identifyLayout = itemView.identifyLayout;
                if (identifyLayout != null) {
                    identifyLayout.setOnUserIdentificationClickListener(new LoginActionHandler() {

                        @Override
                        public void onUnfollowed(long id) {
                            if (listener != null) {
                                listener.onLiveEnter(id);
                            }
                        }

                        @Override
                        public void onFollowed(long id) {
                            if (listener != null) {
                                listener.onAnchorFollow(id);
                            }

                        }

                        @Override
                        public void onLoginCancel() {
                        }

                        @Override
                        public void onLoginSuccess(Context context, DataLogin data) {
                            if (listener != null) {
                                listener.onLoginResult(data);
                            }

                        }
                    });
                }

                final LivingRoomStatusCardView statusCard = itemView.statusCardView;
                if (statusCard != null) {
                    // Living and calling card clicks are routed the same way, both to onGiftSent
                    // with the card's uid and room id.
                    statusCard.setOnClickLivingRoomStatusCardViewListener(
                            new LivingRoomStatusCardView.CardClickListener() {
                                @Override
                                public void onLivingCardClick(long uid, long roomID) {
                                    if (listener != null) {
                                        listener.onGiftSent(uid, roomID);
                                    }
                                }

                                @Override
                                public void onCallingCardClick(long uid, long roomID) {
                                    if (listener != null) {
                                        listener.onGiftSent(uid, roomID);
                                    }
                                }
                            });
                }
            }
        }

        /**
         * Binds the row's data rather than listeners; click listeners are attached once per holder
         * in onCreateItemViewHolder.
         */
        @Override
        protected void bindItemClickListeners(
                RecyclerView.ViewHolder holder, int position, int viewType) {
            View itemView = holder.itemView;
            if (itemView instanceof GiftRankItemView) {
                ((GiftRankItemView) itemView).setData(getItem(position), viewType);
            }
        }

        @Override
        protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
            // The skin is applied before the light style is set on the new row; the 4dp bottom
            // margin spaces the rows apart.
            GiftRankItemView itemView = new GiftRankItemView(parent.getContext());
            skin.support.SkinResourceHelper.applySkin(parent.getContext(), itemView);
            itemView.setLightStyle(lightStyle);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = DensityUtils.dip2px(parent.getContext(), 4);
            itemView.setLayoutParams(layoutParams);
            BaseViewHolder baseViewHolder = new BaseViewHolder(itemView);
            bindItemListeners(baseViewHolder, itemView);
            return baseViewHolder;
        }

        @Override
        public void setDataList(List<DataAnchorsRank> dataList) {
            // A null list is ignored and the previous rows stay; an empty list clears them.
            if (dataList == null) {
                return;
            }
            this.dataList = dataList;
            notifyDataSetChanged();
        }
    }

    /**
     * 解析参数并初始化
     */
    @Override
    protected void onPreInflate(ViewGroup parent, Bundle savedInstanceState) {
        // Set before the arguments check so the transparent background applies even when no
        // arguments were passed.
        backgroundRes = AppResources.Color2.transparent;
        Bundle arguments = getArguments();
        if (arguments == null) {
            Logger2.logMessage("arguments is null");

            return;
        }
        int type = arguments.getInt(KEY_TYPE);
        goodsId = arguments.getLong(KEY_GOODS_ID);
        userId = arguments.getLong(KEY_UID);
        sourcePage = arguments.getInt(KEY_SOURCE_PAGE);
        silentRefresh = arguments.getBoolean(KEY_SILENT_REFRESH);
        GiftRankPresenter2 presenter = getPresenter();
        if (presenter != null) {
            // The presenter needs these params before loadRank, which runs later through
            // onRefresh.
            presenter.setParams(type, goodsId, userId);
        } else {
            Logger2.logMessage("presenter is null");
        }
    }

    @Override
    protected void onPostInflate(ViewGroup parent, Bundle savedInstanceState) {
        if (getContext() == null) {
            Logger2.logMessage("context is null");
            return;
        }

        // 创建 header
        setRefreshEnabled(false);
        // With refresh and retry disabled and shouldAutoRefresh false, data is loaded only by the
        // silent refresh below or by an outside call to onRefresh.
        setRetryEnabled(false);
        // The null check keeps a second inflate from adding a duplicate header; adapter2 exists
        // once createAdapter has run.
        if (headerView == null && adapter2 != null) {
            headerView = new HeaderAreaView(getContext());
            if (getPresenter() != null) {
                headerView.setType(getPresenter().getDataType());
            }
            headerView.setGiftRankItemClickListener(this);
            adapter2.addHeaderView(headerView);
        }

        // 静默刷新
        if (silentRefresh) {
            // Loads at once and then tells a parent that implements GiftRankDataCallback through
            // onDialogDismissed.
            onRefresh();
            if (getParentFragment() instanceof GiftRankDataCallback) {
                ((GiftRankDataCallback) getParentFragment()).onDialogDismissed();
            }
        }

        if (getPresenter() != null) {
            // Sent each time onPostInflate gets past the context check.
            getPresenter().trackShow(goodsId, getRankTabType(), sourcePage);
        }
    }

    @Override
    public void onLoginResult(DataLogin data) {
        if (data == null) {
            Logger2.logTagged(TAG, "userInfo is null");

            return;
        }
        // Opens the medal list for the uid and nickname carried by the login result, unless a
        // guard ancestor forbids it.
        if (checkParentAllowsAction()) {
            JumpUtils.jumpToUri(getContext(), DeepLinks.userMedalListUrl(data.getUid(), data.getNickname()));

        } else {
            Logger2.logTagged(TAG, "is anchor or is mic or is request mic");
        }

    }

    @Override
    public void onAnchorFollow(long uid) {
        if (checkParentAllowsAction()) {
            JumpUtils.jumpToUri(getContext(), DeepLinks.guardianGroupUrl(uid));

        } else {
            Logger2.logTagged(TAG, "is anchor or is mic or is request mic");
        }
    }

    @Override
    public void onLiveEnter(long liveId) {
        if (checkParentAllowsAction()) {
            JumpUtils.jumpToUri(getContext(), DeepLinks.userLevelCenterUrl(liveId));

        } else {
            Logger2.logTagged(TAG, "is anchor or is mic or is request mic");
        }
    }

    /**
     * On success it opens the live room by liveId with a fixed source code, tracks the click, and
     * asks the parent to refresh its rank.
     */
    @Override
    public void onGiftSent(long uid, long liveId) {
        if (checkParentAllowsAction()) {
            JumpServiceHub.getInstance().getLiveJumpService().jumpToLiveFollow(getContext(), getRequestPage(), liveId, 23011L);
            if (getPresenter() != null) {
                getPresenter().trackLiveClick(goodsId, uid, getRankTabType());
            }
            notifyParentRankChanged();
        } else {
            Logger2.logTagged(TAG, "is anchor or is mic or is request mic");
        }
    }

    @Override
    public void onAnchorClick(DataAnchorsRank data) {
        // Not guarded by checkParentAllowsAction; a row whose user data is missing is only logged.
        if (data == null || data.getUserResp() == null) {
            Logger2.logTagged(TAG, "userInfo is null");
            return;
        }
        // Attaches the user's panel to the parent fragment by user id and nickname.
        ServiceLocator.getInstance().getGiftModuleService().attachFragment(getParentFragment(), data.getUserResp().getId(), data.getUserResp().getNickname());
        if (getPresenter() != null) {
            getPresenter().trackUserInfoClick(goodsId, data.getUserResp().getId(), getRankTabType());
        }
    }

    @Override
    public void onMoreClick() {
        int type = 1;
        // The dialog is hosted by the parent's child fragment manager when a parent exists,
        // otherwise by this fragment's own manager.
        FragmentManager fragmentManager = getParentFragment() != null ? getParentFragment().getChildFragmentManager() : getChildFragmentManager();
        GiftRankNavigator.showDialog(fragmentManager, type, goodsId, userId, sourcePage);
        if (getPresenter() != null) {
            getPresenter().trackMoreClick(goodsId, getRankTabType());
        }
    }

    @Override
    public void showGoodsInfo(@NonNull DataGiftRank data) {
        if (headerView != null) {
            headerView.setData(data);
        }
    }

    @Override
    public void showUserRank(@NonNull DataGiftRank data) {
        // The bottom bar is built once with a 72dp height and its clicks bound; later calls only
        // show it and update its data.
        if (getContext() == null) {
            Logger2.logMessage("context is null");
            return;
        }
        // 创建 footer
        if (bottomView == null) {
            bottomView = new BottomAreaView(getContext());
            setBottomViewWithParams(bottomView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dip2px(getContext(), 72)));
            bindBottomAreaClicks();
        }
        bottomView.setVisibility(View.VISIBLE);
        bottomView.setData(data);
    }

    @Override
    public void showNoUserInfo() {
        if (bottomView != null) {
            // Only hidden, so a later showUserRank reuses the same view.
            bottomView.setVisibility(View.GONE);

        }
    }

    @Override
    public void showRankList(@NonNull List<DataAnchorsRank> data) {
        // adapter2 is null until createAdapter has run; data arriving earlier is dropped.
        if (adapter2 == null) {
            return;
        }

        adapter2.setDataList(data);
    }

    @Override
    public void showRankTitle(@NonNull DataGiftRank dataFromNet) {
        // Hands the whole result to the parent so it can update its title.
        if (getParentFragment() instanceof GiftRankDataCallback) {
            ((GiftRankDataCallback) getParentFragment()).onRankDataChanged(dataFromNet);
        }

    }

    @Override
    public void showHeaderInfo(@NonNull DataGiftRank data) {
        // Only stored, nothing is redrawn; the bottom bar actions read it later.
        this.rankData = data;
    }

    /**
     * 底部操作按钮点击
     */
    static void onRankTargetClicked(GiftRankMainFragment giftRankMainFragment) {
        giftRankMainFragment.openRankTarget();
    }

    /**
     * 底部头像点击
     */
    static void onChatClicked(GiftRankMainFragment giftRankMainFragment) {
        giftRankMainFragment.openUserChat();
    }

    /**
     * Walks up from the direct parent and lets the first RankActionGuard decide. With no guard
     * among the first five ancestors the action is allowed. For example, a guard as the
     * grandparent (index 1) answers for it, while a guard as the sixth ancestor is never reached
     * and the result is true.
     */
    private boolean checkParentAllowsAction() {
        Fragment parentFragment = getParentFragment();
        int index = 0;
        while (true) {
            if (index < MAX_PARENT_DEPTH && parentFragment != null) {
                if (parentFragment instanceof RankActionGuard) {
                    return ((RankActionGuard) parentFragment).isActionAllowed();
                }
                parentFragment = parentFragment.getParentFragment();
                index++;
                continue;
            }
            return true;
        }
    }

    /**
     * Runs once, right after the bottom view is created in showUserRank.
     */
    private void bindBottomAreaClicks() {
        if (bottomView.actionButton != null) {
            bottomView.actionButton.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    onRankTargetClicked(GiftRankMainFragment.this);
                }
            });
        }
        if (bottomView.avatarView != null) {
            bottomView.avatarView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    onChatClicked(GiftRankMainFragment.this);
                }
            });
        }
    }

    /**
     * The hit is tracked only when openGuardDialog returns true; a false result is only logged.
     */
    private void openRankTarget() {
        if (rankData == null) {
            Logger2.logMessage("mDataFromNet is null");
            return;
        }
        final boolean targeted = ServiceLocator.getInstance().getGiftModuleService().openGuardDialog(
                getContext(), getParentFragment(), userId,
                goodsId, rankData.getTabId(), 105);
        if (targeted && getPresenter() != null) {
            getPresenter().trackHit(goodsId, userId, getRankTabType());
        } else if (!targeted) {
            Logger2.logTagged(TAG, "targetParent is null");
        }
    }

    /**
     * Opens the user held in rankData, attached to the parent fragment as onAnchorClick does for a
     * row.
     */
    private void openUserChat() {
        if (rankData == null || rankData.getUserResp() == null) {
            Logger2.logTagged(TAG, rankData == null ? "mDataFromNet is null" : "user is null");
            return;
        }

        final DataLogin lastUserData = rankData.getUserResp();
        boolean opened = ServiceLocator.getInstance().getGiftModuleService().attachFragment(getParentFragment(),
                lastUserData.getId(), lastUserData.getNickname());

        if (!opened) {
            Logger2.logTagged(TAG, "targetParent is null");
        }
    }

    /**
     * 通知父页面
     */
    protected void notifyParentRankChanged() {
        // Called after a live room is opened from onGiftSent.
        if (getParentFragment() instanceof GiftRankDataCallback) {
            ((GiftRankDataCallback) getParentFragment()).onRankRefresh();
        }
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // The header's empty group doubles as the loading display here.
        if (headerView != null) {
            headerView.setEmptyVisible(visible);
        }
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
        final GiftRankPresenter2 presenter = getPresenter();
        if (presenter != null) {
            // Loading runs only through the presenter; a null presenter is only logged.
            presenter.loadRank();
        } else {
            Logger2.logMessage("presenter is null");
        }
    }

    @Override
    protected PageStateView getMvpView() {
        return this;
    }

    @Override
    protected GiftRankPresenter2 createPresenter() {
        return new GiftRankPresenter2();
    }

    @Override
    protected GiftRankAdapter createAdapter() {
        adapter2 = new GiftRankAdapter();
        adapter2.setListener(this);
        return adapter2;
    }

    @Override
    protected boolean shouldAutoRefresh() {
        return false;
    }

    @Override
    protected boolean shouldShowTopContainer() {
        return false;
    }

    @Override
    public String getStatisticsPage() {
        return "giftrank_page";
    }

    public String getRankTabType() {
        return typeCodeMain;
    }

    @Override
    public void hideLoading() {
        if (headerView == null) {
            return;
        }
        // The empty group stays visible when there is no adapter or it holds no rows; with 0 rows
        // visible is true, with 3 it is false.
        final boolean visible = adapter2 == null || GiftRankAdapter.itemCountOf(adapter2) == 0;
        headerView.setEmptyVisible(visible);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bottomView != null) {
            bottomView.requestDescFocus();
        }
    }

    @Override
    protected SkeletonConfig createSkeletonConfig() {
        // The skeleton is bound to swipeLayout and shown from the chosen layout while the list
        // loads.
        final int id = lightStyle
                ? AppResources.LayoutRes.rank_skeleton_gift_rank_main
                : AppResources.LayoutRes.rank_skeleton_gift_rank_main_dark;

        return new SkeletonConfig.Builder()
                .bind(swipeLayout)
                .load(id)
                .build();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A recreated view reuses the kept root view without onPostInflate, so the listeners
        // cleared in onDestroyView are set again here.
        if (adapter2 != null) {
            adapter2.setListener(this);
        }
        if (headerView != null) {
            headerView.setGiftRankItemClickListener(this);
        }
    }

    @Override
    public void onDestroyView() {
        if (adapter2 != null) {
            // Cleared before super so no row click reaches the fragment once its view is gone;
            // onViewCreated sets it again.
            adapter2.clearListener();
        }
        if (headerView != null) {
            headerView.releaseGiftInfo();
        }
        super.onDestroyView();
    }
}
