/*
 * Runs the logic behind a login screen bound to a LoginView. It checks user input, encrypts phone
 * numbers, codes and passwords with the account service key, and sends SMS-code, phone-code,
 * password and third-party login requests through LoginApi, reporting most steps to analytics.
 * Each login entry point sets the volatile isLoggingIn guard before its request, and every
 * callback branch clears it, so a repeated tap while a request is pending does nothing. A
 * successful login stores the user through LoginFactory's login util, using the x-auth-token
 * header, and then passes the DataLogin to the view. The SMS flow shares state between calls:
 * sendVerificationCode records lastSendTime and sendSuccess, setEnterCodeTime feeds the later
 * events, and validateLoginInfo leaves lastErrorMsg for loginByPhoneCode's failure event.
 */
package com.solrino.collect.login;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.api.CommentApi;
import app.config.AppConstants;
import app.config.AppResources;
import app.core.ServiceLocator;
import app.login.LoginManager;
import app.login.ThirdLoginHandler;
import app.shared.AppContextHolder;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseHeader;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.network.NetworkException;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.base.network.ResponseNoData;
import com.solrino.data.config.DataCommonConfiguration;
import com.solrino.data.login.LoginGuideParamModel;
import com.solrino.data.user.UpdateUserInfoData;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseLogin;
import com.solrino.response.ResponseUser;

import logger.Logger2;
import network.NetworkUtils;
import stats.AnalyticsHelper;

import com.solrino.base.utils.app.AppStringUtils;
import com.solrino.base.utils.encrypt.CryptoUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.collect.route.RouteManager;

import java.util.HashMap;

/**
 * Presenter attached to a LoginView through BaseMvpLifecycle. getViewModel returns the attached
 * view, and isViewModelNotEmpty guards callbacks that may arrive after the screen is gone. Several
 * public methods call getViewModel() without a check, so they expect a view to be attached when
 * they are called.
 */
public class LoginPresenter extends BaseMvpLifecycle<LoginView> {

    /**
     * The codes carried here are sent as the login type of loginByThirdParty. They are also
     * compared against the int constants below, which repeat the same numbers (3 is WeChat, 4 QQ,
     * 1 Weibo, 21 Google), so the two sets must stay in step.
     */
    public enum LoginType {
        LOGIN_TYPE_PHONE(0), LOGIN_TYPE_WB(1), LOGIN_TYPE_WX(3), LOGIN_TYPE_QQ(4), LOGIN_TYPE_GOOGLE(21);

        public int loginTypeCode;

        LoginType(int code) {
            loginTypeCode = code;
        }
    }
    /**
     * The Message.what value for the phone-code login timeout. loginByPhoneCode posts it with a
     * 5000 ms delay, and its callbacks remove it through cancelTimeout.
     */
    public static final int MSG_LOGIN_TIMEOUT = 999;
    /**
     * Log tag used by most Logger2 calls in this presenter; a few calls pass their own literal
     * tags instead.
     */
    private final String TAG = "LoginActivity";
    /**
     * Login source codes passed to the view's onLoginResult and onVerifyCodeSent and mapped to
     * report values in trackLoginSuccess. Values 0, 1, 3, 4 and 21 equal the LoginType codes. 5
     * marks the password flow and 6 is an extra source known only to trackLoginSuccess.
     */
    public static final int LOGIN_TYPE_PHONE = 0;

    public static final int LOGIN_TYPE_WEIBO = 1;

    public static final int LOGIN_TYPE_WEIXIN = 3;

    public static final int LOGIN_TYPE_QQ = 4;

    public static final int LOGIN_TYPE_PASSWORD_SOURCE = 5;

    public static final int LOGIN_TYPE_WEIXIN_ALT = 6;

    public static final int LOGIN_TYPE_GOOGLE = 21;

    /**
     * Login method codes written as login_type by trackLoginResult. trackLoginClose compares its
     * tab against LOGIN_BY_CODE. thirdPartyLogin reports the literal 7 as its login_type.
     */
    public static final int LOGIN_BY_PASSWORD = 1;
    public static final int LOGIN_BY_CODE = 2;
    public static final int LOGIN_BY_THIRD_PARTY = 3;
    /**
     * Non-null only between startCountDown and cancelCountDown. isCountingDown and handleBack
     * treat a non-null timer as a running resend countdown.
     */
    private CountDownTimer resendTimer;
    /**
     * Reported as isAuthReadSMS by trackCodeSendResult; nothing in this class assigns it, so it
     * keeps its default of false.
     */
    private boolean isAuthReadSms;
    /**
     * Wall-clock millis of the last sendVerificationCode call. trackCodeReceiveTime measures the
     * code's arrival delay from it.
     */
    public long lastSendTime;

    public static final int CODE_SEND_SOURCE = 8;
    /**
     * Supplied by the view through setEnterCodeTime and reported as enter_code_time and
     * receive_time in the phone-code login events.
     */
    private long enterCodeTime;
    public static final String LOGIN_PAGE_ID = "29";
    /**
     * Outcome of the last bindAccount request made by sendVerificationCode. It is false until one
     * succeeds and is echoed as send_status in every later trackCodeReceive call, including those
     * made from login callbacks.
     */
    private boolean sendSuccess;
    /**
     * Set by handleBack and never reset here. It is only appended to the analytics message when a
     * login callback finds the view already destroyed.
     */
    private boolean isOnBack;
    /**
     * Re-entry guard shared by the three login flows. It is volatile because the flag is set on
     * the caller's thread and cleared inside network callbacks, so a third-party login also blocks
     * a phone login and the reverse.
     */
    private volatile boolean isLoggingIn = false;
    /**
     * Reason for the last validateLoginInfo failure. Only the network failure shows this text to
     * the user; the other failures only log it. loginByPhoneCode sends it in statistics_code_login
     * when validation fails.
     */
    private String lastErrorMsg = "";
    /**
     * Bound to the main looper, so the timeout runs on the UI thread. When MSG_LOGIN_TIMEOUT
     * fires, it goes through handleNetworkDisconnected with a null context, which cancels the
     * countdown, dismisses loading and shows the network-error toast; it does not clear
     * isLoggingIn.
     */
    private Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_LOGIN_TIMEOUT) {
                Logger2.info("BaseLoginActivity", "operation request timeout");
                handleNetworkDisconnected(null);
            }
        }
    };

    /**
     * Only one message of each type is ever pending. Earlier copies are removed before the new one
     * is posted, so calls at t=0 and t=2 s with a 5000 ms delay fire once at t=7 s. msg is
     * attached as obj only when it is non-empty.
     */
    private void sendDelayedMessage(int messageType, String msg, int delay) {
        Message message = timeoutHandler.obtainMessage(messageType);

        if (!TextUtils.isEmpty(msg)) {
            message.obj = msg;
        }
        timeoutHandler.removeMessages(messageType);
        timeoutHandler.sendMessageDelayed(message, delay);

    }

    /**
     * Removes every pending message of the given type. It is harmless when none is queued, which
     * happens on paths that already cancelled.
     */
    private void cancelTimeout(final int messageType) {
        timeoutHandler.removeMessages(messageType);
    }

    /**
     * Reports the tap on "send code". Note the inverted mapping: isIntercept true is written as
     * is_intercept "0" and false as "1". sendVerificationCode passes its trackType as retryCount.
     * message is added only when non-empty.
     */
    public void trackCodeSendClick(boolean isIntercept, int retryCount, boolean isSelectPrivacyClause, String message) {
        HashMap<String, String> param = new HashMap<>(8);
        param.put("is_intercept", isIntercept ? "0" : "1");
        param.put("retry_send_count", String.valueOf(retryCount));
        param.put("select_privacy", isSelectPrivacyClause ? "1" : "0");
        if (!TextUtils.isEmpty(message)) {
            param.put("message", message);
        }
        Analytics.getInstance().sendEvent(getAttachedContext(), "default", "statistics_click_code_send")
                .setType("1")
                .setParams(param)
                .send();
    }

    /**
     * The first argument is written as select_privacy. receive_time is left out when it is 0,
     * which is what sendVerificationCode passes, while the login callbacks pass enterCodeTime.
     * message and cause_failure are added only when non-empty, so a success event carries neither.
     */
    public void trackCodeReceive(boolean enterParams, boolean isSuccess, long receiveTime, boolean loginSuccess, String message, String failReason) {
        HashMap<String, String> param = new HashMap<>(8);
        param.put("select_privacy", enterParams ? "1" : "0");
        param.put("send_status", isSuccess ? "1" : "0");
        if (receiveTime != 0) {
            param.put("receive_time", String.valueOf(receiveTime));
        }
        param.put("login_status", loginSuccess ? "1" : "0");
        if (!TextUtils.isEmpty(message)) {
            param.put("message", message);
        }
        if (!TextUtils.isEmpty(failReason)) {
            param.put("cause_failure", failReason);
        }
        Analytics.getInstance().sendEvent(getAttachedContext(), "default", "statistics_code_receive_upload")
                .setType("1")
                .setParams(param)
                .send();
    }

    /**
     * Builds the third-platform login event. As in trackCodeSendClick, isIntercept true becomes
     * is_intercept "0". The error code and the token are included only when non-empty. type is
     * written as given, so callers choose between LoginType codes and other numbering.
     */
    public void trackThirdPlatformLogin(int type, boolean isSucces, boolean isEnterPrivacy, boolean isIntercept, String message, String errorCode, boolean isTokenVali, String token) {
        HashMap<String, String> param = new HashMap<>(8);
        param.put("third_platform", String.valueOf(type));
        param.put("is_success", isSucces ? "1" : "0");
        param.put("select_privacy", isEnterPrivacy ? "1" : "0");
        param.put("is_intercept", isIntercept ? "0" : "1");
        param.put("isTokenValid", isTokenVali ? "1" : "0");
        if (!TextUtils.isEmpty(message)) {
            param.put("message", message);
        }
        if (!TextUtils.isEmpty(errorCode)) {
            param.put("error_code", errorCode);
        }

        if (!TextUtils.isEmpty(token)) {
            param.put("token", token);
        }
        Analytics.getInstance().sendEvent(getAttachedContext(), "default", "statistics_third_platform_login")
                .setType("1")
                .setParams(param)
                .send();
    }

    /**
     * Sends a profile update and routes the view by the outcome. Only a response whose isSuccess
     * holds moves to password login and refreshes the locally stored user. A failed response, a
     * transport error, or a view that is gone while the request runs all end in
     * onBindPhoneSuccess, or in nothing if no view is attached.
     */
    public void saveUserInfo(String portraitUri, String nickname, String bgUri, int sex, String age) {
        UpdateUserInfoData userInfo = new UpdateUserInfoData();
        userInfo.setNickname(nickname);
        // bgUri is written to the introduction field, not to an image field.
        userInfo.setIntroduction(bgUri);
        // Only 1 and 2 pass through. Any other value, for example 0 or 3, is sent as 2.
        userInfo.setGender(sex != 1 && sex != 2 ? 2 : sex);
        // An empty or null age falls back to the default birthday string from resources.
        userInfo.setBirthday(
            TextUtils.isEmpty(age) ? getAttachedString(AppResources.StringRes.user_birthday_default) : age);
        userInfo.setHeadPortraitUrl(portraitUri);
        CommentApi.getInstance()
                .updateUserInfo(
                        getViewModel().getTrackingPageName(),
                        userInfo,
                        new BaseResponseObserver<ResponseUser>() {
                            @Override
                            public void onErrorResult(Throwable e) {
                                Logger2.info(TAG, "saveUserInfo: failure: " + e.getMessage());
                                if (isViewModelNotEmpty()) {
                                    getViewModel().onBindPhoneSuccess();
                                }
                            }

                            // Returns true only for server code 1011. What that return means is
                            // decided by BaseResponseObserver.
                            @Override
                            public boolean handleCustomError(
                                    int code, String message) {
                                if (code == 1011) {
                                    return true;
                                }
                                return false;
                            }

                            @Override
                            public void onSuccess(ResponseUser response) {
                                if (isViewModelNotEmpty()) {
                                    if (response.isSuccess()) {
                                        getViewModel().showPasswordLogin();
                                        LoginFactory.getInstance()
                                                .getLoginUtil()
                                                .updateUserInfo(response.getData());
                                    } else {
                                        getViewModel().onBindPhoneSuccess();
                                    }
                                }
                            }
                        });
    }

    /**
     * Sends the send-code event with the phone encrypted by the account key. If the key lookup or
     * the encryption throws, the exception is reported and cellPhone is sent as an empty string
     * instead.
     */
    private void trackSendCodeEvent(String phoneNumber, int code, String errorMsg) {
        String encryptPhone = "";
        try {
            final String secretKey = ServiceLocator.getInstance().getAccountService().getEncryptKey();
            encryptPhone = CryptoUtils.encrypt(phoneNumber, secretKey);
        } catch (Exception e) {
            ServiceLocator.getInstance().getCommonExpandService().reportException(e);
        }
        HashMap<String, String> params = new HashMap<>(2);
        params.put("cellPhone", encryptPhone);
        Analytics.getInstance().startEvent("register", "click_send_erification_code").setType("1").setModule("user_login").setCode(code).setValue(errorMsg).setEventParams(params).send();
    }

    /**
     * Sends the platform-specific failure event. LOGIN_TYPE_PHONE matches no branch, so it sends
     * nothing.
     */
    private void trackLoginFailed(LoginType loginType) {
        if (loginType == LoginType.LOGIN_TYPE_WB) {
            AnalyticsHelper.trackFailure(getAttachedContext(), "click_login_weibo_failed_1", "failed");

        } else if (loginType == LoginType.LOGIN_TYPE_WX) {
            AnalyticsHelper.trackFailure(getAttachedContext(), "click_login_weixin_failed_1", "failed");

        } else if (loginType == LoginType.LOGIN_TYPE_QQ) {

            AnalyticsHelper.trackFailure(getAttachedContext(), "click_login_qq_failed_1", "failed");
        } else if (loginType == LoginType.LOGIN_TYPE_GOOGLE) {

            AnalyticsHelper.trackFailure(getAttachedContext(), "click_login_google_failed_1", "failed");
        }

    }

    /**
     * The view should call this before loginByPhoneCode; otherwise the code-login events report
     * the previous value, or 0 if none was set.
     */
    public void setEnterCodeTime(long enterCodeTime) {
        this.enterCodeTime = enterCodeTime;
    }

    /**
     * A call while a timer exists does nothing, so its seconds argument is ignored until
     * cancelCountDown clears the timer. The total is seconds * 1000 ms ticking every 1000 ms, so
     * 60 gives 60000 ms and about 60 updates of the resend text.
     */
    public void startCountDown(final Context context, int seconds) {
        if (null == resendTimer) {
            resendTimer = new CountDownTimer(seconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 59400 ms remaining is shown as 59 seconds.
                    long sec = (long) millisUntilFinished / 1000;
                    String hintText =
                            String.format(
                                    context.getResources()
                                            .getString(
                                                    AppResources.StringRes
                                                            .mobile_login_resend_identify_msg),
                                    sec);
                    if (isViewModelNotEmpty()) {
                        getViewModel().updateCountdownText(false, hintText);
                    }
                }

                @Override
                public void onFinish() {
                    // On finish the same resend format is filled with 0, and cancelCountDown(true)
                    // then releases the timer and switches the view to the enabled state with
                    // empty text.
                    String hintText =
                            String.format(
                                    context.getResources()
                                            .getString(
                                                    AppResources.StringRes
                                                            .mobile_login_resend_identify_msg),
                                    0);
                    if (isViewModelNotEmpty()) {
                        getViewModel().updateCountdownText(false, hintText);
                        cancelCountDown(true);
                    }
                }
            };
            resendTimer.start();
        }
    }

    /**
     * Stopping and nulling the timer lets the next startCountDown build a fresh one. isNeedRefresh
     * true also tells the view to show the enabled button with empty text.
     */
    public void cancelCountDown(boolean isNeedRefresh) {
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }
        if (isNeedRefresh) {
            if (isViewModelNotEmpty()) {
                getViewModel().updateCountdownText(true, "");
            }
        }
    }

    /**
     * Starts a third-party login with a credential from the platform SDK; a call during any
     * pending login is ignored. An empty or null credential releases the guard and dismisses
     * loading without a request or any analytics. The loginType code is sent to the server.
     */
    public void thirdPartyLogin(String credential, LoginType loginType) {
        if (!isLoggingIn) {
            Logger2.info(TAG, "type:" + loginType.loginTypeCode + " thirdPartLogin start");

            isLoggingIn = true;

            // getViewModel() is used here without a null check, so this method expects the view to
            // be attached.
            getViewModel().showLoadingDialog(AppResources.StringRes.mobile_login_string_is_loading_msg);

            final long t1 = System.currentTimeMillis();

            if (!TextUtils.isEmpty(credential)) {

                LoginApi.getInstance()
                        .loginByThirdParty(
                                credential,
                                loginType.loginTypeCode,
                                "Android_BaseLoginActivity",
                                new LoginCallback() {
                                    // The guard is cleared and failure analytics are sent before
                                    // the view check, so they are recorded even when the screen is
                                    // already destroyed. The NetworkException code goes to the
                                    // platform event only for network errors.
                                    @Override
                                    public void onErrorResult(Throwable e) {
                                        isLoggingIn = false;
                                        Logger2.error(
                                                TAG,
                                                "type:"
                                                        + loginType.loginTypeCode
                                                        + " thirdPartLogin fail end 3",
                                                e);
                                        trackLoginFailed(loginType);
                                        trackLoginResult(
                                                7, false, e.getMessage(), "");
                                        if (getViewModel() == null || getViewModel().isDestroyedState()) {
                                            return;
                                        }

                                        e.printStackTrace();

                                        // The view receives the exception message together with
                                        // the platform code through onVerifyCodeSent.
                                        getViewModel().onVerifyCodeSent(e.getMessage(), loginType.loginTypeCode);
                                        if (e instanceof NetworkException) {
                                        trackThirdLoginResult(
                                                loginType,
                                                ((NetworkException) e).getCode(),
                                                e.getMessage(),
                                                null);
                                        }
                                    }

                                    @Override
                                    public void onSuccess(final ResponseLogin response) {
                                        // A response that arrives after the view is destroyed is
                                        // reported as a failure with the isOnBack state, and
                                        // nothing is stored.
                                        if (getViewModel() == null || getViewModel().isDestroyedState()) {
                                            isLoggingIn = false;
                                            Logger2.info(
                                                    TAG,
                                                    "type:"
                                                            + loginType.loginTypeCode
                                                            + " thirdPartLogin fail end 0");
                                            trackLoginFailed(loginType);
                                            trackLoginResult(
                                                    7,
                                                    false,
                                                    "third login ui is destroyed and isOnBack:"
                                                            + isOnBack,
                                                    "");
                                            return;
                                        }

                                        if (response != null && response.isSuccess()) {
                                            // The session token comes from the x-auth-token
                                            // response header, not from the response body.
                                            final String token = headers.get("x-auth-token");

                                            Logger2.info("SdkLogin", "LoginPrenter#thirdPartLogin loginSDK");
                                            // Picks the platform-specific success event by
                                            // LoginType code; the generic request_tcsdklogin event
                                            // follows for every platform.
                                            if (loginType.loginTypeCode == LOGIN_TYPE_WEIXIN) {
                                                AnalyticsHelper.trackEvent(getAttachedContext(), "click_login_weixin_success");
                                            } else if (loginType.loginTypeCode == LOGIN_TYPE_QQ) {
                                                AnalyticsHelper.trackEvent(getAttachedContext(), "click_login_qq_success");
                                            } else if (loginType.loginTypeCode == LOGIN_TYPE_WEIBO) {
                                                AnalyticsHelper.trackEvent(getAttachedContext(), "click_login_weibo_success");
                                            } else if (loginType.loginTypeCode == LOGIN_TYPE_GOOGLE) {
                                                AnalyticsHelper.trackEvent(getAttachedContext(), "click_login_google_success");
                                            }
                                            AnalyticsHelper.trackEvent(getAttachedContext(), "request_tcsdklogin");
                                            isLoggingIn = false;
                                            final DataLogin dataLogin = response.getData();

                                            // The user and token are stored before the view is
                                            // notified, so onLoginResult can rely on the stored
                                            // account.
                                            LoginFactory.getInstance().getLoginUtil().initUserInfo(dataLogin, token);

                                            getViewModel().dismissLoading();
                                            getViewModel().onLoginResult(dataLogin, loginType.loginTypeCode);
                                            trackLoginResult(
                                                    7,
                                                    true,
                                                    "",
                                                    "");
                                        } else {
                                            // Fallback text used when the response or its header
                                            // is missing; otherwise the server message is both
                                            // shown and reported.
                                            String msg = "user/microblogLogin fail 0";
                                            if (response != null && response.getBaseHeader() != null) {
                                                msg = response.getBaseHeader().getMsg();
                                                getViewModel().onVerifyCodeSent(
                                                        response.getBaseHeader().getMsg(),
                                                        loginType.loginTypeCode);
                                            } else {
                                                getViewModel().onVerifyCodeSent(msg, loginType.loginTypeCode);
                                            }
                                            isLoggingIn = false;
                                            Logger2.info(
                                                    TAG,
                                                    "type:"
                                                            + loginType.loginTypeCode
                                                            + " thirdPartLogin fail end 2");
                                            trackLoginFailed(loginType);
                                            trackLoginResult(
                                                    7,
                                                    false,
                                                    msg,
                                                    "");
                                        }

                                        // Runs after both branches. Every response that has a
                                        // header produces one platform result event carrying the
                                        // server code, message and data, with null data on
                                        // failure.
                                        if (response != null && response.getBaseHeader() != null) {
                                        trackThirdLoginResult(
                                            loginType,
                                                response.getBaseHeader().getCode(),
                                                response.getBaseHeader().getMsg(),
                                                response.getData());
                                        }
                                    }
                                });
            } else {
                isLoggingIn = false;
                getViewModel().dismissLoading();
            }
        }
    }

    /**
     * Sends a type-1 verify-code request for the stored account's cellphone. A missing account
     * sends a null phone. handleCustomError returns true for every code, and both outcomes are
     * only logged.
     */
    public void bindJPush() {
        DataLogin account = ServiceLocator.getInstance().getAccountService().getAccount();
        String phoneNumber = account == null ? null : account.getCellphone();
        LoginApi.getInstance().sendVerifyCode(1, phoneNumber, "Android_BaseLoginActivity", new BaseResponseObserver<ResponseNoData>() {
            @Override
            public boolean handleCustomError(int code, String message) {
                return true;
            }

            @Override
            public void onErrorResult(Throwable e) {
                Logger2.info("LoginPresenter", "bind jPush failure");

            }

            @Override
            public void onSuccess(ResponseNoData result) {
                Logger2.info("LoginPresenter", "bind jPush success");
            }
        });
    }

    /**
     * The three click trackers below tag their events with the view's tracking page name, so a
     * view must be attached.
     */
    public void trackIdentifyCodeLoginClick() {
        com.solrino.common.analytics.AnalyticsHelper.trackEvent("default","click_identifycode_login","1",null,getViewModel().getTrackingPageName(),"");
    }

    public void trackForgotPasswordClick() {
        com.solrino.common.analytics.AnalyticsHelper.trackEvent("default","click_password_forget","1",null,getViewModel().getTrackingPageName(),"");
    }
    public void trackPasswordLoginClick()
    {
        com.solrino.common.analytics.AnalyticsHelper.trackEvent("default","click_password_login","1",null,getViewModel().getTrackingPageName(),"");
    }
    /**
     * Checks run in order, and the first failure returns false. Network availability comes first.
     * The phone checks run only when a view is attached. In phone mode the input must be at least
     * LoginSettings.phoneLength long; in the other mode it must be between passwordMinLength and
     * passwordMaxLength inclusive. The code check comes last.
     */
    public boolean validateLoginInfo(String phoneNumber, String code) {

        if (!NetworkUtils.isNetworkAvailable(AppContextHolder.getInstance().getContext())) {
            lastErrorMsg =
                    AppContextHolder.getInstance()
                            .getContext()
                            .getString(AppResources.StringRes.publish_live_net_disconnect);
            // This is the only failure that shows the lastErrorMsg text itself. The empty-phone
            // case shows a resource message, and the length failures show nothing.
            getViewModel().showMessage(lastErrorMsg);
            return false;
        }

        if (isViewModelNotEmpty()) {
            if (AppStringUtils.isEmpty(phoneNumber)) {
                getViewModel().showMessage(
                        AppContextHolder.getInstance().getContext().getString(AppResources.StringRes.login_phone_empty));
                lastErrorMsg =
                        "validateLoginInfo"
                                + ",error verifying login information,phone number is empty";
                Logger2.info(
                        TAG,
                        "validateLoginInfo"
                                + ",error verifying login information,phone number is empty");
                return false;
            } else {
                if (getViewModel().isPhoneLoginMode()) {
                    if (phoneNumber.length() < LoginSettings.phoneLength) {
                        lastErrorMsg =
                                "validateLoginInfo"
                                        + ",error verifying login information,phone number"
                                        + " length"
                                        + " less than 11";
                        Logger2.info(
                                TAG,
                                "validateLoginInfo"
                                        + ",error verifying login information,phone number length less"
                                        + " than 11");
                        return false;
                    }
                } else {
                    if (phoneNumber.length() < LoginSettings.passwordMinLength) {
                        lastErrorMsg =
                                "validateLoginInfo"
                                        + ",error verifying login information,other phone number"
                                        + " length"
                                        + " less than 7";
                        Logger2.info(
                                TAG,
                                "validateLoginInfo"
                                        + ",error verifying login information,other phone number"
                                        + " length"
                                        + " less than 7");
                        return false;
                    }

                    if (phoneNumber.length() > LoginSettings.passwordMaxLength) {
                        lastErrorMsg =
                                "validateLoginInfo"
                                        + ",error verifying login information，other phone number"
                                        + " length"
                                        + " more than 15";
                        Logger2.info(
                                TAG,
                                "validateLoginInfo"
                                        + ",error verifying login information，other phone number"
                                        + " length"
                                        + " more than 15");
                        return false;
                    }
                }
            }
        }

        // The code must be non-null and at least 4 characters long. For example, "123" fails and
        // "1234" passes. Its error uses showErrorMessage rather than showMessage.
        if (AppStringUtils.isEmpty(code) || (code.length() < 4)) {
            getViewModel()
                    .showErrorMessage(
                            AppContextHolder.getInstance()
                                    .getContext()
                                    .getString(AppResources.StringRes.login_password_empty));
            lastErrorMsg = "validateLoginInfo" + ",error verifying login information,code error";
            Logger2.info(TAG, "validateLoginInfo" + ",error verifying login information,code error");
            return false;
        }

        return true;
    }

    /**
     * Sets a per-user flag that switches on the grass video tab. The configured string is a
     * comma-separated list of suffixes. With "7,89" and uid "10089", "89" matches, and 1 is stored
     * under "10089switch_grass_video_tab". An empty entry between two commas matches every uid,
     * because endsWith("") is always true.
     */
    public void handleGrassVideoTab(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        DataCommonConfiguration dataCommonConfiguration =
                LoginInfoManager.getInstance().getDataCommonConfiguration();
        if (dataCommonConfiguration == null) {
            return;
        }
        String grassVideoUidStr = dataCommonConfiguration.getGrassVideoUidStr();
        if (TextUtils.isEmpty(grassVideoUidStr)) {
            return;
        }
        String[] uidStr = grassVideoUidStr.split(",");
        for (String inStr : uidStr) {
            if (uid.endsWith(inStr)) {
                SpUtils.putInt(getAttachedContext(), uid + "switch_grass_video_tab", 1);
                break;
            }
        }
    }

    /**
     * With a countdown running, back asks the user through the phone-binding dialog; otherwise it
     * just dismisses loading. isOnBack is set in both cases.
     */
    public void handleBack() {
        if (resendTimer != null) {
            getViewModel().showPhoneBindingDialog();
        } else {
            getViewModel().dismissLoading();
        }
        isOnBack = true;
    }

    /**
     * Keys 3, 5 and 4 drive WeChat, QQ and Weibo visibility respectively, so these lookup keys do
     * not follow the LoginType codes. A missing handler leaves that button's visibility unchanged.
     * Google visibility comes from the route info instead.
     */
    public void checkInstalledPlatforms() {
        ThirdLoginHandler impl1 = LoginManager.getInstance().getLoginImpl(3);
        if (impl1 != null) {
            getViewModel().setWechatLoginVisible(impl1.checkInstalled(getAttachedContext()));
        }

        ThirdLoginHandler impl2 = LoginManager.getInstance().getLoginImpl(5);
        if (impl2 != null) {
            getViewModel().setQQLoginVisible(impl2.checkInstalled(getAttachedContext()));
        }

        ThirdLoginHandler impl3 = LoginManager.getInstance().getLoginImpl(4);
        if (impl3 != null) {
            getViewModel().setWeiboLoginVisible(impl3.checkInstalled(getAttachedContext()));
        }
        getViewModel().setGoogleLoginVisible(RouteManager.getInstance().getRouteInfo());
    }

    /**
     * Reports the server outcome of a code-send request. sendVerificationCode passes "200" on
     * success and the network error code, or an empty string, on failure. message and error_code
     * are added only when non-empty.
     */
    public void trackCodeSendResult(boolean isSuccess, String message, String failReason) {
        HashMap<String, String> param = new HashMap<>(8);
        param.put("is_success", isSuccess ? "1" : "0");
        param.put("isAuthReadSMS", isAuthReadSms ? "1" : "0");

        if (!TextUtils.isEmpty(message)) {
            param.put("message", message);
        }
        if (!TextUtils.isEmpty(failReason)) {
            param.put("error_code", failReason);
        }

        Analytics.getInstance().sendEvent(getAttachedContext(), "default", "statistics_request_code_send")
                .setType("1")
                .setParams(param)
                .send();
    }

    /**
     * Unlike the other events, this one uses type "3" and always puts error_code. A null
     * failReason is stored as a null map value.
     */
    public void trackQuickLoginInit(boolean isSuccess, int quickLoginType, String failReason) {
        HashMap<String, String> param = new HashMap<>(8);
        param.put("is_success", isSuccess ? "1" : "0");
        param.put("quick_login_type", String.valueOf(quickLoginType));
        param.put("error_code", failReason);

        Analytics.getInstance().sendEvent(getAttachedContext(), "default", "statistics_quick_login_init")
                .setType("3")
                .setParams(param)
                .send();
    }

    /**
     * Requests an SMS code for the phone through bindAccount. It records lastSendTime first for
     * trackCodeReceiveTime. Login is enabled while the request runs and disabled again in both
     * callbacks.
     */
    public void sendVerificationCode(Context context, final String phoneNumber, String code, int trackType) {
        lastSendTime = System.currentTimeMillis();
        getViewModel().setLoginEnabled(true);
        String encryptPhone = "";
        try {
            final String secretKey = ServiceLocator.getInstance().getAccountService().getEncryptKey();
            // If encryption throws, an intercept click event with the reason is sent. The normal
            // click event below still follows, and the request goes out with an empty phone.
            encryptPhone = CryptoUtils.encrypt(phoneNumber, secretKey);
        } catch (Exception e) {
            ServiceLocator.getInstance().getCommonExpandService().reportException(e);
            trackCodeSendClick(true, trackType, true, "加密手机号异常:" + e.getMessage());
        }
        trackCodeSendClick(false, trackType, true, "");
        LoginApi.getInstance()
                .bindAccount(
                        encryptPhone,
                        null,
                        0,
                        code,
                        "Android_BaseLoginActivity",
                        new BaseResponseObserver<ResponseNoData>() {
                            @Override
                            public void onSuccess(ResponseNoData data) {
                                // A successful send shows loading and marks sendSuccess. The
                                // data's base header is read without a null check for the
                                // send-code event.
                                if (isViewModelNotEmpty()) {
                                    getViewModel().setLoginEnabled(false);
                                    getViewModel().showLoading();
                                }
                                sendSuccess = true;
                                trackSendCodeEvent(
                                        phoneNumber,
                                        data.getBaseHeader().getCode(),
                                        data.getBaseHeader().getMsg());
                                trackCodeSendResult(true, "", "200");
                                trackCodeReceive(
                                        true, sendSuccess, 0, false, "", "");
                            }

                            @Override
                            public void onErrorResult(Throwable e) {
                                if (isViewModelNotEmpty()) {
                                    getViewModel().setLoginEnabled(false);
                                    getViewModel().showPhoneBinding();
                                }
                                sendSuccess = false;
                                // Only a NetworkException supplies a code and message. Any other
                                // error is reported with an empty message, and with an empty
                                // error_code because a 0 code is turned into "".
                                int failReasonCode = 0;
                                String errorMsg = "";
                                if (e instanceof NetworkException) {
                                    failReasonCode = ((NetworkException) e).getCode();
                                    errorMsg = e.getMessage();
                                    trackSendCodeEvent(phoneNumber, failReasonCode, errorMsg);
                                }
                                String errorCode = "";
                                if (failReasonCode != 0) {
                                    errorCode = String.valueOf(failReasonCode);
                                }
                                trackCodeSendResult(false, errorMsg, errorCode);
                                trackCodeReceive(
                                        true,
                                        sendSuccess,
                                        0,
                                        false,
                                        errorMsg,
                                        errorCode);
                            }
                        });
    }

    /**
     * True from startCountDown until cancelCountDown releases the timer.
     */
    public boolean isCountingDown() {
        return resendTimer != null;
    }

    /**
     * Logs in with a phone number and SMS code. Input that fails validation is not sent, and only
     * a statistics_code_login event carrying lastErrorMsg is recorded. A call while another login
     * is pending is ignored after the input-success event.
     */
    public void loginByPhoneCode(final String phoneNumber, final String code, String requestId) {
        if (validateLoginInfo(phoneNumber, code)) {
            AnalyticsHelper.trackEvent(
                    AppContextHolder.getInstance().getContext(), "input_verificationcode_success");
            if (!isLoggingIn) {
                isLoggingIn = true;
                getViewModel().showLoadingDialog(AppResources.StringRes.mobile_login_string_is_loading_msg);
                // Arms the 5-second timeout before the request. The callbacks cancel it on their
                // normal and error paths.
                sendDelayedMessage(MSG_LOGIN_TIMEOUT, null, 5000);
                final long t1 = System.currentTimeMillis();
                String encryptPhone = "";
                String encryptCode = "";
                try {
                    final String secretKey =
                            ServiceLocator.getInstance().getAccountService().getEncryptKey();
                    encryptPhone = CryptoUtils.encrypt(phoneNumber, secretKey);
                    // This event is sent after the phone is encrypted but before the code is. If
                    // the code encryption throws, both this event and the failure event below are
                    // sent.
                    trackCodeLogin(enterCodeTime, true, false, phoneNumber, "", "");
                    encryptCode = CryptoUtils.encrypt(code, secretKey);
                } catch (Exception e) {
                    ServiceLocator.getInstance().getCommonExpandService().reportException(e);
                    trackCodeLogin(
                            enterCodeTime,
                            true,
                            true,
                            phoneNumber,
                            "手机号加密异常:" + e.getMessage(),
                            "");
                }
                // A copy is needed because encryptCode is reassigned in the try block and
                // anonymous classes may only capture effectively final locals. It carries the
                // encrypted code into the input events.
                final String encryptCodeFinal = encryptCode;
                // LoginApi.loginByPassword carries this code login: encrypted phone, encrypted
                // code and the view's requestId.
                LoginApi.getInstance()
                        .loginByPassword(
                                encryptPhone,
                                encryptCode,
                                requestId,
                                "Android_BaseLoginActivity",
                                new LoginCallback() {
                                    @Override
                                    public void onErrorResult(@NonNull Throwable e) {
                                        Logger2.info(
                                                TAG,
                                                "request login failure:"
                                                        + (e == null ? "" : e.getMessage()));
                                        AnalyticsHelper.trackFailure(
                                                AppContextHolder.getInstance().getContext(),
                                                "click_llogin_tel_failed",
                                                "failed");
                                        // The guard is released before the destroyed-view return,
                                        // so a later attempt is not blocked even if the screen
                                        // went away.
                                        isLoggingIn = false;
                                        if (getViewModel() == null || getViewModel().isDestroyedState()) {
                                            return;
                                        }
                                        e.printStackTrace();
                                        String errMsg = "user/cellPhoneLogin fail 1";
                                        String failReason = "";
                                        getViewModel().onVerifyCodeSent("user/cellPhoneLogin fail 1", LOGIN_TYPE_PHONE);
                                        cancelTimeout(MSG_LOGIN_TIMEOUT);
                                        getViewModel().showSmsCodeError();
                                        // For network errors the server code and message replace
                                        // the fixed failure text in the result and receive events,
                                        // and the code-input event is also sent.
                                        if (e instanceof NetworkException) {
                                            trackVerificationCodeInput(
                                                    encryptCodeFinal,
                                                    ((NetworkException) e).getCode(),
                                                    e.getMessage(),
                                                    null);
                                            errMsg = e.getMessage();
                                            failReason = String.valueOf(((NetworkException) e).getCode());
                                        }
                                        trackLoginResult(
                                                LOGIN_BY_CODE,
                                                false,
                                                errMsg,
                                                failReason);
                                        trackCodeReceive(
                                                true,
                                                sendSuccess,
                                                enterCodeTime,
                                                false,
                                                errMsg, failReason);
                                    }

                                    @Override
                                    public boolean handleCustomError(int code, String message) {
                                        if (code == 1001) {
                                            return true;
                                        }

                                        if (code == 1002) {
                                            return true;
                                        }

                                        if (code == 1003) {
                                            return true;
                                        }

                                        return false;
                                    }

                                    @Override
                                    public void onSuccess(@NonNull final ResponseLogin response) {

                                        if (getViewModel() == null || getViewModel().isDestroyedState()) {
                                            isLoggingIn = false;
                                            trackLoginResult(
                                                    LOGIN_BY_CODE,
                                                    false,
                                                    "code login ui is destroyed and isOnBack:"
                                                            + isOnBack, "");
                                            return;
                                        }
                                        String errMsg = "";
                                        String failReason = "";
                                        // The header is read without a null check here, before any
                                        // branch runs.
                                        int code = response.getBaseHeader().getCode();

                                        if (code == 200 && response.getData() != null) {
                                            AnalyticsHelper.trackEvent(AppContextHolder.getInstance().getContext(), "click_llogin_tel_success");
                                            Logger2.info(TAG, ": user/cellPhoneLogin success");

                                            final DataLogin dataLogin = response.getData();
                                            // When FLAG_FALSE_ALIAS is set, a missing TxSign turns
                                            // a 200 response into a failure. This branch returns
                                            // early, so the code-input event at the end of
                                            // onSuccess is not sent.
                                            if (AppConstants.FLAG_FALSE_ALIAS
                                                    && TextUtils.isEmpty(dataLogin.getTxSign())) {
                                                getViewModel().onVerifyCodeSent("txsign = null",
                                                        LoginPresenter.LOGIN_TYPE_PHONE);
                                                isLoggingIn = false;
                                                showToastRes(AppResources.StringRes.login_failure);
                                                trackLoginResult(
                                                        LOGIN_BY_CODE,
                                                        false,
                                                        "txsign = null",
                                                        failReason);
                                                cancelTimeout(MSG_LOGIN_TIMEOUT);
                                                return;
                                            } else {
                                                // As in thirdPartyLogin, the token is taken from the
                                                // x-auth-token header, and the user is stored before
                                                // onLoginResult.
                                                final String token =
                                                        headers.get("x-auth-token");
                                                LoginFactory.getInstance()
                                                        .getLoginUtil()
                                                        .initUserInfo(dataLogin, token);

                                                Logger2.info("SdkLogin", "LoginPresenter#login loginSDK");
                                                AnalyticsHelper.trackEvent(getAttachedContext(), "request_tcsdklogin");
                                                getViewModel().dismissLoading();
                                                getViewModel().onLoginResult(dataLogin, LoginPresenter.LOGIN_TYPE_PHONE);
                                                isLoggingIn = false;
                                                trackLoginResult(
                                                        LOGIN_BY_CODE,
                                                        true,
                                                        "",
                                                        "200");
                                                trackCodeReceive(
                                                        true,
                                                        sendSuccess,
                                                        enterCodeTime,
                                                        true,
                                                        errMsg, failReason);
                                            }
                                        } else if (code == 1001) {

                                            getViewModel().dismissLoading();
                                            getViewModel().showErrorMessage(response.getBaseHeader().getMsg());
                                            getViewModel().showSmsCodeError();
                                            isLoggingIn = false;
                                            trackLoginResult(
                                                    LOGIN_BY_CODE,
                                                    false,
                                                    response.getBaseHeader().getMsg(),
                                                    String.valueOf(code));
                                            trackCodeReceive(
                                                    true,
                                                    sendSuccess,
                                                    enterCodeTime,
                                                    false,
                                                    response.getBaseHeader().getMsg(),
                                                    String.valueOf(code));
                                        } else if (code == 1002 || code == 1003) {

                                            getViewModel().dismissLoading();
                                            getViewModel().showErrorMessage(response.getBaseHeader().getMsg());
                                            getViewModel().showSmsCodeError();
                                            isLoggingIn = false;
                                            trackLoginResult(
                                                    LOGIN_BY_CODE,
                                                    false,
                                                    response.getBaseHeader().getMsg(),
                                                    String.valueOf(code));
                                            trackCodeReceive(
                                                    true,
                                                    sendSuccess,
                                                    enterCodeTime,
                                                    false,
                                                    response.getBaseHeader().getMsg(),
                                                    String.valueOf(code));

                                        } else {

                                            Logger2.info(
                                                    TAG, "request login success but data is null");
                                            AnalyticsHelper.trackFailure(
                                                    AppContextHolder.getInstance().getContext(),
                                                    "click_llogin_tel_failed",
                                                    "failed");
                                            if (getViewModel() != null) {
                                                if (response.getBaseHeader() != null) {
                                                    getViewModel().onVerifyCodeSent(
                                                            response.getBaseHeader().getMsg(),
                                                            LoginPresenter.LOGIN_TYPE_PHONE);
                                                    Logger2.info(
                                                            TAG,
                                                            "request login failure and errorMsg:"
                                                                    + response.getBaseHeader().getMsg());
                                                    errMsg = response.getBaseHeader().getMsg();

                                                } else {
                                                    getViewModel().onVerifyCodeSent("user/cellPhoneLogin fail 0",
                                                        LoginPresenter.LOGIN_TYPE_PHONE);
                                                    errMsg = "user/cellPhoneLogin fail 0";

                                                }
                                            }
                                            isLoggingIn = false;
                                            trackLoginResult(
                                                    LOGIN_BY_CODE,
                                                    false,
                                                    errMsg,
                                                    String.valueOf(code));
                                            trackCodeReceive(
                                                    true,
                                                    sendSuccess,
                                                    enterCodeTime,
                                                    false,
                                                    errMsg,
                                                    String.valueOf(code));
                                        }
                                        // Runs after every non-returning branch. It removes the
                                        // timeout and reports the encrypted code with the server
                                        // code, message and data.
                                        cancelTimeout(MSG_LOGIN_TIMEOUT);
                                        trackVerificationCodeInput(
                                                encryptCodeFinal,
                                                response.getBaseHeader().getCode(),
                                                response.getBaseHeader().getMsg(),
                                                response.getData());
                                    }
                                });
            }
        } else {
            // Validation failed, so no request is sent. The reason saved by validateLoginInfo goes
            // into the code-login event with isSuccess true, which the tracker writes as
            // is_intercept "0".
            trackCodeLogin(enterCodeTime, true, true, phoneNumber,
                    lastErrorMsg, "");
        }
    }

    /**
     * 手机号、密码登录流程
     */
    public void loginByPassword(final String targetPhone, String password, final String imageCode) {
        // A second call while any login is pending returns without feedback. Otherwise loading is
        // shown and the guard stays set until a callback clears it.
        if (isLoggingIn) {
            return;
        }
        isLoggingIn = true;

        getViewModel().showLoadingDialog(AppResources.StringRes.mobile_login_string_is_loading_msg);

        final String secretKey = ServiceLocator.getInstance().getAccountService().getEncryptKey();
        String encryptPsw = "";
        String encryptPhone = "";
        // The password is encrypted before the phone, so if it throws, the phone is still empty in
        // the failure event. The request is sent even after a failure, with empty strings.
        try {
            encryptPsw = CryptoUtils.encrypt(password, secretKey);
            encryptPhone = CryptoUtils.encrypt(targetPhone, secretKey);
            trackPasswordLogin(false, true, encryptPhone, "", "");
        } catch (Exception e) {
            trackPasswordLogin(true, true, encryptPhone, "加密手机号和密码异常:" + e.getMessage(), "");
            e.printStackTrace();
        }

        // LoginApi.loginByCode carries this password login, with the source tag first and the
        // optional image code last.
        LoginApi.getInstance()
                .loginByCode(
                        "Android_BaseLoginActivity",
                        encryptPhone,
                        encryptPsw,
                        imageCode,
                        new LoginCallback() {
                            // A transport error dismisses loading and reports the exception
                            // message, but shows no error to the user.
                            @Override
                            public void onErrorResult(Throwable e) {
                                isLoggingIn = false;

                                if (isViewModelNotEmpty()) {
                                    getViewModel().dismissLoading();
                                }
                                trackLoginResult(
                                        LOGIN_BY_PASSWORD,
                                        false,
                                        e.getMessage(),
                                        "");
                            }

                            // Every custom server code is treated as handled, and its message is
                            // shown through onAccountNotFound.
                            @Override
                            public boolean handleCustomError(int code, String message) {
                                if (isViewModelNotEmpty()) {
                                    getViewModel().onAccountNotFound(message);
                                }
                                return true;
                            }

                            @Override
                            public void onSuccess(ResponseLogin response) {
                                // The guard is cleared before any branch, so every outcome,
                                // including a destroyed view, releases it.
                                isLoggingIn = false;
                                if (isViewModelNotEmpty() && response != null) {
                                    getViewModel().dismissLoading();
                                    if (response.isSuccess()) {
                                        if (response.getData() != null) {
                                            DataLogin data = response.getData();

                                            // Same TxSign rule as the code login: when
                                            // FLAG_FALSE_ALIAS is set, an empty TxSign fails the
                                            // login with a toast instead of storing the user.
                                            if (AppConstants.FLAG_FALSE_ALIAS
                                                    && TextUtils.isEmpty(data.getTxSign())) {
                                                getViewModel().onVerifyCodeSent("txsign = null",
                                                    LOGIN_TYPE_PASSWORD_SOURCE);
                                                showToastRes(AppResources.StringRes.login_failure);
                                                trackLoginResult(
                                                        LOGIN_BY_PASSWORD,
                                                        false,
                                                        "txsign = null",
                                                        "");
                                                return;
                                            } else {
                                                String token =
                                                        headers.get("x-auth-token");
                                                LoginFactory.getInstance()
                                                        .getLoginUtil()
                                                        .initUserInfo(response.getData(), token);
                                                getViewModel().onLoginResult(data, LOGIN_TYPE_PASSWORD_SOURCE);
                                                trackLoginResult(
                                                        LOGIN_BY_PASSWORD,
                                                        true,
                                                        "",
                                                        "200");
                                            }
                                        } else {
                                            // A successful header with no data is treated as
                                            // account-not-found. If the header is also missing,
                                            // only loading is dismissed and nothing is reported.
                                            BaseHeader baseHeader = response.getBaseHeader();
                                            if (baseHeader != null) {
                                                getViewModel().onAccountNotFound(baseHeader.getMsg());
                                                trackLoginResult(
                                                        LOGIN_BY_PASSWORD,
                                                        false,
                                                        baseHeader.getMsg(),
                                                        String.valueOf(baseHeader.getCode()));
                                            }
                                        }
                                    } else {
                                        BaseHeader baseHeader = response.getBaseHeader();
                                        if (baseHeader != null) {
                                            getViewModel().onAccountNotFound(baseHeader.getMsg());
                                            trackLoginResult(
                                                    LOGIN_BY_PASSWORD,
                                                    false,
                                                    baseHeader.getMsg(),
                                                    String.valueOf(baseHeader.getCode())
                                            );
                                        }
                                    }

                                } else {
                                    // Reached when the view is gone or the response is null. Both
                                    // are reported with the same destroyed-UI message and the
                                    // isOnBack state.
                                    trackLoginResult(
                                            LOGIN_BY_PASSWORD,
                                            false,
                                            "pwd login ui is destroyed and isOnBack:" + isOnBack,
                                            "");
                                }
                            }
                        });
    }

    /**
     * The parameter mapping here differs from the names: enterPrivacy is written as
     * enter_code_time, isIntercept as select_privacy, and isSuccess true as is_intercept "0".
     * message and error_code appear only when non-empty.
     */
    public void trackCodeLogin(long enterPrivacy, boolean isIntercept, boolean isSuccess, String phone, String errorMsg, String failReason) {
        HashMap<String, String> map = new HashMap<>(8);
        map.put("enter_code_time", String.valueOf(enterPrivacy));
        map.put("select_privacy", isIntercept ? "1" : "0");
        if (!TextUtils.isEmpty(errorMsg)) {
            map.put("message", errorMsg);
        }
        if (!TextUtils.isEmpty(failReason)) {
            map.put("error_code", failReason);
        }
        map.put("is_intercept", isSuccess ? "0" : "1");
        Analytics.getInstance().sendEvent(getAttachedContext(), "default", "statistics_code_login")
                .setType("1")
                .setParams(map)
                .send();
    }

    /**
     * Also inverted: isIntercept true becomes is_intercept "0", and isSuccess is written as
     * select_privacy. loginByPassword passes the encrypted phone.
     */
    public void trackPasswordLogin(boolean isIntercept, boolean isSuccess, String phone, String message, String failReason) {
        HashMap<String, String> param = new HashMap<>(8);
        param.put("is_intercept", isIntercept ? "0" : "1");
        param.put("select_privacy", isSuccess ? "1" : "0");
        if (!TextUtils.isEmpty(message)) {
            param.put("message", message);
        }
        if (!TextUtils.isEmpty(failReason)) {
            param.put("error_code", failReason);
        }
        Analytics.getInstance().sendEvent(getAttachedContext(), "default", "statistics_password_login")
                .setType("1")
                .setParams(param)
                .send();
    }

    /**
     * Passes the view's tracking page name to the callback registered in LoginSettings, if there
     * is one.
     */
    public void reportLoginPage() {
        if (LoginSettings.getCallback() != null) {
            LoginSettings.getCallback().onResult(getViewModel().getTrackingPageName());
        }
    }

    /**
     * Delegates to the login util; the result is delivered through that util, not back to this
     * presenter.
     */
    public void requestUserInfo() {
        LoginFactory.getInstance().getLoginUtil().queryUserInfo();
    }

    /**
     * Used both by the view and by the login timeout, which passes a null context. It resets the
     * countdown button first, then dismisses loading and shows the network-error text if a view is
     * attached.
     */
    public void handleNetworkDisconnected(final Context context) {
        cancelCountDown(true);
        String networkErrorStr =
                ResourceUtils.getStringFromContext(context, AppResources.StringRes.publish_live_net_disconnect);
        if (getViewModel() != null) {
            getViewModel().dismissLoading();
            getViewModel().showMessageToast(networkErrorStr);
        }
    }

    /**
     * Sends the time elapsed since sendVerificationCode. A send at 1000000 ms and a call at
     * 1012500 ms give receive_time "12500". With no prior send, lastSendTime is 0 and the result
     * is the current epoch time.
     */
    public void trackCodeReceiveTime() {
        HashMap<String, String> param = new HashMap<>(2);
        param.put("receive_time", String.valueOf(System.currentTimeMillis() - lastSendTime));
        Analytics.getInstance().sendEvent(getAttachedContext(), "default", "statistics_success_code_time")
                .setType("1")
                .setParams(param)
                .send();
    }

    /**
     * Callers pass the encrypted code, and a null value becomes the text "null" through
     * String.valueOf. The is_new extra is attached only when login data is present, so failures
     * carry just the code and message.
     */
    private void trackVerificationCodeInput(String code, int failReason, String message, DataLogin dataLogin) {
        HashMap<String, String> params = new HashMap<>(2);
        params.put("verification_code", String.valueOf(code));
        Analytics.AnalyticsEventBuilder builder = Analytics.getInstance().startEvent("register", "input_verification_code").setType("6").setModule("user_login").setEventParams(params).setCode(failReason).setValue(message);
        if (dataLogin != null) {
            HashMap<String, String> values = new HashMap<>(2);
            values.put("is_new", String.valueOf(dataLogin.getIsNewUser()));
            builder.setExtra(values);
        }
        builder.send();
    }

    /**
     * Maps the platform code to an event id. Phone and Weibo share click_weibo_login, and any
     * other code leaves eventId null. The module comes from the view's statistics page, so a view
     * must be attached.
     */
    private void trackThirdLoginResult(LoginType loginType, int code, String message, DataLogin dataLogin) {
        String eventId = null;
        int loginTtpe = loginType.loginTypeCode;
        if (loginTtpe == LOGIN_TYPE_WEIXIN) {
            eventId = "click_weixin_login";
        } else if (loginTtpe == LOGIN_TYPE_QQ) {
            eventId = "click_QQ_login";
        } else if (loginTtpe == LOGIN_TYPE_WEIBO || loginTtpe == LOGIN_TYPE_PHONE) {
            eventId = "click_weibo_login";
        } else if (loginTtpe == LOGIN_TYPE_GOOGLE) {
            eventId = "click_Google_login";
        }
        Analytics.AnalyticsEventBuilder builder = Analytics.getInstance().startEvent("register", eventId).setType("1").setModule(getViewModel().getStatisticsPage()).setCode(code).setValue(message);
        if (dataLogin != null) {
            HashMap<String, String> values = new HashMap<>(2);
            values.put("is_new_user", String.valueOf(dataLogin.getIsNewUser()));
            builder.setExtra(values);
        }
        builder.send();
    }

    /**
     * Central result event for all three flows. login_type holds the method code (1, 2, or 7 from
     * thirdPartyLogin), and message and error_code are added only when non-empty.
     */
    public void trackLoginResult(int loginType, boolean isSuccess, String message, String failReason) {
        HashMap<String, String> param = new HashMap<>(8);
        param.put("login_type", String.valueOf(loginType));
        param.put("is_success", isSuccess ? "1" : "0");
        if (!TextUtils.isEmpty(message)) {
            param.put("message", message);
        }
        if (!TextUtils.isEmpty(failReason)) {
            param.put("error_code", failReason);
        }
        Analytics.getInstance().sendEvent(getAttachedContext(), "default", "statistics_request_login")
                .setType("1")
                .setParams(param)
                .send();
    }

    /**
     * Converts a login source code into the report's login_type. For example 0 becomes 2, 5
     * becomes 1, 6 becomes 3, 1 becomes 4, 3 becomes 5, 4 becomes 6 and 21 becomes 8, while any
     * other code, such as 2, becomes 7.
     */
    public void trackLoginSuccess(boolean isNewUser, int pageLoginType, int statisticsPageType, LoginGuideParamModel loginGuideModel) {
        int loginPageType = 0;
        if (pageLoginType == LOGIN_TYPE_PHONE) {
            loginPageType = 2;
        } else if (pageLoginType == LOGIN_TYPE_PASSWORD_SOURCE) {
            loginPageType = 1;
        } else if (pageLoginType == LOGIN_TYPE_WEIXIN_ALT) {
            loginPageType = 3;
        } else if (pageLoginType == LOGIN_TYPE_WEIBO) {
            loginPageType = 4;
        } else if (pageLoginType == LOGIN_TYPE_WEIXIN) {
            loginPageType = 5;
        } else if (pageLoginType == LOGIN_TYPE_QQ) {
            loginPageType = 6;
        } else if (pageLoginType == LOGIN_TYPE_GOOGLE) {
            loginPageType = 8;
        }else {
            loginPageType = 7;
        }
        HashMap<String, String> params = new HashMap<>(6);
        params.put("is_new_user", isNewUser ? "1" : "0");
        params.put("login_type", String.valueOf(loginPageType));
        // Without a guide model, fromType is 0 and contentType is omitted; contentType is also
        // omitted when the model's scene is null.
        params.put("fromType", String.valueOf(loginGuideModel != null ? loginGuideModel.getMType() : 0));
        Integer contentType = loginGuideModel != null ? loginGuideModel.getMFromScene() : null;
        if (contentType != null) {
            params.put("contentType", String.valueOf(contentType));
        }
        params.put("pagetype", String.valueOf(statisticsPageType));
        Analytics.getInstance().sendEvent(getAttachedContext(), "default", "statistics_login_success")
                .setType("1")
                .setParams(params)
                .send();
    }

    /**
     * Reports a tap on the privacy checkbox, with select_privacy "1" when it is checked.
     */
    public void trackPrivacyClick(boolean hasCheckedPrivacy) {
        HashMap<String, String> params = new HashMap<>(2);
        params.put("select_privacy", hasCheckedPrivacy ? "1" : "0");
        Analytics.getInstance().sendEvent(getAttachedContext(), "default", "statistics_privacy_click")
                .setType("1")
                .setParams(params)
                .send();
    }

    public void trackLoginClose(int tab, String toast, boolean hasCheckedPrivacy, String phone, LoginGuideParamModel loginGuideModel) {
        // Only encrypted values are reported; nothing is sent in plain text if encryption fails
        String errorMsg = "";
        try {
            final String secretKey = ServiceLocator.getInstance().getAccountService().getEncryptKey();
            // The encrypted phone is kept in errorMsg and reported as msg_code only when the
            // closed tab is LOGIN_BY_CODE (2). If encryption fails, it stays an empty string.
            errorMsg = CryptoUtils.encrypt(phone, secretKey);
        } catch (Exception e) {
            ServiceLocator.getInstance().getCommonExpandService().reportException(e);
            e.printStackTrace();
        }
        HashMap<String, String> params = new HashMap<>(9);
        params.put("login_type", String.valueOf(tab));
        params.put("select_privacy", hasCheckedPrivacy ? "1" : "0");
        if (tab == LOGIN_BY_CODE) {
            params.put("msg_code", errorMsg);
        }
        // Same guide-model rule as trackLoginSuccess: fromType defaults to 0, and contentType is
        // added only when the scene is non-null.
        params.put("fromType", String.valueOf(loginGuideModel != null ? loginGuideModel.getMType() : 0));
        Integer contentType = loginGuideModel != null ? loginGuideModel.getMFromScene() : null;
        if (contentType != null) {
            params.put("contentType", String.valueOf(contentType));
        }
        Analytics.getInstance().sendEvent(getAttachedContext(), "default", "statistics_login_close")
                .setType("1")
                .setParams(params)
                .send();
    }

}
