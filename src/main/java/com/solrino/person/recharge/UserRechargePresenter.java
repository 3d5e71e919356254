/*
 * Drives the recharge screen. It loads goods, balance, configuration, pay marketing info and the
 * recent pay channel, and pushes the results to the view from getViewModel(), skipping updates
 * once the view is gone. startPay stores the goods and pay type in fields and then creates an
 * order through CreateOrderCallback. Those callbacks call back into onCreateOrderFailed,
 * reportPayResult, reportAlipayPayment and dispatchPayResult, which read the stored fields.
 * Analytics events are chosen by pay type (7 and 1) and by the view's selected index (1 and 0).
 * init attaches the person service to the view as an Activity; onDestroy releases it and posts
 * whether a payment succeeded.
 */
package com.solrino.person.recharge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ResponseCodes;
import com.solrino.base.network.UxinHttpCallbackAdapter;
import com.solrino.base.utils.app.AppUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.route.RouteManager;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.common.DataOrder;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.DataGoodsList;
import com.solrino.data.recharge.DataFirstChargeBanner;
import com.solrino.data.user.DataBalance;
import com.solrino.pay.PayResult;
import com.solrino.person.R;
import com.solrino.person.network.data.DataPayMarketInfo;
import com.solrino.person.network.data.DataPayRecentChannel;
import com.solrino.person.network.response.ResponsePayMarket;
import com.solrino.person.network.response.ResponsePayRecentChannel;
import com.solrino.person.utils.PersonPermissionHelper;
import com.solrino.response.ResponseBalance;
import com.solrino.response.ResponseConfiguration;
import com.solrino.response.ResponseGoods;
import com.solrino.sharedbox.tracking.TrackingHelper;

import statistics.PurchaseTracker;
import app.api.CommentApi;
import app.bus.EventBus;
import goods.GoodsListCallback;
import app.core.ServiceLocator;
import events.RechargeSuccessEvent;
import log.Logger2;
import network.NetworkUtils;
import report.PayReporter;
import stats.AnalyticsHelper;
import util.time.TimeUtils;
import util.MapUtils;

import java.util.HashMap;
import java.util.Map;

public class UserRechargePresenter extends BasePresenter2<RechargeDetailView> {
    /**
     * mCurrentGoods and mPayType describe the order from the latest startPay. If a second startPay
     * runs before the first result arrives, the later reports use the newer goods and pay type.
     */
    private DataGoods mCurrentGoods;
    private int mPayType;
    /**
     * Reset by startPay, set only by onPaySuccess, and posted in the RechargeSuccessEvent from
     * onDestroy.
     */
    private boolean mIsRecharged;

    /**
     * Multiplies the goods price before purchase tracking; for example, a goods price of 10 is
     * tracked as about 30.89.
     */
    public static final float PRICE_RATE = 3.089f;
    private long mOriginTime;
    /**
     * Scene sent with pay-result reports; trackRechargeSuccess sends scene 1 instead.
     */
    private final int pageSource = 2;

    //支付方式：7 为微信，1 为支付宝
    private void logPayClick(int payType) {
        if (getViewModel() == null || getViewModel().isDestroyedState()) {
            return;
        }
        // A pay type other than 1 or 7, or a selected index other than 0 or 1, logs no event.
        if (payType != 1) {
            if (payType == 7) {
                if (getViewModel().getSelectedIndex() == 1) {
                    AnalyticsHelper.onEvent(getContext(), "gift_recharge_wechatrecharge");
                } else if (getViewModel().getSelectedIndex() == 0) {
                    AnalyticsHelper.onEvent(getContext(), "myresume_mygold_wechatrecharge");
                }
            }
        } else {
            if (getViewModel().getSelectedIndex() == 1) {
                AnalyticsHelper.onEvent(getContext(), "gift_recharge_alipayrecharge");
            } else if (getViewModel().getSelectedIndex() == 0) {
                AnalyticsHelper.onEvent(getContext(), "myresume_mygold_alipayrecharge");
            }
        }
    }

    private void logLoadTime(long originTime) {
        if (getViewModel() == null || getViewModel().isDestroyedState()) {
            return;
        }
        // Elapsed time under one second counts as a success, otherwise as a delay. For example, a
        // reply 1200 ms after the request logs the loaddelay event.
        if ((System.currentTimeMillis() - originTime) < 1000) {
            if (getViewModel().getSelectedIndex() == 1) {
                AnalyticsHelper.onEvent(getContext(), "gift_recharge_loadsuccess");
            } else if (getViewModel().getSelectedIndex() == 0) {
                AnalyticsHelper.onEvent(getContext(), "myresume_mygold_loadsuccess");
            }
        } else {
            if (getViewModel().getSelectedIndex() == 1) {
                AnalyticsHelper.onEvent(getContext(), "gift_recharge_loaddelay");
            } else if (getViewModel().getSelectedIndex() == 0) {
                AnalyticsHelper.onEvent(getContext(), "myresume_mygold_loaddelay");
            }
        }
    }

    /**
     * First-charge banner from the last goods list shown, kept alongside the list passed to the
     * view.
     */
    private DataFirstChargeBanner mFirstChargeBanner;

    /**
     * Returns 1 when no view is attached; used as the fromType report parameter.
     */
    private int getFromType() {
        if (getViewModel() != null) {
            return getViewModel().getPayType();
        }
        return 1;
    }

    /**
     * The goods id falls back to 0 when no goods was chosen. The pay type comes from the latest
     * startPay, and the scene is pageSource (2).
     */
    void reportPayResult(String orderNo, int result, int failCode, String msg) {
        PayReporter.getInstance()
                .setGoodsId(mCurrentGoods != null ? mCurrentGoods.getId() : 0)
                .setOrderNo(orderNo)
                .setResult(1)
                .setFailInfo(result, failCode, msg)
                .setPayType(mPayType)
                .setScene(pageSource)
                .report(getContext(),"8");
    }

    private void onPaySuccess(DataOrder order) {
        String userId = String.valueOf(ServiceLocator.getInstance().getAccountService().getUid());
        // Price is 0 when no goods was chosen; otherwise it is the goods price scaled by
        // PRICE_RATE.
        float price = mCurrentGoods != null ? (float) (mCurrentGoods.getPrice() * PRICE_RATE) : 0f;
        // Set before the view check, so the event posted on destroy reports the payment even if
        // the view is already gone.
        mIsRecharged = true;
        // The transaction id is the uid followed directly by the current milliseconds, for example
        // "123" and 1700 give "1231700".
        TrackingHelper.setPayment(userId + System.currentTimeMillis(), String.valueOf(mPayType), "CNY", price);

        PurchaseTracker utils = PurchaseTracker.INSTANCE;
        // order is non-null here because CreateOrderCallback creates a PayResultListener only for
        // a non-null order.
        utils.trackPurchase(order.getOrderNo(), price, "CNY", 1, "");
        String tag = "day_first_pur";
        // The content is today's date, formatted without time, plus "_" and the tracker's user
        // key, so it differs per user and day.
        String content = TimeUtils.formatMillis(System.currentTimeMillis(), getContext().getString(R.string.date_format_without_time)) + "_" + utils.getUserKey();
        utils.trackEvent(tag, content, price);

        // Refreshes the balance and marks the user as having recharged, whether or not the view is
        // still alive.
        LoginFactory.getInstance().getLoginUtil().getUserBalanceInfo();
        LoginInfoManager.getInstance().setUserHasRecharge();

        // Only the loading indicator, the success report and clearing the account's recharge flag
        // depend on a live view.
        if (getViewModel() != null && !getViewModel().isDestroyedState()) {
            getViewModel().showLoading();
            //上报相关
            trackRechargeSuccess(order);
            if (ServiceLocator.getInstance().getAccountService().getAccount() != null) {
                ServiceLocator.getInstance().getAccountService().getAccount().setRecharge(false);
            }
        }
    }

    private void trackRechargeSuccess(DataOrder order) {
        Map<String, String> params = new HashMap<>(4);
        // The sign is inverted: "0" means a first recharge and "1" means a later one.
        params.put("first_recharge_sign", isFirstRecharge() ? "0" : "1");
        params.put("fromType", String.valueOf(getFromType()));
        PayReporter.getInstance()
                .setGoodsId(mCurrentGoods != null ? mCurrentGoods.getId() : 0)
                .setOrderNo(order == null ? "" : order.getOrderNo())
                .setResult(1)
                .setPayType(mPayType)
                .setScene(1)
                .setExtras(params)
                .report(getContext(),"8");
    }

    void onCreateOrderFailed() {
        // Shows the failure and dismisses the loading indicator shown by startPay; does nothing
        // once the view is gone.
        if (getViewModel() != null && !getViewModel().isDestroyedState()) {
            getViewModel().showErrorMessage(getString(R.string.create_order_fail));
            getViewModel().dismissLoading();
        }
    }

    void dispatchPayResult(DataOrder order, PayResult payResult) {

        // Once the view is gone, the result is neither shown nor reported.
        if (getViewModel() == null || getViewModel().isDestroyedState()) {
            return;
        }
        getViewModel().dismissLoading();
        // A null result or status counts as a user cancel and is reported with fail code 104.
        if (payResult == null || payResult.getStatus() == null) {
            ToastUtils.show(R.string.user_cancel);
            reportPayResult(order != null ? order.getOrderNo() : "", 1, 104, getString(R.string.user_cancel));
            return;
        }

        // Read once, so all events below use the tab selected when the result arrived.
        int btnIndex = getViewModel().getSelectedIndex();

        switch (payResult.getStatus()) {
            case SUCCESS:
                showToast(R.string.pay_success);
                // onPaySuccess shows the loading indicator again right after it was dismissed
                // above.
                onPaySuccess(order);
                //微信
                if (7 == mPayType) {
                    if (btnIndex == 1) {
                        AnalyticsHelper.onEvent(getContext(), "gift_recharge_wechatrechargesuccess");
                    } else if (btnIndex == 0) {
                        AnalyticsHelper.onEvent(getContext(), "myresume_mygold_wechatrechargesuccess");
                    }
                } else if (1 == mPayType) {
                    //支付宝
                    if (btnIndex == 1) {
                        AnalyticsHelper.onEvent(getContext(), "gift_recharge_alipayrechargesuccess");
                    } else if (btnIndex == 0) {
                        AnalyticsHelper.onEvent(getContext(), "myresume_mygold_alipayrechargesuccess");
                    }
                }

                break;
            case FAILED:
                showToast(R.string.pay_fail);
                // Fail code 100. In this branch any pay type other than 7 logs the Alipay event,
                // while the success and cancel branches log only for types 7 and 1.
                reportPayResult(order != null ? order.getOrderNo() : "", 1, 100, "用户支付失败");
                if (btnIndex == 1) {
                    //微信
                    if (7 == mPayType) {
                        AnalyticsHelper.onEvent(getContext(), "gift_recharge_wechatrechargefailure");
                    } else {
                        //支付宝
                        AnalyticsHelper.onEvent(getContext(), "gift_recharge_alipayrechargefailure");
                    }
                } else if (btnIndex == 0) {
                    //微信
                    if (7 == mPayType) {
                        AnalyticsHelper.onEvent(getContext(), "myresume_mygold_wechatrechargefailure");
                    } else {
                        //支付宝
                        AnalyticsHelper.onEvent(getContext(), "myresume_mygold_alipayrechargefailure");
                    }
                }
                break;
            case CANCELED:
                showToast(R.string.user_cancel);
                // Fail code 102 marks a user cancel reported from the payment flow.
                reportPayResult(order != null ? order.getOrderNo() : "", 1, 102, "用户取消支付");
                if ((7 == mPayType)) {//微信退出
                    if (btnIndex == 1) {
                        AnalyticsHelper.onEvent(getContext(), "gift_recharge_wechatrechargecancel");
                    } else if (btnIndex == 0) {
                        AnalyticsHelper.onEvent(getContext(), "myresume_mygold_wechatrechargecancel");
                    }
                } else if ((1 == mPayType)) {//支付宝退出
                    if (btnIndex == 1) {
                        AnalyticsHelper.onEvent(getContext(), "gift_recharge_alipayrechargecancel");
                    } else if (btnIndex == 0) {
                        AnalyticsHelper.onEvent(getContext(), "myresume_mygold_alipayrechargecancel");
                    }
                }
                break;
            default:
                // Any other status is reported with fail code 103 and shown as a network error.
                reportPayResult(order != null ? order.getOrderNo() : "", 1, 103, "三方支付网络异常");
                showToast(R.string.network_exception);
                break;
        }
    }

    public void loadPayMarket(double goodsPrice, int payType) {
        // 清空数据重新加载
        getViewModel().showMarketInfo(null, payType);
        CommentApi.getInstance().getPayMarket(1, goodsPrice, 1, "Android_UserRechargeActivity", new UxinHttpCallbackAdapter<ResponsePayMarket>() {
            @Override
            public void onSuccess(@Nullable ResponsePayMarket response) {
                if (isViewModelEmpty()) {
                    return;
                }
                DataPayMarketInfo data = null;
                if (response != null && response.isSuccess()) {
                    data = response.getData();
                }
                // An unsuccessful response passes null, the same as an error.
                getViewModel().showMarketInfo(data, payType);
            }

            @Override
            public void onError(@NonNull Throwable t) {
                if (isViewModelEmpty()) {
                    return;
                }
                getViewModel().showMarketInfo(null, payType);
            }
        });
    }

    public void loadRecentChannel() {
        long uid = ServiceLocator.getInstance().getAccountService().getUid();
        // Calls the view without a null check, so the view must be attached when this runs.
        CommentApi.getInstance().getRecentPayChannel(uid, getViewModel().getTrackingPageName(), new UxinHttpCallbackAdapter<ResponsePayRecentChannel>() {
            @Override
            public void onSuccess(ResponsePayRecentChannel response) {
                if (isViewModelEmpty()) {
                    return;
                }
                DataPayRecentChannel data = null;
                if (response != null && response.isSuccess()) {
                    data = response.getData();
                }
                getViewModel().showRecentChannel(data);
            }

            @Override
            public void onError(@NonNull Throwable t) {
                if (isViewModelEmpty()) {
                    return;
                }
                getViewModel().showRecentChannel(null);
            }
        });
    }

    public void loadGoods() {
        final long originTime = System.currentTimeMillis();
        // Being offline only logs an event; the request is still sent.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            if (getViewModel().getSelectedIndex() == 1) {
                AnalyticsHelper.onEvent(getContext(), "gift_recharge_loadfailurenetwork");
            } else if (getViewModel().getSelectedIndex() == 0) {
                AnalyticsHelper.onEvent(getContext(), "myresume_mygold_loadfailurenetwork");
            }
        }
        CommentApi.getInstance().getGoodsList(2, 0, 0, "Android_UserRechargeActivity", new UxinHttpCallbackAdapter<ResponseGoods>() {
            @Override
            public void onError(Throwable t) {
                if (isViewModelEmpty()) {
                    return;
                }
                getViewModel().hideSkeletonScreen();
                getViewModel().showErrorMessage(null);
            }

            @Override
            public boolean handleCustomError(int code, String msg) {
                if (getViewModel() != null && !getViewModel().isDestroyedState()) {
                    // Only SERVER_ERROR is handled here, with a toast such as "[500]msg";
                    // returning true marks it as handled, and other codes go to the adapter.
                    if (code == ResponseCodes.SERVER_ERROR) {
                        getViewModel().hideSkeletonScreen();
                        if (getViewModel().getSelectedIndex() == 1) {
                            AnalyticsHelper.onEvent(getContext(), "gift_recharge_loadfailureserver");
                        } else if (getViewModel().getSelectedIndex() == 0) {
                            AnalyticsHelper.onEvent(getContext(), "myresume_mygold_loadfailureserver");
                        }
                        getViewModel().showToast("[" + code + "]" + msg);
                        return true;
                    }
                }
                return super.handleCustomError(code, msg);
            }

            @Override
            public void onSuccess(ResponseGoods response) {
                // The load time is logged first, even for an unsuccessful response or a destroyed
                // view.
                logLoadTime(originTime);//上报加载时间
                if (response != null && response.isSuccess()) {
                    final DataGoodsList goodsList = response.getData();

                    if (getViewModel() != null && !getViewModel().isDestroyedState()) {
                        final boolean friendwalBookEnabled =
                                PersonPermissionHelper.INSTANCE.isBookFeatureEnabled();
                        // With the book feature on, the list is shown only after the common expand
                        // service finishes loading the goods. The view is checked again in
                        // onComplete because it may be gone by then.
                        if (friendwalBookEnabled){
                            ServiceLocator.getInstance().getCommonExpandService()
                                    .loadGoods(goodsList.getList(),
                                            new GoodsListCallback() {
                                                @Override
                                                public void onComplete() {
                                                    if (isViewModelNotEmpty()) {
                                                        getViewModel().hideSkeletonScreen();
                                                        mFirstChargeBanner =
                                                                goodsList.getFirstChargeBanner();
                                                        getViewModel().showFirstChargeBanner(
                                                                mFirstChargeBanner);
                                                        getViewModel().showGoodsList(goodsList.getList());
                                                    }
                                                }
                                            });
                        }else {
                            getViewModel().hideSkeletonScreen();
                            mFirstChargeBanner =
                                    goodsList.getFirstChargeBanner();
                            getViewModel().showFirstChargeBanner(
                                    mFirstChargeBanner);
                            getViewModel().showGoodsList(goodsList.getList());
                        }

                    }
                } else {
                    if (getViewModel() != null && !getViewModel().isDestroyedState()) {
                        // Only a response with a header hides the skeleton and shows its message;
                        // a null response or one without a header changes nothing on screen.
                        if (response != null && response.getBaseHeader() != null) {
                            getViewModel().hideSkeletonScreen();
                            getViewModel().showErrorMessage(response.getBaseHeader().getMsg());
                        }

                    }

                }
            }
        });

    }

    public boolean isFirstRecharge() {
        // Returns false when no view is attached.
        if (isViewModelEmpty()) {
            return false;
        } else {
            return getViewModel().isFirstCharge();
        }
    }

    public void loadBalance() {
        CommentApi.getInstance().queryBalance("Android_UserRechargeActivity", new UxinHttpCallbackAdapter<ResponseBalance>() {
            @Override
            public void onSuccess(ResponseBalance response) {
                DataBalance dataBalance = null;
                if (isViewModelEmpty()) {
                    return;
                }
                if (response != null && response.isSuccess()) {
                    dataBalance = response.getData();
                    // The balance is stored in the account service before it is shown; an
                    // unsuccessful response shows a generic error instead.
                    ServiceLocator.getInstance().getAccountService().updateUserBalance(dataBalance);
                    getViewModel().showBalance(dataBalance);
                } else {
                    getViewModel().showErrorMessage(null);
                }


            }

            @Override
            public void onError(Throwable t) {
                if (isViewModelEmpty()) {
                    return;
                }
                getViewModel().showErrorMessage(null);
            }
        });
    }

    public void loadConfiguration() {
        int appId = AppUtils.getAppId(getContext());
        CommentApi.getInstance().getConfiguration(appId, "Android_UserRechargeActivity",
                new UxinHttpCallbackAdapter<ResponseConfiguration>() {
                    // Configuration errors are ignored and leave the screen unchanged.
                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onSuccess(ResponseConfiguration response) {
                        if (response != null && response.isSuccess()) {
                            DataConfiguration dataConfiguration = response.getData();
                            if (dataConfiguration != null) {
                                // The configuration is stored even when the view is gone; only the
                                // first-charge visibility needs a live view.
                                ServiceLocator.getInstance().getAccountService().setConfiguration(dataConfiguration);
                                if (getViewModel() != null && !getViewModel().isDestroyedState()) {
                                    getViewModel().setFirstChargeVisible(dataConfiguration.isHasChargeActivity());
                                }
                            }
                        }
                    }
                });
    }

    public void startPay(BaseActivity activity, DataGoods goods, int payType,
                         DataPayMarketInfo payMarketInfo) {
        String preConsultId = null;
        String payOperationInfo = null;
        // A pay type of -10 only logs and returns, without touching any state or showing loading.
        if (payType == -10) {
            Logger2.info("recharge", "PAY_CHANNEL_ABNORMAL");
            return;
        }
        // These fields must be set before the request, because the order callbacks read them.
        mCurrentGoods = goods;
        mPayType = payType;
        mOriginTime = System.currentTimeMillis();
        // The loading indicator stays until onCreateOrderFailed or dispatchPayResult dismisses it.
        getViewModel().showDefaultLoading();

        mIsRecharged = false;
        long goodsId = goods.getId();
        // Without market info, both consult fields are sent as null.
        if (payMarketInfo != null) {
            preConsultId = payMarketInfo.getPreConsultId();
            payOperationInfo = payMarketInfo.getPayOperationInfo();
        }
        HashMap<String, String> params = null;
        // Without an activity, params stays null before the novel and chapter ids are read.
        if (activity != null) {
            params = activity.getPageParams();
        }
        Long novelId = MapUtils.getLong(params, "novel_id");
        Long chapterId = MapUtils.getLong(params, "chapterId");
        CommentApi.getInstance().createOrder(1, goodsId, payType, -1, preConsultId, payOperationInfo, novelId, chapterId,
                "Android_UserRechargeActivity",
                new CreateOrderCallback(this, activity, goods, payType));
        // The pay click is logged after the request is dispatched, with the same pay type.
        logPayClick(payType);//上报支付方式
    }


    /**
     * 上报支付宝渠道下单结果
     */
    public void reportAlipayPayment(String orderNo, int payType) {
        Context context = getContext();
        // Returns without reporting when no context is available.
        if(context == null){
            return;
        }
        //不是支付宝渠道，不上报
        switch (payType) {
            // Only pay type 1 continues; every other type returns without a report.
            case 1:
                break;
            default:
                return;
        }

        // installType is "0" when the service APK is missing and "1" when it is installed.
        boolean isH5Scene = !ServiceLocator.getInstance().getCommonService().isServiceApkInstalled(context);
        boolean isInstallAli = DeviceUtils.isAppInstalled(context,"com.eg.android.AlipayGphone");
        // Reports only when the Alipay app is not installed.
        if (isInstallAli) {
            return;
        }

        Map<String, String> params = new HashMap<>(4);
        if (getViewModel() != null) {
            // The default channel is added only when a view is attached.
            params.put("defaultpayChannel", String.valueOf(getViewModel().getChannelType()));
        }
        params.put("sceneType", "0");
        params.put("installType", isH5Scene ? "0" : "1");
        params.put("payOrder", orderNo);

        Analytics.getInstance().buildEvent(context, "pay_amount", "alipay_h5_payment")
                .setEventType("1")
                .setParams(params)
                .send();
    }

    public void reportViewDetailsClick(String amount, int fromType) {
        Map<String, String> params = new HashMap<>(4);
        // The caller supplies fromType here, unlike the exposure and success reports, which use
        // getFromType.
        params.put("fromType", String.valueOf(fromType));
        params.put("recharge_amount", amount);
        Analytics.getInstance().buildEvent(getContext(),
                "default",
                "click_view_details")
                .setEventType("1")
                .setParams(params)
                .send();
    }

    public void reportRechargeAmountClick(boolean isFirstRecharge, int fromType, int amount) {
        Map<String, String> params = new HashMap<>(4);
        // Same inverted sign as trackRechargeSuccess: "0" means a first recharge.
        params.put("first_recharge_sign", isFirstRecharge ? "0" : "1");
        params.put("fromType", String.valueOf(fromType));
        params.put("recharge_amount", String.valueOf(amount));
        Analytics.getInstance().buildEvent(getContext(),
                "pay_gold",
                "click_recharge_amount")
                .setEventType("1")
                .setParams(params)
                .send();
    }

    public void reportRechargeShowWithCurrentSign () {
        // Repeats the exposure report using the sign stored by the last reportRechargeShow call.
        reportRechargeShow(firstRechargeSign);
    }
    public void reportRechargeShow(boolean firstRechargeSign) {
        // The sign is stored before the checks, so a skipped call still updates what
        // reportRechargeShowWithCurrentSign sends later.
        this.firstRechargeSign = firstRechargeSign;
        // Exposure is reported at most once per presenter. It is skipped without being marked done
        // while no view is attached or the channel type is -1, so a later call can still send it.
        if (hasReportExposure || getViewModel() == null || getViewModel().getChannelType() == -1) {
            return;
        }
        hasReportExposure = true;
        Map<String, String> params = new HashMap<>(4);
        params.put("first_recharge_sign", this.firstRechargeSign ? "0" : "1");
        params.put("fromType", String.valueOf(getFromType()));
        String subScene = PayReporter.getInstance().getSubScene();
        params.put("subScene", subScene);
        if (getViewModel() != null) {
            params.put("defaultpayChannel", String.valueOf(
                    RouteManager.getInstance().isOverseas() ? 15 : getViewModel().getChannelType()));
        }
        Analytics.getInstance().buildEvent(getContext(),
                "default",
                "show_recharge")
                .setEventType("3")
                .setParams(params)
                .send();


    }
    private boolean firstRechargeSign;
    /**
     * Set on the first sent exposure and never cleared, which limits show_recharge to one event.
     */
    private boolean hasReportExposure;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the person service attached in init, then posts whether a payment succeeded
        // during this screen.
        ServiceLocator.getInstance().getPersonService().release();
        EventBus.post(new RechargeSuccessEvent(mIsRecharged));
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Casts the view to Activity, so the view must be an Activity by the time init runs.
        ServiceLocator.getInstance().getPersonService().attach((Activity) getViewModel());
    }

    public static final String TAG = "UserRechargePresenter";
    public static final int REQUEST_CODE_PAY = 10001;
}
