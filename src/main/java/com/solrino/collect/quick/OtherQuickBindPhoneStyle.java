/*
 * Shows the one-tap phone authorization page as a small dialog that offers to log in with a phone
 * number other than this device's own, and routes the results back to the bind-phone dialog
 * fragment. configAuthPage must run first, because it stores the shared authHelper and registers
 * the layout, the click listener and the UI settings. The SDK callbacks then drive the flow.
 * onAuthResult either hands off to the dialog's SMS path or resets the app and opens the main
 * activity. onLoginResult stores the login and sends analytics. Every UI step looks up the same
 * "bind_phone_dialog" fragment through the inherited activity.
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.bind.dialog.BindPhoneDialog;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.analytics.AnalyticsHelper;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.login.onetap.OneTapLoginHelper;
import com.solrino.login.onetap.OneTapLoginStyle;

import java.util.HashMap;

import logging.Logger2;
import stats.StatsAgent;
import resources.R;
import app.core.ServiceLocator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机二次弹框：本机号码不可用，使用其他手机号登录
 *
 */
public class OtherQuickBindPhoneStyle extends OneTapLoginStyle {
    /**
     * Tag passed to Logger2 for each log line of this style; it differs from the tag in
     * QuickBindPhoneStyle, so the two styles' logs can be told apart.
     */
    protected final String styleName = "OtherQuickBindPhoneDialogUIStyle";


    public OtherQuickBindPhoneStyle(Activity activity) {
        super(activity);
    }

    @Override
    public void closeBindDialog() {
        // The base close runs first. Only while the activity is still alive does this method quit
        // the authorization page and close the dialog.
        super.closeBindDialog();
        if (activity != null && !activity.isDestroyed()) {
            if (authHelper != null) {
                authHelper.quitLoginPage();
            }
            // Precondition: activity must be a FragmentActivity, or this cast throws
            // ClassCastException. If no BindPhoneDialog is registered under the tag, nothing more
            // happens.
            Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("bind_phone_dialog");
            if (fragment instanceof BindPhoneDialog) {
                ((BindPhoneDialog) fragment).resetInputs();
                ((BindPhoneDialog) fragment).close();
            }

        }
    }

    @Override
    public void onLoginResult(String vendor, Object data) {
        super.onLoginResult(vendor, data);
        // Only a DataLogin payload is handled. Any other type, or null, gets only the base
        // behaviour.
        if (data instanceof DataLogin) {
            DataLogin dataLogin = (DataLogin) data;
            // User info is stored and the login completed even when the activity is already
            // destroyed. The dialog update and the analytics below run only for a live activity.
            LoginFactory.getInstance().getLoginUtil().initUserInfo(dataLogin, vendor);
            LoginFactory.getInstance().getLoginManagerUtil().onCompleteLogin(dataLogin,
                    "bind_phone_dialog");

            if (activity != null  && !activity.isDestroyed()) {
                Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("bind_phone_dialog");
                // The countdown is keyed by the uid read from the account service after
                // initUserInfo has applied this login.
                if (fragment instanceof BindPhoneDialog) {
                    ((BindPhoneDialog) fragment).updateCountDown(ServiceLocator.getInstance().getAccountService().getUid());
                }
                // Same event name that onAuthResult sends, but here with a fixed code "200" and
                // message "success", plus the new-user flag as an extra.
                Analytics.AnalyticsEventBuilder builder = Analytics.getInstance().startEvent(activity, "register", "click_one_key_login");
                if (dataLogin != null) {
                    HashMap<String, String> params = new HashMap<>(2);
                    params.put("is_new_user", String.valueOf(dataLogin.getIsNewUser()));
                    builder.putExtras(params);
                }
                builder.setChannel(AnalyticsHelper.getPageInfo(activity))
                        .setType("1")
                        .setCode("200")
                        .setMessage("success")
                        .send();
                // A second, separate event that is sent only on this login-success path.
                Analytics.getInstance()
                        .startEvent(activity, "default", "click_link_login_button")
                        .setType("1")
                        .send();
            }
        }
    }


    @Override
    public void onAuthResult(@NonNull OneTapLoginHelper.Operator operator, @NonNull String resultCode, @Nullable String message, @NonNull String sdkTokenResult) {
        super.onAuthResult(operator, resultCode, message, sdkTokenResult);
        // Logs whether the token is empty, and writes "***" instead of any non-empty token.
        Logger2.log(styleName, "Operator = " + operator + " resultCode = " + resultCode + " message = " + message + " sdkTokenResult = " + (TextUtils.isEmpty(sdkTokenResult) ? "empty" : "***"));
        // Once the activity is destroyed, nothing is shown or reported, not even the analytics
        // event.
        if (activity != null && !activity.isDestroyed()) {
            //错误验证结果为空
            if (TextUtils.isEmpty(sdkTokenResult)) {
                // An empty token gives no result to log in with, so the dialog is told to take its
                // SMS path through showSmsSent.
                Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("bind_phone_dialog");
                if (fragment instanceof BindPhoneDialog) {
                    ((BindPhoneDialog) fragment).showSmsSent();
                }
            } else {
                // A non-empty token first resets the app status and then opens the main activity,
                // so the main activity starts after the reset.
                Logger2.log(styleName, "logout A login B,clearAppDataAndQuickLogin");
                // 鉴权或校验成功
                LoginFactory.getInstance().getLogoutUtil().restAppStatus();
                LoginFactory.getInstance().getLoginManagerUtil().goToMainActivity();
            }
            // Sent on both branches with the SDK's own resultCode and message. message is nullable
            // here.
            Analytics.getInstance()
                    .startEvent(activity, "register", "click_one_key_login")
                    .setChannel(AnalyticsHelper.getPageInfo(activity))
                    .setType("1")
                    .setCode(resultCode)
                    .setMessage(message)
                    .send();
        }
    }


    //配置授权页为弹框样式
    @Override
    public void configAuthPage(PhoneNumberAuthHelper authHelper) {
        // With a null helper the style stays unconfigured, and authHelper keeps whatever value it
        // had before.
        if (authHelper == null) {
            Logger2.log(styleName, "configAuthPage authHelper is null, return");
            return;
        }
        // Kept so that closeBindDialog and the switch-account handler can quit this page later.
        this.authHelper = authHelper;
        /*** 设置唤起授权页后的事件 ，用于获取点击事件，用户行为等数据*/

        authHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                // An empty jsonObj leaves object null, and invalid JSON becomes an empty
                // JSONObject. Either way isChecked below ends up false.
                boolean isChecked = false;
                JSONObject object = null;
                try {
                    if (!TextUtils.isEmpty(jsonObj)) {
                        object = new JSONObject(jsonObj);
                    }
                } catch (JSONException e) {
                    object = new JSONObject();
                }

                // The three codes in the first group all close the dialog, 700002 is the login
                // button, and any other code is ignored.
                switch (code) {
                    case "700000":
                    case "700010":
                    case "700011":
                        closeBindDialog();
                        break;
                    case "700002":
                        Logger2.log(styleName, "user onClick login btn");
                        if (activity != null) {
                            // optBoolean yields false for a missing key. For example,
                            // {"isChecked":true} gives true, while {} gives false and shows the
                            // toast.
                            isChecked = object != null && object.optBoolean("isChecked");

                            if (!isChecked) {
                                // 用户未勾选协议时添加toast
                                ToastUtils.showToast(activity.getResources().getString(R.string.unselected_checkbox_privacy_mag));

                            }
                            // Counted on every login-button press, checked or not, as long as
                            // activity is non-null.
                            StatsAgent.onEvent(activity, "one_click_login");

                        }
                        break;
                    default:
                        break;
                }
            }
        });
        /*** 设置授权页面UI页面属性*/
        this.authHelper.removeAuthRegisterXmlConfig();
        this.authHelper.removeAuthRegisterViewConfig();
        int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // On API level 26 only, the page follows the orientation of the activity behind it. Every
        // other level uses sensor portrait. The same value also goes to setScreenOrientation
        // below.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }
        applyScreenOrientation(screenOrientation);
        applyScreenOrientation(screenOrientation);

        // xml布局资源，用于配置弹框布局
        int width = (int) (screenWidth * 0.85f);
        int hight = Math.min(360, screenHeight);

        // xml资源加载使用此方式
        this.authHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.layout_bind_other_phone, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        // The close icon takes the same path as the close codes in the click
                        // listener above.
                        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                closeBindDialog();
                            }
                        });
                        // Quits the authorization page first, then, if the activity is alive,
                        // sends the bind dialog to its SMS path.
                        findViewById(R.id.tv_switch_acc).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (OtherQuickBindPhoneStyle.this.authHelper != null) {
                                    OtherQuickBindPhoneStyle.this.authHelper.quitLoginPage();
                                }
                                if (OtherQuickBindPhoneStyle.this.activity != null  && !OtherQuickBindPhoneStyle.this.activity.isDestroyed()) {
                                    Fragment fragment = ((FragmentActivity) OtherQuickBindPhoneStyle.this.activity).getSupportFragmentManager().findFragmentByTag("bind_phone_dialog");
                                    if (fragment instanceof BindPhoneDialog) {
                                        ((BindPhoneDialog) fragment).showSmsSent();
                                    }
                                }
                            }
                        });
                    }
                })
                .build());
        // Only for a live activity, because the colours and strings below are read from its
        // resources.
        if (activity != null && !activity.isDestroyed()) {
            // 控件的描述信息在下边setAuthUIConfig方法中
            this.authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                    //隐藏导航栏
                    .setNavHidden(true)
                    //隐藏切换按钮
                    .setSwitchAccHidden(true)
                    //设置状态栏淡色模式
                    .setLightColor(false)
                    //设置状态栏颜色
                    .setStatusBarColor(Color.BLACK)
                    //设置状态栏UI标志
                    .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LOW_PROFILE)

                    /*** 5.授权页webView页面设置*/
                    .setWebNavColor(Color.WHITE)
                    .setWebNavTextColor(activity.getResources().getColor(R.color.color_2B2727))
                    .setWebNavReturnImgPath("icon_return_left_black")

                    //协议勾选框是否隐藏，默认不隐藏
                    .setCheckboxHidden(false)

                    .setUncheckedImgPath("login_icon_protocol_check_n")
                    .setCheckedImgPath("login_icon_protocol_check_s")
                    .setVendorPrivacyPrefix("《")
                    .setVendorPrivacySuffix("》")
                    .setProtocolLayoutGravity(Gravity.LEFT)
                    .setProtocolGravity(Gravity.LEFT)
                    .setCheckBoxMarginTop(3)
                    .setCheckBoxHeight(12)
                    .setCheckBoxWidth(12)

                    .setPrivacyOffsetY_B(15)
                    .setWebNavTextSizeDp(20)

                    //设置隐私栏运营商协议名称颜色.设置隐私栏应用协议名称颜色;使用",".分割
                    .setAppPrivacyColor(activity.getResources().getColor(R.color.color_B327292B), activity.getResources().getColor(R.color.color_2B2727))


                    /*** 1.Logo设置*/

                    //设置Logo图片路径
                    .setLogoImgPath("base_shape_rect_f7f7f7_c8")
                    //设置Logo宽度，单位dp
                    .setLogoWidth((int) (width * 0.8f))
                    //设置Logo高度，单位dp
                    .setLogoHeight(70)
                    //设置Logo相对于屏幕上边沿的偏移，单位dp
                    .setLogoOffsetY(65)

                    /*** 2.号码栏设置*/

                    //帐号字体的大小
                    .setNumberSizeDp(15)
                    //帐号字体颜色
                    .setNumberColor(activity.getResources().getColor(R.color.color_3C3F41))
                    .setNumFieldOffsetY(80)


                    /*** 3.品牌栏设置*/

                    //品牌栏内容
                    .setSloganText(getSloganText())
                    .setSloganTextColor(activity.getResources().getColor(R.color.color_CBCBCB))

                    .setSloganTextSizeDp(12)
                    //setSloganText相对屏幕上边沿的偏移，单位dp
                    .setSloganOffsetY(100)

                    /*** 4.按钮设置*/

                    //登录按钮背景图片路径
                    .setLogBtnBackgroundPath("selector_drawable_pressed_confirm_btn")
                    //登录按钮文本
                    .setLogBtnText(activity.getResources().getString(R.string.base_quick_login_bind_phone))
                    .setLogBtnToastHidden(true)
                    //登录按钮文本颜色
                    .setLogBtnTextColor(Color.WHITE)
                    //登录按钮文本大小
                    .setLogBtnTextSizeDp(15)
                    //相对于按钮上边沿的偏移

                    .setLogBtnOffsetY(156)
                    .setLogBtnWidth((int) (width * 0.8f))

                    //设置授权页面进入动画
                    .setAuthPageActIn("in_activity", "out_activity")
                    //设置授权页面销毁动画
                    .setAuthPageActOut("in_activity", "out_activity")
                    //设置授权页面背景，若不设置则以app主题为准
                    .setPageBackgroundPath("page_background_color")

                    .setDialogWidth(width)
                    .setDialogHeight(hight)

                    .setScreenOrientation(screenOrientation)
                    .create());

            // Runs only on the same live-activity branch, after the UI config has been set.
            this.authHelper.setAuthPageUseDayLight(false);
        }
    }

    @Override
    public void reportLoginShow() {
        // One show event of type "7" per call, and none once the activity is destroyed.
        if (activity != null && !activity.isDestroyed()) {
            Analytics.getInstance()
                    .startEvent(activity, "register", "one_key_login_show")
                    .setType("7")
                    .send();
        }
    }

    /**
     * Sends one login statistics event. is_success is "1" or "0", and message and error_code are
     * left out when null or empty. For example, (2, false, "", "E1") sends login_type "2",
     * is_success "0" and error_code "E1", but no message.
     */
    public void reportLoginStatistics(int type, boolean isSuccess, String msg, String errorCode) {
        if (activity != null && !activity.isDestroyed()) {
            HashMap<String, String> params = new HashMap<>(4);
            params.put("login_type", String.valueOf(type));
            params.put("is_success", isSuccess ? "1" : "0");
            if (!TextUtils.isEmpty(msg)) {
                params.put("message", msg);
            }
            if (!TextUtils.isEmpty(errorCode)) {
                params.put("error_code", errorCode);
            }
            Analytics.getInstance().startEvent(activity, "login", "statistics_request_login")
                    .setType("1")
                    .setParams(params)
                    .send();

        }
    }
}
