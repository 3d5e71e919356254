/*
 * Screen that binds a phone number to the current account, either through a quick-login service or
 * by manual entry of a number and a 4-digit SMS code. initContentView sets up the views, reads the
 * isRegister extra, attaches listeners, disables the send button and then picks which path to
 * show. In manual mode each phone edit re-validates the number against the selected area code,
 * updates the send button and retries submission. The presenter runs the 60-second countdown, the
 * code request and the bind call, and reports back through the BindPhoneNumberView callbacks. A
 * chosen area code arrives as an AreaCodeSelectedEvent and changes the length rules that
 * isPhoneValid and submitBindIfValid apply.
 */
package com.solrino.collect.login.bind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.utils.app.AppStringUtils;
import com.solrino.base.utils.encrypt.CryptoUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.login.LoginSettings;
import com.solrino.collect.login.QuickLoginTypes;
import com.solrino.collect.login.area.AreaCodeSelectedEvent;
import com.solrino.collect.login.area.SelectAreaCodeActivity;
import com.solrino.collect.login.service.QuickLoginService;
import com.solrino.collect.route.RouteManager;
import com.solrino.common.analytics.Analytics;
import com.solrino.ui.pinentry.PinEntryEditText;
import com.solrino.ui.view.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import net.melsatia.RequestInfoProvider;
import click.ViewClickListener;
import config.R;
import app.core.ServiceLocator;
import app.jump.JumpServiceHub;
import network.NetworkUtils;
import app.router.UxRouter;
import analytics.AnalyticsHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindPhoneNumberActivity extends BaseMVPActivity<BindPhoneNumberPresenter> implements BindPhoneNumberView {
    /**
     * submitBindIfValid calls the presenter only when the SMS code has exactly this many
     * characters.
     */
    private static final int PIN_LENGTH = 4;
    public static final String TAG = "BindPhoneNumberActivity";
    public static final String TAG_ANDROID = "Android_BindPhoneNumberActivity";
    /**
     * Read from the isRegister extra. It is passed to quick login, it triggers the app shell start
     * after a successful bind, and isViewAvailable returns it.
     */
    private boolean isRegister;
    private ClearEditText phoneEditText;
    /**
     * Updated on each phone text change and read by the focus listener, which shows the clear icon
     * only when the field has text.
     */
    private boolean hasText;
    private TextView getSmsButton;
    private PinEntryEditText smsCodeEditText;
    private TextView areaCodeText;
    private ImageView backButton;
    /**
     * Selected country code. isDomesticArea compares it with the default, and that choice selects
     * exact-length or min/max-length validation for the number.
     */
    private int areaCode = LoginSettings.defaultCountryCode;
    private ProgressBar loadingProgress;
    private TextView errorText;
    private View phoneLayout;
    /**
     * Fetched on demand through the router in checkQuickLogin; when it stays null the manual
     * layout is used. onDestroy closes and releases it.
     */
    private QuickLoginService quickLoginService;

    private boolean isDomesticArea() {
        return areaCode == LoginSettings.defaultCountryCode;
    }

    /**
     * The guard stops the back button and bind success from calling finish on an activity that is
     * already finishing or marked destroyed.
     */
    private void finishActivityIfAllowed() {
        if (!isFinishing() && !isMarkedDestroyed()) {
            finish();
        }
    }

    /**
     * With empty input the send button is disabled, because an empty number is invalid, and no
     * bind is attempted, because the code is empty.
     */
    private void resetState() {
        updateSendButton("");
        submitBindIfValid("", "", "");
    }

    private void bindListeners() {
        getSmsButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Logs the send-code click with the encrypted number before sendSmsCode validates
                // the number and requests the code.
                sendVerifyCode(phoneEditText.getText().toString());
                sendSmsCode();
            }
        });
        phoneEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (hasText) {
                    phoneEditText.setClearIconVisible(true);
                } else {
                    phoneEditText.setClearIconVisible(false);
                }
            }
        });
        phoneEditText.setCallBack(new ClearEditText.TextWatcherCallback() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides a previous bind error.
                errorText.setVisibility(View.GONE);
                hasText = s.toString().length() > 0;

                if (isDomesticArea()) {
                    if (s.toString().length() > LoginSettings.phoneLength) {
                        // Trims the text to phoneLength characters whenever it runs longer.
                        phoneEditText.getEditableText().delete(LoginSettings.phoneLength, phoneEditText.getEditableText().length());
                    }
                    if (s.toString().length() == LoginSettings.phoneLength) {
                        phoneEditText.setClearIconVisible(true);
                    }
                } else {
                    // Outside the default area the number is capped at passwordMaxLength, and the
                    // clear icon appears once the length reaches passwordMinLength.
                    if (s.toString().length() > LoginSettings.passwordMaxLength) {
                        phoneEditText.getEditableText().delete(LoginSettings.passwordMaxLength, phoneEditText.getEditableText().length());
                    }
                    if (s.toString().length() >= LoginSettings.passwordMinLength && s.toString().length() <= LoginSettings.passwordMaxLength) {
                        phoneEditText.setClearIconVisible(true);
                    }
                }

                String phoneStr = phoneEditText.getText().toString();
                // Editing the number while a countdown runs stops the countdown, so
                // updateSendButton then sets the button state from the new number.
                if (getPresenter().isCountingDown()) {
                    getPresenter().stopCountDown(false);
                }
                String smsCodeStr = smsCodeEditText.getText().toString();
                updateSendButton(phoneStr);
                // Retrying submission here means that if a full code is already entered,
                // completing a valid number starts the bind without re-entering the code.
                submitBindIfValid(phoneStr, smsCodeStr, String.valueOf(areaCode));
            }
        });
        // Fires when the PIN field reports a complete entry; the current number is read from the
        // phone field at that moment.
        smsCodeEditText.setOnPinEnteredListener(str -> {
            String phoneStr = phoneEditText.getText().toString();
            submitBindIfValid(phoneStr, str.toString(), String.valueOf(areaCode));
        });
    }

    /**
     * Replaces the phone field's filters. It runs at start and after each area change so the
     * maximum length matches the area's rule.
     */
    private void applyInputFilter() {
        if (isDomesticArea()) {
            phoneEditText.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(LoginSettings.phoneLength)
            });
        } else {
            phoneEditText.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(LoginSettings.passwordMaxLength)
            });
        }
    }

    @Override
    public void refreshTheme() {
        if (phoneEditText != null) {
            phoneEditText.setTextColor(skin.support.SkinResourceHelper.getColor(R.color.color_text));
            phoneEditText.setHintTextColor(skin.support.SkinResourceHelper.getColor(R.color.color_text_2nd));
        }
    }

    /**
     * A domestic number must be exactly phoneLength characters long. Any other number must be
     * between passwordMinLength and passwordMaxLength inclusive. Empty text is invalid in both
     * cases.
     */
    private boolean isPhoneValid(String phoneStr) {
        if (isDomesticArea()) {
            return !TextUtils.isEmpty(phoneStr) && (phoneStr.length() == LoginSettings.phoneLength);
        }
        return !TextUtils.isEmpty(phoneStr)
                && (phoneStr.length() >= LoginSettings.passwordMinLength) && (phoneStr.length() <= LoginSettings.passwordMaxLength);
    }

    /**
     * Disables the send button before validating, so after a rejected number it stays disabled
     * until the next edit re-runs updateSendButton. The code field is shown and focused, and the
     * keyboard requested, whatever the network or validation outcome.
     */
    private void sendSmsCode() {
        errorText.setVisibility(View.GONE);
        if (NetworkUtils.isNetworkAvailable(this)) {
            AnalyticsHelper.onEvent(this, "click_verificationcode");
            setSmsButtonEnabled(false);
            String phone = phoneEditText.getText().toString();
            if (AppStringUtils.isEmpty(phone)) {
                ToastUtils.show(getResources().getString(R.string.login_phone_empty));
            } else {
                if (isDomesticArea()) {
                    if (phone.length() < LoginSettings.phoneLength) {
                        ToastUtils.show(getResources().getString(R.string.login_phone_empty));
                    } else {
                        // The countdown starts before the request; if the request fails,
                        // onAuthorCodeFailed stops it through the presenter.
                        getPresenter().startCountDown(this, 60);
                        getPresenter().requestAuthorCode(this, phone, String.valueOf(areaCode));
                    }
                } else {
                    if (phone.length() < LoginSettings.passwordMinLength || phone.length() > LoginSettings.passwordMaxLength) {
                        ToastUtils.show(getResources().getString(R.string.login_phone_empty));
                    } else {
                        getPresenter().startCountDown(this, 60);
                        getPresenter().requestAuthorCode(this, phone, String.valueOf(areaCode));
                    }
                }
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.publish_live_net_disconnect));
        }
        if (smsCodeEditText.getVisibility() != View.VISIBLE) {
            smsCodeEditText.setVisibility(View.VISIBLE);
        }
        smsCodeEditText.requestFocus();
        showKeyboard();
    }

    /**
     * The length checks use the arguments, but the phone and code sent to the presenter are read
     * from the two fields at call time. The areaCode parameter shadows the field and is sent as
     * given. For example, a 4-character code with a domestic number of exactly phoneLength
     * characters calls bindPhoneNumber, while a 3-character code does nothing.
     */
    private void submitBindIfValid(String phoneStr, String smsCode, String areaCode) {
        if (!TextUtils.isEmpty(smsCode) && smsCode.length() == BindPhoneNumberActivity.PIN_LENGTH
                && !TextUtils.isEmpty(phoneStr)) {
            if (isDomesticArea()) {
                if (phoneStr.length() == LoginSettings.phoneLength) {
                    getPresenter().bindPhoneNumber(phoneEditText.getText().toString(),
                            smsCodeEditText.getText().toString(), areaCode);
                }
            } else {
                if (phoneStr.length() >= LoginSettings.passwordMinLength && phoneStr.length() <= LoginSettings.passwordMaxLength) {
                    getPresenter().bindPhoneNumber(phoneEditText.getText().toString(),
                            smsCodeEditText.getText().toString(), areaCode);
                }
            }
        }
    }

    /**
     * Starts the quick bind UI with this page, the isRegister flag and the quick-bind style, and
     * hides the manual phone layout.
     */
    private void bindWithQuickLogin() {
        quickLoginService.startQuickLogin(this, getStatisticsPage(), 2, QuickLoginTypes.UiStyle.QUICK_BIND_PHONE_UI_STYLE, isRegister);
        phoneLayout.setVisibility(View.GONE);
    }

    /**
     * When RouteManager reports open login, the manual layout is shown directly. Otherwise the
     * quick-login provider is fetched from the router. If it accepts the phone for this page,
     * quick bind starts at once; if not, a callback is registered whose result either starts quick
     * bind or reveals the manual layout. With no provider, the manual layout is shown.
     */
    private void checkQuickLogin() {
        boolean isOpenLogin = RouteManager.getInstance().isOpenLogin();
        if (isOpenLogin) {
            phoneLayout.setVisibility(View.VISIBLE);
        } else {
            phoneLayout.setVisibility(View.GONE);
            if (quickLoginService == null) {
                quickLoginService = (QuickLoginService) UxRouter.getInstance().getProviderByPath("/collect/quick");
            }
            if (null != quickLoginService) {
                if (quickLoginService.isPhoneValid(getStatisticsPage())) {
                    bindWithQuickLogin();
                } else {
                    quickLoginService.setLoginCallback(BindPhoneNumberActivity.this::onQuickLoginResult);
                }
            } else {
                phoneLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void readIntent() {
        Intent intent = getIntent();
        // A missing intent or extra leaves isRegister false.
        if (intent != null) {
            isRegister = intent.getBooleanExtra("isRegister", false);
        }
    }

    private void onQuickLoginResult(boolean quickLoginSuccess) {
        if (quickLoginSuccess) {
            bindWithQuickLogin();
        } else {
            phoneLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds the isRegister flag and, when the caller is a RequestInfoProvider, its channel as
     * key_source_page. The caller receives RESULT_OK after a successful bind.
     */
    public static void startForResult(Activity context, int requestCode, boolean isRegister) {
        Intent intent = new Intent(context, BindPhoneNumberActivity.class);
        intent.putExtra("isRegister", isRegister);
        if (context instanceof RequestInfoProvider) {
            intent.putExtra("key_source_page", ((RequestInfoProvider) context).getChannel());
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivityForResult(intent, requestCode);
    }

    public static void start(Context context, boolean isRegister) {
        Intent intent = new Intent(context, BindPhoneNumberActivity.class);
        intent.putExtra("isRegister", isRegister);
        if (context instanceof RequestInfoProvider) {
            intent.putExtra("key_source_page", ((RequestInfoProvider) context).getChannel());
        }
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 弹出键盘
     */
    private void showKeyboard() {
        // Delays the soft-input request by 350 ms on a Handler bound to the calling thread's
        // looper, after the code field has just taken focus. SHOW_IMPLICIT asks for the keyboard
        // without forcing it.
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager)
                            BindPhoneNumberActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(smsCodeEditText, InputMethodManager.SHOW_IMPLICIT);
                }
            }, 350);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enabling restores the default label and color. Disabling only greys the text and keeps
     * whatever label updateResendButton last set, such as the countdown text.
     */
    private void setSmsButtonEnabled(boolean enabled) {
        if (enabled) {
            getSmsButton.setClickable(true);
            getSmsButton.setTextColor(getResources().getColor(R.color.app_main_color));
            getSmsButton.setText(getResources().getString(R.string.mobile_login_string_get_sms_identify));
        } else {
            getSmsButton.setClickable(false);
            getSmsButton.setTextColor(skin.support.SkinResourceHelper.getColor(R.color.color_skin_C7C7C7));
        }
    }

    private void sendVerifyCode(String cellPhone) {
        Analytics.AnalyticsEventBuilder builder = Analytics.getInstance().newEvent("register", "click_send_verify_code");
        Map<String, Object> params = new HashMap<>(2);

        String replenishTel;
        try {
            // Encrypts the number with the account's encryption key. If encryption fails, the
            // number is replaced by an empty string, so the logged value holds only the area code
            // and a space.
            replenishTel = CryptoUtils.encrypt(cellPhone, ServiceLocator.getInstance().getAccountService().getEncryptKey());
        } catch (Exception e) {
            e.printStackTrace();
            replenishTel = "";
        }
        params.put("cellphone", areaCode + " " + replenishTel);
        builder.setCurrentPage(getStatisticsPage()).setToken(getToken()).setType("1").setExtraData(params).commit();
    }

    private void updateSendButton(String phoneStr) {
        if (isPhoneValid(phoneStr)) {
            setSmsButtonEnabled(true);
        } else {
            setSmsButtonEnabled(false);
        }
    }

    private void initView() {
        areaCodeText = findViewById(R.id.tv_area_code);
        // The label shows the area code through a format string and is rewritten whenever an area
        // is chosen.
        areaCodeText.setText(String.format(getString(R.string.tv_add_area_code), areaCode));
        phoneEditText = findViewById(R.id.cet_login_phone);
        phoneEditText.setTextColor(skin.support.SkinResourceHelper.getColor(R.color.color_text));
        phoneEditText.setHintTextColor(skin.support.SkinResourceHelper.getColor(R.color.color_text_2nd));
        // The filter is set before any listener is attached, so it applies from the first
        // keystroke.
        applyInputFilter();
        getSmsButton = findViewById(R.id.tv_get_sms);
        smsCodeEditText = findViewById(R.id.cet_login_sms);
        backButton = findViewById(R.id.iv_back);
        loadingProgress = findViewById(R.id.pb_get_sms_loading);
        errorText = findViewById(R.id.tv_ems_input_error);
        phoneLayout = findViewById(R.id.ll_cellphone);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivityIfAllowed();
            }
        });

        areaCodeText.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Opens the area picker; the chosen code is handled in onEventMainThread.
                SelectAreaCodeActivity.start(BindPhoneNumberActivity.this);
            }
        });
    }

    @Override
    protected boolean isTrackingEnabled() {
        return true;
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    protected BindPhoneNumberPresenter createPresenter() {
        return new BindPhoneNumberPresenter();
    }

    @Override
    public String getStatisticsPage() {
        return "user_verify";
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // Order matters. Views must exist before the listeners and resetState use them, and
        // isRegister must be read before checkQuickLogin can pass it to quick login.
        setContentView(R.layout.activity_bind_phone_number);
        initView();
        readIntent();
        bindListeners();
        resetState();
        checkQuickLogin();
    }

    @Override
    public void setLoading(boolean loading) {
        if (loadingProgress != null) {
            loadingProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void updateResendButton(boolean enabled, String text) {
        // Called by the presenter. The text is applied only when disabling, because enabling
        // resets the label itself.
        setSmsButtonEnabled(enabled);
        if (!enabled) {
            getSmsButton.setText(text);
        }
    }

    @Override
    public void showTip(String tip, boolean success) {
        ToastUtils.show(tip);
    }

    @Override
    public void onAuthorCodeSent() {
        smsCodeEditText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAuthorCodeFailed() {
        // Stops the countdown with true after a failed code request.
        getPresenter().stopCountDown(true);
    }

    @Override
    public void showBindError(String errorMessage) {
        // Shows the message and clears the code, so a fresh 4-digit entry can trigger another
        // attempt. Nothing happens if the error view or the message is null.
        if (errorText != null && errorMessage != null) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(errorMessage);
            smsCodeEditText.setText("");
        }
    }

    @Override
    public void onBindFailed() {
        // Clears the code field so the code can be entered again.
        smsCodeEditText.setText("");
    }

    @Override
    public void onBindSuccess() {
        // 绑定手机号成功
        setResult(Activity.RESULT_OK);

        if (isRegister) {
            JumpServiceHub.getInstance().getAppShellService().onStart(this);
        }

        finishActivityIfAllowed();
    }

    @Override
    public boolean isViewAvailable() {
        // Returns the register flag, so it is false when the activity was started without that
        // extra.
        return isRegister;
    }

    @Override
    protected void onFinishCleanup() {

    }

    public void showPhoneLayout() {
        phoneLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any quick-login session and clears the reference.
        if (quickLoginService != null) {
            quickLoginService.closeQuickLogin();
            quickLoginService = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a page-show event on every resume, not only the first, and forwards the resume to
        // the quick-login service when one exists.
        trackPageShow();
        if (quickLoginService != null) {
            quickLoginService.onResume();
        }
    }

    /**
     * Runs on the main thread. Reapplies the length filter for the new area and re-checks the
     * current number, because a length valid for one area may be invalid for another. Text already
     * in the field is not trimmed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AreaCodeSelectedEvent event) {
        if (event != null) {
            areaCode = event.getAreaCode();
            areaCodeText.setText(String.format(getString(R.string.tv_add_area_code), areaCode));
            applyInputFilter();
            if (isPhoneValid(phoneEditText.getText().toString())) {
                setSmsButtonEnabled(true);
            } else {
                setSmsButtonEnabled(false);
            }
        }
    }

    private void trackPageShow() {
        // Sends the page-show event with type "7", the statistics page and the current token.
        Analytics.getInstance().newEvent("default", "user_verify_show_v1").setType("7").setCurrentPage(getStatisticsPage()).setToken(getToken()).commit();
    }
}
