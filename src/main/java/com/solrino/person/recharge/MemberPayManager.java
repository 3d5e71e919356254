/*
 * Runs the membership purchase flow for one host page, from the buy tap to the payment result.
 * startBuy checks login, guest status and phone authentication, then startPay maps the channel to
 * a pay type and creates the order either at once or after a confirmation dialog. createOrder
 * sends the order request and passes a returned order to the person service for third-party
 * payment; showPayResult turns the outcome into toasts, success handling or the continue-open
 * screen. Failures go out through reportOrderResult and successes through reportPaySuccessOrder.
 * All steps share activity and hostView, which release() clears, and a listener must be set before
 * any order can be placed.
 */
package com.solrino.person.recharge;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.person.api.ApiServiceHolder;
import auth.PhoneAuthCallback;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.BaseHeader;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.network.NetworkException;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.login.visitor.LoginGuard;
import com.solrino.collect.route.RouteManager;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.common.DataOrder;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.pay.PayCallback;
import com.solrino.pay.PayResult;
import com.solrino.person.R;
import com.solrino.person.helper.PersonHelper;
import com.solrino.person.network.data.DataPayMarketInfo;
import com.solrino.person.noble.ContinueOpenMemberActivity;
import com.solrino.person.utils.PersonalPrefs;
import com.solrino.response.ResponseOrder;
import com.solrino.sharedbox.tracking.TrackingHelper;

import java.util.HashMap;
import java.util.Map;

import app.bus.EventBus;
import logger.Logger2;
import model.MemberPayStateEvent;
import params.SourceParamsHelper;
import paylog.PayReportBuilder;
import app.core.ServiceLocator;
import statistics.PurchaseTracker;
import util.time.TimeUtils;

/**
 * 开通会员接口调用.
 */
public class MemberPayManager {
    /**
     * Each page gets its own tag from getTrackingPageName(), so hostView must be non-null when the
     * constructor runs.
     */
    private final String logTag;

    /**
     * 用来回调给页面
     */
    public interface MemberPayListener {

        /**
         * Called from the phone-auth success callback in startBuy, just before startPay runs.
         */
        void showRechargeDialog();

        /**
         * Called when the user confirms the purchase-success dialog.
         */
        void closeAndNotify();

        /**
         * Called only from showContinueOpenDialog, right after the continue-open screen is
         * started, which happens on a cancelled payment.
         */
        void onPaySucceeded();

        /**
         * Called only when the user confirms the check dialog, just before createOrder runs.
         */
        void onPayFailed();

        /**
         * @return true=直接下单，false=弹窗确认
         */
        boolean shouldReport();
    }

    /**
     * Multiplies dataGoods.getPrice() in both purchase-tracking paths; for example, a price of 10
     * is logged as about 30.89f.
     */
    public static final float priceFactor = 3.089f;
    /**
     * Cleared by release(), so every UI path checks it for null first.
     */
    private Activity activity;
    /**
     * Cleared by release(); isHostActive() and the dialog guards read it to skip UI work once the
     * page is gone.
     */
    private BaseView hostView;
    private MemberPayListener memberPayListener;
    /**
     * When true, createOrder sends the open-VIP click report before each order request. The flag
     * is also passed on to the continue-open screen.
     */
    private boolean reportClick;
    /**
     * Gates showContinueOpenDialog; when false, a cancelled payment only shows a toast and sends a
     * report.
     */
    private boolean showContinueOpen;
    /**
     * Read only when it is passed to ContinueOpenMemberActivity.start.
     */
    private boolean forceRenew;
    /**
     * Parsed for URL params (novel_id, chapterId) for orders and reports, and attached to reports
     * as the source when non-empty.
     */
    private String source = "";
    private int payChannel;
    /**
     * Attached only to failure reports, and passed as-is even when it was never set.
     */
    private Map<String, String> extraParams;
    /**
     * Updated on each startBuy call, so it reflects only the latest attempt.
     */
    private boolean visitorIntercepted;


    public MemberPayManager(Activity activity,
                            BaseView hostView,
                            boolean reportClick,
                            boolean showContinueOpen,
                            boolean forceRenew,
                            String source) {
        this.activity = activity;
        this.hostView = hostView;
        this.reportClick = reportClick;
        this.logTag = "MemberPayManager_" + hostView.getTrackingPageName();
        this.showContinueOpen = showContinueOpen;
        this.forceRenew = forceRenew;
        this.source = source;
    }

    /**
     * 被ios购买的弹窗
     */
    private void showAlreadyBoughtDialog(String errorMsg) {
        // Returns silently after release(), when activity is null.
        if (activity == null) {
            return;
        }
        // The server message takes priority; the resource text is used only when the message is
        // null or empty.
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = activity.getString(R.string.already_buy_by_ios_alert);
        }
        CommonUseDialog alreadyBuyAlertDialog = new CommonUseDialog(activity);
        alreadyBuyAlertDialog.hideTitleView().justShowConfirmBtn()
                .setMessge(errorMsg)
                .setConfirmBtnText(activity.getString(R.string.i_know))
                .setCloseBtnVisibility(View.VISIBLE)
                .setCancelable(true);
        alreadyBuyAlertDialog.show();
    }

    /**
     * Confirmation step used when the listener's shouldReport() returns false. Only the confirm
     * button has a listener, so closing the dialog any other way creates no order and sends no
     * report from this class.
     */
    private void showCheckDialog(DataGoods dataGoods,
                                 int payChannel,
                                 int orderType,
                                 DataPayMarketInfo info,
                                 long firstVipTaskId) {
        // Checks both the host view and the activity, because the dialog needs a live window.
        if (activity == null
                || hostView == null
                || hostView.isDestroyedState()
                || activity.isDestroyed()) {
            Logger2.print("showCheckDialog but act ui == null");
            return;
        }
        CommonUseDialog checkAgreeDialog = new CommonUseDialog(activity);
        checkAgreeDialog.setConfirmBtnBg(R.drawable.bg_continue_open)
                .setConfirmBtnText(R.string.person_continue_open)
                .setConfirmBtnColor(ResourceUtils2.getColor(R.color.person_color_continue_open))
                .setCancelBtnBg(R.drawable.bg_continue_cancel)
                .setCancelBtnColor(ResourceUtils2.getColor(R.color.black))
                .setCancelBtnText(R.string.cancel)
                .setCloseBtnVisibility(View.GONE)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        Logger2.print("showCheckDialog onConfirmClick");
                        // The listener hears onPayFailed before the order request starts; the
                        // goods, channel, order type, market info and task id come from the
                        // enclosing call.
                        if (memberPayListener != null) {
                            memberPayListener.onPayFailed();
                        }
                        createOrder(dataGoods, payChannel, orderType,
                                info, firstVipTaskId);
                    }
                })
                .setMessge(R.string.person_vip_check_content);
        checkAgreeDialog.setTitle(R.string.person_vip_check_title);
        checkAgreeDialog.show();
    }

    /**
     * Maps a payment outcome to a toast, a follow-up action and a report with errorType 1. A null
     * result or status is treated as a user cancel (code 104), FAILED uses 100, CANCELED uses 102
     * and every other status uses 103.
     */
    private void showPayResult(DataGoods dataGoods,
                               int payChannel,
                               DataOrder dataOrder,
                               PayResult result,
                               DataPayMarketInfo info,
                               long firstVipTaskId) {
        // If the host is gone, the outcome is neither shown nor reported.
        if (!isHostActive() || dataGoods == null) {
            return;
        }
        if (result == null || result.getStatus() == null) {
            ToastUtils.showToast(activity.getString(R.string.user_cancel));
            reportOrderResult(dataGoods, payChannel,
                    dataOrder == null ? null : dataOrder.getOrderNo(),
                    1,
                    104,
                    activity.getString(R.string.user_cancel));
            Logger2.log(logTag, "result is null or resultStatus is null");
            return;
        }

        PayResult.Status stateStatus = result.getStatus();
        Logger2.log(logTag, "show pay result：status = " + stateStatus);
        switch (stateStatus) {
            // onPaySuccess posts the event, shows the dialog and refreshes account data before the
            // success report is sent. For renewals, reportPaySuccessOrder has also already run in
            // payThirdParty when the payment was submitted.
            case SUCCESS:
                ToastUtils.showResToast(R.string.pay_success);
                onPaySuccess(dataGoods, payChannel, firstVipTaskId);
                reportPaySuccessOrder(dataGoods, payChannel, dataOrder == null ? null : dataOrder.getOrderNo());
                break;
            case FAILED:
                ToastUtils.showResToast(R.string.pay_fail);
                reportOrderResult(dataGoods, payChannel,
                        dataOrder == null ? null : dataOrder.getOrderNo(),
                        1,
                        100,
                        activity.getString(R.string.pay_fail));
                break;
            // The continue-open screen is started before the cancel is reported, and only when
            // showContinueOpen is true.
            case CANCELED:
                ToastUtils.showResToast(R.string.user_cancel);
                showContinueOpenDialog(dataGoods, payChannel, info, firstVipTaskId);
                reportOrderResult(dataGoods, payChannel,
                        dataOrder == null ? null : dataOrder.getOrderNo(),
                        1,
                        102,
                        activity.getString(R.string.user_cancel));
                break;
            default:
                ToastUtils.showResToast(R.string.network_exception);
                reportOrderResult(dataGoods, payChannel,
                        dataOrder == null ? null : dataOrder.getOrderNo(),
                        1,
                        103,
                        activity.getString(R.string.network_exception)
                );
                break;
        }
    }

    /**
     * Picks the renewal text when the current login already counts as a VIP user. It reads the
     * login data before onPaySuccess calls queryUserInfo.
     */
    private void showBuySuccessDialog() {
        if (null == activity) {
            return;
        }
        DataLogin login = LoginInfoManager.getInstance().getDataLogin();
        String message = activity.getString(R.string.buy_member_success_msg);
        if (login != null && login.isVipUser()) {
            message = activity.getString(R.string.renew_member_success_msg);
        }
        CommonUseDialog commonUseDialog = new CommonUseDialog(activity);
        // Touching outside the dialog does not close it, so the confirm button, and with it
        // closeAndNotify, stays the way out.
        commonUseDialog.setCanceledOnTouchOutside(false);
        commonUseDialog.hideTitleView().setMessge(message)
                .justShowConfirmBtn().setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        if (memberPayListener != null) {
                            memberPayListener.closeAndNotify();
                        }
                    }
                })
                .show();
    }

    /**
     * Shows loading, then sends the order request. The loading is dismissed in the callbacks, but
     * only while the host is still active. Returns early and silently when the host view or goods
     * are null.
     */
    private void createOrder(DataGoods dataGoods,
                             int payChannel,
                             int orderType,
                             DataPayMarketInfo payMarketInfo,
                             long firstVipTaskId) {
        if (hostView == null) {
            return;
        }
        if (dataGoods == null) {
            return;
        }
        hostView.showDefaultLoading();
        // Sent on every call that reaches this point, including calls confirmed through the check
        // dialog.
        if (reportClick) {
            reportClickOpenVip();
        }
        // Both values stay null when no market info is given, and are sent that way.
        String prepayId = null;
        String payOperationInfo = null;
        if (payMarketInfo != null) {
            prepayId = payMarketInfo.getPreConsultId();
            payOperationInfo = payMarketInfo.getPayOperationInfo();
        }
        // The novel and chapter ids come from the source string and are sent with the order
        // request.
        HashMap<String, String> parameterUrl = SourceParamsHelper.parseUrlParams(activity, source);
        Long novelId = SourceParamsHelper.getLongValue(parameterUrl, "novel_id");
        Long chapterId = SourceParamsHelper.getLongValue(parameterUrl, "chapterId");
        Logger2.log(logTag, "start create order, goodsId = " + dataGoods.getId()
                + "payChannel = " + payChannel
                + " orderType = " + orderType
                + " preConsultId = " + prepayId
                + " payOperationInfo = " + payOperationInfo
                + " novelId = " + novelId
                + "  chapterId = " + chapterId
        );
        ApiServiceHolder.getInstance().createOrder(orderType, dataGoods.getId(), payChannel, prepayId, payOperationInfo,
                novelId, chapterId, getHostPageId(),
                new BaseResponseObserver<ResponseOrder>() {
                    @Override
                    public void onSuccess(ResponseOrder result) {
                        // Once the host is inactive, a late response neither dismisses loading nor
                        // reports anything.
                        if (!isHostActive()) {
                            return;
                        }
                        hostView.dismissLoading();
                        // Order-creation failures are reported with errorType 2, channel 0 and no
                        // order number. The header code and message are used when present;
                        // otherwise -1 and the create_order_fail text, so a null response is
                        // reported as code -1.
                        if (result == null || !result.isSuccess()) {
                            ToastUtils.showResToast(R.string.create_order_fail);
                            BaseHeader baseHeader = result == null ? null : result.getBaseHeader();
                            // 无响应头时使用默认的错误码和错误信息
                            int defaultErrorCode = -1;
                            String defaultErrorMsg = activity.getString(R.string.create_order_fail);
                            reportOrderResult(dataGoods, 0, null, 2,
                                    baseHeader != null ? baseHeader.getCode() : defaultErrorCode,
                                    baseHeader != null ? baseHeader.getMsg() : defaultErrorMsg);
                            Logger2.log(logTag, "create order fail：response is null or not success");
                            return;
                        }
                        DataOrder order = result.getData();
                        // With an order in hand, payment is launched first, then the Alipay H5
                        // event is checked for the same order number.
                        if (order != null) {
                            payThirdParty(dataGoods, activity, order, payChannel, payMarketInfo, firstVipTaskId);
                            reportAlipayH5Pay(activity, order.getOrderNo(), payChannel);
                        } else {
                            ToastUtils.showResToast(R.string.create_order_fail);
                            // Here the response succeeded but carried no order, so the header's
                            // code and message are reported.
                            reportOrderResult(dataGoods, 0, null, 2,
                                    result.getBaseHeader().getCode(),
                                    result.getBaseHeader().getMsg());
                            Logger2.log(logTag, "create order fail：order is null");
                        }
                    }

                    @Override
                    public void onErrorResult(Throwable e) {
                        // Loading is dismissed only while the host is active, but a
                        // NetworkException is reported either way. Other throwables are only
                        // logged.
                        if (isHostActive()) {
                            hostView.dismissLoading();
                        }
                        if (e instanceof NetworkException) {
                            NetworkException networkException = (NetworkException) e;
                            reportOrderResult(dataGoods, 0, null, 2,
                                    networkException.getCode(),
                                    networkException.getMessage());
                        }
                        Logger2.log(logTag, "create order fail：request failed exception :" + e.getMessage());
                    }

                    // 79016 已经被苹果订单，不能安卓订单
                    @Override
                    public boolean handleCustomError(int code, String msg) {
                        // Any other code returns false, so this observer does not handle it here.
                        if (code != 79016) {
                            return false;
                        }
                        Logger2.log(logTag, "create order fail：has already buy by ios can not by android again");
                        // The dialog appears only while the host is active, yet the method still
                        // returns true, so the code counts as handled even when nothing is shown.
                        if (isHostActive()) {
                            showAlreadyBoughtDialog(msg);
                        }
                        return code == 79016;
                    }
                });
    }

    /**
     * Returns an empty string after release(), so reports sent later carry an empty page id.
     */
    private String getHostPageId() {
        if (hostView != null) {
            return hostView.getTrackingPageName();
        }
        return "";
    }

    /**
     * When RouteManager is enabled, the result is 29 for renewals and 15 otherwise, whatever
     * payType was given. If not, a renewal maps payType 1 to 17 and any other value to 18, and a
     * non-renewal returns payType unchanged. For example, a renewal with payType 1 and routing off
     * gives 17.
     */
    public static int resolvePayType(boolean renewal, int payType) {
        if (RouteManager.getInstance().isEnabled()) {
            return renewal ? 29 : 15;
        }
        if (renewal) {
            if (payType == 1) {
                return 17;
            } else {
                return 18;
            }
        } else {
            return payType;
        }
    }

    /**
     * Resolves the pay type first. From then on, that resolved value is used as the channel for
     * the order, the payment and the reports.
     */
    private void startPay(DataGoods dataGoods,
                          int payType,
                          DataPayMarketInfo payMarketInfo,
                          long firstVipTaskId) {
        if (dataGoods == null) {
            return;
        }
        payType = resolvePayType(dataGoods.isRenewal(), payType);

        // The same 55/33 split is used as the order type in both report builders.
        int orderType = dataGoods.isRenewal() ? 55 : 33;
        if (dataGoods.isRenewal()) {
            // Only a renewal that resolved to 17 needs this package installed. If it is missing, a
            // toast is shown, the attempt is reported with errorType 1 and code 5, and no order is
            // created.
            if (payType == 17 && !DeviceUtils.isAppInstalled(activity,
                    "com.eg.android.AlipayGphone")) {
                ToastUtils.showToast(activity.getString(R.string.ali_app_not_exist));
                reportOrderResult(dataGoods, payType, null,
                        1,
                        5,
                        activity.getString(R.string.ali_app_not_exist)
                );
                Logger2.log(logTag, "Alipay client is not installed during automatic renewal");
                return;
            }
        }
        // With no listener, nothing happens beyond a log line, so setMemberPayListener must run
        // before startBuy.
        if (memberPayListener != null) {
            if (memberPayListener.shouldReport()) {
                Logger2.print("mMemberPayListener.checkIsAgree true");
                createOrder(dataGoods, payType, orderType, payMarketInfo, firstVipTaskId);
            } else {
                Logger2.print("mMemberPayListener.checkIsAgree false");
                showCheckDialog(dataGoods, payType, orderType, payMarketInfo, firstVipTaskId);
            }
        } else {
            Logger2.print("mMemberPayListener == null");
        }

    }

    /**
     * Requires the host view to be present, attached and not destroyed. It does not check the
     * activity.
     */
    private boolean isHostActive() {
        return hostView != null && !hostView.isDetached() && !hostView.isDestroyedState();
    }

    /**
     * Hands the created order and the renewal flag to the person service's submitOrder, which
     * reports back through the PayCallback. The activity parameter hides the field, so the
     * callback's prefs write uses this captured reference, while showPayResult checks the host on
     * its own.
     */
    private void payThirdParty(final DataGoods dataGoods,
                               final Activity activity,
                               final DataOrder dataOrder,
                               final int payChannel,
                               final DataPayMarketInfo payMarketInfo,
                               final long firstVipTaskId) {
        if (dataGoods == null || activity == null) {
            return;
        }
        Logger2.log(logTag, "create order success：parse pay params, payChannel = " + payChannel);
        ServiceLocator.getInstance()
                .getPersonService()
                .submitOrder(activity, dataGoods, dataOrder, payChannel,
                        new PayCallback() {
                            @Override
                            public void onPayResult(PayResult result) {
                                Logger2.log(logTag, "third pay completed show pay result");
                                showPayResult(dataGoods, payChannel, dataOrder, result, payMarketInfo, firstVipTaskId);
                                if (activity != null) {
                                    // Saves the channel after any onPayResult call, whatever the
                                    // status, even a null result.
                                    PersonalPrefs.put(activity, "sp_member_pay_channel", payChannel);
                                }
                            }

                            @Override
                            public void onPayFailed(String msg) {
                                // This path shows only a toast and sends a report with errorType 1
                                // and code 6 carrying the callback message. It never opens the
                                // continue-open screen.
                                ToastUtils.showResToast(R.string.pay_fail);
                                reportOrderResult(dataGoods, payChannel,
                                        dataOrder == null ? null : dataOrder.getOrderNo(),
                                        1,
                                        6,
                                        msg);
                                Logger2.log(logTag, "third pay error：" + msg);
                            }
                        }, dataGoods.isRenewal());
        // For renewals, success is reported as soon as submitOrder returns, without waiting for
        // the payment callback.
        if (dataGoods.isRenewal()) {
            reportPaySuccessOrder(dataGoods, payChannel, dataOrder == null ? null : dataOrder.getOrderNo());
        }
    }

    /**
     * Steps run in this order: purchase tracking, the MemberPayStateEvent with the task id, the
     * success dialog, the user-info query and the radio module notice. The tracking id is the
     * device id followed by the current time in milliseconds.
     */
    private void onPaySuccess(DataGoods dataGoods, int payChannel, long firstVipTaskId) {
        Logger2.log(logTag, "paySuccess: payChannel = " + payChannel);
        String deviceId = String.valueOf(ServiceLocator.getInstance().getAccountService().getDeviceId());
        // Null goods log a price of 0; a price of 10 becomes about 30.89f.
        float price = dataGoods != null ? (float) ((double) dataGoods.getPrice() * priceFactor) : 0f;
        TrackingHelper.logPurchase(deviceId + System.currentTimeMillis(),
                String.valueOf(payChannel), "CNY", price);
        EventBus.post(new MemberPayStateEvent(true, firstVipTaskId));
        showBuySuccessDialog();
        ServiceLocator.getInstance().getAccountService().queryUserInfo();
        ServiceLocator.getInstance().getRadioModuleService().onMemberPaid();
    }

    private void reportClickOpenVip() {
        Logger2.log(logTag, "reportClickOpenVip");
        ApiServiceHolder.getInstance().reportClickOpenVip(getHostPageId(), null);
    }

    /**
     * Always reports payResult 2. Without goods, the goods id and order type are left out. The
     * source is added only when non-empty, while extraParams and the parsed URL params are always
     * attached.
     */
    private void reportOrderResult(DataGoods dataGoods,
                                   int payChannel,
                                   String orderId,
                                   int errorType,
                                   int errorCode,
                                   String errorMsg) {
        PayReportBuilder builder;
        if (dataGoods == null) {
            builder = PayReportBuilder.create()
                    .setOrderNo(orderId)
                    .setPayChannel(payChannel)
                    .setPayResult(2)
                    .setError(errorType, errorCode, errorMsg);
        } else {
            builder = PayReportBuilder.create()
                    .setGoodsId(dataGoods.getId())
                    .setOrderType(dataGoods.isRenewal() ? 55 : 33)
                    .setOrderNo(orderId)
                    .setPayChannel(payChannel)
                    .setPayResult(2)
                    .setError(errorType, errorCode, errorMsg);
        }
        if (null == builder) {
            return;
        }
        if (!TextUtils.isEmpty(source)) {
            builder.setSource(source);
        }
        builder
                .setExtraParams(extraParams)
                .setUrlParams(SourceParamsHelper.parseUrlParams(activity, source))
                .report(activity);

    }

    public void setMemberPayListener(MemberPayListener memberPayListener) {
        this.memberPayListener = memberPayListener;
    }

    /**
     * Reports payResult 1. Unlike the failure report, it adds no extraParams or URL params.
     */
    private void reportPaySuccessOrder(DataGoods dataGoods, int payChannel, String orderId) {
        PayReportBuilder builder;
        if (dataGoods == null) {
            builder = PayReportBuilder.create()
                    .setOrderNo(orderId)
                    .setPayChannel(payChannel)
                    .setPayResult(1);
        } else {
            builder = PayReportBuilder.create()
                    .setGoodsId(dataGoods.getId())
                    .setOrderType(dataGoods.isRenewal() ? 55 : 33)
                    .setOrderNo(orderId)
                    .setPayChannel(payChannel)
                    .setPayResult(1);
        }
        if (null != builder) {
            if (!TextUtils.isEmpty(source)) {
                builder.setSource(source);
            }
            builder.report(activity);
        }
        float price = dataGoods != null ? (float) ((double) dataGoods.getPrice() * priceFactor) : 0f;

        // The order number is passed as-is, possibly null, with the scaled price. The following
        // day_first_pur event is keyed by today's date, formatted with date_format_without_time,
        // plus "_" and the tracker's user key, so the key changes daily for each user. It uses
        // activity directly.
        PurchaseTracker.INSTANCE.trackPurchase(orderId, price, "CNY", 1, "");

        // 上报当日首次购买会员
        PurchaseTracker.INSTANCE.trackEvent("day_first_pur", TimeUtils.formatMillis(System.currentTimeMillis(),
                activity.getString(R.string.date_format_without_time)) + "_" + PurchaseTracker.INSTANCE.getUserKey(), price);
    }

    /**
     * 继续开通弹窗
     */
    public void showContinueOpenDialog(DataGoods dataGoods,
                                       int payChannel,
                                       DataPayMarketInfo dataPayMarketInfo,
                                       long firstVipTaskId) {
        // When enabled, the screen receives the goods, channel, market info, forceRenew,
        // reportClick, source and task id from this manager.
        if (!showContinueOpen) {
            return;
        }
        Logger2.log(logTag, "show continue open dialog ");
        ContinueOpenMemberActivity.start(activity, dataGoods, payChannel,
                dataPayMarketInfo, forceRenew, reportClick, source, firstVipTaskId);
        // The listener's onPaySucceeded is called after the screen has been started.
        if (memberPayListener != null) {
            memberPayListener.onPaySucceeded();
        }
    }

    public void setExtraParams(Map<String, String> params) {
        this.extraParams = params;
    }


    /**
     * Checks run in this order: the login guard, null goods (code 1), guest status (code 2), then
     * the phone-auth route jump. The payChannel given here is passed to startPay as the raw pay
     * type.
     */
    public void startBuy(final DataGoods dataGoods, final int payChannel, final DataPayMarketInfo payMarketInfo, final long firstVipTaskId) {
        // A redirect sets visitorIntercepted and stops the flow. Any call that passes the guard
        // resets the flag to false.
        if (LoginGuard.getInstance().checkLoginOrRedirect(activity)) {
            visitorIntercepted = true;
            Logger2.log(logTag, "visitor intercept return");
            return;
        } else {
            visitorIntercepted = false;
        }
        if (dataGoods == null) {
            reportOrderResult(null, 0, null,
                    1,
                    1, null);
            Logger2.log(logTag, "dataGoods == null intercept return");
            return;
        }

        // A guest account is handled as the minor case: a toast is shown, the attempt is reported
        // with code 2, and the flow stops.
        if (ServiceLocator.getInstance().getAccountService().isGuest()) {
            ToastUtils.showToast(activity.getString(R.string.underage_ban_consumption));
            reportOrderResult(dataGoods, 0, null,
                    1,
                    2, // 未成年
                    activity.getString(R.string.underage_ban_consumption));
            Logger2.log(logTag, "minor intercept return");
            return;
        }
        // A true result lets payment start at once. Otherwise the callback decides later: success
        // shows the recharge dialog and starts payment, while cancel reports code 3.
        boolean user = ServiceLocator.getInstance().getAccountService().handleRouteJump(activity, getHostPageId(), new PhoneAuthCallback() {
            @Override
            public void onPhoneAuthSuccess() {
                Logger2.log(logTag, "onPhoneAuthSuccess intercept go pay");
                if (memberPayListener != null) {
                    memberPayListener.showRechargeDialog();
                }
                startPay(dataGoods, payChannel, payMarketInfo, firstVipTaskId);
            }

            @Override
            public void onPhoneAuthCancel() {
                Logger2.log(logTag, "onPhoneAuthCancel intercept");
                reportOrderResult(dataGoods, 0, null,
                        1,
                        3, null);
            }
        });
        if (user) {
            startPay(dataGoods, payChannel, payMarketInfo, firstVipTaskId);
        }
    }

    public boolean isVisitorIntercepted() {
        return visitorIntercepted;
    }

    /**
     * Clears only the UI references, not the listener. Callbacks that arrive later then fail
     * isHostActive() and skip their UI work.
     */
    public void release() {
        activity = null;
        hostView = null;
    }

    /**
     * 支付宝H5支付埋点
     */
    public void reportAlipayH5Pay(Context context, String orderNo, int payChannel) {
        if (null == context) {
            return;
        }
        // 判断是否是支付宝渠道
        if (payChannel != 1) {
            return;
        }
        boolean installServiceApk = ServiceLocator.getInstance().getCommonService().isServiceApkInstalled(context);
        boolean installAliClientApk = DeviceUtils.isAppInstalled(context, "com.eg.android.AlipayGphone");
        // The event is logged only when the package is not installed. installType is "0" when the
        // service APK is present and "1" otherwise.
        if (installAliClientApk) {
            return;
        }
        Map<String, String> map = new HashMap<>(4);
        map.put("defaultpayChannel", String.valueOf(PersonHelper.getDefaultPayChannel(context)));
        map.put("sceneType", "1");
        map.put("installType", installServiceApk ? "0" : "1");
        map.put("payOrder", orderNo);
        Analytics.getDefault().newEvent(context, "pay_amount", "alipay_h5_payment")
                .setType("1")
                .setParams(map)
                .commit();
    }
}
