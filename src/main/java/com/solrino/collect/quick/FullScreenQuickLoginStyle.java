/*
 * Adapts the carrier one-tap phone login SDK to a full-screen login page with custom layouts, a
 * privacy-policy alert and analytics reporting. configAuthPage must run first with a non-null
 * helper: it stores the helper, registers the click listener and the two custom layouts, and
 * applies the UI config when the activity is still alive. The SDK then drives the callbacks:
 * onAuthPageShown reports the page impression, onAuthResult handles the token outcome, and
 * onLoginResult finishes a successful login. Every analytics event carries the same guide
 * parameters from buildReportParams, and most paths end in closeLoginPage or a switch to code
 * login on the host activity.
 */
package com.solrino.collect.quick;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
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
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.collect.login.BaseLoginActivity;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.common.analytics.AnalyticsHelper;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.login.LoginGuideParamModel;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.login.onetap.OneTapLoginHelper;
import com.solrino.login.onetap.OneTapLoginStyle;

import java.util.HashMap;

import app.config.AppResources;
import app.jump.JumpServiceHub;
import app.log.Logger2;
import stats.StatsAgent;

public class FullScreenQuickLoginStyle extends OneTapLoginStyle {

    /**
     * Used as the log tag for every Logger2 call in this class.
     */
    protected final String styleName = "QuickLoginFullScreenUIStyle";
    /**
     * May be null; buildReportParams then falls back to default values.
     */
    private LoginGuideParamModel guideParam;

    public FullScreenQuickLoginStyle(Activity activity, LoginGuideParamModel guideParam) {
        super(activity);
        this.guideParam = guideParam;
    }

    /**
     * Builds a fresh map on each call so each event gets its own copy. For example, mType 3 and
     * fromScene 5 give {fromType=3, contentType=5}, while a null guideParam gives only
     * {fromType=0}.
     */
    private HashMap<String, String> buildReportParams() {
        HashMap<String, String> params = new HashMap<>(4);
        params.put("fromType", String.valueOf(guideParam != null ? guideParam.getMType() : 0x00));
        // contentType is left out rather than sent as "null" when there is no guide param or it
        // carries no scene.
        Integer fromScene = guideParam != null ? guideParam.getMFromScene() : null;
        if (fromScene != null) {
            params.put("contentType", String.valueOf(fromScene));
        }
        return params;
    }


    @Override
    public void onAuthPageShown() {
        // The impression is reported only while the host activity is alive, since the analytics
        // builder is created with it.
        if (activity != null && !activity.isDestroyed()) {
            Analytics.getInstance()
                    .create(activity, "register", "one_key_login_show")
                    .setStatus("7")
                    .addExtras(buildReportParams())
                    .send();
        }
    }

    /**
     * Tears down in order: superclass cleanup, then the host activity, then the SDK page through
     * the stored helper, which is null until configAuthPage has run.
     */
    @Override
    public void closeLoginPage() {
        super.closeLoginPage();

        if (activity != null && !activity.isDestroyed()) {
            this.activity.finish();
        }

        if (authHelper != null) {
            authHelper.quitLoginPage();
        }
    }

    /**
     * Handles the server login response after a one-tap token has been exchanged; any data that is
     * not a DataLogin is ignored beyond the superclass call.
     */
    @Override
    public void onLoginResult(String phone, Object data) {
        super.onLoginResult(phone, data);
        if (data instanceof DataLogin) {
            DataLogin resp = (DataLogin) data;

            // User info is stored before the activity checks, so it is saved even when the
            // activity has already been destroyed.
            LoginFactory.getInstance().getLoginUtil().initUserInfo(resp, phone);
            if (activity != null && !activity.isDestroyed()) {
                // Login type 6 is passed to the activity as it stands; hosts that are not
                // BaseLoginActivity get no callback but the event below is still sent.
                if (activity instanceof BaseLoginActivity) {
                    ((BaseLoginActivity) activity).onLoginResult(resp, 6);
                }

                // Success uses the same event name as the failure report in onAuthResult; status
                // "1" is shared, and code "200" with message "success" marks this path.
                Analytics.AnalyticsEventBuilder loginBuilder = Analytics.getInstance().create(activity, "register", "click_one_key_login");
                if (resp != null) {
                    HashMap<String, String> params = new HashMap<>(2);
                    // is_new_user goes in as params, while the guide fields from buildReportParams
                    // go in as extras.
                    params.put("is_new_user", String.valueOf(resp.getIsNewUser()));
                    loginBuilder.addParams(params);
                }
                loginBuilder.addExtras(buildReportParams()).setPageName(AnalyticsHelper.getPageName(activity)).setStatus("1").setCode("200").setMessage("success").send();
            }
        }
    }

    /**
     * Runs after the SDK returns a token result; every branch below is skipped when the activity
     * is gone.
     */
    @Override
    public void onAuthResult(@NonNull OneTapLoginHelper.Operator operator, @NonNull String resultCode, @Nullable String message, @NonNull String sdkTokenResult) {

        super.onAuthResult(operator, resultCode, message, sdkTokenResult);

        // Returning here also skips the log line and the analytics event at the end.
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        // An empty token sends the user straight to code login; a non-empty one shows a dialog
        // that embeds resultCode and offers a switch or a cancel.
        if (TextUtils.isEmpty(sdkTokenResult)) {
            if (activity instanceof BaseLoginActivity) {
                ((BaseLoginActivity) activity).switchToCodeLogin();
            }
        } else {
            new CommonUseDialog(this.activity)
                    .setMessge(ResourceUtils.getStringFormatted(AppResources.StringRes.quick_login_error_msg, resultCode))
                    .hideTitleView()
                    .setConfirmBtnText(AppResources.StringRes.change_to_password_login)
                    .setCancelBtnText(AppResources.StringRes.common_cancel)
                    .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View view) {
                            // Confirm leads to the code login flow, the same target as the
                            // empty-token branch.
                            if (activity instanceof BaseLoginActivity) {
                                ((BaseLoginActivity) activity).switchToCodeLogin();
                            }
                        }
                    })
                    .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                        @Override
                        public void onCancelClickListener(View view) {
                            // Cancel finishes the host activity, so the user leaves the login
                            // screen altogether.
                            FullScreenQuickLoginStyle.this.activity.finish();
                        }
                    })
                    .show();
        }
        Logger2.log(styleName, "Operator = " + operator
                + " resultCode = " + resultCode
                + " message = " + message
                + " sdkTokenResult = " + sdkTokenResult);

        // Reported on both branches with the SDK resultCode and message, so success and failure
        // share one event name told apart by code.
        Analytics.getInstance().create(activity, "register", "click_one_key_login").setPageName(AnalyticsHelper.getPageName(activity)).setStatus("1").setCode(resultCode).setMessage(message).addExtras(buildReportParams()).send();
    }

    /**
     * Entry point that wires the SDK helper to this style; it must run before closeLoginPage or
     * the switch-account button can reach the helper.
     */
    @Override
    public void configAuthPage(PhoneNumberAuthHelper authHelper) {

        if (authHelper == null) {
            Logger2.log(styleName, "configAuthPage authHelper is null, return");
            return;
        }

        // Stored on the superclass field so closeLoginPage and the view delegates below use the
        // same helper.
        this.authHelper = authHelper;
        authHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                switch (code) {
                    // These three SDK codes all close the page through closeLoginPage, which also
                    // finishes the host activity.
                    case "700000":
                    case "700010":
                    case "700011":
                        closeLoginPage();
                        break;
                    // Only logged and counted as a login button tap; the login itself continues
                    // inside the SDK.
                    case "700002":
                        Logger2.log(styleName, "user onClick login btn");
                        if (activity != null) {
                            StatsAgent.onEvent(activity, "one_click_login");
                        }
                        break;
                    default:
                        break;
                }

            }
        });

        // Earlier layout registrations are cleared first so only the two layouts added below
        // remain, even if configAuthPage runs again on the same helper.
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();

        // Sensor portrait is the default; only on API 26 exactly is it replaced by following the
        // activity behind. The same value is later passed to the UI config.
        int orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }


        // 设置竖屏方向
        setScreenOrientation(orientation);


        // The full-screen layout replaces the SDK's own chrome; its delegate binds the close,
        // switch-account and customer-service views once the SDK inflates them.
        authHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(AppResources.LayoutRes.layout_full_screen_quick_login, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        // The close icon goes through closeLoginPage, the same teardown as the SDK
                        // close codes.
                        findViewById(AppResources.IdRes.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                closeLoginPage();
                            }
                        });
                        // Unlike the close icon, switching accounts quits only the SDK page and
                        // leaves the host activity open, so it can show code login.
                        findViewById(AppResources.IdRes.tv_switch_acc).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (FullScreenQuickLoginStyle.this.authHelper != null) {
                                    FullScreenQuickLoginStyle.this.authHelper.quitLoginPage();
                                }
                                if (activity instanceof BaseLoginActivity) {
                                    ((BaseLoginActivity) activity).switchToCodeLogin();
                                }
                            }
                        });
                        // Only acts while the activity is alive, handing it to the app shell
                        // service.
                        findViewById(AppResources.IdRes.tv_customer_service).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (activity != null && !activity.isDestroyed()) {
                                    JumpServiceHub.getInstance().getAppShellService().onStop(activity);
                                }
                            }
                        });
                    }
                })
                .build());

        // A second layout is used for the SDK's privacy dialog; its cancel view dismisses only
        // that dialog, not the login page.
        authHelper.addPrivacyRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(AppResources.LayoutRes.quick_login_privacy_policy_dialog, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        findViewById(AppResources.IdRes.tv_quick_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The helper was assigned before this layout was registered, so
                                // the field is already set when the view can be tapped.
                                FullScreenQuickLoginStyle.this.authHelper.quitPrivacyPage();
                            }
                        });
                    }
                })
                .build());

        // The UI config reads colors and strings from the activity's resources, so it is skipped
        // when the activity is gone; the listener and layouts above stay registered.
        if (!(activity == null || activity.isDestroyed())) {

            // Sizes scale with screenWidth from the superclass: at 360 the logo and login button
            // are 300 wide, the privacy alert 280 and its button 232. The three connector texts
            // join the three policy links, and the alert needs the checkbox to be accepted before
            // login goes on.
            authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                    // 状态栏Color
                    .setNavHidden(true)
                    .setSwitchAccHidden(true)
                    .setLightColor(true)
                    .setStatusBarColor(Color.WHITE)
                    .setWebNavColor(Color.WHITE)
                    .setWebNavTextColor(activity.getResources().getColor(AppResources.Color2.color_2B2727))
                    .setWebNavReturnImgPath("icon_return_left_black")
                    .setWebNavTextSizeDp(20)
                    .setLogBtnToastHidden(true)
                    //协议名称使用下划线
                    .protocolNameUseUnderLine(true)
                    .setAppPrivacyOne(activity.getResources().getString(AppResources.StringRes.ql_service_agreement), "https://api.reader.example/h5/novel/protocol?type=1")
                    .setPrivacyConectTexts(new String[]{activity.getResources().getString(AppResources.StringRes.ql_and), activity.getResources().getString(AppResources.StringRes.ql_and), activity.getResources().getString(AppResources.StringRes.ql_and)})
                    .setAppPrivacyTwo(activity.getResources().getString(AppResources.StringRes.ql_privacy_policy), "https://api.reader.example/h5/novel/protocol?type=2")
                    .setAppPrivacyThree(activity.getResources().getString(AppResources.StringRes.ql_minor_privacy_policy), "https://api.reader.example/h5/novel/protocol?type=3")
                    .setCheckboxHidden(false)
                    .setCheckBoxMarginTop(4)
                    .setUncheckedImgPath("login_icon_protocol_check_n")
                    .setCheckedImgPath("login_icon_protocol_check_s")
                    .setProtocolLayoutGravity(Gravity.LEFT)
                    .setProtocolGravity(Gravity.LEFT)
                    .setPrivacyOffsetY(260)
                    .setPrivacyTextSizeDp(13)
                    .setProtocolTypeface(Typeface.DEFAULT_BOLD)
                    .setCheckBoxHeight(14)
                    .setCheckBoxWidth(14)
                    .setAppPrivacyColor(activity.getResources().getColor(AppResources.Color2.login_color_9B9898), activity.getResources().getColor(AppResources.Color2.color_2B2727))
                    .setLogoImgPath("login_quick_phone_bg")
                    .setLogoWidth(screenWidth - 60)
                    .setLogoHeight(71)
                    .setLogoOffsetY(110)
                    .setNumberSizeDp(20)
                    .setNumberColor(activity.getResources().getColor(AppResources.Color2.color_27292B))
                    .setNumFieldOffsetY(122)
                    .setSloganText(getSloganText())
                    .setSloganTextColor(activity.getResources().getColor(AppResources.Color2.login_color_5927292B))
                    .setSloganTextSizeDp(12)
                    .setSloganOffsetY(155)
                    .setLogBtnBackgroundPath("selector_drawable_pressed_confirm_btn")
                    .setLogBtnText(activity.getResources().getString(AppResources.StringRes.quick_login))
                    .setLogBtnToastHidden(true)
                    .setLogBtnTextColor(Color.WHITE)
                    .setLogBtnTextSizeDp(15)
                    .setLogBtnOffsetY(195)
                    .setLogBtnWidth(screenWidth - 60)
                    .setLogBtnHeight(44)
                    .setAuthPageActIn("in_activity", "out_activity")
                    .setAuthPageActOut("in_activity", "out_activity")
                    .setPageBackgroundPath("page_background_color")
                    .setScreenOrientation(orientation)
                    .setPrivacyAlertIsNeedShow(true)
                    .setPrivacyAlertIsNeedAutoLogin(true)
                    .setPrivacyAlertWidth(screenWidth - 80)
                    .setPrivacyAlertHeight(280)
                    .setPrivacyAlertAlignment(Gravity.CENTER)
                    .setPrivacyAlertCornerRadiusArray(new int[]{9, 9, 9, 9})
                    .setPrivacyAlertTitleContent(ResourceUtils2.getString(AppResources.StringRes.dialog_privacy_policy_title))
                    .setPrivacyAlertTitleTypeface(Typeface.DEFAULT_BOLD)
                    .setPrivacyAlertContentTypeface(Typeface.DEFAULT_BOLD)
                    .setPrivacyAlertTitleTextSize(18)
                    .setPrivacyAlertTitleColor(ResourceUtils2.getColor(AppResources.Color2.login_color_2B2B27))
                    .setPrivacyAlertTitleOffsetY(24)
                    .setPrivacyAlertCloseBtnShow(false)
                    .setPrivacyAlertContentAlignment(Gravity.START)
                    .setPrivacyAlertContentHorizontalMargin(24)
                    .setPrivacyAlertContentVerticalMargin(14)
                    .setPrivacyAlertContentBaseColor(ResourceUtils2.getColor(AppResources.Color2.login_color_9B9898))
                    .setPrivacyAlertContentColor(ResourceUtils2.getColor(AppResources.Color2.login_color_27292B))
                    .setPrivacyAlertContentTextSize(15)
                    .setPrivacyAlertBtnBackgroundImgPath("selector_drawable_pressed_confirm_btn")
                    .setPrivacyAlertBtnTextColor(Color.WHITE)
                    .setPrivacyAlertBtnTextSize(15)
                    .setPrivacyAlertBtnWidth(screenWidth - 128)
                    .setPrivacyAlertBtnHeigth(44)
                    .setPrivacyAlertBtnContent(ResourceUtils2.getString(AppResources.StringRes.dialog_privacy_ok_btn_text))
                    .setPrivacyAlertBtnOffsetY(6)
                    .setPrivacyAlertBtnOffsetX(24)
                    .privacyAlertProtocolNameUseUnderLine(true)
                    .create());

            // Set only together with the UI config, so a destroyed activity leaves these options
            // unchanged as well.
            authHelper.setAuthPageUseDayLight(false);
            authHelper.expandAuthPageCheckedScope(true);
        }
    }
}
