/*
 * Shows the one-tap authorization page as a dialog that binds this device's own phone number, and
 * feeds the SDK's results back into the bind-phone dialog fragment. configAuthPage stores the
 * shared authHelper and installs the click listener, the layout and the UI settings, so it must
 * run before the callbacks. onAuthResult shows an error or the SMS path on the dialog.
 * onLoginResult marks the cached account as bound, closes the dialog and reports success. Every
 * dialog step finds the fragment by the tag "bind_phone_dialog" through the inherited activity.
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.bind.dialog.BindPhoneDialog;
import com.solrino.common.analytics.Analytics;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.login.onetap.OneTapLoginHelper;
import com.solrino.login.onetap.OneTapLoginStyle;

import java.util.HashMap;

import listener.ViewClickListener;
import logging.Logger2;
import stats.StatsAgent;
import app.config.AppConstants;
import resources.R;
import app.core.ServiceLocator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机二次弹框：本机号码可以使用
 *
 */
public class QuickBindPhoneStyle extends OneTapLoginStyle {
    /**
     * Log tag for this style; it is distinct from the tag in OtherQuickBindPhoneStyle.
     */
    protected final String styleName = "QuickBindPhoneDialogUIStyle";


    public QuickBindPhoneStyle(Activity activity) {
        super(activity);
    }

    /**
     * Sets the cached account to not-new (0) and bound (1), then saves it through updateUserInfo.
     * With no cached account, nothing changes.
     */
    private void markPhoneBound() {
        DataLogin dataLogin = ServiceLocator.getInstance().getAccountService().getAccount();
        if (dataLogin != null) {
            dataLogin.setIsNewUser(0);
            dataLogin.setIsHasBind(1);
            LoginFactory.getInstance().getLoginUtil().updateUserInfo(dataLogin);
        }

    }

    @Override
    public void closeBindDialog() {
        super.closeBindDialog();
        // The page is quit even when the activity is already destroyed. The dialog itself is
        // touched only while the activity is alive.
        if (authHelper != null) {
            authHelper.quitLoginPage();
        }

        if (activity != null && !activity.isDestroyed()) {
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
        if (data instanceof DataLogin) {
            // Shown for any DataLogin, before the activity check, so the success toast appears
            // even when the dialog can no longer be closed.
            com.solrino.base.utils.toast.ToastUtils.showSuccess(ResourceUtils.getStringById(R.string.phone_auth_success));

            // Runs before the activity check, so the bound flags are saved even if the activity is
            // gone.
            markPhoneBound();

            if (activity != null && !activity.isDestroyed()) {
                Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("bind_phone_dialog");
                // Hides the loading, resets the inputs and closes the dialog, in that order. If
                // the fragment is not found, all three are skipped.
                if (fragment instanceof BindPhoneDialog) {
                    ((BindPhoneDialog) fragment).hideLoading();
                    ((BindPhoneDialog) fragment).resetInputs();
                    ((BindPhoneDialog) fragment).close();
                }
                // The only event on this success path. Unlike the other style, it has no register
                // event and no is_new_user extra.
                Analytics.getInstance()
                        .startEvent(activity, "default", "click_key_link_button")
                        .setType("1")
                        .send();

            }

        }

    }


    @Override
    public void onAuthResult(@NonNull OneTapLoginHelper.Operator operator, @NonNull String resultCode, @Nullable String message, @NonNull String sdkTokenResult) {
        super.onAuthResult(operator, resultCode, message, sdkTokenResult);
        // The dialog update and the log line are both skipped for a destroyed activity.
        if (activity != null && !activity.isDestroyed()) {
            Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("bind_phone_dialog");
            if (fragment instanceof BindPhoneDialog) {
                // String.valueOf(1031) is "1031". That resultCode shows sdkTokenResult as the
                // error text, and any other code calls showSmsSent, whatever the token holds.
                if (resultCode.equals(String.valueOf(1031))) {
                    ((BindPhoneDialog) fragment).showError(sdkTokenResult);
                } else {
                    ((BindPhoneDialog) fragment).showSmsSent();
                }

            }
            // Writes "***" in place of a non-empty token.
            Logger2.log(styleName, "Operator = " + operator + " resultCode = " + resultCode + " message = " + message + " sdkTokenResult = " + (TextUtils.isEmpty(sdkTokenResult) ? "empty" : "***"));
        }
    }

    //配置授权页为弹框样式
    @Override
    public void configAuthPage(PhoneNumberAuthHelper authHelper) {
        // With a null helper the style stays unconfigured, and the earlier authHelper value is
        // kept.
        if (authHelper == null) {
            Logger2.log(styleName, "configAuthPage authHelper is null, return");
            return;
        }
        // Stored so that closeBindDialog and the other-phone handler can quit the page later.
        this.authHelper = authHelper;
        /*** 设置唤起授权页后的事件 ，用于获取点击事件，用户行为等数据*/

        authHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                // An empty jsonObj leaves object null, and invalid JSON becomes an empty object.
                // Both lead to isChecked false and the toast.
                boolean isChecked = false;
                JSONObject object = null;
                try {
                    if (!TextUtils.isEmpty(jsonObj)) {
                        object = new JSONObject(jsonObj);
                    }
                } catch (JSONException e) {
                    object = new JSONObject();
                }

                // The three codes in the first group close the dialog, 700002 is the login button,
                // and any other code does nothing.
                switch (code) {
                    case "700000":
                    case "700010":
                    case "700011":
                        closeBindDialog();
                        break;
                    case "700002":
                        Logger2.log(styleName, "user onClick login btn");
                        if (activity != null) {
                            isChecked = object != null && object.optBoolean("isChecked");

                            if (!isChecked) {
                                // 用户未勾选协议时添加toast
                                ToastUtils.showToast(activity.getResources().getString(R.string.unselected_checkbox_privacy_mag));

                            }
                            // Counted on each login-button press, checked or not, as long as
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
        // Only API level 26 switches to the orientation of the activity behind. All others stay
        // sensor portrait, and the same value is also passed to setScreenOrientation.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }
        applyScreenOrientation(screenOrientation);

        // xml布局资源，用于配置弹框布局
        int width = (int) (screenWidth * 0.8f);
        int hight = Math.min(AppConstants.CODE_420, screenHeight);

        // xml资源加载使用此方式
        this.authHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.layout_bind_cur_phone, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        // The close icon takes the same path as the close codes in the click
                        // listener.
                        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                closeBindDialog();
                            }
                        });
                        // Quits the page, then calls showSmsSent on the dialog. There is no
                        // live-activity check here, so activity must be a FragmentActivity when
                        // this is clicked.
                        findViewById(R.id.tv_other_phone_bind).setOnClickListener(new ViewClickListener() {
                            @Override
                            public void onViewClick(View v) {
                                if (QuickBindPhoneStyle.this.authHelper != null) {
                                    QuickBindPhoneStyle.this.authHelper.quitLoginPage();
                                }
                                Fragment fragment = ((FragmentActivity) QuickBindPhoneStyle.this.activity).getSupportFragmentManager().findFragmentByTag("bind_phone_dialog");
                                if (fragment instanceof BindPhoneDialog) {
                                    ((BindPhoneDialog) fragment).showSmsSent();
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

                            .setCheckBoxMarginTop(2)

                            .setUncheckedImgPath("login_icon_protocol_check_n")
                            .setCheckedImgPath("login_icon_protocol_check_s")

                            //自定义运营商协议前缀
                            .setVendorPrivacyPrefix("《")
                            //自定义运营商协议后缀
                            .setVendorPrivacySuffix("》")
                            .setProtocolLayoutGravity(Gravity.LEFT)
                            .setProtocolGravity(Gravity.LEFT)

                            .setPrivacyOffsetY_B(AppConstants.PRIVACY_OFFSET_Y)
                            .setWebNavTextSizeDp(20)

                            .setCheckBoxHeight(12)
                            .setCheckBoxWidth(12)
                            //设置隐私栏运营商协议名称颜色.设置隐私栏应用协议名称颜色;使用",".分割
                            .setAppPrivacyColor(activity.getResources().getColor(R.color.color_B327292B),
                                    activity.getResources().getColor(R.color.color_2B2727))


                            /*** 1.Logo设置*/

                            //设置Logo图片路径
                            .setLogoImgPath("login_quick_phone_bg")
                            //设置Logo宽度，单位dp
                            .setLogoWidth((int) (width * 0.8f))
                            //设置Logo高度，单位dp
                            .setLogoHeight(70)
                            //设置Logo相对于屏幕上边沿的偏移，单位dp
                            .setLogoOffsetY(60)

                            /*** 2.号码栏设置*/

                            //帐号字体的大小
                            .setNumberSizeDp(AppConstants.NUMBER_TEXT_SIZE)
                            .setNumberTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                            //帐号字体颜色
                            .setNumberColor(activity.getResources().getColor(R.color.color_3C3F41))
                            .setNumFieldOffsetY(AppConstants.NUMBER_OFFSET_Y)


                            /*** 3.品牌栏设置*/

                            //品牌栏内容
                            .setSloganText(getSloganText())
                            .setSloganTextColor(activity.getResources().getColor(R.color.color_CBCBCB))

                            .setSloganTextSizeDp(12)
                            //setSloganText相对屏幕上边沿的偏移，单位dp
                            .setSloganOffsetY(99)

                            /*** 4.按钮设置*/

                            //登录按钮背景图片路径
                            .setLogBtnBackgroundPath("selector_drawable_pressed_confirm_btn")
                            //登录按钮文本
                            .setLogBtnText(activity.getResources().getString(R.string.base_quick_bind_phone))
                            .setLogBtnToastHidden(true)
                            //登录按钮文本颜色
                            .setLogBtnTextColor(Color.WHITE)
                            .setLogBtnWidth((int) (width * 0.8f))
                            //登录按钮文本大小
                            .setLogBtnTextSizeDp(15)
                            //相对于按钮上边沿的偏移

                            .setLogBtnOffsetY(144)

                            //设置授权页面进入动画
                            .setAuthPageActIn("in_activity", "out_activity")
                            //设置授权页面销毁动画
                            .setAuthPageActOut("in_activity", "out_activity")
                            //设置授权页面背景，若不设置则以app主题为准
                            .setPageBackgroundPath("page_background_color")

                            .setDialogWidth(width)
                            .setDialogHeight(hight)

                            .setScreenOrientation(screenOrientation)
                            .create()
            );

            // Set on the same live-activity branch, after the UI config.
            this.authHelper.setAuthPageUseDayLight(false);
        }
    }

    @Override
    public void reportLoginShow() {
        // Sends one show event of type "7", and nothing once the activity is destroyed.
        if (activity != null && !activity.isDestroyed()) {
            Analytics.getInstance()
                    .startEvent(activity, "register", "one_key_login_show")
                    .setType("7")
                    .send();
        }
    }

    /**
     * One login statistics event. is_success is "1" or "0", and message and error_code are added
     * only when non-empty. For example, (1, true, null, "") sends only login_type "1" and
     * is_success "1".
     */
    public void reportLoginStatistics(int type, boolean isSuccess, String msg, String errorCode) {
        if (activity != null && !activity.isDestroyed()) {
            HashMap<String, String> params = new HashMap<>(8);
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
