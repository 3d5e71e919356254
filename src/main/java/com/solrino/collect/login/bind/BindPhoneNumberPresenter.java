/*
 * Drives the phone-binding screen. It encrypts the entered number with the account service's key,
 * then either asks LoginApi to send a code or submits the code for binding, and reports each
 * outcome to a BindPhoneNumberView. Every network callback checks that the view still exists
 * before using it. One CountDownTimer field throttles resending, and isCountingDown only reports
 * whether that field is null, so stopCountDown has to clear it. A handler message can abort a
 * pending bind by stopping the countdown and dismissing the loading state.
 */
package com.solrino.collect.login.bind;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.network.NetworkException;
import com.solrino.base.utils.encrypt.CryptoUtils;
import com.solrino.collect.login.LoginApi;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.common.analytics.Analytics;
import com.solrino.base.network.ResponseNoData;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseAttestation;

import app.config.AppResources;

import app.core.ServiceLocator;

import logging.Logger;

class BindPhoneNumberPresenter extends BaseMvpLifecycle<BindPhoneNumberView> {

    private static final String TAG = "BindPhoneNumberPresenter";
    /**
     * Request type sent as the first argument of getAttestation.
     */
    private static final int BIND_PHONE_TYPE = 2;
    /**
     * Message id handled by timeoutHandler; onViewDestroy removes any that are still queued.
     */
    private static final int MSG_REQUEST_TIMEOUT = 999;
    /**
     * Set by startCountDown and cleared by stopCountDown.
     */
    private CountDownTimer countDownTimer;

    /**
     * Built with the looper of the thread that creates the presenter, so the timeout runs on that
     * thread. Every message is consumed, but only MSG_REQUEST_TIMEOUT aborts the bind.
     */
    private Handler timeoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if (msg.what == MSG_REQUEST_TIMEOUT) {
                Logger.info("BindPhoneNumberActivity", "operation request timeout");
                abortBinding();
            }
            return true;
        }
    });

    /**
     * Stopping with true re-enables the resend button as well as cancelling the timer, so the user
     * can retry after a timeout.
     */
    private void abortBinding() {
        stopCountDown(true);
        if (getViewModel() != null) {
            getViewModel().dismissLoading();
        }
    }

    @Override
    public void onViewDestroy() {
        super.onViewDestroy();
        // Drops any queued timeout so abortBinding cannot run after the view is gone.
        timeoutHandler.removeMessages(MSG_REQUEST_TIMEOUT);
    }

    private void sendVerifyAnalytics(String verifyCode, int code, String msg) {
        // Reads page and token from the view, so callers reach it only after their own view
        // checks.
        Analytics.getInstance().newEvent("register", "request_user_verify").setType("8")
                .setCurrentPage(getViewModel().getStatisticsPage())
                .setToken(getViewModel().getToken())
                .setCode(code).setMessage(msg).commit();
    }

    public void bindPhoneNumber(String cellPhone, String verifyCode, String source) {

        Logger.info(TAG, "bindPhoneNumber: " + "source: " + source);

        String phone;
        // If encryption throws, the number becomes an empty string and the request is still sent.
        try {
            phone = CryptoUtils.encrypt(cellPhone,
                    ServiceLocator.getInstance().getAccountService().getEncryptKey());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("encryptPhone" + "", e);
            phone = "";
        }

        LoginApi.getInstance().getAttestation(BIND_PHONE_TYPE, phone, verifyCode, source, "Android_BindPhoneNumberActivity", new BaseResponseObserver<ResponseAttestation>() {
            @Override
            public void onSuccess(ResponseAttestation attestation) {
                // The response may arrive after the screen has closed; returning here keeps
                // callbacks off a destroyed view.
                if (getViewModel() == null || getViewModel().isDestroyedState()) {
                    return;
                }
                // Only a non-null, successful response is handled; anything else ends here with no
                // UI change and no analytics.
                if (attestation != null && attestation.isSuccess()) {
                    final int code = attestation.getBaseHeader().getCode();
                    switch (code) {
                        // Code 200 marks the cached account as bound (flag 1) and saves it, then
                        // reports success. If no account is cached, the view is still told that
                        // binding succeeded.
                        case 200:
                            DataLogin dataLogin = ServiceLocator.getInstance().getAccountService().getAccount();
                            if (dataLogin != null) {
                                dataLogin.setIsHasBind(1);
                                LoginFactory.getInstance().getLoginUtil().updateUserInfo(dataLogin);
                            }
                            getViewModel().onBindSuccess();
                            break;
                        // These three codes show the server's message as a bind error; any other
                        // code reaches default and changes nothing on screen.
                        case 1002:
                        case 1003:
                        case 1031:
                            getViewModel().showBindError(attestation.getBaseHeader().getMsg());
                            break;
                        default:
                            break;
                    }
                    // Sent for every code that reaches this point, including codes the switch
                    // ignores.
                    sendVerifyAnalytics(verifyCode, attestation.getBaseHeader().getCode(), attestation.getBaseHeader().getMsg());
                }
            }

            @Override
            public void onErrorResult(Throwable error) {
                if (getViewModel() == null || getViewModel().isDestroyedState()) {
                    return;
                }
                // Failure is shown for any error, but analytics go out only when the error is a
                // NetworkException carrying a code.
                getViewModel().onBindFailed();
                if (error instanceof NetworkException) {
                    NetworkException networkException = (NetworkException) error;
                    sendVerifyAnalytics(verifyCode, networkException.getCode(), error.getMessage());
                }
            }

            @Override
            public boolean handleCustomError(int code, String errorMessage) {
                // Marks as handled by this observer the same three codes that onSuccess turns into
                // showBindError.
                return code == 1031 || code == 1002 || code == 1003;
            }
        });
    }

    /**
     * get authorize code.
     */
    public void requestAuthorCode(Context context, String phoneNum, String source) {
        // Loading is switched on before the request, and both callbacks switch it off if the view
        // still exists.
        Logger.info(TAG, "getAuthorCode: " + "source: " + source);
        getViewModel().setLoading(true);
        String phone;
        try {
            phone = CryptoUtils.encrypt(phoneNum,
                    ServiceLocator.getInstance().getAccountService().getEncryptKey());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("encryptPhone" + "", e);
            phone = "";
        }
        // uid stays null when no account is cached or its uid is 0, so the request then goes out
        // without a user id.
        Long uid = null;
        DataLogin account = ServiceLocator.getInstance().getAccountService().getAccount();
        if (account != null && account.getUid() != 0L) {
            uid = account.getUid();
        }
        LoginApi.getInstance().bindAccount(phone, uid, 4,
                source, "Android_BindPhoneNumberActivity", new BaseResponseObserver<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData infoResult) {
                        if (isViewModelNotEmpty()) {
                            getViewModel().setLoading(false);
                            getViewModel().onAuthorCodeSent();
                        }
                    }

                    @Override
                    public void onErrorResult(Throwable error) {
                        if (isViewModelNotEmpty()) {
                            getViewModel().setLoading(false);
                            getViewModel().onAuthorCodeFailed();
                        }
                    }
                });
    }

    /**
     * Tells whether a timer object is held, not how much time is left.
     */
    public boolean isCountingDown() {
        return countDownTimer != null;
    }

    public void startCountDown(final Context context, int second) {
        // A second call while a timer exists is ignored, so the running countdown keeps its
        // original length.
        if (countDownTimer == null) {
            // Duration is seconds times 1000, with a tick every second; 60 gives 60000 ms.
            countDownTimer = new CountDownTimer(second * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 59400 ms left shows as 59.
                    long seconds = millisUntilFinished / 1000;

                    String hintMessage = String.format(context.getResources().getString(
                            AppResources.StringRes.mobile_login_resend_identify_msg), seconds);
                    if (isViewModelNotEmpty()) {
                        getViewModel().updateResendButton(false, hintMessage);
                    }
                }

                @Override
                public void onFinish() {
                    // Shows the zero-second hint first; stopCountDown(true) then replaces it with
                    // an enabled button and empty text.
                    String hintMessage = String.format(context.getResources().getString(
                            AppResources.StringRes.mobile_login_resend_identify_msg), 0);
                    if (isViewModelNotEmpty()) {
                        getViewModel().updateResendButton(false, hintMessage);
                        stopCountDown(true);
                    }
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * Cancels and clears the timer if one exists. With stopAll true it also re-enables the resend
     * button with empty text; with false the button keeps whatever the last tick set.
     */
    public void stopCountDown(boolean stopAll) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (stopAll) {
            if (isViewModelNotEmpty()) {
                getViewModel().updateResendButton(true, "");
            }
        }
    }


}
