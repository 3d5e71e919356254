/*
 * Runs the one-tap login auth page shown as a dialog over a login activity. configAuthPage stores
 * the PhoneNumberAuthHelper and registers a click listener, a custom layout with close,
 * switch-account and customer-service actions, and a UI config sized to a dialog. On success,
 * onTokenSuccess initialises the logged-in user from a DataLogin extra and hands it to
 * BaseLoginActivity. On failure, onTokenFailed switches to code login, either directly or through
 * a dialog. Token results and the page-show event are reported with fromType/contentType params
 * built from guideParam.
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
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.login.BaseLoginActivity;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.analytics.AnalyticsHelper;
import com.solrino.data.login.LoginGuideParamModel;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.login.onetap.OneTapLoginHelper;
import com.solrino.login.onetap.OneTapLoginStyle;

import app.config.AppConstants;
import app.config.AppResources;
import app.jump.JumpServiceHub;
import stats.StatsAgent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickLoginDialogStyle extends OneTapLoginStyle {

    /**
     * Log tag for every Logger2 call in this class.
     */
    protected final String tag = "QuickLoginDialogUIStyle";

    /**
     * May be null; buildReportParams then reports fromType 0 and no contentType.
     */
    private LoginGuideParamModel guideParam;

    public QuickLoginDialogStyle(Activity activity, LoginGuideParamModel guideParam) {
        super(activity);
        this.guideParam = guideParam;
    }

    /**
     * Builds a fresh map on each call. fromType is always present; contentType only when the scene
     * is non-null. A null guideParam gives {fromType=0}, while type 3 with scene 5 gives
     * {fromType=3, contentType=5}.
     */
    private HashMap<String, String> buildReportParams() {
        HashMap<String, String> params = new HashMap<>(4);
        int fromType = guideParam != null ? guideParam.getMType() : 0;
        params.put("fromType", String.valueOf(fromType));
        Integer fromScene = guideParam != null ? guideParam.getMFromScene() : null;
        if (fromScene != null) {
            params.put("contentType", String.valueOf(fromScene));
        }
        return params;
    }

    @Override
    public void quitPage() {
        // Base quit first, then the SDK page, then the activity if it is still alive; the null
        // checks let every close path call this.
        super.quitPage();
        if (null != mAuthHelper) {
            mAuthHelper.quitLoginPage();//退出授权页
        }
        if (null != mActivity && !mActivity.isDestroyed()) {
            mActivity.finish();
        }
    }

    /**
     * Only a DataLogin extra is acted on; any other extra, including null, gets just the base
     * handling. The first parameter is the token passed to initUserInfo.
     */
    @Override
    public void onTokenSuccess(String token, Object extra) {
        super.onTokenSuccess(token, extra);
        if (extra instanceof DataLogin) {
            DataLogin dataLogin = (DataLogin) extra;
            // Runs before the activity check, so the user info is initialised even if the activity
            // is already destroyed.
            LoginFactory.getInstance().getLoginUtil().initUserInfo(dataLogin, token);

            if (null != mActivity && !mActivity.isDestroyed()) {
                // Login type 6 identifies this path to onLoginResult.
                if (mActivity instanceof BaseLoginActivity) {
                    ((BaseLoginActivity) mActivity).onLoginResult((DataLogin) extra, 6);
                }

                // is_new_user from the DataLogin goes into the ext params, and the guide params go
                // into params.
                Analytics.AnalyticsEventBuilder builder = Analytics.getInstance().buildEvent(mActivity, "register", "click_one_key_login");
                if (extra != null) {
                    HashMap<String, String> additional = new HashMap<>(2);
                    additional.put("is_new_user", String.valueOf(((DataLogin) extra).getIsNewUser()));
                    builder.setExtParams(additional);
                }
                builder.setParams(buildReportParams());

                // 记录返回token事件
                builder.setPageName(AnalyticsHelper.getPageName(mActivity))
                        .setType("1")
                        .setResultCode("200")
                        .setResultMessage("success").report();
            }
        }
    }

    /**
     * An empty token switches to code login right away; a non-empty one opens a dialog first. In
     * both cases the log line and the failure event follow.
     */
    @Override
    public void onTokenFailed(@NonNull OneTapLoginHelper.Operator operator, @NonNull String resultCode, @Nullable String resultContent, @NonNull String token) {
        super.onTokenFailed(operator, resultCode, resultContent, token);
        if (null != mActivity && !mActivity.isDestroyed()) {
            if (TextUtils.isEmpty(token)) {
                if (mActivity instanceof BaseLoginActivity) {
                    ((BaseLoginActivity) mActivity).switchToCodeLogin();
                }
            } else {
                // The message formats resultCode into the error string. Confirm switches to code
                // login, and cancel finishes the activity directly without calling quitPage.
                new CommonUseDialog(mActivity).setMessge(ResourceUtils.getStringFormatted(AppResources.StringRes.quick_login_error_msg, resultCode))
                        .hideTitleView()
                        .setConfirmBtnText(AppResources.StringRes.change_to_password_login)
                        .setCancelBtnText(AppResources.StringRes.common_cancel)
                        .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(View v) {
                                if (mActivity instanceof BaseLoginActivity) {
                                    ((BaseLoginActivity) mActivity).switchToCodeLogin();
                                }
                            }
                        })
                        .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                            @Override
                            public void onCancelClickListener(View v) {
                                mActivity.finish();
                            }
                        }).show();
            }

            // The token value itself is never logged; only "empty" or "***" is written.
            log.Logger2.log(tag, "Operator = " + operator + " resultCode = " + resultCode + " message = " + resultContent + " sdkTokenResult = " + (TextUtils.isEmpty(token) ? "empty" : "***"));

            // Sent on every failure while the activity is alive, with the SDK code and content and
            // the guide params.
            Analytics.getInstance().buildEvent(mActivity, "register", "click_one_key_login")
                    .setPageName(AnalyticsHelper.getPageName(mActivity))
                    .setType("1")
                    .setResultCode(resultCode)
                    .setResultMessage(resultContent)
                    .setParams(buildReportParams())
                    .report();
        }
    }

    /**
     * Same order as the bind style: store the helper, set the listener, clear the old configs, add
     * the layout, then the UI config. It returns before the UI config if the activity is gone.
     */
    @Override
    public void configAuthPage(PhoneNumberAuthHelper authHelper) {
        // With a null helper nothing is configured and mAuthHelper keeps its previous value.
        if (null == authHelper) {
            log.Logger2.log(tag, "configAuthPage authHelper is null, return");
            return;
        }
        this.mAuthHelper = authHelper;
        authHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                // An empty jsonObj leaves jsonObject null, and malformed JSON yields an empty
                // object. Either way isChecked reads false and the privacy toast appears.
                JSONObject jsonObject = null;
                try {
                    if (!TextUtils.isEmpty(jsonObj)){
                        jsonObject = new JSONObject(jsonObj);
                    }
                } catch (JSONException e) {
                    jsonObject = new JSONObject();
                }
                // Unlike the bind style, the login button click here sends no one-key-verify
                // event. Unlisted codes are ignored.
                switch (code) {
                    case "700002":
                        // 授权页点击登陆按钮
                        log.Logger2.log(tag, "user onClick login btn");
                        if (mActivity != null) {
                            if (jsonObject == null || !jsonObject.optBoolean("isChecked")) {
                                ToastUtils.show(mActivity.getResources().getString(AppResources.StringRes.unselected_checkbox_privacy_mag));
                            }
                            StatsAgent.onEvent(mActivity, "one_click_login");
                        }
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
        // BEHIND only on API 26 exactly, sensor portrait otherwise; the value is reused by
        // setScreenOrientation below.
        int orientation = Build.VERSION.SDK_INT == Build.VERSION_CODES.O ? ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;

        setOrientation(orientation);
        setOrientation(orientation);

        // The dialog is 80% of the screen width, and its height is the smaller of the configured
        // maximum and the screen height. For example, a 1080 wide screen gives 864, and the logo
        // and button widths at 80% of that give (int) 691.2 = 691.
        final int dialogWidth = (int) (mScreenWidth * 0.8f);
        final int dialogHeight = Math.min(AppConstants.QUICK_LOGIN_DIALOG_MAX_HEIGHT.intValue(), mScreenHeight);

        mAuthHelper.addAuthRegisterXmlConfig(
                new AuthRegisterXmlConfig.Builder()
                        .setLayout(AppResources.LayoutRes.layout_quick_login, new AbstractPnsViewDelegate() {
                            @Override
                            public void onViewCreated(View view) {
                                findViewById(AppResources.IdRes.iv_close).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        QuickLoginDialogStyle.this.quitPage();
                                    }
                                });

                                // Closes only the SDK page and keeps the activity, switching it to
                                // code login when it is a BaseLoginActivity.
                                findViewById(AppResources.IdRes.tv_switch_acc).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (null != QuickLoginDialogStyle.this.mAuthHelper){
                                            QuickLoginDialogStyle.this.mAuthHelper.quitLoginPage();
                                        }
                                        if (QuickLoginDialogStyle.this.mActivity instanceof BaseLoginActivity){
                                            ((BaseLoginActivity) QuickLoginDialogStyle.this.mActivity).switchToCodeLogin();
                                        }
                                    }
                                });

                                // Passes the host activity to the app shell service's onStop, but
                                // only while that activity is alive.
                                findViewById(AppResources.IdRes.tv_customer_service).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Activity activity = QuickLoginDialogStyle.this.mActivity;
                                        if (null != activity && !activity.isDestroyed()) {
                                            JumpServiceHub.getInstance().getAppShellService().onStop(QuickLoginDialogStyle.this.mActivity);
                                        }
                                    }
                                });
                            }
                        }).build());

        // The UI config reads resources from mActivity, so it is skipped once the activity is
        // gone.
        if (mActivity == null || mActivity.isDestroyed()) {
            return;
        }

        Typeface typeface = Typeface.DEFAULT;
        if (AppConstants.USE_BOLD_TYPEFACE) {
            typeface = Typeface.DEFAULT_BOLD;
        }

        // Three app agreements are joined by three identical connector texts. The privacy, number,
        // slogan and button offsets come from AppConstants, and setDialogWidth/setDialogHeight use
        // the sizes computed above.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                // 导航栏设置
                .setNavHidden(true).setSwitchAccHidden(true).setLightColor(false).setStatusBarColor(Color.BLACK).setStatusBarUIFlag(1)
                // web 导航栏设置
                .setWebNavColor(Color.WHITE).setWebNavTextColor(mActivity.getResources().getColor(AppResources.Color2.color_2B2727)).setWebNavReturnImgPath("icon_return_left_black").setWebNavTextSizeDp(20)
                // 隐私栏设置
                .setLogBtnToastHidden(true)
                .setAppPrivacyOne(mActivity.getResources().getString(AppResources.StringRes.ql_service_agreement), "https://api.app.example/h5/protocol?type=1")
                .setPrivacyConectTexts(new String[]{
                        mActivity.getResources().getString(AppResources.StringRes.ql_and),
                        mActivity.getResources().getString(AppResources.StringRes.ql_and),
                        mActivity.getResources().getString(AppResources.StringRes.ql_and)
                }).setAppPrivacyTwo(mActivity.getResources().getString(AppResources.StringRes.ql_privacy_policy), "https://api.app.example/h5/protocol?type=2")
                .setAppPrivacyThree(mActivity.getResources().getString(AppResources.StringRes.ql_minor_privacy_policy), "https://api.app.example/h5/protocol?type=3")
                .setCheckboxHidden(false).setCheckBoxMarginTop(2).setUncheckedImgPath("login_icon_protocol_check_n").setCheckedImgPath("login_icon_protocol_check_s")
                .setProtocolLayoutGravity(Gravity.LEFT).setProtocolGravity(Gravity.LEFT).setPrivacyOffsetY(AppConstants.QUICK_LOGIN_PRIVACY_OFFSET_Y).setPrivacyTextSizeDp(11)
                .setCheckBoxHeight(12).setCheckBoxWidth(12).setAppPrivacyColor(mActivity.getResources().getColor(AppResources.Color2.login_color_B327292B), mActivity.getResources().getColor(AppResources.Color2.color_2B2727))
                // logo栏设置
                .setLogoImgPath("login_quick_phone_bg").setLogoWidth((int) (dialogWidth * 0.8f)).setLogoHeight(70)
                .setLogoOffsetY(20)
                // 号码栏设置
                .setNumberSizeDp(AppConstants.QUICK_LOGIN_NUMBER_SIZE)
                .setNumberColor(mActivity.getResources().getColor(AppResources.Color2.color_27292B))
                .setNumFieldOffsetY(AppConstants.QUICK_LOGIN_NUMBER_OFFSET_Y)
                // 统计运营商文本设置
                .setSloganText(getSloganText())
                .setSloganTextColor(mActivity.getResources().getColor(AppResources.Color2.color_989A9B)).setSloganTextSizeDp(12).setSloganOffsetY(AppConstants.QUICK_LOGIN_SLOGAN_OFFSET_Y)
                // 登录按钮设置
                .setLogBtnBackgroundPath("selector_drawable_pressed_confirm_btn").setLogBtnText(mActivity.getResources().getString(AppResources.StringRes.quick_login)).setLogBtnToastHidden(true).setLogBtnTextColor(Color.WHITE).setLogBtnTextSizeDp(15)
                .setLogBtnOffsetY(AppConstants.QUICK_LOGIN_BTN_OFFSET_Y)
                .setLogBtnWidth((int) (dialogWidth * 0.8f))
                .setAuthPageActIn("in_activity", "out_activity").setAuthPageActOut("in_activity", "out_activity")
                .setPageBackgroundPath("page_background_color")
                .setDialogWidth(dialogWidth)
                .setDialogHeight(dialogHeight)
                .setScreenOrientation(orientation).create());
        mAuthHelper.setAuthPageUseDayLight(false);
    }


    @Override
    public void reportPageShow() {
        // The page-show event (type "7") includes the guide params and is only sent while the
        // activity is alive.
        if (null != mActivity && !mActivity.isDestroyed()) {
            Analytics.getInstance().buildEvent(mActivity, "register", "one_key_login_show")
                    .setType("7")
                    .setParams(buildReportParams())
                    .report();
        }
    }

    /**
     * 保存登录用户信息
     */
    public void saveUserInfo(DataLogin userInfo) {
        // A null userInfo is ignored. This calls updateUserInfo without a token, unlike the
        // initUserInfo call in onTokenSuccess.
        if (null != userInfo) {
            LoginFactory.getInstance().getLoginUtil().updateUserInfo(userInfo);
        }
    }

    /**
     * 上报用户登录事件
     *
     * @param loginType 登录类型
     */
    public void reportLoginStatistics(int loginType, boolean isSuccess, String errMsg, String errCode) {
        // login_type and is_success are always sent; message and error_code only when non-empty.
        // For example, (1, true, null, null) yields {login_type=1, is_success=1}. Nothing is sent
        // once the activity is destroyed.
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

}
