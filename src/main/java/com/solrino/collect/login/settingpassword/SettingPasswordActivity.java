/*
 * Drives a two-step password setup screen: the user first proves ownership of a phone number with
 * an SMS code, then enters and confirms a new password. The text listeners in initListener keep
 * the cached phone, code and password fields and the button states in step with the input, and
 * onClick hands the encrypted values to SettingPasswordPresenter. The presenter reports back
 * through the SettingPasswordView callbacks: onTokenReceived and onUidReceived store the values
 * the second step needs, and onUidReceived also swaps the verify layout for the password layout.
 * The launch extras decide whether the phone is typed by the user or fixed to a given account, and
 * an AreaCodeSelectedEvent can change the length rules for the phone number at any time.
 */
package com.solrino.collect.login.settingpassword;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.app.AppStringUtils;
import com.solrino.base.utils.encrypt.CryptoUtils;
import com.solrino.collect.login.LoginSettings;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.area.AreaCodeSelectedEvent;
import com.solrino.collect.login.area.SelectAreaCodeActivity;
import com.solrino.ui.pinentry.PinEntryEditText;
import com.solrino.ui.view.ClearEditText;

import analytics.AnalyticsHelper;
import app.core.AccountService;
import app.core.ServiceLocator;
import app.bus.EventBus;
import events.PasswordSetSuccessEvent;
import logging.Logger2;
import network.NetworkUtils;
import app.config.AppConstants;
import res.R;
import app.shared.AppContextHolder;
import skin.support.SkinResourceHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置密码页面：先验证手机号，再设置新密码。
 */
public class SettingPasswordActivity extends BaseMVPActivity<SettingPasswordPresenter> implements
        SettingPasswordView, View.OnClickListener {

    private static final String TAG = "SettingPasswordActivity";
    private static final String EXTRA_TITLE = "key_title";
    private static final String EXTRA_PHONE = "key_phone";
    private static final String EXTRA_UID = "key_uid";
    // 是否可以编辑手机号
    private static final String EXTRA_CAN_MODIFY_PHONE = "key_can_modify_phone";
    // 不可编辑手机号时使用的地区码
    private static final String EXTRA_NOT_MODIFY_AREA_CODE = "key_not_modify_area_code";
    // 设置成功后是否需要重新登录
    private static final String EXTRA_NEED_RE_LOGIN = "is_need_re_login";
    private static final String EXTRA_LAUNCH_ACTIVITY = "is_launch_activity";

    /**
     * Minimum code length checked on the "next" click and in validateLoginInfo; the pin must have
     * at least this many characters.
     */
    private static final int CODE_LENGTH = 4;
    private TitleBar titleBar;
    private View checkPhoneLayout;
    private View emsLayout;
    private TextView errorText;
    private TextView getSmsButton;
    private ClearEditText phoneEdit;
    private PinEntryEditText pinEdit;
    private TextView nextButton;
    private LinearLayout getSmsLayout;
    private ProgressBar smsLoadingBar;
    private View settingPasswordLayout;
    private ClearEditText passwordEdit;
    private ClearEditText confirmPasswordEdit;
    private TextView confirmButton;
    private TextView areaCodeView;
    /**
     * Phone and code accepted by the last updateNextButton call, or empty strings when that input
     * was rejected; the "next" click sends these cached values rather than reading the views.
     */
    private String phone;
    private String code;
    /**
     * Latest text of the two password fields, set by their TextWatchers; both stay null until the
     * user first types in them.
     */
    private String password;
    private String confirmPassword;
    /**
     * Account id, taken from the launch extras for a fixed phone or replaced by onUidReceived
     * after code verification; it is sent with the new password.
     */
    private long uid;
    /**
     * Token delivered by onTokenReceived during verification and passed unchanged to
     * submitSetPassword.
     */
    private String authToken;
    private boolean phoneHasText;
    /**
     * True when the launch extras let the user type any phone number; false when the number and
     * area code are fixed by the caller.
     */
    private boolean canModifyPhone;
    private boolean needReLogin;
    /**
     * Set on the first SMS request so the pin-area animation plays only once per screen.
     */
    private boolean smsRequested;

    /**
     * Starts as the default country code, so the mainland phone rules apply until an area code is
     * passed in or selected.
     */
    private int areaCode = LoginSettings.defaultCountryCode;

    /**
     * Every phone-length rule in this class branches on this: the default code means one fixed
     * length, any other code means a length range.
     */
    private boolean isChinaMainland() {
        return areaCode == LoginSettings.defaultCountryCode;
    }

    /**
     * Encrypts a value with the key held by the account service. Any exception, including one
     * thrown while fetching the key, is reported and turns the result into an empty string, so
     * callers may send "" to the presenter.
     */
    private String encryptValue(String value) {
        String result;
        try {
            String key = ServiceLocator.getInstance().getAccountService().getEncryptKey();
            result = CryptoUtils.encrypt(value, key);
        } catch (Exception exception) {
            ServiceLocator.getInstance().getCommonExpandService().reportException(exception);
            result = "";
        }
        return result;
    }

    /**
     * Enables "next" only when the code has exactly four characters and the phone fits the current
     * area's rules, and caches both only in that case. For example, on the default area with a
     * phone of LoginSettings.phoneLength digits and code "1234", the button is enabled and both
     * fields are stored; with code "123", both fields are cleared to "".
     */
    private void updateNextButton(String phone, String code) {
        if (TextUtils.isEmpty(code) || code.length() != 4 || TextUtils.isEmpty(phone)) {
            nextButton.setEnabled(false);
            this.phone = "";
            this.code = "";
            return;
        }

        if (isChinaMainland()) {
            if (phone.length() == LoginSettings.phoneLength) {
                this.nextButton.setEnabled(true);
                this.phone = phone;
                this.code = code;
            } else {
                nextButton.setEnabled(false);
                this.phone = "";
                this.code = "";
            }
        } else {
            // Outside the default area, the phone length must lie in the inclusive range
            // passwordMinLength to passwordMaxLength.
            if (phone.length() < LoginSettings.passwordMinLength
                    || phone.length() > LoginSettings.passwordMaxLength) {
                nextButton.setEnabled(false);
                this.phone = "";
                this.code = "";
            } else {
                this.nextButton.setEnabled(true);
                this.phone = phone;
                this.code = code;
            }
        }
    }

    private boolean isPasswordMatch() {
        return password != null && confirmPassword != null && password.equals(confirmPassword);
    }

    /**
     * Enables confirm only when both passwords are non-null, non-empty and at least
     * LoginSettings.verifyCodeLength long. Whether the two match is checked later, on click.
     */
    private void updateConfirmButton() {
        if (password == null) {
            confirmButton.setEnabled(false);
            return;
        }

        if (confirmPassword == null) {
            confirmButton.setEnabled(false);
            return;
        }

        if (password.length() == 0 || confirmPassword.length() == 0) {
            confirmButton.setEnabled(false);
            return;
        }

        if (password.length() < LoginSettings.verifyCodeLength
                || confirmPassword.length() < LoginSettings.verifyCodeLength) {
            confirmButton.setEnabled(false);
            return;
        }

        confirmButton.setEnabled(true);
    }

    /**
     * Starts the screen with an editable phone number. The Intent.FLAG_ACTIVITY_NEW_TASK flag is
     * added only for a non-Activity context, because Android needs it to start an activity from
     * outside one.
     */
    public static void startWithTitle(Context context, String title) {
        Intent intent = new Intent(context, SettingPasswordActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CAN_MODIFY_PHONE, true);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startWithTitleAndLaunch(Context context, String title, boolean launchActivity) {
        Intent intent = new Intent(context, SettingPasswordActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CAN_MODIFY_PHONE, true);
        intent.putExtra(EXTRA_LAUNCH_ACTIVITY, launchActivity);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Fixed-phone variant that always asks for a new login after success.
     */
    public static void startForPhoneVerify(final Context context, final String title,
                                            final String phone, long uid, int areaCode) {
        startForPhoneVerifyWithRelogin(context, title, phone, uid, areaCode, true);
    }

    /**
     * Starts the screen for a known account: the phone and area code are shown read-only, the uid
     * is used for the SMS request, and needReLogin decides whether success shows the re-login
     * dialog.
     */
    public static void startForPhoneVerifyWithRelogin(final Context context, final String title,
                                                     final String phone, long uid, int areaCode,
                                                     boolean needReLogin) {
        Intent intent = new Intent(context, SettingPasswordActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_PHONE, phone);
        intent.putExtra(EXTRA_UID, uid);
        intent.putExtra(EXTRA_CAN_MODIFY_PHONE, false);
        intent.putExtra(EXTRA_NOT_MODIFY_AREA_CODE, areaCode);
        intent.putExtra(EXTRA_NEED_RE_LOGIN, needReLogin);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * After 350 ms, toggles the soft keyboard. Because this is a toggle, it opens the keyboard
     * only if the keyboard is hidden at that moment.
     */
    private void showKeyboardDelayed() {
        try {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }, 350);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the "get SMS" control between usable and greyed out. Enabling also puts back the
     * default label, which replaces any countdown text set by updateCountdownText.
     */
    private void setGetSmsEnabled(boolean enable) {
        if (enable) {
            getSmsLayout.setSelected(true);
            getSmsButton.setEnabled(true);
            getSmsButton.setTextColor(getResources().getColor(R.color.app_main_color));
            getSmsButton.setText(getResources().getString(R.string.mobile_login_string_get_sms_identify));
        } else {
            getSmsLayout.setSelected(false);
            getSmsButton.setEnabled(false);
            getSmsButton.setTextColor(SkinResourceHelper.getColor(R.color.color_skin_C7C7C7));
        }
    }

    /**
     * Handles the "get SMS" tap. With network, it disables the button at once and then either asks
     * by uid (fixed phone) or checks the typed number against the area rules before calling
     * requestAuthorCode; each rejection shows the same "phone empty" toast.
     */
    private void requestSmsCode() {
        Logger2.info(TAG, "请求获取登录验证码");
        errorText.setVisibility(View.GONE);

        if (NetworkUtils.isNetworkAvailable(this)) {
            AnalyticsHelper.trackEvent(this, "click_verificationcode");
            setGetSmsEnabled(false);
            String phones = phoneEdit.getText().toString();

            if (!canModifyPhone) {
                getPresenter().requestCodeByUid(uid, phones, String.valueOf(areaCode));
            } else {
                if (AppStringUtils.isEmpty(phones)) {
                    showToast(getResources().getString(R.string.login_phone_empty));
                } else {
                    if (isChinaMainland()) {
                        if (phones.length() != LoginSettings.phoneLength) {
                            showToast(getResources().getString(R.string.login_phone_empty));
                        } else {
                            getPresenter().requestAuthorCode(uid, this, phones, String.valueOf(areaCode));
                        }
                    } else if (phones.length() < LoginSettings.passwordMinLength
                            || phones.length() > LoginSettings.passwordMaxLength) {
                        showToast(getResources().getString(R.string.login_phone_empty));
                    } else {
                        getPresenter().requestAuthorCode(uid, this, phones, String.valueOf(areaCode));
                    }
                }
            }

        } else {
            Logger2.info(TAG, "sendSmsClick，network error");
            showToast(getResources().getString(R.string.publish_live_net_disconnect));
        }
        // Runs whether or not a request was sent, so the pin area slides in on the first tap even
        // when offline or when the number was rejected.
        if (!smsRequested) {
            showPinInputAnimation();
            smsRequested = true;
        }
        pinEdit.requestFocus();
    }

    /**
     * Enables "get SMS" from the trimmed phone text. For the default area, any length of at least
     * phoneLength is enough, because the input filter already caps the length; other areas need
     * the inclusive min-to-max range.
     */
    private void updateGetSmsState(String phones) {
        if (TextUtils.isEmpty(phones)) {
            setGetSmsEnabled(false);
        } else {
            if (isChinaMainland()) {
                if (phones.trim().length() < LoginSettings.phoneLength) {
                    setGetSmsEnabled(false);
                } else {
                    setGetSmsEnabled(true);
                }
            } else {
                if (phones.trim().length() < LoginSettings.passwordMinLength
                        || phones.trim().length() > LoginSettings.passwordMaxLength) {
                    setGetSmsEnabled(false);
                } else {
                    setGetSmsEnabled(true);
                }
            }
        }
    }

    /**
     * Wires every control. Each input listener recomputes the button states from the current view
     * text, so the order in which the user types into the fields does not matter.
     */
    private void initListener() {

        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getSmsButton.setOnClickListener(this);

        nextButton.setOnClickListener(this);

        areaCodeView.setOnClickListener(this);

        // On focus gain, the clear icon follows phoneHasText, which the text callback below keeps
        // current.
        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (phoneHasText) {
                        phoneEdit.setClearIconVisible(true);
                    } else {
                        phoneEdit.setClearIconVisible(false);
                    }
                }
            }
        });

        // Any phone edit hides the error and trims text beyond the area's maximum length. This
        // trim is needed because the length filter is replaced only when the area code changes.
        phoneEdit.setCallBack(new ClearEditText.TextChangeCallback() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                errorText.setVisibility(View.GONE);
                phoneHasText = s.toString().length() > 0;
                if (isChinaMainland()) {
                    if (s.toString().length() > LoginSettings.phoneLength) {
                        phoneEdit.getEditableText().delete(LoginSettings.phoneLength,
                                phoneEdit.getEditableText().length());
                    }
                    if (s.toString().length() == LoginSettings.phoneLength) {
                        phoneEdit.setClearIconVisible(true);
                    }
                } else {
                    if (s.toString().length() > LoginSettings.passwordMaxLength) {
                        phoneEdit.getEditableText().delete(LoginSettings.passwordMaxLength,
                                phoneEdit.getEditableText().length());
                    }
                    if (s.toString().length() >= LoginSettings.passwordMinLength
                            && s.toString().length() <= LoginSettings.passwordMaxLength) {
                        phoneEdit.setClearIconVisible(true);
                    }
                }
                String ms = phoneEdit.getText().toString();
                // Editing the number stops a running countdown, so a code can be requested again
                // for the new number.
                if (getPresenter().isCountingDown()) {
                    getPresenter().cancelCountdown(false);
                }
                String pins = pinEdit.getText().toString();
                updateGetSmsState(ms);
                updateNextButton(ms, pins);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });

        pinEdit.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence str) {
                String ms = phoneEdit.getText().toString();
                updateNextButton(ms, str.toString());
            }
        });

        // Every pin change rechecks "next", so deleting a digit after the pin was complete
        // disables it again.
        pinEdit.setmOnPinTextChangedListener(new PinEntryEditText.OnPinTextChangedListener() {
            @Override
            public void onPinTextChanged(CharSequence str) {
                String ms = phoneEdit.getText().toString();
                updateNextButton(ms, str.toString());
            }
        });

        confirmButton.setOnClickListener(this);

        passwordEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                password = passwordEdit.getText().toString();
                passwordEdit.setClearIconVisible(password.length() > 0);
                updateConfirmButton();
            }
        });

        confirmPasswordEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                confirmPassword = confirmPasswordEdit.getText().toString();
                confirmPasswordEdit.setClearIconVisible(confirmPassword.length() > 0);
                updateConfirmButton();
            }
        });

    }

    /**
     * Applies the launch extras. A missing can-modify flag means a fixed phone, a missing re-login
     * flag means re-login is required, and a missing area code or uid becomes 0.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            titleBar.setTiteTextView(intent.getStringExtra(EXTRA_TITLE));
            SkinResourceHelper.setBackgroundColor(this.titleBar.bgLayout, R.color.color_background);
            canModifyPhone = intent.getBooleanExtra(EXTRA_CAN_MODIFY_PHONE, false);
            needReLogin = intent.getBooleanExtra(EXTRA_NEED_RE_LOGIN, true);
            // In fixed mode, the prefilled number cannot be focused or edited and the area picker
            // is disabled. The text callback is not attached yet, so the "get SMS" state is set
            // here directly.
            if (!canModifyPhone) {
                areaCode = intent.getIntExtra(EXTRA_NOT_MODIFY_AREA_CODE, 0);
                uid = intent.getLongExtra(EXTRA_UID, 0);
                String phone = intent.getStringExtra(EXTRA_PHONE);

                if (!TextUtils.isEmpty(phone)) {
                    phoneEdit.setText(phone);
                }

                phoneEdit.setFocusable(false);
                phoneEdit.setClearIconVisible(false);
                phoneEdit.setFocusableInTouchMode(false);

                updateGetSmsState(phone);

                areaCodeView.setEnabled(false);
                areaCodeView.setText(String.format(getString(
                        R.string.tv_add_area_code), areaCode));
            } else {
                phoneEdit.setFocusable(true);
                phoneEdit.setFocusableInTouchMode(true);

                // Editable mode starts empty, so "get SMS" starts disabled, and the length filter
                // is set for the starting area code.
                updateGetSmsState("");

                areaCodeView.setEnabled(true);
                areaCodeView.setText(String.format(getString(
                        R.string.tv_add_area_code), areaCode));
                setPhoneLengthFilter();
            }
        }
    }

    /**
     * Looks up every view and applies the current skin colours. It must run before
     * readIntentExtras and initListener, which use these fields.
     */
    private void bindViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar_setting_password);

        checkPhoneLayout = findViewById(R.id.layout_check_phone);

        emsLayout = findViewById(R.id.ll_ems_layout);
        errorText = (TextView) findViewById(R.id.tv_ems_input_error);

        phoneEdit = (ClearEditText) findViewById(R.id.cet_login_phone);
        phoneEdit.setTextColor(SkinResourceHelper.getColor(R.color.color_text));
        phoneEdit.setHintTextColor(SkinResourceHelper.getColor(R.color.color_text_2nd));
        smsLoadingBar = (ProgressBar) findViewById(R.id.pb_get_sms_loading);
        getSmsLayout = (LinearLayout) findViewById(R.id.ll_get_sms);
        getSmsButton = (TextView) findViewById(R.id.tv_get_sms);

        pinEdit = (PinEntryEditText) findViewById(R.id.peet_check_phone);
        pinEdit.setTextColor(SkinResourceHelper.getColor(R.color.color_text));
        pinEdit.setHintTextColor(SkinResourceHelper.getColor(R.color.color_text_2nd));
        pinEdit.setBackground(
                SkinResourceHelper.getDrawable(R.drawable.drawable_input_code_background_f5f5f5));
        nextButton = (TextView) findViewById(R.id.tv_next_check_phone);


        settingPasswordLayout = findViewById(R.id.layout_setting_password);

        passwordEdit = (ClearEditText) findViewById(R.id.et_input_password);
        passwordEdit.setTextColor(SkinResourceHelper.getColor(R.color.color_text));
        passwordEdit.setHintTextColor(SkinResourceHelper.getColor(R.color.color_text_2nd));
        confirmPasswordEdit = (ClearEditText) findViewById(R.id.et_input_password_temp);
        confirmPasswordEdit.setTextColor(SkinResourceHelper.getColor(R.color.color_text));
        confirmPasswordEdit.setHintTextColor(SkinResourceHelper.getColor(R.color.color_text_2nd));

        confirmButton = (TextView) findViewById(R.id.tv_confirm_setting_password);

        areaCodeView = (TextView) findViewById(R.id.tv_area_code);
    }

    /**
     * Makes the pin area visible, then fades it in while it slides down by 66 dp. The "next"
     * button is started from the set's start callback and moves down by the same 66 dp over the
     * same 350 ms, so both move in step.
     */
    private void showPinInputAnimation() {
        emsLayout.setVisibility(View.VISIBLE);
        pinEdit.setVisibility(View.VISIBLE);

        final ObjectAnimator animator = ObjectAnimator.ofFloat(emsLayout, "translationY",
                0, DensityUtils.dpToPx(this, 66));

        final ObjectAnimator animator1 = ObjectAnimator.ofFloat(emsLayout, "alpha", 0, 1);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(350);
        animatorSet.playTogether(
                animator1,
                animator
        );

        final ObjectAnimator animator2 = ObjectAnimator.ofFloat(nextButton, "translationY",
                0, DensityUtils.dpToPx(this, 66));
        animator2.setDuration(350);
        animator2.setInterpolator(new LinearInterpolator());

        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animator2.start();
            }
        });

        animatorSet.start();
    }

    /**
     * Shakes the pin field sideways with steps that get smaller, based on its right margin. For
     * example, a margin of 30 px gives the offsets 15, -15, 0, -10, 0, -6, 0 (integer division).
     * When the shake ends, a non-empty pin is cleared and the keyboard toggle is scheduled.
     */
    private void shakePinEntry() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pinEdit.getLayoutParams();

        int margin = layoutParams.rightMargin;
        ObjectAnimator animator = ObjectAnimator
                .ofFloat(pinEdit, "translationX", margin / 2, -margin / 2, 0f, -margin / 3, 0f, -margin / 5, 0f);
        animator.setDuration(500);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!TextUtils.isEmpty(pinEdit.getText())) {
                    pinEdit.setText("");
                    showKeyboardDelayed();
                }
            }
        });
    }

    /**
     * Caps the phone input at the default area's fixed length, or at passwordMaxLength for other
     * areas. Setting the filter replaces any filters set earlier.
     */
    private void setPhoneLengthFilter() {
        if (isChinaMainland()) {
            phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LoginSettings.phoneLength)});
        } else {
            phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LoginSettings.passwordMaxLength)});
        }
    }

    /**
     * The order is required: views first, then extras (which write to the views), then listeners,
     * so that the prefilled phone text does not fire the text callback.
     */
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_password);

        bindViews();

        readIntentExtras();

        initListener();
    }

    /**
     * 获取页面名称
     *
     * @return 页面名称
     */
    @Override
    public String getTrackingPageName() {
        return "Android_SettingPasswordActivity";
    }

    /**
     * Shows or hides the spinner next to the "get SMS" control while the presenter works; the null
     * check covers a call that arrives before bindViews.
     */
    @Override
    public void showLoading(boolean shown) {
        if (smsLoadingBar != null) {
            smsLoadingBar.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showMessageToast(String msg) {
        showToast(msg);
    }

    @Override
    public void showPhone(String phone, boolean hidePhone) {
        phoneEdit.setText(phone);
    }

    /**
     * Sent-code success starts the presenter countdown with the value 60; each tick comes back
     * through updateCountdownText.
     */
    @Override
    public void showSendSuccess() {
        AnalyticsHelper.trackEvent(this, "click_verificationcode_success");
        getPresenter().startCountdown(this, 60);
    }

    @Override
    public void onTokenReceived(String token) {
        authToken = token;
    }

    /**
     * A received uid means the code was accepted: the verify layout is hidden and the password
     * layout is shown, which also changes what getStatisticsPage returns.
     */
    @Override
    public void onUidReceived(long result) {
        uid = result;

        checkPhoneLayout.setVisibility(View.GONE);
        settingPasswordLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the presenter's error text and shakes the pin field; the shake then clears the entered
     * pin.
     */
    @Override
    public void showError(String error) {
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(error);
        shakePinEntry();
    }

    /**
     * Asks whether to leave while a resend countdown is running. Only confirming finishes the
     * screen, and nothing is shown once the activity is destroyed.
     */
    @Override
    public void showCountingDown() {
        if (isDestroyedState()) {
            return;
        }
        String msg = getString(R.string.resend_authcode_tips);

        CommonUseDialog dialog = new CommonUseDialog(this);
        dialog.hideTitleView()
                .setMessge(msg)
                .setConfirmBtnText(R.string.resend_authcode_confirm)
                .setCancelBtnText(R.string.resend_authcode_cancel)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        finish();
                    }
                })
                .show();
    }

    public boolean isLoggedIn() {
        return LoginFactory.getInstance().getLoginUtil().isLogin();
    }

    /**
     * On send failure, the countdown is cancelled with true and the failure is tracked; the button
     * state then depends on how the presenter handles that cancel.
     */
    @Override
    public void showSendFailure() {
        AnalyticsHelper.trackEventWithStatus(this, "click_verificationcode_failed", "failed");
        getPresenter().cancelCountdown(true);
        Logger2.info(TAG, "on send sms error");
    }

    /**
     * Cancels the countdown without the flag used on failure, then closes the screen unless it is
     * already finishing.
     */
    @Override
    public void showResendButton() {
        Logger2.info(TAG, "pageFinish");
        if (getPresenter() != null) {
            getPresenter().cancelCountdown(false);
        }
        if (!isFinishing()) {
            finish();
        }
    }

    public int getContainerId() {
        return R.id.ll_container;
    }

    @Override
    protected SettingPasswordPresenter createPresenter() {
        return new SettingPasswordPresenter();
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    /**
     * Reapplies the skin colours and the pin background after a theme switch; each view is
     * null-checked in case this runs before bindViews.
     */
    @Override
    public void refreshTheme() {
        if (phoneEdit != null) {
            phoneEdit.setTextColor(SkinResourceHelper.getColor(R.color.color_text));
            phoneEdit.setHintTextColor(SkinResourceHelper.getColor(R.color.color_skin_BBBEC0));
        }
        if (pinEdit != null) {
            pinEdit.setTextColor(SkinResourceHelper.getColor(R.color.color_text));
            pinEdit.setHintTextColor(SkinResourceHelper.getColor(R.color.color_text_2nd));
            pinEdit.setBackground(
                    SkinResourceHelper.getDrawable(R.drawable.drawable_input_code_background_f5f5f5));
            pinEdit.invalidate();

        }
        if (passwordEdit != null) {
            passwordEdit.setTextColor(SkinResourceHelper.getColor(R.color.color_text));
            passwordEdit.setHintTextColor(SkinResourceHelper.getColor(R.color.color_text_2nd));
        }
        if (confirmPasswordEdit != null) {
            confirmPasswordEdit.setTextColor(SkinResourceHelper.getColor(R.color.color_text));
            confirmPasswordEdit.setHintTextColor(SkinResourceHelper.getColor(R.color.color_text_2nd));
        }
    }

    @Override
    protected boolean isTrackingEnabled() {
        return true;
    }

    /**
     * Back is handed to the presenter instead of closing the screen directly; the presenter may
     * answer with showCountingDown or showResendButton.
     */
    @Override
    public void onBackPressed() {
        if (getPresenter() != null) {
            getPresenter().onResendClicked();
        }
    }

    /**
     * Routes the clicks for the controls registered in initListener. Phone and code come from the
     * fields cached by updateNextButton, and passwords from the fields cached by their watchers.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.tv_get_sms) {
            requestSmsCode();

        } else if (id == R.id.tv_next_check_phone) {

            // Fixed phone: only the code is checked here, and the number is sent as an empty
            // string with the launch uid. Editable phone: validateLoginInfo runs the full checks,
            // and the encrypted phone is sent with a null uid.
            if (!canModifyPhone) {
                if (AppStringUtils.isEmpty(code) || code.length() < CODE_LENGTH) {
                    Logger2.info(TAG, "mCode： " + code);
                    showToast(AppContextHolder.getInstance().getContext().getString(
                            R.string.login_password_empty));

                } else {
                    getPresenter().verifyCode("", encryptValue(code),
                            uid, String.valueOf(areaCode));
                }
            } else {
                if (validateLoginInfo(phone, code)) {
                    getPresenter().verifyCode(encryptValue(phone), encryptValue(code),
                            null, String.valueOf(areaCode));
                }
            }

        } else if (id == R.id.tv_confirm_setting_password) {
            // A mismatch only shows a toast. On a match, the phone is included only when it was
            // user-entered, and the uid and token come from the verification step.
            if (isPasswordMatch()) {
                String mobile = null;
                if (canModifyPhone) {
                    mobile = phone;
                }

                getPresenter().submitSetPassword(encryptValue(password),
                        encryptValue(confirmPassword), uid, mobile, authToken);

            } else {
                showToast(getResources().getString(R.string.toast_password_not_match));
            }

        } else if (id == R.id.tv_area_code) {
            SelectAreaCodeActivity.start(this);

        }
    }

    /**
     * Applies a newly picked area code on the main thread: it updates the label, swaps the length
     * filter, and rechecks both buttons under the new rules. When the current number is valid for
     * the new area, the countdown is cancelled so a code can be requested right away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AreaCodeSelectedEvent event) {
        if (event != null) {
            this.areaCode = event.getAreaCode();
            areaCodeView.setText(String.format(getString(
                    R.string.tv_add_area_code), areaCode));

            setPhoneLengthFilter();
            if (isPhoneValid(phoneEdit.getText().toString())) {
                getPresenter().cancelCountdown(true);
                setGetSmsEnabled(true);
            } else {
                setGetSmsEnabled(false);
            }
            updateNextButton(phoneEdit.getText().toString(), pinEdit.getText()
                    .toString());
        }
    }

    /**
     * Checks network, empty phone, phone length for the area, then pin length, stopping at the
     * first failure with a toast and returning false. For the default area only the lower bound is
     * checked here, because the input filter caps the length.
     */
    private boolean validateLoginInfo(String phone, String pin) {
        if (!NetworkUtils.isNetworkAvailable(AppContextHolder.getInstance().getContext())) {
            showToast(AppContextHolder.getInstance().getContext().getString(
                    R.string.publish_live_net_disconnect));
            return false;
        }

        if (AppStringUtils.isEmpty(phone)) {
            showToast(AppContextHolder.getInstance().getContext().getString(
                    R.string.login_phone_empty));
            Logger2.info(TAG, "validateLoginInfoError，phone number is empty");
            return false;
        }

        if (isChinaMainland()) {
            if (phone.length() < LoginSettings.phoneLength) {
                showToast(AppContextHolder.getInstance().getContext().getString(
                        R.string.login_phone_empty));
                Logger2.info(TAG, "validateLoginInfoError：+86 phone number length " +
                        "less than 11");
                return false;
            }
        } else {
            if (phone.length() < LoginSettings.passwordMinLength) {
                showToast(AppContextHolder.getInstance().getContext().getString(
                        R.string.login_phone_empty));
                Logger2.info(TAG, "validateLoginInfoError:other phone number length" +
                        " less than 7");
                return false;
            }

            if (phone.length() > LoginSettings.passwordMaxLength) {
                showToast(AppContextHolder.getInstance().getContext().getString(
                        R.string.login_phone_empty));
                Logger2.info(TAG, "validateLoginInfoError:other phone number length" +
                        " moren than 15");
                return false;
            }
        }
        if (AppStringUtils.isEmpty(pin) || pin.length() < CODE_LENGTH) {
            showToast(AppContextHolder.getInstance().getContext().getString(
                    R.string.login_password_empty));
            Logger2.info(TAG, "validateLoginInfoError:code error");

            return false;
        }

        return true;
    }

    /**
     * The same length rules as updateNextButton: exact length for the default area, inclusive
     * range otherwise; empty or null text is never valid.
     */
    private boolean isPhoneValid(String phones) {
        if (isChinaMainland()) {
            return !TextUtils.isEmpty(phones) && phones.length() == LoginSettings.phoneLength;

        } else {
            return !TextUtils.isEmpty(phones) && phones.length() >= LoginSettings.passwordMinLength
                    && phones.length() <= LoginSettings.passwordMaxLength;
        }
    }

    /**
     * Nothing happens once the activity is destroyed. Otherwise, with re-login required, a dialog
     * offers confirm: with no account service or no token the screen just closes, else a
     * password-login logout starts. Without re-login the screen closes at once.
     * PasswordSetSuccessEvent is posted in both cases right after, without waiting for the dialog.
     */
    @Override
    public void onPasswordSetSuccess() {
        if (isDestroyedState()) {
            return;
        }

        if (needReLogin) {
            CommonUseDialog dialog = new CommonUseDialog(this);

            dialog.setTitle(getResources().getString(R.string.setting_password_success_title))
                    .justShowConfirmBtn()
                    .setConfirmBtnText(getResources().getString(R.string.setting_password_success_confirm))
                    .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View v) {
                            AccountService accountService = ServiceLocator.getInstance().getAccountService();
                            if (accountService == null || TextUtils.isEmpty(accountService.getToken())) {
                                finish();
                            } else {
                                Logger2.info(TAG, "logout.........");

                                LoginFactory.getInstance().getLogoutUtil().setPasswordLogin(true);
                                LoginFactory.getInstance().getLogoutUtil().logout(getTrackingPageName());
                            }
                        }
                    });
            if (AppConstants.FLAG_FALSE_ALIAS) {
                ImageView image = new ImageView(this);
                image.setImageDrawable(getResources().getDrawable(
                        R.drawable.login_icon_register_set_success));
                dialog.setCustomCenterView(image);
            }

            // Makes the dialog the screen width minus 80 dp, which leaves 40 dp on each side.
            dialog.setDialogWidth(DensityUtils.getScreenWidth(this) - DensityUtils.dpToPx(this, 80));
            dialog.show();
        } else {
            finish();
        }

        EventBus.post(new PasswordSetSuccessEvent());
    }

    /**
     * Countdown tick from the presenter: disabled shows the given countdown text, enabled restores
     * the default label through setGetSmsEnabled.
     */
    @Override
    public void updateCountdownText(boolean enable, String countdownText) {
        setGetSmsEnabled(enable);
        if (!enable) {
            getSmsButton.setText(countdownText);
        }
    }

    /**
     * Reports which step is on screen, judged by whether the verify layout is still visible.
     */
    @Override
    public String getStatisticsPage() {
        if (checkPhoneLayout.getVisibility() == View.VISIBLE) {
            return "setpwd_verify";
        }
        return "setpwd_new";
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }
}
