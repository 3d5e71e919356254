/*
 * Styles the one-tap phone-number authentication page as a centered dialog and reacts to what
 * happens on it. configAuthPage must run first: it stores the helper in the inherited mAuthHelper,
 * registers the click listener, the custom layout and the visual config. closePage, the layout
 * buttons and the failure path then act on that helper and on the host activity. When the token is
 * missing, or the user confirms the error dialog, the host LoginDialogActivity switches to
 * password login. Each analytics report carries the guide parameters taken from dataParams.
 */
package com.solrino.collect.login.quick;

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
import com.solrino.base.utils.StringUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.login.LoginDialogActivity;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsUtils;
import com.solrino.data.login.LoginGuideParamModel;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.login.onetap.OneTapAuth;
import com.solrino.login.onetap.OneTapLoginUIStyle;
import com.solrino.router.jump.RouterJump;

import h7.LoginConfig;
import h7.R;

import java.util.HashMap;

import n6.SchemeLogger;

import org.json.JSONException;
import org.json.JSONObject;

import t6.EventTracker;

public class QuickLoginDialogUIStyle extends OneTapLoginUIStyle {

    /**
     * Tag passed to SchemeLogger for every log line from this class.
     */
    protected final String TAG = "QuickLoginDialogUIStyle";
    /**
     * May be null; addLoginGuideParams then still reports a fromType of 0 and leaves out
     * contentType.
     */
    private LoginGuideParamModel dataParams;


    public QuickLoginDialogUIStyle(Activity activity, LoginGuideParamModel dataParam) {
        super(activity);

        this.dataParams = dataParam;
    }

    /**
     * Builds the guide extras attached to each analytics event. For example, getMType 2 and
     * getMFromScene 5 give {fromType:"2", contentType:"5"}, a null model gives {fromType:"0"}, and
     * a null scene code drops only contentType.
     */
    private HashMap<String, String> addLoginGuideParams() {
        HashMap<String, String> map = new HashMap<>(4);
        map.put("fromType", String.valueOf((dataParams != null) ? dataParams.getMType() : 0));

        Integer jumpSceneCode = (dataParams != null) ? dataParams.getMFromScene() : null;
        if (jumpSceneCode != null) {
            map.put("contentType", String.valueOf(jumpSceneCode));
        }
        return map;
    }

    @Override
    public void closePage() {
        super.closePage();
        if (mAuthHelper != null) {
            mAuthHelper.quitLoginPage();
        }
        if (mActivity != null && !mActivity.isDestroyed()) {
            mActivity.finish();
        }
    }

    @Override
    public void configAuthPage(PhoneNumberAuthHelper authHelper) {
        // With a null helper nothing is configured and mAuthHelper keeps whatever value it had
        // before.
        if (authHelper == null) {
            SchemeLogger.info(TAG, "configAuthPage authHelper is null, return");
            return;
        }
        mAuthHelper = authHelper;
        mAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String s, Context context, String s1) {
                JSONObject jsonObj = null;
                try {
                    jsonObj = !TextUtils.isEmpty(s1) ? new JSONObject(s1) : null;
                } catch (JSONException e) {
                    jsonObj = new JSONObject();
                }
                switch (s) {
                    // Each of these codes closes both the SDK page and the host activity.
                    case "700000":
                    case "700010":
                    case "700011":
                        closePage();
                        break;
                    // The code treats this as a login-button click. It tracks the event whether or
                    // not the privacy box is ticked, and only shows the toast when it is not. The
                    // SDK's own login-button toast is hidden in the UI config below.
                    case "700002":
                        SchemeLogger.info(TAG, "user onClick login btn");
                        if (mActivity != null) {
                            // A missing isChecked key also counts as unchecked, because optBoolean
                            // falls back to false.
                            boolean boolChecked = jsonObj != null && jsonObj.optBoolean("isChecked");
                            if (!boolChecked) {
                                ToastUtils.show(mActivity.getResources().getString(R.string.unselected_checkbox_privacy_mag));
                            }
                            EventTracker.track(mActivity, "one_click_login");
                        }

                        break;
                    default:
                        break;
                }
            }
        });

        // Clears layouts and views from an earlier call, so calling configAuthPage again replaces
        // the registrations instead of stacking them.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        // The same orientation value is also passed to setScreenOrientation in the UI config, so
        // the page and the size calculation use the same orientation.
        int screenOrientation;
        // API 26 takes the orientation of the activity behind
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        } else {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }
        updateScreenSize(screenOrientation);

        updateScreenSize(screenOrientation);
        // The dialog takes 80% of the screen width, so 400dp gives 320dp. Its height is
        // LoginConfig.DIALOG_HEIGHT capped at the screen height: a 500dp setting on a 460dp-tall
        // screen becomes 460dp. The logo and login button are then 80% of the dialog width, so
        // 320dp gives 256dp.
        int dialogWidth = (int) (mScreenWidthDp * 0.80f);
        int dialogHeight = Math.min(LoginConfig.DIALOG_HEIGHT, mScreenHeightDp);
        mAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder().setLayout(R.layout.layout_quick_login, new AbstractPnsViewDelegate() {
            @Override
            public void onViewCreated(View view) {
                findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closePage();
                    }
                });
                // Quits only the SDK page and leaves the host activity open, so it can switch to
                // password login. Nothing happens beyond quitting when the host is not a
                // LoginDialogActivity.
                findViewById(R.id.tv_switch_acc).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mAuthHelper != null) {
                            mAuthHelper.quitLoginPage();
                        }
                        if (mActivity instanceof LoginDialogActivity) {
                            ((LoginDialogActivity) mActivity).switchToPasswordLogin();
                        }
                    }
                });
                findViewById(R.id.tv_customer_service).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Skips opening customer service if the host activity has already been
                        // destroyed.
                        if (mActivity != null && !mActivity.isDestroyed()) {
                            RouterJump.getInstance().getRouter().openCustomerService(mActivity);
                        }
                    }
                });
            }
        }).build());

        // The layout above is registered even when the activity is gone. The UI config is skipped
        // in that case because it reads strings and colors from the activity's resources.
        if (mActivity == null || mActivity.isDestroyed()) {
            return;
        }
        Typeface normalTypeface = Typeface.DEFAULT;
        if (LoginConfig.BOLD_TYPEFACE) {
            normalTypeface = Typeface.DEFAULT_BOLD;
        }
        // Shows three privacy links joined by ql_and texts, and a visible 12dp checkbox whose
        // state the click listener reads. Dialog width, height and orientation come from the
        // values computed above.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setNavHidden(true)
                .setSwitchAccHidden(true)
                .setLightColor(false)
                .setStatusBarColor(Color.BLACK)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LOW_PROFILE)

                .setWebNavColor(Color.WHITE)
                .setWebNavTextColor(mActivity.getResources().getColor(R.color.color_2B2727))
                .setWebNavReturnImgPath("icon_return_left_black")
                .setWebNavTextSizeDp(20)

                .setLogBtnToastHidden(true)
                .setAppPrivacyOne(mActivity.getResources().getString(R.string.ql_service_agreement), "https://api.app.example/h5/novel/protocol?type=1")
                .setPrivacyConectTexts(
                        new String[]{mActivity.getResources().getString(R.string.ql_and),
                                mActivity.getResources().getString(R.string.ql_and),
                                mActivity.getResources().getString(R.string.ql_and)})
                .setAppPrivacyTwo(mActivity.getResources().getString(R.string.ql_privacy_policy), "https://api.app.example/h5/novel/protocol?type=2")
                .setAppPrivacyThree(mActivity.getResources().getString(R.string.ql_minor_privacy_policy), "https://api.app.example/h5/novel/protocol?type=3")
                .setCheckboxHidden(false)
                .setCheckBoxMarginTop(2)
                .setUncheckedImgPath("login_icon_protocol_check_n")
                .setCheckedImgPath("login_icon_protocol_check_s")
                .setProtocolLayoutGravity(Gravity.LEFT)
                .setProtocolGravity(Gravity.LEFT)
                .setPrivacyOffsetY(LoginConfig.PRIVACY_OFFSET_Y)
                .setPrivacyTextSizeDp(11)
                .setCheckBoxHeight(12)
                .setCheckBoxWidth(12)

                .setAppPrivacyColor(mActivity.getResources().getColor(R.color.login_color_B327292B), mActivity.getResources().getColor(R.color.color_2B2727))

                .setLogoImgPath("login_quick_phone_bg")
                .setLogoWidth((int) (dialogWidth * 0.8f))
                .setLogoHeight(70)
                .setLogoOffsetY(20)
                .setNumberSizeDp(LoginConfig.NUMBER_SIZE_DP)
                .setNumberColor(mActivity.getResources().getColor(R.color.color_27292B))
                .setNumFieldOffsetY(LoginConfig.NUMBER_OFFSET_Y)

                .setSloganText(getVendorContent())
                .setSloganTextColor(mActivity.getResources().getColor(R.color.color_989A9B))
                .setSloganTextSizeDp(12)
                .setSloganOffsetY(LoginConfig.SLOGAN_OFFSET_Y)

                .setLogBtnBackgroundPath("selector_drawable_pressed_confirm_btn")
                .setLogBtnText(mActivity.getResources().getString(R.string.quick_login))
                .setLogBtnToastHidden(true)
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnTextSizeDp(15)
                .setLogBtnOffsetY(LoginConfig.LOGIN_BTN_OFFSET_Y)
                .setLogBtnWidth((int) (dialogWidth * 0.8f))
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setPageBackgroundPath("page_background_color")
                .setDialogWidth(dialogWidth)
                .setDialogHeight(dialogHeight)
                .setScreenOrientation(screenOrientation)

                .create());
        mAuthHelper.setAuthPageUseDayLight(false);
    }

    @Override
    public void exposureAnalytics() {
        if (mActivity != null && !mActivity.isDestroyed()) {
            AnalyticsManager.getInstance()
                    .newEvent(mActivity,
                            "register",
                            "one_key_login_show")
                    .setEventType("7")
                    .setExtraParams(addLoginGuideParams())
                    .report();
        }
    }

    @Override
    public void onAuthFailure(@NonNull OneTapAuth.OperatorType operatorType, @NonNull String resultCode, @Nullable String message, @NonNull String sdkTokenResult) {
        super.onAuthFailure(operatorType, resultCode, message, sdkTokenResult);
        if (mActivity != null && !mActivity.isDestroyed()) {
            if (TextUtils.isEmpty(sdkTokenResult)) {
                if (mActivity instanceof LoginDialogActivity) {
                    ((LoginDialogActivity) mActivity).switchToPasswordLogin();
                }
            } else {
                new CommonUseDialog(mActivity)
                        .setMessge(StringUtils.getString(R.string.quick_login_error_msg, resultCode))
                        .hideTitleView()
                        .setConfirmBtnText(R.string.change_to_password_login)
                        .setCancelBtnText(R.string.common_cancel)
                        .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(View v) {
                                if (mActivity instanceof LoginDialogActivity) {
                                    ((LoginDialogActivity) mActivity).switchToPasswordLogin();
                                }
                            }
                        })
                        .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                            @Override
                            public void onCancelClickListener(View v) {
                                mActivity.finish();
                            }
                        })
                        .show();

            }

            // Logs the operator, code, message and token result so failures can be traced next to
            // the analytics event below.
            SchemeLogger.info(TAG, "Operator = " + operatorType
                    + " resultCode = " + resultCode
                    + " message = " + message
                    + " sdkTokenResult = " + sdkTokenResult);

            // Sent with event type "1", the same name as the success report, and the SDK's own
            // result code and message, so failures and successes are told apart by result code.
            AnalyticsManager.getInstance()
                    .newEvent(mActivity,
                            "register",
                            "click_one_key_login")
                    .setNetworkType(AnalyticsUtils.getNetworkType(mActivity))
                    .setEventType("1")
                    .setResultCode(resultCode)
                    .setResultMessage(message)
                    .setExtraParams(addLoginGuideParams())
                    .report();
        }
    }

    @Override
    public void onAuthSuccess(String resultCode, Object response) {
        super.onAuthSuccess(resultCode, response);
        if (response instanceof DataLogin) {
            DataLogin dataLogin = (DataLogin) response;

            LoginFactory.getInstance().getLoginUtil().initUserInfo(dataLogin, resultCode);
            if (mActivity != null && !mActivity.isDestroyed()) {
                if (mActivity instanceof LoginDialogActivity) {
                    ((LoginDialogActivity) mActivity).onLoginSuccess(dataLogin, 6);
                }

                AnalyticsManager.EventBuilder eventBuilder = AnalyticsManager.getInstance()
                        .newEvent(mActivity,
                                "register",
                                "click_one_key_login");

                if (dataLogin != null) {
                    HashMap<String, String> map = new HashMap<>(2);
                    // Passes the new-user flag as a user parameter, kept separate from the guide
                    // extras set just below.
                    map.put("is_new_user", String.valueOf(dataLogin.getIsNewUser()));
                    eventBuilder.setUserParams(map);
                }
                eventBuilder.setExtraParams(addLoginGuideParams());

                eventBuilder.setNetworkType(AnalyticsUtils.getNetworkType(mActivity))
                        .setEventType("1")
                        .setResultCode("200")
                        .setResultMessage("success")
                        .report();
            }

        }
    }

    /**
     * Reports the outcome of a login request. For example, (6, false, "timeout", "") yields
     * {login_type:"6", is_success:"0", message:"timeout"}, because empty or null texts are left
     * out. Nothing is sent if the host activity is gone.
     */
    public void reportLoginRequestStatus(int loginType, boolean isSuccess, String errorMessage, String errorCode) {
        if (mActivity != null && !mActivity.isDestroyed()) {
            HashMap<String, String> map = new HashMap<>(8);
            map.put("login_type", String.valueOf(loginType));
            map.put("is_success", isSuccess ? "1" : "0");
            if (!TextUtils.isEmpty(errorMessage)) {
                map.put("message", errorMessage);
            }
            if (!TextUtils.isEmpty(errorCode)) {
                map.put("error_code", errorCode);
            }
            AnalyticsManager.getInstance().newEvent(mActivity, "login", "statistics_request_login").setEventType("1").setExtraParams(map).report();
        }
    }

    /**
     * Updates the stored user with updateUserInfo, unlike the success path which uses
     * initUserInfo. A null result is ignored.
     */
    public void queryUserInfoSuccess(DataLogin dataLogin) {
        if (dataLogin != null) {
            LoginFactory.getInstance().getLoginUtil().updateUserInfo(dataLogin);
        }
    }
}
