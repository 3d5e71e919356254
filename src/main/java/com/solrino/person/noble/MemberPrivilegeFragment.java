/*
 * Drives a member-privilege screen: a pull-to-refresh list of privilege partitions under a header
 * that sells membership goods, with purchase, gold-claim and exposure-analytics handling.
 * Arguments read when the content view is created seed the login data and start the first load.
 * NoblePrivilegePresenter then calls back into the show methods, which push data into the
 * partition adapter and the header. Header and row events come back through the listener
 * interfaces implemented here, and purchases go to a lazily created MemberPayManager. The
 * selected-goods index, login data and member response are shared state that several callbacks
 * read and reset, and the host is reached through MemberFragmentAction.
 */
package com.solrino.person.noble;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.swipetoloadlayout.OnRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.analytics.AnalyticsHelper;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.network.data.DataMemberPartitionResp;
import com.solrino.person.network.data.DataMemberPrivilegeList;
import com.solrino.person.network.data.DataPayMarketInfo;
import com.solrino.person.network.data.DataPayRecentChannel;
import com.solrino.person.network.data.DataUserMemberResp;
import com.solrino.person.noble.view.MemberBookView;
import com.solrino.person.noble.view.MemberGoodAnimView;
import com.solrino.person.noble.view.MemberPrivilegeHeaderView;
import com.solrino.person.noble.view.NobleActionListener;
import com.solrino.person.recharge.MemberPayManager;

import app.bus.EventBus;
import logging.Logger2;
import userparams.UserParamsHelper;
import app.core.ServiceLocator;
import kg.ChannelManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import x8.CloseActivityEvent;
import x8.RefreshDataEvent;

/**
 * Implements the presenter's view contract, the swipe layout's refresh callback, the row and
 * header action listeners and the pay manager's result listener, so all of them act on the same
 * fields.
 */
public class MemberPrivilegeFragment extends BaseMVPFragment<NoblePrivilegePresenter> implements NoblePrivilegeView,
        OnRefreshListener, NobleActionListener, MemberPrivilegeHeaderView.FragmentCallback,
        MemberPayManager.MemberPayListener {
    public static final String TAG = "MemberPrivilegeFragment";
    /**
     * Bundle keys written by newInstance and read back by readArguments; both sides must use these
     * same constants.
     */
    public static final String USER_DATA_KEY = "user_data";
    public static final String SHOW_PAY_DIALOG_KEY = "member_show_pay_dialog";
    public static final String ROOM_ID_KEY = "room_id";

    /**
     * Partition id from the last onPartitionClick, reported as radioplay_fenqu_id in
     * getExtraParams; it stays 0 until a partition is clicked.
     */
    private long radioPlayId;
    /**
     * Index of the goods item whose pay-market data is wanted, or -1 for none, so the next
     * onSelectionChanged always requests again. It also serves as the request code that
     * showPayMarket matches against.
     */
    private int selectedGoodIndex = -1;

    private DataLogin dataLogin;
    private MemberFragmentAction fragmentAction;
    private MemberPartitionAdapter adapter;
    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;
    private MemberPrivilegeHeaderView headerView;

    /**
     * Gold animation view, filled by bindGoldData and played after a successful claim.
     */
    private MemberGoodAnimView goodAnimView;
    //用于用户购买会员充值
    private MemberPayManager rechargeHelper;
    //为 "1" 时会员用户进入后直接弹出购买弹窗
    private String payDialogSource;
    //回传的产品数据
    private DataUserMemberResp memberResp;
    /**
     * Room id from the arguments, passed with every purchase in onGoodsBuy.
     */
    private long roomId;


    /**
     * 获取实例
     * @return MemberPrivilegeFragment
     */
    public static MemberPrivilegeFragment newInstance(DataLogin dataLogin, String payDialogSource, long roomId) {
        // Arguments are stored through setData and read back by readArguments when the content
        // view is created. A payDialogSource of "1" makes the dialog open once for a VIP user when
        // the member data arrives.
        MemberPrivilegeFragment memberPrivilegeFragment = new MemberPrivilegeFragment();
        Bundle args = new Bundle();
        args.putSerializable(USER_DATA_KEY, dataLogin);
        args.putSerializable(SHOW_PAY_DIALOG_KEY, payDialogSource);
        args.putLong(ROOM_ID_KEY, roomId);
        memberPrivilegeFragment.setData(args);
        return memberPrivilegeFragment;
    }

    /**
     * Returning true is what lets onEventMainThread receive RefreshDataEvent.
     */
    @Override
    protected boolean shouldRegisterEventBus() {
        return true;
    }

    /**
     * readArguments must run before initViews so the adapter and header get the passed login data.
     * initSwipeLayout comes last because it uses the swipeLayout found in initViews.
     */
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_privilege_layout, container, false);
        readArguments();
        initViews(view);
        initSwipeLayout();
        return view;
    }

    /**
     * Reports busy while a pull-to-refresh is in progress.
     */
    @Override
    public boolean isBusy() {
        return swipeLayout != null && swipeLayout.isRefreshing();
    }

    @Override
    public void onPartitionClick(long partitionId) {
        this.radioPlayId = partitionId;
    }

    @Override
    protected NoblePrivilegePresenter createPresenter() {
        return new NoblePrivilegePresenter();
    }

    /**
     * Only stops the spinner when it is running, so a call with no refresh in progress does
     * nothing.
     */
    @Override
    public void hidePrivilegeLoading() {
        if (swipeLayout != null && swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    /**
     * Does nothing when the fragment is detached. Otherwise it finishes the host activity and
     * posts CloseActivityEvent so other subscribers can react.
     */
    @Override
    public void closeAndNotify() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
            EventBus.post(new CloseActivityEvent());
        }
    }

    /**
     * An empty or null URL is ignored, with no jump and no event. member_type falls back to 0 when
     * no user is logged in.
     */
    @Override
    public void onCustomAction(String actionUrl, String actionName) {
        if (TextUtils.isEmpty(actionUrl)) {
            return;
        }
        JumpUtils.jump(getActivity(), actionUrl);
        HashMap<String, String> eventParams = new HashMap<>(2);
        DataLogin loginData = LoginInfoManager.getInstance().getDataLogin();
        eventParams.put("member_type", String.valueOf(loginData != null ? loginData.getMemberType() : 0));
        Analytics.newEvent()
                .withEvent(getContext(), "consume", actionName)
                .withSource("1")
                .withParams(eventParams)
                .send();
    }

    /**
     * The new login goes to the adapter at once, but the header only receives it on the next
     * showPrivilegeList, which the reload started by onRefresh leads to.
     */
    public void updateLogin(DataLogin dataLogin) {
        this.dataLogin = dataLogin;
        if (adapter != null) {
            adapter.setLoginData(dataLogin);
        }
        onRefresh();
    }

    /**
     * Fills the partition list and the header from one response, then reports exposure for
     * whatever rows are now on screen.
     */
    @Override
    public void showPrivilegeList(DataMemberPrivilegeList dataMemberPrivilegeList) {
        if (adapter != null) {
            adapter.setDataList(dataMemberPrivilegeList.getPartitionRespList());
        }
        if (headerView != null && dataMemberPrivilegeList != null) {
            headerView.setData(dataLogin, dataMemberPrivilegeList.getTopMemberText(),
                    dataMemberPrivilegeList.getTopMemberPrivilege(),
                    dataMemberPrivilegeList.getAdvInfoRespList(),
                    dataMemberPrivilegeList.getMemberPrivilegeNumber());
        }

        // The list is made visible only after data has arrived.
        recyclerView.setVisibility(View.VISIBLE);
        reportVisibleExposure();
    }

    public void setFragmentAction(MemberFragmentAction fragmentAction) {
        this.fragmentAction = fragmentAction;
    }

    @Override
    public String getStatisticsPage() {
        return "member_and_noble";
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    /**
     * user_noble_id is the noble id only for a noble user with noble data, and "0" otherwise;
     * user_noble_name is added only in the noble case. Example: a non-noble user yields just
     * radioplay_fenqu_id and user_noble_id "0".
     */
    @Override
    public HashMap<String, String> getExtraParams() {
        HashMap<String, String> params = new HashMap<>(6);
        params.put("radioplay_fenqu_id", String.valueOf(radioPlayId));
        if (dataLogin != null && dataLogin.getUserNobleResp() != null) {
            if (dataLogin.isNobleUser()) {
                params.put("user_noble_id", String.valueOf(dataLogin.getUserNobleResp().getNobleId()));
                params.put("user_noble_name", dataLogin.getUserNobleResp().getName());
            } else {
                params.put("user_noble_id", "0");
            }
        } else {
            params.put("user_noble_id", "0");
        }
        return params;
    }

    /**
     * Forwards the level to the host as a channel change; it is ignored when no action is set.
     */
    @Override
    public void onNobleLevelSelected(int level) {
        if (fragmentAction != null) {
            fragmentAction.onChannelChanged(level);
        }
    }

    /**
     * Opens the goods dialog through the host and reports the subscribe click. ChannelManager is
     * initialised before its channel is read as subScene.
     */
    @Override
    public void onLevelSelected(int memberLevel) {
        Logger2.info(TAG, "vip tab showPayDialog source = " + memberLevel);
        showPayDialog();
        ChannelManager.getInstance().init(getContext());
        HashMap<String, String> eventParams = UserParamsHelper.buildUserParams(dataLogin);
        eventParams.put("member_fenqu_type", String.valueOf(memberLevel));
        eventParams.put("subScene", ChannelManager.getInstance().getChannel());
        Analytics.newEvent()
                .withEvent(getContext(), "consume", "click_member_subscribe")
                .withSource("1")
                .withParams(eventParams)
                .send();
    }

    /**
     * 游客登录成功后继续之前的支付
     */
    public void resumePayAfterLogin() {
        // Exits when login data or the pay manager is missing, since no purchase can have been
        // started. Paying VIP users have nothing to resume.
        if (dataLogin == null || rechargeHelper == null) {
            return;
        }
        if (dataLogin.isPayVipUser()) {
            return;
        }
        // Only a purchase that the pay manager stopped for a visitor login is resumed, by having
        // the header notify its current goods again.
        if (rechargeHelper.isVisitorIntercepted()) {
            Logger2.info(TAG, "visitor login success continue pay");
            headerView.notifyCurrentGoods();
        }
    }

    /**
     * The pay manager is created on the first purchase and then reused, with this fragment as its
     * listener. onDestroyView releases it and clears the field, so a later purchase creates a new
     * one.
     */
    @Override
    public void onGoodsBuy(DataGoods vipGoodsBean, int payType, DataPayMarketInfo payChannelInfo) {
        if (rechargeHelper == null) {
            rechargeHelper = new MemberPayManager(getActivity(), this, true, true, false,
                    ChannelManager.getInstance().getChannel());
            rechargeHelper.setMemberPayListener(this);
        }
        rechargeHelper.startBuy(vipGoodsBean, payType, payChannelInfo, roomId);
    }

    /**
     * The response is kept for showPayDialog. VIP users see goods only in the dialog, which opens
     * once when payDialogSource is "1"; the source is then cleared so later refreshes do not
     * reopen it. Other users get the goods bound into the header.
     */
    @Override
    public void showUserMember(DataUserMemberResp dataUserMemberResp) {
        this.memberResp = dataUserMemberResp;
        if (dataLogin != null && dataLogin.isVipUser()) {
            if ("1".equals(payDialogSource)) {
                showPayDialog();
                payDialogSource = "";
            }
        } else {
            // bindData
            headerView.setGoodsData(dataUserMemberResp.getGoodsRespList(), dataUserMemberResp.getClause());
        }
        // Runs after the goods are bound, so a resumed purchase works on the fresh goods.
        resumePayAfterLogin();
    }

    @Override
    public void showRechargeDialog() { //do nothing
    }

    /**
     * Resets the selection so the header's next selection event requests pay-market data again,
     * even for the same index.
     */
    @Override
    public void onPaySucceeded() {
        if (headerView != null) {
            selectedGoodIndex = -1;
            headerView.notifySelectionChanged();
        }
    }

    /**
     * With no header it always reports; otherwise it follows the header's check state.
     */
    @Override
    public boolean shouldReport() {
        if (headerView == null) {
            return true;
        }
        return headerView.isCheckSelected();
    }

    /**
     * Reports the click and asks the presenter to claim; the result arrives in onRenewSuccess.
     */
    @Override
    public void onBeanClaim() {
        Logger2.info(TAG, "click get good");
        HashMap<String, String> eventParams = UserParamsHelper.buildUserParams(dataLogin);
        AnalyticsHelper.report(getContext(), "default", "click_draw_gold",
                "1", eventParams, getStatisticsPage(), "");
        getPresenter().submitRenewal();
    }

    /**
     * Marks the privilege as claimed in the cached login data so later reads see it, then updates
     * the header and plays the gold animation. Each step is skipped when its target is null.
     */
    @Override
    public void onRenewSuccess() {
        Logger2.info(TAG, "member get gold success");
        if (dataLogin != null && dataLogin.getPrivilegeResp() != null) {
            dataLogin.getPrivilegeResp().setAlreadyGet(true);
        }
        if (headerView != null) {
            headerView.showBeanClaimed();
        }
        if (goodAnimView != null) {
            goodAnimView.playAnimation();
        }
    }

    /**
     * On failure the header's check icon is selected again.
     */
    @Override
    public void onPayFailed() {
        if (headerView != null) {
            headerView.selectCheckIcon();
        }
    }

    /**
     * The host handles navigation when it is set, and the event is sent either way. Noble level
     * and member type both fall back to 0 for users without them.
     */
    @Override
    public void onMoreClick() {
        if (null != fragmentAction) {
            fragmentAction.onNobleGuideClick();
        }
        HashMap<String, String> eventParams = new HashMap<>(4);
        String level = dataLogin != null && dataLogin.isNobleUser() ? String.valueOf(dataLogin.getUserNobleResp().getLevel()) : "0";
        int memberLevel = (dataLogin != null && dataLogin.isVipUser()) ? dataLogin.getPrivilegeResp().getMemberType() : 0;
        eventParams.put("user_noble_id", level);
        eventParams.put("member_type", String.valueOf(memberLevel));
        Analytics.newEvent().withEvent(getContext(), "consume", "click_noble_guide_button").withSource("1")
                .withParams(eventParams)
                .send();
    }

    /**
     * Resets the goods selection, then starts three separate loads: noble privilege data, the
     * partition list and the recent pay channel.
     */
    @Override
    public void onRefresh() {
        selectedGoodIndex = -1;
        getPresenter().loadNoblePrivilege();
        getPresenter().loadPrivilegeList();
        getPresenter().loadRecentChannel();
    }

    /**
     * Static entry point the scroll listener uses to reach the private exposure method.
     */
    static void reportScrollExposure(MemberPrivilegeFragment fragment) {
        fragment.reportVisibleExposure();
    }

    private void setupScrollListener() {
        RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports only when scrolling settles, so one batch of exposure events is sent per
                // scroll instead of one per frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportScrollExposure(MemberPrivilegeFragment.this);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        };
        recyclerView.addOnScrollListener(mScrollListener);
    }

    /**
     * The skeleton placeholder is bound to the swipe layout.
     */
    @Override
    protected com.ethanhua.skeleton.SkeletonConfig createSkeletonConfig() {
        return new com.ethanhua.skeleton.SkeletonConfig.Builder()
                .bind(swipeLayout)
                .load(R.layout.person_skeleton_layout_member_privilege).color(4098)
                .build();
    }

    /**
     * The extra pay option is shown only when the recent channel is Alipay; a null channel hides
     * it.
     */
    @Override
    public void showRecentChannel(DataPayRecentChannel channel) {
        if (headerView != null) {
            boolean isAlipay = channel != null && channel.isPayAlipay();
            headerView.setPayMoreShown(isAlipay);
        }
    }

    /**
     * Ignores null items and a reselection of the current index. Otherwise it records the index
     * and requests pay-market data, using the index as the request code.
     */
    @Override
    public void onSelectionChanged(int selectedIndex, DataGoods selectedItem) {
        if (selectedItem == null) {
            return;
        }
        if (selectedIndex == selectedGoodIndex) {
            return;
        }
        this.selectedGoodIndex = selectedIndex;
        NoblePrivilegePresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }
        presenter.loadPayMarket(selectedItem.getPrice(), selectedIndex);
    }

    /**
     * Drops responses for an earlier selection. Example: the user selects index 1, then 2; the
     * answer tagged 1 arrives afterwards and is ignored because selectedGoodIndex is 2.
     */
    @Override
    public void showPayMarket(DataPayMarketInfo info, int requestTaskCode) {
        if (requestTaskCode != selectedGoodIndex) {
            //如果异步请求的不是当前产品的数据的话直接return
            return;
        }
        if (headerView == null) {
            return;
        }
        headerView.setPayMarketInfo(info);
    }

    /**
     * 初始化控件
     * @param view 内容视图
     */
    private void initViews(View view) {
        // The header is added as the adapter's header, so list position 0 is the header, and
        // reportVisibleExposure relies on that.
        goodAnimView = view.findViewById(R.id.member_anim_view);

        // 创建 adapter
        adapter = new MemberPartitionAdapter();
        adapter.setLoginData(dataLogin);
        adapter.setActionExecutor(this);

        //设置 RecyclerView
        swipeLayout = view.findViewById(R.id.member_swipe_layout);
        recyclerView = view.findViewById(R.id.swipe_target);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        //设置HeaderView
        headerView = new MemberPrivilegeHeaderView(view.getContext());
        headerView.setSourcePageMap(getPageParams());
        headerView.setActionExecutor(this);
        headerView.setFragmentCallback(this);
        adapter.addHeaderView(headerView);

        // These run after the header exists: the default channel is read from it, and the scroll
        // listener needs recyclerView.
        bindGoldData();
        syncDefaultChannel();
        setupScrollListener();
    }

    /**
     * Gold is bound only for paid users with privilege data; otherwise the view keeps its current
     * state.
     */
    private void bindGoldData() {
        if (goodAnimView == null) {
            return;
        }
        if (dataLogin == null || !dataLogin.isPayedUser() || dataLogin.getPrivilegeResp() == null) {
            return;
        }
        goodAnimView.setData(dataLogin.getPrivilegeResp().getGold());
    }

    /**
     * 读取传递来的参数
     */
    private void readArguments() {
        // Without arguments nothing is read and no load starts here.
        if (getData() != null) {
            dataLogin = (DataLogin) getData().getSerializable(USER_DATA_KEY);
            payDialogSource = getData().getString(SHOW_PAY_DIALOG_KEY);
            roomId = getData().getLong(ROOM_ID_KEY);
            onRefresh();
        }
    }

    /**
     * 初始化 swipeLayout
     */
    private void initSwipeLayout() {
        // Only pull-to-refresh is used; load-more stays off.
        swipeLayout.setRefreshEnabled(true);
        swipeLayout.setLoadMoreEnabled(false);
        swipeLayout.setOnRefreshListener(this);
    }

    /**
     * The listener is detached before the pay manager is released, and the field is cleared so
     * that onGoodsBuy builds a fresh manager if it is needed again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (headerView != null) {
            headerView.release();
        }
        if (null != rechargeHelper) {
            rechargeHelper.setMemberPayListener(null);
            rechargeHelper.release();
            rechargeHelper = null;
        }
    }

    /**
     * The host is told the header's default channel, or -1 without a header. Nothing happens if
     * the host action is not set yet.
     */
    private void syncDefaultChannel() {
        int defaultChannel = headerView != null ? headerView.getDefaultChannel() : -1;
        if (fragmentAction != null) {
            fragmentAction.onChannelChanged(defaultChannel);
        }
    }

    /**
     * 上报列表可见区域的曝光事件
     */
    private void reportVisibleExposure() {
        // Sends at most one analytics event per visible position, first to last inclusive,
        // choosing the event key by position and partition type.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        LinearLayoutManager linearLayoutManager = null;
        if (layoutManager instanceof LinearLayoutManager) {
            linearLayoutManager = (LinearLayoutManager) layoutManager;
        }
        if (null != linearLayoutManager) {
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                String eventKey = "";
                HashMap<String, String> objParams = UserParamsHelper.buildUserParams(dataLogin);
                DataMemberPartitionResp itemData;
                HashMap<String, Object> extrasMap = null;
                // Position 0 is the header added in initViews.
                if (i == 0) {
                    itemData = null;
                    //定义headView为key
                    eventKey = "member_banner_show";
                } else {
                    itemData = adapter.getItem(i);
                }
                // Types 2 to 6 map to fixed keys, while types 1 and 8 also build extras. Any other
                // type leaves the key empty, so nothing is sent for that row.
                if (null != itemData) {
                    if (itemData.getType() == 2) {
                        eventKey = "foxCoupon_show";
                    } else if (itemData.getType() == 3) {
                        eventKey = "member_goods_show";
                    } else if (itemData.getType() == 4) {
                        eventKey = "live_privilege_show";
                    } else if (itemData.getType() == 5) {
                        eventKey = "dress_privilege_show";
                    } else if (itemData.getType() == 6) {
                        eventKey = "noble_privilege_show";
                    } else if (itemData.getType() == 1) {
                        // Uid and member type come from the account service, not from the
                        // dataLogin field.
                        objParams.put("radioplay_fenqu_id", String.valueOf(itemData.getId()));
                        extrasMap = new HashMap<>(4);
                        DataLogin loginData = ServiceLocator.getInstance().getAccountManager().getAccount();
                        if (null != loginData) {
                            extrasMap.put("uid", String.valueOf(loginData.getUid()));
                            extrasMap.put("member_type", String.valueOf(loginData.getMemberType()));
                        }

                        ArrayList<DataRadioDrama> radioDramaRespList = itemData.getRadioDramaRespList();
                        if (null != radioDramaRespList) {
                            extrasMap.put("radioplay_fenqu_type", String.valueOf(itemData.getId()));
                            // Joins drama ids with "-", skipping null entries without leaving
                            // extra dashes. For example, ids 11, null, 12 give "11-12".
                            StringBuilder drawIds = new StringBuilder();
                            for (int j = 0; j < radioDramaRespList.size(); j++) {
                                DataRadioDrama dataRadioDrama = radioDramaRespList.get(j);
                                if (dataRadioDrama != null) {
                                    if (drawIds.length() > 0) {
                                        drawIds.append("-");
                                    }
                                    drawIds.append(dataRadioDrama.getRadioDramaId());
                                }
                            }
                            extrasMap.put("radioId", drawIds.toString());
                            objParams.put("radioId", drawIds.toString());
                        }
                        eventKey = "member_radio_recommend_show";
                    } else if (itemData.getType() == 8) {
                        eventKey = "novel_show";
                        extrasMap = new HashMap<>(4);
                        DataLogin loginData = ServiceLocator.getInstance().getAccountManager().getAccount();
                        if (null != loginData) {
                            extrasMap.put("uid", String.valueOf(loginData.getUid()));
                            extrasMap.put("member_type", String.valueOf(loginData.getMemberType()));
                        }
                        extrasMap.put("module_id", String.valueOf(itemData.getId()));
                        // Shown book items are read only when the row view is a MemberBookView.
                        View bookView = linearLayoutManager.findViewByPosition(i);
                        if (bookView instanceof MemberBookView) {
                            MemberBookView memberBookView = (MemberBookView) bookView;
                            objParams.put("novels", memberBookView.getShowBookItems());
                        }
                    }
                }

                // The header and known types are reported with source "3"; extras are attached
                // only for types 1 and 8.
                if (!TextUtils.isEmpty(eventKey)) {
                    Analytics.AnalyticsEventBuilder builder = Analytics.newEvent()
                            .withEvent(getContext(), "consume", eventKey)
                            .withPage(getStatisticsPage())
                            .withSource("3")
                            .withParams(objParams);
                    if (null != extrasMap) {
                        builder.withExtras(extrasMap);
                    }
                    builder.send();
                }
            }

        }
    }

    /**
     * 弹出购买弹窗
     */
    private void showPayDialog() {
        // Needs both the host action and the member response stored by showUserMember; if either
        // is missing it only logs.
        if (fragmentAction != null) {
            if (null != memberResp) {
                //显示弹窗
                fragmentAction.showGoodsDialog(memberResp.getGoodsRespList(), memberResp.getClause());
            } else {
                Logger2.info(TAG, "showPayDialog mMemberConfig = null");
            }
        } else {
            Logger2.info(TAG, "showPayDialog memberFragmentAction = null");
        }
    }

    /**
     * Any RefreshDataEvent reloads everything on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshDataEvent event) {
        onRefresh();
    }

    /**
     * 便于 Fragment 通讯的一个回调接口
     */
    public interface MemberFragmentAction {
        /**
         * 显示弹窗
         * @param dataGoodsList 产品列表数据
         * @param clause 条款
         */
        void showGoodsDialog(List<DataGoods> dataGoodsList, String clause);

        /**
         * 渠道变化
         * @param channel 渠道
         */
        void onChannelChanged(int channel);

        /**
         * 点击贵族引导按钮
         */
        void onNobleGuideClick();
    }
}
