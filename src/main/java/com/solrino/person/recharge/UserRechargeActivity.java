/*
 * Shows a recharge screen: a three-column grid of goods, the balance, pay channels and market
 * offers, and a confirm button that starts payment for the chosen goods. The static start methods
 * pack the account number, charge source, goods price, noble-bean flag and charge-activity flag
 * into the intent; initContentView builds the views, reads those extras back and asks
 * UserRechargePresenter for balance, goods, recent channel and configuration. The presenter
 * answers through the RechargeDetailView methods, which mostly pass data on to RechargeAdapter. A
 * goods item reported through showGoodsItem becomes the selection, for which market info is
 * requested and later accepted only if its position still matches. Confirming goes through login,
 * selection, guest and phone-auth checks before startPay, and a click stopped by login is replayed
 * on a RefreshEvent.
 */
package com.solrino.person.recharge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsHelper;
import auth.PhoneAuthCallback;
import click.ViewClickListener;
import app.config2.ApiUrls;
import app.core.AccountService;
import app.core.ServiceLocator;
import refresh.RefreshEvent;
import log.Logger;
import order.OrderTracker;
import net.melsatia.RequestInfoProvider;
import textstyle.ListItemStyles;
import ui.util.TabStyles;
import unfreeze.UnfreezeSuccessEvent;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.certpin.PublicKeyManager;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.login.visitor.LoginGuard;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.noble.DataNoble;
import com.solrino.data.recharge.DataFirstChargeBanner;
import com.solrino.data.user.DataBalance;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.network.data.DataPayMarketInfo;
import com.solrino.person.network.data.DataPayRecentChannel;
import com.solrino.person.noble.NobleCenterActivity;
import com.solrino.person.utils.SourceCodeChecker;
import com.solrino.sharedbox.tracking.TrackingHelper;
import com.solrino.sharedbox.ui.scaled.ScaledBackgroundTextView;
import com.solrino.sharedbox.utils.ClientStatusChecker;
import com.solrino.sharedbox.utils.DensityUtils;
import com.solrino.ui.view.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserRechargeActivity extends BaseMVPActivity<UserRechargePresenter>
        implements RechargeDetailView, RechargeAdapter.RechargeActionListener {
    /**
     * Bundle keys shared by startWithExtras and initData; the charge source uses the literal
     * "charge_from" in both places instead.
     */
    private static final String ACCOUNT_NUMBER_KEY = "account_number";
    public static final String PAGE_ID = "Android_UserRechargeActivity";

    private static final String LOG_TAG = "UserRechargeActivity";
    private static final String PAY_GOODS_PRICE_KEY = "pay_goods_price";
    private static final String USE_NOBLE_BEAN_KEY = "is_use_noble_bean";
    private static final String HAS_CHARGE_ACT_KEY = "is_hasCharge_act";
    public static final int INVALID_ID = -1;
    public static final int INVALID_CHANNEL_TYPE = -10;

    private long accountNumber;
    /**
     * Charge source from the extras, defaulting to 1, and returned by getSelectedIndex.
     */
    private int chargeFrom = 1;

    private RecyclerView payRecyclerView;

    private RechargeAdapter goodsAdapter;

    private TitleBar mTitleBar;
    private ScaledBackgroundTextView confirmButton;
    private DataGoods selectedGoods;
    /**
     * Position of the last goods reported through showGoodsItem, INVALID_ID before that;
     * requestCharge sends it with the market request and showMarketInfo drops replies whose
     * position differs.
     */
    private int selectedPosition = INVALID_ID;
    /**
     * Set true when a confirm click is stopped by the login guard and false when a history click
     * is; the RefreshEvent handler performs the confirm click again only while it is true.
     */
    private boolean pendingClickAfterLogin;
    private boolean hasChargeAct = false;
    /**
     * Price from the extras, -1 when absent; getPayType turns a negative price into 1 and anything
     * else into 0, so a price of 0 still gives 0.
     */
    private long payGoodsPrice;
    /**
     * Read with a default of true when the extra is missing.
     */
    private boolean useNobleBean;
    /**
     * Last tab position given to getTabIdAt, -1 until then, and returned by getChannelType.
     */
    private int payChannel = -1;

    /**
     * 打开充值页面
     *
     * @param context context
     * @param from    充值来源
     */
    public static void start(
            Context context, long accountNumber, int from) {
        // Same as the full start with no charge activity.
        start(context, accountNumber, from, false);
    }

    /**
     * 打开充值页面
     *
     * @param context context
     * @param from    charge from
     * @param hasCharge hasCharge
     */
    public static void start(
            Context context, long accountNumber, int from, boolean hasCharge) {
        // Price and source code come from the shared OrderTracker; noble beans are allowed when
        // the source code is empty or SourceCodeChecker accepts it.
        long payGoodsPrice = OrderTracker.getInstance().getGoodsPrice();
        final String endCode = OrderTracker.getInstance().getSourceCode();
        boolean useNobleBean = TextUtils.isEmpty(endCode) || new SourceCodeChecker().isAllowedSource(endCode);
        startWithExtras(context, accountNumber, from, hasCharge, payGoodsPrice, useNobleBean);
    }

    /**
     * 打开充值页面
     *
     * @param context        context
     * @param from           from
     * @param hasCharge      hasCharge
     * @param payGoodsPrice  payGoodsPrice
     * @param useNobleBean   useNobleBean
     */
    public static void startWithExtras(
        Context context, long accountNumber, int from, boolean hasCharge,
        long payGoodsPrice, boolean useNobleBean) {
        Intent intent = new Intent(context, UserRechargeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong(ACCOUNT_NUMBER_KEY, accountNumber);
        bundle.putInt("charge_from", from);
        bundle.putLong(PAY_GOODS_PRICE_KEY, payGoodsPrice);
        bundle.putBoolean(USE_NOBLE_BEAN_KEY, useNobleBean);
        bundle.putBoolean(HAS_CHARGE_ACT_KEY, hasCharge);
        // A context that provides request info also passes its channel and headers as the source
        // page and source data extras.
        if (context instanceof RequestInfoProvider) {
            RequestInfoProvider provider = (RequestInfoProvider) context;
            intent.putExtra("key_source_page", provider.getChannel());
            intent.putExtra("key_source_data", provider.getHeaders());
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void requestCharge() {
        // Market info is only requested for the main, lite and reader clients and only while
        // logged in; a missing selection also stops here.
        if ((!ClientStatusChecker.getInstance().isMainClient()
                && !ClientStatusChecker.getInstance().isLiteClient()
                && !ClientStatusChecker.getInstance().isReaderClient()) || !ServiceLocator.getInstance().getLoginService().isLogin()) {
            return;
        }
        if (selectedGoods == null) {
            return;
        }
        // The position goes along so showMarketInfo can match the reply to this selection.
        getPresenter().loadPayMarket(selectedGoods.getPrice(), selectedPosition);
    }

    private void trackThaw(long uid) {
        Map<String, String> extraMap = new HashMap<>(1);
        extraMap.put("uid", String.valueOf(uid));
        AnalyticsHelper.onEventWithParams(this, "click_thaw", extraMap);
    }

    private void initView() {
        ViewHolder vh = new ViewHolder(UserRechargeActivity.this);
        mTitleBar = (TitleBar) vh.findView(R.id.user_complete_profile_title);
        mTitleBar.setTitleBold();
        if (ClientStatusChecker.getInstance().isStyledTitleClient()) {
            ListItemStyles.applyEditStyle(mTitleBar.getCenterTextView(), this, true, null);
        }
        mTitleBar.setRightTextView(getString(R.string.history_of_charge));
        mTitleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the login guard returns true the click ends here, and any pending confirm
                // replay is cancelled.
                if (LoginGuard.getInstance().checkLoginOrRedirect(UserRechargeActivity.this)) {
                    pendingClickAfterLogin = false;
                    return;
                }
                com.solrino.common.analytics.AnalyticsHelper.report("default", "click_trans_record",
                        "1", null, getStatisticsPage(), "");
                final boolean isTestEnv = ServiceLocator.getInstance().getCommonService().isTestServer();
                final String uid = String.valueOf(LoginInfoManager.getInstance().getUid());
                // Reader and audio clients get their record URL from ApiUrls with the test flag
                // and uid; other clients open a fixed page chosen by the test-server flag.
                if (ClientStatusChecker.getInstance().isReaderClient() || ClientStatusChecker.getInstance().isAudioClient()) {
                    String url = ApiUrls.rechargeRecordUrl(isTestEnv, uid);
                    JumpUtils.openUrl(UserRechargeActivity.this, url);
                } else {
                    if (isTestEnv) {
                        JumpUtils.openUrl(UserRechargeActivity.this, "http://staging.service.example/h5/index/rechargerecord?uid=%1$s");
                    } else {
                        JumpUtils.openUrl(UserRechargeActivity.this, "https://api.service.example/h5/index/rechargerecord?uid=%1$s");
                    }
                }
                AnalyticsHelper.reportEvent(
                    UserRechargeActivity.this, "click_chargeRecord");
            }
        });
        payRecyclerView = (RecyclerView) vh.findView(R.id.payList);
        confirmButton = (ScaledBackgroundTextView) vh.findView(R.id.tv_charge_ok);
        TabStyles.applyDefaultBackground(confirmButton, DensityUtils.dpToPx(22), R.drawable.bg_large_button_style,
                true, DensityUtils.dpToPx(1),
                R.color.color_bg_000000, R.color.color_text_27292B);
        goodsAdapter = new RechargeAdapter(this, this, hasChargeAct, accountNumber);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        payRecyclerView.setLayoutManager(layoutManager);
        payRecyclerView.setAdapter(goodsAdapter);
        payRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The title bar's background alpha follows each vertical scroll delta.
                mTitleBar.setTitleBarBgAlphaByDy(dy);
            }
        });
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Logger.log(LOG_TAG, "select goods position:" + position);
                // The check state changes for any position, but position 0 and positions past the
                // data are not reported; the reported index is one less, so position 3 reports 2.
                goodsAdapter.updateCheckStatus(position, true);
                List<DataGoods> goodsBeans = goodsAdapter.getData();
                if (position == 0 || goodsBeans == null || position >= goodsBeans.size()) {
                    return;
                }
                getPresenter().reportRechargeAmountClick(goodsAdapter.isFirstChargeVisible(),
                        getPayType(), position - 1);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        goodsAdapter.setListener(this);

        confirmButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Marks the click as pending so the RefreshEvent handler performs it again.
                if (LoginGuard.getInstance().checkLoginOrRedirect(UserRechargeActivity.this)) {
                    pendingClickAfterLogin = true;
                    return;
                }
                // With no selection the user is asked to choose a price, and the failure is
                // reported to OrderTracker with goods id 0.
                if (selectedGoods == null) {
                    String message = getString(R.string.please_choose_price);
                    ToastUtils.showToast(message);
                    OrderTracker.getInstance().setGoodsId(0L).setType(1)
                            .setResult(1, 1, message)
                            .setScene(2)
                            .report(UserRechargeActivity.this, "1");
                    return;
                }
                if (goodsAdapter == null) {
                    return;
                }
                TrackingHelper.sendBuyingEvent();
                // Guest accounts cannot pay; the refusal is shown and reported with the selected
                // goods id.
                if (ServiceLocator.getInstance().getAccountService().isGuest()) {
                    String message = getString(R.string.underage_ban_consumption);
                    ToastUtils.showErrorToast(message);
                    OrderTracker.getInstance().setGoodsId(selectedGoods.getId())
                            .setType(1).setResult(1, 2, message)
                            .setScene(2)
                            .report(UserRechargeActivity.this, "1");
                    return;
                }
                // Channel and market info are read once here, so the phone-auth callback and the
                // direct path both pay with the same values.
                int selectedPayChannel
                        = goodsAdapter.getSelectedPayChannel();
                DataPayMarketInfo payMarketInfo
                        = goodsAdapter.getPayMarketInfo(selectedPayChannel);
                AccountService accountService = ServiceLocator.getInstance().getAccountService();
                // When handleRouteJump returns false this click starts no payment itself; payment
                // then depends on onPhoneAuthSuccess, which re-requests market info before
                // startPay, while onPhoneAuthCancel reports the stop to OrderTracker.
                boolean isPay = accountService.handleRouteJump(UserRechargeActivity.this, getTrackingPageName(), new PhoneAuthCallback() {
                    @Override
                    public void onPhoneAuthSuccess() {
                        requestCharge();
                        getPresenter().startPay(UserRechargeActivity.this, selectedGoods, selectedPayChannel,
                                payMarketInfo);
                    }

                    @Override
                    public void onPhoneAuthCancel() {
                        OrderTracker.getInstance().setGoodsId(selectedGoods.getId())
                                .setType(1)
                                .setResult(1, 3,
                                        getResources().getString(R.string.phone_auth))
                                .setScene(2)
                                .report(UserRechargeActivity.this, "1");
                    }
                });
                if (!isPay) {
                    return;
                }
                getPresenter().startPay(UserRechargeActivity.this, selectedGoods, selectedPayChannel, payMarketInfo);
            }
        });
    }

    @Override
    public void onRechargeActivityClick(String url, String activityId) {
        // Opens the activity page and reports the detail click with the current pay type.
        JumpUtils.openUrl(this, url);
        UserRechargePresenter presenter = getPresenter();
        presenter.reportViewDetailsClick(activityId, getPayType());
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }

    private void initData() {
        // Absent extras fall back to defaults: account 0, source 1, no charge activity, noble
        // beans allowed and price -1.
        if (getActivityData() != null) {
            accountNumber = getActivityData().getLong(ACCOUNT_NUMBER_KEY, 0L);
            chargeFrom = getActivityData().getInt("charge_from", 1);
            hasChargeAct = getActivityData().getBoolean(HAS_CHARGE_ACT_KEY);
            useNobleBean = getActivityData().getBoolean(USE_NOBLE_BEAN_KEY, true);
            payGoodsPrice = getActivityData().getLong(PAY_GOODS_PRICE_KEY, -1);
        }
        if (goodsAdapter != null) {
            // The adapter already exists because initContentView runs initView first, so the price
            // and noble-bean rule reaches it here.
            goodsAdapter.setRechargeRequirement(payGoodsPrice, useNobleBean);
        }

        // The four presenter loads start together and their results arrive through the show
        // methods; the public key fetch starts without being awaited.
        getPresenter().loadBalance();
        getPresenter().loadGoods();
        getPresenter().loadRecentChannel();
        getPresenter().loadConfiguration();
        PublicKeyManager.Companion.getInstance().fetchPublicKeyAsync();
    }

    @Override
    public void showGoodsList(List<DataGoods> goodsBeans) {
        goodsAdapter.setData(goodsBeans);
    }

    @Override
    public int getChannelType() {
        return payChannel;
    }

    @Override
    public int getSelectedIndex() {
        return chargeFrom;
    }

    @Override
    public int getPayType() {
        return payGoodsPrice < 0 ? 1 : 0;
    }

    @Override
    public int getTabIdAt(int position) {
        // Storing the position makes getChannelType return it, so position 2 gives channel type 2;
        // the show report is sent on every call, and the same position is returned.
        payChannel = position;
        if (getPresenter() != null) {
            getPresenter().reportRechargeShowWithCurrentSign();
        }
        return payChannel;
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.person_activity_user_account_pay);
        initView();
        initData();
        // After setup, OrderTracker reports the page with scene 0 and code "3".
        OrderTracker.getInstance().setScene(0).report(this, "3");
    }

    @Override
    public void showErrorMessage(String errorMsg) {
        // An empty or null message falls back to the generic no-data text.
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showErrorToast(errorMsg);
        } else {
            ToastUtils.showErrorToast(getResources().getString(R.string.user_no_data_ex));
        }
    }

    @Override
    public boolean isFirstCharge() {
        // False while the adapter does not exist.
        return goodsAdapter != null && goodsAdapter.isFirstChargeVisible();
    }

    @Override
    public void onUnfreezeClick() {
        final DataLogin login = ServiceLocator.getInstance().getAccountService().getAccount();
        // Without an account nothing happens; with one, the thaw click is tracked even when there
        // is no noble data to open.
        if (null == login) {
            return;
        }
        DataNoble userNobleResp = login.getUserNobleResp();
        if (null != userNobleResp) {
            Logger.log(LOG_TAG, "unfreeze the account and jump to boble center");
            // OrderTracker's page is set to the same "11" that is passed as the sub scene to the
            // noble center.
            OrderTracker.getInstance().setPage("11");
            NobleCenterActivity.startWithSubScene(this, userNobleResp.getNobleId(), "11");
        } else {
            Logger.log(LOG_TAG, "nobleResp is null");
        }
        trackThaw(login.getUid());
    }

    @Override
    public void showBalance(DataBalance data) {
        // A null balance is ignored.
        if (data != null && goodsAdapter != null) {
            goodsAdapter.setBalance(data);
        }
    }

    @Override
    public void showMarketInfo(DataPayMarketInfo marketInfo, int currentPayType) {
        // A reply for a position other than the current selection is dropped, so an offer fetched
        // for an earlier selection is not shown for the current one.
        if (currentPayType != selectedPosition || goodsAdapter == null) {
            return;
        }
        goodsAdapter.setMarketInfo(marketInfo);
    }

    @Override
    protected UserRechargePresenter createPresenter() {
        return new UserRechargePresenter();
    }

    @Override
    public void setRechargeActivityVisible(boolean isVisible) {
        if (getPresenter() != null) {
            getPresenter().reportRechargeShow(isVisible);
        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
        // Reports a completed payment for the selected goods to the person service and analytics,
        // then closes the screen unless it is already finishing or marked destroyed.
        ServiceLocator.getInstance().getPersonService().onPaySuccess(selectedGoods.getTypeId(), selectedGoods.getName(), selectedGoods.getPrice());
        AnalyticsHelper.reportEvent(this.getApplicationContext(), "click_myresume_mygold_rechangesuccess");
        if (!isFinishing() && !isMarkedDestroyed()) {
            AnalyticsHelper.reportEvent(this, "click_liveroom_gift_rechargesuccess");
            finish();
        }
    }

    @Override
    public void setFirstChargeVisible(boolean isVisible) {
        // The flag is kept for later, and the adapter is told to show or hide its remarks to
        // match.
        hasChargeAct = isVisible;
        if (goodsAdapter != null) {
            goodsAdapter.setShowRemarks(hasChargeAct);
        }
    }

    @Override
    public void showFirstChargeBanner(DataFirstChargeBanner data) {
        if (goodsAdapter != null) {
            goodsAdapter.setFirstChargeBanner(data);
        }
    }

    @Override
    protected boolean isTrackingEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // OrderTracker is a shared instance, so its state is reset when this screen is destroyed.
        OrderTracker.getInstance().reset();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final RefreshEvent event) {
        // After a refresh the balance is reloaded, market info is asked for again for the kept
        // selection, and a confirm click stopped earlier by login is performed again.
        getPresenter().loadBalance();
        requestCharge();
        if (pendingClickAfterLogin) {
            confirmButton.performClick();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnfreezeSuccess(UnfreezeSuccessEvent event) {
        // A successful unfreeze only reloads the balance.
        getPresenter().loadBalance();
    }

    @Override
    public void showGoodsItem(DataGoods goods, int position) {
        // Position and goods are stored before requestCharge, which needs the goods and sends the
        // position.
        selectedPosition = position;
        Logger.log("recharge", "======== selectedPosition：" + position);
        selectedGoods = goods;
        AnalyticsHelper.reportEvent(this.getApplicationContext(), "click_myresume_mygold_rechange");
        requestCharge();
    }

    @Override
    public void showRecentChannel(DataPayRecentChannel recentChannel) {
        if (goodsAdapter == null) {
            return;
        }
        goodsAdapter.setRecentChannel(recentChannel);
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonConfig createSkeletonConfig() {
        // The skeleton placeholder layout is bound to the goods list view created in initView.
        return new com.ethanhua.skeleton.SkeletonConfig.Builder()
                .bind(payRecyclerView)
                .load(R.layout.person_skeleton_layout_user_recharge)
                .build();
    }

    @Override
    public String getStatisticsPage() {
        // Page name also sent with the recharge history click report.
        return "my_left_gold";
    }
}
