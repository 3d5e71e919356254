/*
 * Runs the one-tap phone number auth page used to bind a phone number to the current account.
 * configAuthPage stores the PhoneNumberAuthHelper in mAuthHelper and installs a click listener, a
 * custom layout and the full UI config on it. The SDK then reports the result through
 * onTokenSuccess or onTokenFailed. Success marks the cached account as bound and tells
 * BindPhoneNumberActivity. Failure falls back to the manual phone layout, either directly or
 * through a dialog. registerMode, set through setRegisterMode, decides whether token results also
 * go out as register analytics events, and quitPage closes both the auth page and the host
 * activity.
 */
package com.solrino.collect.quick;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.bind.BindPhoneNumberActivity;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.analytics.AnalyticsHelper;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.login.onetap.OneTapLoginHelper;
import com.solrino.login.onetap.OneTapLoginStyle;

import app.config.AppResources;
import app.core.ServiceLocator;
import stats.StatsAgent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickBindPhoneStyle2 extends OneTapLoginStyle {

    /**
     * Log tag for every Logger2 call in this class.
     */
    protected final String tag = "QuickBindPhoneUIStyle";

    /**
     * Defaults to false, so the register events in the token callbacks are only sent after
     * setRegisterMode(true).
     */
    private boolean registerMode;

    public QuickBindPhoneStyle2(Activity activity) {
        super(activity);
    }

    /**
     * Base quit runs first, then the SDK auth page is closed, then the host activity is finished.
     * The null and destroyed checks let this run from every close path, even when no helper was
     * stored or the activity is already gone.
     */
    @Override
    public void quitPage() {
        super.quitPage();
        if (null != mAuthHelper) {
            mAuthHelper.quitLoginPage();
        }
        if (null != mActivity && !mActivity.isDestroyed()) {
            mActivity.finish();
        }
    }

    /**
     * The account update does not depend on the activity state. The activity callback and the
     * register event only happen while the activity is alive.
     */
    @Override
    public void onTokenSuccess(String operator, Object object) {
        super.onTokenSuccess(operator, object);
        // Runs before the activity check, so the cached account is marked bound even if the
        // activity has already been destroyed.
        updateAccountBindState();
        if (null != mActivity && !mActivity.isDestroyed()) {
            if (mActivity instanceof BindPhoneNumberActivity) {
                ((BindPhoneNumberActivity) mActivity).onBindSuccess();
            }
            // 记录返回token事件
            if (registerMode) {
                // The success event carries the page and source page names from AnalyticsHelper,
                // plus the fixed result "200"/"success".
                Analytics.getInstance().buildEvent(mActivity, "register", "click_one_key_connect")
                        .setPageName(AnalyticsHelper.getPageName(mActivity))
                        .setSourcePageName(AnalyticsHelper.getSourcePageName(mActivity))
                        .setType("1")
                        .setResultCode("200")
                        .setResultMessage("success").report();
            }
        }
    }

    @Override
    public void onTokenFailed(@NonNull OneTapLoginHelper.Operator operator, @NonNull String resultCode, @Nullable String resultContent, @NonNull String token) {
        super.onTokenFailed(operator, resultCode, resultContent, token);
        if (null != mActivity && !mActivity.isDestroyed()) {
            // 记录返回token事件
            if (registerMode) {
                // Unlike the success event, this one sets no page names and passes the SDK result
                // code and content through unchanged.
                Analytics.getInstance().buildEvent(mActivity, "register", "click_one_key_connect")
                        .setType("1")
                        .setResultCode(resultCode)
                        .setResultMessage(resultContent)
                        .report();
            }

            // The token value itself is never logged; only "empty" or "***" is written.
            log.Logger2.log(tag, "Operator = " + operator + " resultCode = " + resultCode + " message = " + resultContent + " sdkTokenResult = " + (TextUtils.isEmpty(token) ? "empty" : "***"));
            // Three cases are checked in this order. First, a resultCode of "1031" toasts
            // resultContent and then shows the phone layout, even when a token is present. Second,
            // any other code with an empty token shows the phone layout silently. Third, anything
            // else opens the dialog below.
            if (String.valueOf(1031).equals(resultCode)) {
                ToastUtils.showError(resultContent);
                if (mActivity instanceof BindPhoneNumberActivity) {
                    ((BindPhoneNumberActivity) mActivity).showPhoneLayout();
                }
            } else if (TextUtils.isEmpty(token)) {
                if (mActivity instanceof BindPhoneNumberActivity) {
                    ((BindPhoneNumberActivity) mActivity).showPhoneLayout();
                }
            } else {
                // The dialog message formats resultCode into the error string. Confirm switches to
                // the manual phone layout, while close and cancel both call quitPage, ending the
                // auth page and the activity.
                new CommonUseDialog(mActivity).setMessge(ResourceUtils.getStringFormatted(AppResources.StringRes.quick_bindPhone_error_msg, resultCode))
                        .hideTitleView()
                        .setConfirmBtnText(AppResources.StringRes.normal_bind_phone)
                        .setCancelBtnText(AppResources.StringRes.common_cancel)
                        .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(View v) {
                                if (mActivity instanceof BindPhoneNumberActivity) {
                                    ((BindPhoneNumberActivity) mActivity).showPhoneLayout();
                                }
                            }
                        })
                        .setCloseBtnClickListener(new CommonUseDialog.OnCloseClickListener() {
                            @Override
                            public void onCloseClick(View v) {
                                QuickBindPhoneStyle2.this.quitPage();
                            }
                        })
                        .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                            @Override
                            public void onCancelClickListener(View v) {
                                QuickBindPhoneStyle2.this.quitPage();
                            }
                        }).show();
            }
        }
    }

    /**
     * Order matters here: the helper is stored and the listener set first, registered XML and view
     * configs are cleared before this style's layout is added, and the UI config comes last. If
     * the activity is gone, the method returns before the UI config, but the listener and layout
     * stay registered.
     */
    @Override
    public void configAuthPage(PhoneNumberAuthHelper authHelper) {
        // With a null helper nothing is configured and mAuthHelper keeps whatever value it had.
        if (null == authHelper) {
            log.Logger2.log(tag, "configAuthPage authHelper is null, return");
            return;
        }
        this.mAuthHelper = authHelper;
        authHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                // An empty jsonObj leaves jsonObject null, and malformed JSON yields an empty
                // object. Both make the isChecked test below fail, so the privacy toast is shown.
                JSONObject jsonObject = null;
                try {
                    if (!TextUtils.isEmpty(jsonObj)){
                        jsonObject = new JSONObject(jsonObj);
                    }
                } catch (JSONException e) {
                    jsonObject = new JSONObject();
                }
                // Codes not listed here are ignored.
                switch (code) {
                    case "700002":
                        log.Logger2.log(tag, "user onClick login btn");
                        if (mActivity != null) {
                            // The toast only warns about the unchecked box. The stats event and
                            // the one-key-verify report still fire either way.
                            if (jsonObject == null || !jsonObject.optBoolean("isChecked")) {
                                ToastUtils.show(mActivity.getResources().getString(AppResources.StringRes.unselected_checkbox_privacy_mag));
                            }
                            StatsAgent.onEvent(mActivity, "one_click_login");
                        }

                        // 上报点击一键认证事件
                        triggerOneKeyVerify(QuickBindPhoneStyle2.this);
                        break;
                    case "700000":
                    case "700010":
                    case "700011":
                        // 关闭授权页
                        quitPage();
                        break;
                }
            }
        });
        // Clears configs left on the shared helper so only this style's layout is registered.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        // Defaults to sensor portrait; only on API 26 exactly is BEHIND used. The same value goes
        // to setOrientation and to setScreenOrientation in the UI config.
        int orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }

        setOrientation(orientation);
        mAuthHelper.addAuthRegisterXmlConfig(
                new AuthRegisterXmlConfig.Builder()
                        .setLayout(AppResources.LayoutRes.layout_quick_bind_phone, new AbstractPnsViewDelegate() {
                            @Override
                            public void onViewCreated(View view) {
                                findViewById(AppResources.IdRes.iv_close).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        QuickBindPhoneStyle2.this.quitPage();
                                    }
                                });

                                // Closes only the SDK auth page, not the activity, and shows the
                                // manual phone layout instead. The click event is only recorded
                                // when the host is a BindPhoneNumberActivity.
                                findViewById(AppResources.IdRes.tv_switch_acc).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (null != QuickBindPhoneStyle2.this.mAuthHelper){
                                            QuickBindPhoneStyle2.this.mAuthHelper.quitLoginPage();
                                        }
                                        if (QuickBindPhoneStyle2.this.mActivity instanceof BindPhoneNumberActivity){
                                            ((BindPhoneNumberActivity) QuickBindPhoneStyle2.this.mActivity).showPhoneLayout();
                                            StatsAgent.onEvent(QuickBindPhoneStyle2.this.mActivity,"click_otherways_login");
                                        }
                                    }
                                });
                            }
                        }).build());

        // The UI config below reads colors and strings from mActivity, so it is skipped once the
        // activity is gone.
        if (mActivity == null || mActivity.isDestroyed()) {
            return;
        }
        // The vertical offsets rise from logo 175 through number 190, slogan 210 and button 256 to
        // privacy 420, which stacks the elements top to bottom. The logo and button widths are
        // both 85% of mScreenWidth; for example, 1080 gives (int) 918.0 = 918.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                // 导航栏设置
                .setNavHidden(true).setSwitchAccHidden(true).setLightColor(false).setStatusBarColor(Color.BLACK).setStatusBarUIFlag(1)
                // web 导航栏设置
                .setWebNavColor(Color.WHITE).setWebNavTextColor(mActivity.getResources().getColor(AppResources.Color2.color_2B2727)).setWebNavReturnImgPath("icon_return_left_black").setWebNavTextSizeDp(20)
                // 隐私栏设置
                .setLogBtnToastHidden(true).setCheckboxHidden(false).setUncheckedImgPath("login_icon_protocol_check_n").setCheckedImgPath("login_icon_protocol_check_s")
                .setVendorPrivacyPrefix("《").setVendorPrivacySuffix("》")
                .setProtocolLayoutGravity(Gravity.LEFT).setProtocolGravity(Gravity.LEFT).setPrivacyOffsetY(420).setPrivacyTextSizeDp(11)
                .setCheckBoxHeight(12).setCheckBoxWidth(12).setAppPrivacyColor(mActivity.getResources().getColor(AppResources.Color2.login_color_B327292B), mActivity.getResources().getColor(AppResources.Color2.color_2B2727))
                // logo栏设置
                .setLogoImgPath("login_quick_phone_bg").setLogoWidth((int) (mScreenWidth * 0.85f)).setLogoHeight(70).setLogoOffsetY(175)
                // 号码栏设置
                .setNumberSizeDp(15).setNumberColor(mActivity.getResources().getColor(AppResources.Color2.color_27292B)).setNumFieldOffsetY(190)
                // 统计运营商文本设置
                .setSloganText(getSloganText()).setSloganTextColor(mActivity.getResources().getColor(AppResources.Color2.color_989A9B)).setSloganTextSizeDp(12).setSloganOffsetY(210)
                // 登录按钮设置
                .setLogBtnBackgroundPath("selector_drawable_pressed_confirm_btn").setLogBtnText(mActivity.getResources().getString(AppResources.StringRes.base_quick_bind_phone_number)).setLogBtnToastHidden(true).setLogBtnTextColor(Color.WHITE).setLogBtnTextSizeDp(15)
                .setLogBtnOffsetY(256)
                .setLogBtnWidth((int) (mScreenWidth * 0.85f))
                // 自定义授权页面进入页面动画
                .setAuthPageActIn("in_activity", "out_activity")
                // 自定义授权页面退出页面动画
                .setAuthPageActOut("in_activity", "out_activity")
                // 自定义授权页面背景 drawable 资源
                .setPageBackgroundPath("page_background_color")
                // 授权页屏幕方向
                .setScreenOrientation(orientation).create());
        mAuthHelper.setAuthPageUseDayLight(false);
    }

    /**
     * The page-show event (type "7") is sent whether or not registerMode is set, but only while
     * the activity is alive.
     */
    @Override
    public void reportPageShow() {
        if (null != mActivity && !mActivity.isDestroyed()) {
            Analytics.getInstance().buildEvent(mActivity, "register", "user_verify_show_v1")
                    .setType("7")
                    .report();
        }
    }

    /**
     * Static entry used by the click listener to reach the private reporter on the outer instance.
     */
    static void triggerOneKeyVerify(QuickBindPhoneStyle2 style) {
        style.reportOneKeyVerifyClick();
    }

    /**
     * Reported under category "default" and not gated by registerMode.
     */
    private void reportOneKeyVerifyClick() {
        if (mActivity != null && !mActivity.isDestroyed()) {
            Analytics.getInstance().buildEvent(mActivity, "default", "click_one_key_verify")
                    .setType("1")
                    .report();
        }
    }



    /**
     * 更新账号绑定状态
     */
    private void updateAccountBindState() {
        // If no account is cached, nothing is changed or persisted.
        DataLogin dataLogin = ServiceLocator.getInstance().getAccountService().getAccount();
        if (dataLogin != null) {
            // Clears the new-user flag, sets bound to 1, then persists the change through the
            // login util so later reads see it.
            dataLogin.setIsNewUser(0);
            dataLogin.setIsHasBind(1); //绑定
            LoginFactory.getInstance().getLoginUtil().updateUserInfo(dataLogin);
        }
    }

    /**
     * login_type and is_success are always sent; message and error_code only when non-empty. For
     * example, (2, false, "", "500") yields {login_type=2, is_success=0, error_code=500}. Nothing
     * is sent once the activity is destroyed.
     */
    public void reportLoginStatistics(int loginType, boolean isSuccess, String errMsg, String errCode) {
        if (mActivity == null || mActivity.isDestroyed()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>(8);
        params.put("login_type", String.valueOf(loginType));
        params.put("is_success", isSuccess ? "1" : "0");
        if (!TextUtils.isEmpty(errMsg)) {
            params.put("message", errMsg);
        }

        if (!TextUtils.isEmpty(errCode)) {
            params.put("error_code", errCode);
        }

        Analytics.getInstance().buildEvent(mActivity, "login", "statistics_request_login")
                .setType("1")
                .setParams(params)
                .report();
    }

    /**
     * The token callbacks read this flag when the result arrives, so it must be set before then.
     */
    public void setRegisterMode(boolean mode) {
        this.registerMode = mode;
    }
}
