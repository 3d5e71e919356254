/*
 * Drives the set-password screen. It asks LoginApi for an SMS code, checks that code to get a
 * token and uid, then submits the new password, and pushes each result to SettingPasswordView. The
 * password, the phone number in requestAuthorCode and the number in analytics reports are
 * encrypted with the account service's key through CryptoUtils. One CountDownTimer field holds the
 * resend state: startCountdown creates it, cancelCountdown clears it, and isCountingDown and
 * onResendClicked read it. Each network callback clears the loading state and checks
 * isViewModelNotEmpty before it touches the view, and chosen server error codes are marked handled
 * in handleCustomError.
 */
package com.solrino.collect.login.settingpassword;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.config.AppResources;
import app.core.ServiceLocator;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseHeader;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.network.NetworkException;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.encrypt.CryptoUtils;
import com.solrino.collect.login.LoginApi;
import com.solrino.common.analytics.Analytics;
import com.solrino.base.network.ResponseNoData;
import com.solrino.data.user.DataPassword;
import com.solrino.response.ResponsePassword;

import log.Logger2;

import java.util.HashMap;

public class SettingPasswordPresenter extends BaseMvpLifecycle<SettingPasswordView> {

    public static final String TAG = "SettingPasswordPresenter";

    //最小的密码长度
    public static final int MIN_PASSWORD_LENGTH = 4;

    /**
     * Sent as the code-type argument of bindAccount by both requestAuthorCode and
     * requestCodeByUid.
     */
    public static final int SMS_CODE_TYPE = 6;

    /**
     * timeoutHandler acts only on messages with this what value, and passes any other message to
     * the base Handler.
     */
    public static final int MSG_REQUEST_TIMEOUT = 999;

    /**
     * Non-null exactly while a resend countdown is active; isCountingDown reads that, and
     * cancelCountdown sets it back to null so that the next startCountdown can create a new timer.
     */
    private CountDownTimer countDownTimer;

    /**
     * 请求超时处理
     */
    private Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A timeout is treated like a network failure: the countdown is cancelled and reset,
            // loading is dismissed and the disconnect message is shown. A null Context is passed
            // because the handler holds none.
            if (msg.what == MSG_REQUEST_TIMEOUT) {
                Logger2.info(TAG, "operation request timeout");
                handleNetworkError(null);
            }
        }
    };


    /**
     * 发送验证码的统计上报
     *
     * @param phone    手机号码
     * @param type     错误码
     * @param errorMsg 错误信息
     */
    private void reportSendCode(String phone, int type, String errorMsg) {
        // Stays empty if encryption throws, so the event is still reported, with an empty
        // cellPhone value.
        String userPhone = "";
        try {
            userPhone = CryptoUtils.encrypt(phone, ServiceLocator.getInstance().getAccountService().getEncryptKey());
        } catch (Exception e) {
            ServiceLocator.getInstance().getCommonExpandService().reportException(e);
        }
        HashMap<String, String> params = new HashMap<>(2);
        params.put("cellPhone", userPhone);
        // The type argument becomes the event's error code, so callers pass the server header code
        // or the NetworkException code here.
        Analytics.getInstance().newEvent("register", "click_send_erification_code")
                .setType("1")
                .setPageName("setting_password")
                .setErrorCode(type)
                .setErrorMessage(errorMsg)
                .setExtras(params)
                .report();
    }


    public boolean isCountingDown() {
        return countDownTimer != null;
    }

    /**
     * 处理网络错误
     */
    public void handleNetworkError(Context context) {
        // cancelCountdown(true) stops any running timer and resets the countdown text on the view.
        cancelCountdown(true);
        String publishLiveNetDisconnect = ResourceUtils.getStringFromContext(context, AppResources.StringRes.publish_live_net_disconnect);
        // The message is resolved before the view check, but it is only shown when a view is
        // attached.
        if (getViewModel() != null) {
            getViewModel().dismissLoading();
            getViewModel().showMessageToast(publishLiveNetDisconnect);
        }
    }

    /**
     * 提交设置密码
     *
     * @param areaCodeNum 手机区号
     * @param phoneNum    手机号
     * @param uid         用户uid
     * @param pwd         密码
     * @param smsCode     验证码
     */
    public void submitSetPassword(String phoneNum, String smsCode, long uid, String pwd, String areaCodeNum) {
        // Stays null when pwd is empty or when encryption throws, and in that case null is passed
        // to updatePhone.
        String pwdMd5 = null;

        if (!TextUtils.isEmpty(pwd)) {
            try {
                pwdMd5 = CryptoUtils.encrypt(pwd, ServiceLocator.getInstance().getAccountService().getEncryptKey());
            } catch (Exception e) {
                ServiceLocator.getInstance().getCommonExpandService().reportException(e);
            }
        }

        // The tracking page name is read from the view, so a view must be attached when this is
        // called.
        LoginApi.getInstance().updatePhone(getViewModel().getTrackingPageName(), phoneNum, smsCode,
                uid, pwdMd5, areaCodeNum, new BaseResponseObserver<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData data) {
                        if (isViewModelNotEmpty()) {
                            getViewModel().dismissLoading();
                            if (data != null) {
                                BaseHeader baseHeader = data.getBaseHeader();
                                if (null != baseHeader) {
                                    // Only header code 200 counts as success; any other code shows
                                    // the server's message, and a null response or header only
                                    // dismisses loading.
                                    if (baseHeader.getCode() == 200) {
                                        getViewModel().onPasswordSetSuccess();
                                    } else {
                                        //错误提示
                                        getViewModel().showMessageToast(baseHeader.getMsg());
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public boolean handleCustomError(int errCode, String errorMsg) {
                        boolean handled = true;
                        // Codes 1410 to 1413 return true without calling the base handler, so its
                        // default handling is skipped for them; every other code is passed to the
                        // base observer.
                        switch (errCode) {
                            case 1410:
                            case 1411:
                            case 1412:
                            case 1413:
                                break;
                            default:
                                handled = super.handleCustomError(errCode, errorMsg);
                                break;
                        }
                        return handled;
                    }

                    @Override
                    public void onErrorResult(Throwable e) {
                        // On failure this only clears the loading state.
                        if (isViewModelNotEmpty()) {
                            getViewModel().dismissLoading();
                        }
                    }
                });
    }

    /**
     * 开始重发倒计时
     *
     * @param second 倒计时时长，单位为多少秒
     */
    public void startCountdown(final Context context, final int second) {
        // A second call while a countdown runs is ignored and the first duration keeps going; call
        // cancelCountdown first to restart it.
        if (countDownTimer == null) {
            // Total length is second times 1000 ms, with one tick each second; for second = 60 the
            // timer runs 60000 ms.
            countDownTimer = new CountDownTimer(second * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Remaining milliseconds are cut to whole seconds, so 59400 ms left shows 59.
                    long time = millisUntilFinished / 1000;
                    final String text = String.format(context.getResources().getString(AppResources.StringRes.mobile_login_resend_identify_msg), time);
                    if (isViewModelNotEmpty()) {
                        getViewModel().updateCountdownText(false, text);
                    }
                }

                @Override
                public void onFinish() {
                    // The final text shows 0, and inside the view check it is at once replaced by
                    // cancelCountdown(true), which also clears the field so isCountingDown turns
                    // false.
                    final String text = String.format(context.getResources().getString(AppResources.StringRes.mobile_login_resend_identify_msg), 0);
                    if (isViewModelNotEmpty()) {
                        getViewModel().updateCountdownText(false, text);
                        cancelCountdown(true);
                    }
                }
            }.start();
        }
    }

    /**
     * 取消倒计时
     */
    public void cancelCountdown(boolean reset) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // With reset false the timer stops, but the view keeps its current countdown text.
        if (reset && isViewModelNotEmpty()) {
            getViewModel().updateCountdownText(true, "");
        }
    }

    /**
     * @param smsCode     验证码
     * @param phoneNumber 手机号
     * @param areaCodeNum 手机区号
     * @param uid         uid
     */
    public void verifyCode(String phoneNumber, String smsCode, Long uid, String areaCodeNum) {
        Logger2.info(TAG, "checkCode phone: " + phoneNumber + " uid: " + uid + " areaCode：" + areaCodeNum);
        LoginApi.getInstance().bindPhone(getViewModel().getTrackingPageName(), phoneNumber, smsCode, uid, areaCodeNum, new BaseResponseObserver<ResponsePassword>() {
            @Override
            public void onSuccess(ResponsePassword responsePassword) {
                if (isViewModelNotEmpty()) {
                    getViewModel().dismissLoading();
                    if (responsePassword != null) {
                        BaseHeader baseHeader = responsePassword.getBaseHeader();
                        if (null != baseHeader) {
                            // On code 200 the token is given to the view before the uid; a 200
                            // response without data does nothing beyond dismissing loading.
                            if (baseHeader.getCode() == 200) {
                                final DataPassword data = responsePassword.getData();
                                if (data != null) {
                                    getViewModel().onTokenReceived(data.getToken());
                                    getViewModel().onUidReceived(data.getUid());
                                }
                            } else {
                                //错误提示
                                getViewModel().showError(baseHeader.getMsg());
                            }
                        }
                    }
                }
            }

            @Override
            public boolean handleCustomError(int errCode, String errorMsg) {
                boolean handled = true;
                // Codes 1000, 1003, 1013, 1035 and 1036 are marked handled without the base
                // handler; other codes go to the base observer.
                switch (errCode) {
                    case 1000:
                    case 1003:
                    case 1013:
                    case 1035:
                    case 1036:
                        break;
                    default:
                        handled = super.handleCustomError(errCode, errorMsg);
                        break;
                }
                return handled;
            }

            @Override
            public void onErrorResult(Throwable e) {
                if (isViewModelNotEmpty()) {
                    getViewModel().dismissLoading();
                }
            }
        });
    }

    /**
     * 点击了重发验证码
     */
    public void onResendClicked() {
        // Which view method runs depends only on whether countDownTimer is set.
        if (isCountingDown()) {
            getViewModel().showCountingDown();
        } else {
            getViewModel().showResendButton();
        }
    }

    /**
     * 获取验证码
     *
     * @param uid          用户uid
     * @param areaCodeNum  区号
     * @param phoneContext 上下文
     * @param phoneNumber  手机号
     */
    public void requestAuthorCode(long uid, Context phoneContext, final String phoneNumber, String areaCodeNum) {
        Logger2.info(TAG, "getAuthorCode: phoneNumber: " + phoneNumber + " areaCode: " + areaCodeNum);
        getViewModel().showLoading(true);
        // Left empty if encryption throws, and then an empty phone string is sent to bindAccount.
        String phone = "";

        try {
            phone = CryptoUtils.encrypt(phoneNumber, ServiceLocator.getInstance().getAccountService().getEncryptKey());
        } catch (Exception e) {
            ServiceLocator.getInstance().getCommonExpandService().reportException(e);
        }

        Long toUid = null;
        // A uid of 0 is sent as null rather than 0: uid 0 gives toUid null, and uid 42 gives 42.
        if (uid != 0) {
            toUid = uid;
        }

        LoginApi.getInstance().bindAccount(phone, toUid, SMS_CODE_TYPE, areaCodeNum, getViewModel().getTrackingPageName(), new BaseResponseObserver<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData data) {
                if (isViewModelNotEmpty()) {
                    getViewModel().showLoading(false);
                    if (data != null) {
                        // Success shows the sent state and reports the plain number, which
                        // reportSendCode encrypts itself; an unsuccessful response shows the
                        // server message rather than showSendFailure, and a null response calls
                        // showSendFailure.
                        if (data.isSuccess()) {
                            //发送成功
                            getViewModel().showSendSuccess();
                            reportSendCode(phoneNumber, data.getBaseHeader().getCode(), data.getBaseHeader().getMsg());
                        } else {
                            BaseHeader baseHeader = data.getBaseHeader();
                            if (baseHeader != null) {
                                getViewModel().showMessageToast(baseHeader.getMsg());
                            }
                        }
                    } else {
                        getViewModel().showSendFailure();
                    }
                }
            }

            @Override
            public void onErrorResult(Throwable e) {
                if (isViewModelNotEmpty()) {
                    getViewModel().showLoading(false);
                    getViewModel().showSendFailure();
                }
                // Reporting runs even without an attached view, and only for a NetworkException,
                // whose code becomes the error code.
                if (e instanceof NetworkException) {
                    reportSendCode(phoneNumber, ((NetworkException) e).getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * 通过uid获取短信验证码
     *
     * @param uid         uid
     * @param areaCodeNum 区号
     * @param phoneNumber 手机号
     */
    public void requestCodeByUid(long uid, final String phoneNumber, String areaCodeNum) {
        Logger2.info(TAG, "getCodeByUid: uid: " + uid + " phoneNo: " + phoneNumber + " areaCode: " + areaCodeNum);
        getViewModel().showLoading(true);

        Long toUid = null;
        if (uid != 0) {
            toUid = uid;
        }

        // Unlike in requestAuthorCode, the phone number goes to bindAccount as given, without
        // CryptoUtils.
        LoginApi.getInstance().bindAccount(phoneNumber, toUid, SMS_CODE_TYPE, areaCodeNum,
                getViewModel().getTrackingPageName(), new BaseResponseObserver<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData data) {
                        if (isViewModelNotEmpty()) {
                            getViewModel().showLoading(false);
                            // Null data and an unsuccessful response both call showSendFailure; no
                            // server message is shown here.
                            if (data != null && data.isSuccess()) {
                                getViewModel().showSendSuccess();
                                // The report carries an empty phone instead of the number.
                                reportSendCode("", data.getBaseHeader().getCode(), data.getBaseHeader().getMsg());
                            } else {
                                getViewModel().showSendFailure();
                            }
                        }
                    }

                    @Override
                    public void onErrorResult(Throwable e) {
                        if (isViewModelNotEmpty()) {
                            getViewModel().showLoading(false);
                            getViewModel().showSendFailure();
                        }
                        if (e instanceof NetworkException) {
                            reportSendCode("", ((NetworkException) e).getCode(), e.getMessage());
                        }
                    }
                });
    }
}
