/*
 * Runs the login screen that both the dialog and full-screen subclasses share. It offers SMS-code
 * login, password login, third-party login and a hand-off to a quick-login service.
 * initContentView sets things up in a fixed order: it reads the intent, finds the views, binds the
 * listeners, tracks the page, checks quick login and sets the phone length filters. Clicks pass
 * through a one-second throttle in onClick to handleClick, which blocks most login actions until
 * the protocol checkbox is checked. LoginPresenter does the network work and reports back through
 * the LoginView callbacks, such as showLoading, updateCountdownText and onLoginResult. A static
 * flag, set in launchLoginPage and cleared in onDestroy, stops a second login page from opening
 * while one is up.
 */
package com.solrino.collect.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import analytics.AnalyticsHelper;
import app.shared.AppContextHolder;
import app.bus.EventBus;
import net.melsatia.RequestInfoProvider;
import app.core.ServiceLocator;
import app.jump.JumpServiceHub;
import logger.Logger2;
import loginevent.ExitLoginEvent;
import loginpage.GiftPanelEvent;
import loginpage.LoginCancelEvent;
import loginpage.LoginStateEvent;
import network.NetworkUtils;
import refresh.RefreshEvent;
import res.LoginConfig;
import res.R;
import app.router.UxRouter;
import statistics.LoginStatistics;
import thirdlogin.LoginCallback;
import app.login.LoginInfo;
import app.login.LoginManager;
import app.login.LoginResult;
import app.login.ThirdLoginHandler;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.app.AppStringUtils;
import com.solrino.base.utils.encrypt.CryptoUtils;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.login.area.AreaCodeSelectedEvent;
import com.solrino.collect.login.area.SelectAreaCodeActivity;
import com.solrino.collect.login.guide.LoginGuideEmptySpHelper;
import com.solrino.collect.login.guide.LoginGuideManager;
import com.solrino.collect.login.service.QuickLoginService;
import com.solrino.collect.login.settingpassword.SettingPasswordActivity;
import com.solrino.collect.login.view.LoginProtocolPop;
import com.solrino.collect.login.visitor.LoginGuard;
import com.solrino.collect.route.RouteManager;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.analytics.PageNameHelper;
import com.solrino.common.utils.JumpUtils;
import com.solrino.common.utils.ViewUtils;
import com.solrino.data.login.LoginGuideParamModel;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.login.wechat.WechatLoginImpl;
import com.solrino.login.wechat.WechatSDKManager;
import com.solrino.popwindow.data.WonderfulPopGravity;
import com.solrino.popwindow.view.WonderfulPop;
import com.solrino.sharedbox.route.ITrackingIOHelper;
import com.solrino.sharedbox.utils.ClientStatusChecker;
import com.solrino.sharedbox.utils.SpanBinder;
import com.solrino.ui.view.ClearEditText;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the LoginView that LoginPresenter calls back, as the single click listener for every
 * bound view, and as the LoginCallback that receives third-party login results.
 */
public abstract class BaseLoginActivity extends BaseMVPActivity<LoginPresenter> implements LoginView,
        View.OnClickListener, LoginCallback {
    public static final String TAG_FULL = "Android_BaseLoginActivity";
    public static final String TAG4 = "BaseLoginActivity";
    /**
     * The intent extra key that launchLoginPage writes and readGuideParam reads, carrying an
     * optional LoginGuideParamModel.
     */
    public static final String EXTRA_PARAM_DATA = "key_param_data";
    public static final int MODE_SMS = 0;
    public static final int MODE_PASSWORD = 1;
    public static final int SOURCE_DIALOG = 1;
    public static final int SOURCE_FULL_SCREEN = 2;
    public static final int REQUEST_LOGIN = 1000;
    private static final int CODE_FOUR = 4;
    private static final int CODE_ZERO = 0;
    /**
     * Request code handed to the Google handler in LoginInfo; the result comes back through
     * onActivityResult, which passes it to mThirdLoginHandler.
     */
    private static final int REQUEST_GOOGLE_LOGIN = 1001;
    /**
     * Prefix joined with the user id; onLoginResult stores false under the combined key for a new
     * user.
     */
    private static final String KEY_SHOW_LEVEL_GUIDE = "is_show_level_guide_dialog";
    /**
     * Shared by the whole process, not per instance. launchLoginPage sets it to true before
     * startActivity and returns early while it is true; onDestroy resets it, so a page that is
     * never destroyed blocks every later launch.
     */
    private static boolean loginPageOpen;
    /**
     * Holds this activity and is assigned in initContentView, so it is null before then. The SMS,
     * keyboard, countdown and toast paths read it.
     */
    protected Context context2;
    private LinearLayout getSmsLayout;
    private View mCodeLoginLayout;
    private ConstraintLayout mContainerView;
    protected TextView mProtocolTextView;
    /**
     * Set from whether phone_et holds any text; the focus listener on phone_et uses it to show or
     * hide the clear icon.
     */
    private boolean mSmsInputNotEmpty;
    /**
     * Makes adjustSmsInput run only on the first SMS request of this activity instance.
     */
    private boolean mSmsTipShown;
    /**
     * Looked up lazily by route path in checkQuickLogin; onDestroy closes it and sets it back to
     * null.
     */
    private QuickLoginService mQuickLoginService;
    /**
     * Starts false in initView and becomes true in adjustSmsInput; onLogout uses it to choose
     * which register link to show.
     */
    private boolean mSmsSent;
    private View mThirdLoginLayout;
    private View mThirdLoginSwitch;
    private boolean mSmsCountingDown;
    /**
     * Raised on every get-code click, including clicks blocked by the unchecked protocol, and
     * passed to the presenter and to tracking as the attempt number.
     */
    private int mSmsRequestCount;
    // time the sms code was entered
    private long mInputTime;
    // time the sms code was sent successfully
    private long mClickSmsTime;
    /**
     * Time of the last accepted click, used by the one-second throttle in onClick.
     */
    private long lastClickTime = 0L;
    /**
     * Clear-icon states for the password page's phone and password fields. ClearTextListener
     * updates them for the focused field, and ClearFocusListener applies them again.
     */
    private boolean mPwdClearVisible;
    private boolean mPhoneClearVisible;
    /**
     * Starts at the default country code, and isPhoneLoginMode is true only while it still equals
     * that code. It changes through AreaCodeSelectedEvent.
     */
    private int mAreaCode = LoginSettings.defaultCountryCode;
    /**
     * The handler of the last third-party login started; onActivityResult forwards results to it.
     */
    private ThirdLoginHandler mThirdLoginHandler;
    private TextView confirmPwdButton;
    private ClearEditText mPwdEdit;
    private ClearEditText mPwdPhoneEdit;
    private LoginProtocolPop mPopWindow;
    private View mPwdLayout;
    private TextView mLoginErrTv;
    private TextView mForgetPwdTv;
    private final int TAB_PASSWORD = 1;
    private final int TAB_CODE = 2;
    /**
     * 2 means code login and 1 means password login, as set in handleClick. refreshInputsForMode
     * and the area-code event branch on it.
     */
    private int mLoginMode = 2;
    /**
     * Set in onLoginResult; onDestroy posts LoginCancelEvent only while it is still false.
     */
    private boolean isLoginSuccess;
    /**
     * Top margin that showProtocolPop gives the privacy row while the protocol pop is shown.
     */
    private int popMarginTop = 50;
    /**
     * Posts the delayed keyboard toggle in showSoftKeyboard.
     */
    private LeakSafeHandler leakHandler = new LeakSafeHandler();
    /**
     * Stays null unless the launching intent carried a LoginGuideParamModel. It is passed on to
     * quick login, login-close tracking, success tracking and page-show tracking.
     */
    private LoginGuideParamModel loginGuideParamModel;
    private LinearLayout servicePrivacy;
    private TextView usePwdLoginView;
    private TextView usePwdLoginTopView;
    private TextView codeLoginButton;
    private TextView registerView;
    private TextView registerDownView;
    private TextView get_sms_view;
    private ClearEditText phone_et;
    private ProgressBar pb_get_sms_loading;
    protected CheckBox cb_protocol;
    private TextView confirmSmsButton;
    protected EditText smsEdit;
    private TextView sms_error_tv;
    private TextView areaCodeView;
    private TextView areaCodePwdView;
    /**
     * Read from the "login_way" extra; when true, initPwdViews shows the password layout in place
     * of the code layout at start.
     */
    private boolean loginWayFlag;
    /**
     * Single instances shared by both password-page fields, wired up in bindPwdListeners.
     */
    View.OnFocusChangeListener focusListener = new ClearFocusListener();
    ClearEditText.TextChangeCallback clearTextListener = new ClearTextListener();

    /**
     * Only gaining focus does anything: it applies both stored clear-icon flags to both
     * password-page fields, and losing focus changes nothing.
     */
    private class ClearFocusListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                BaseLoginActivity.this.mPwdPhoneEdit.setClearIconVisible(BaseLoginActivity.this.mPhoneClearVisible);
                BaseLoginActivity.this.mPwdEdit.setClearIconVisible(BaseLoginActivity.this.mPwdClearVisible);
            }
        }
    }

    /**
     * One instance serves both the phone and password fields, so the callback cannot tell from its
     * arguments which field changed. It uses focus to find the field that owns the text.
     */
    private class ClearTextListener implements ClearEditText.TextChangeCallback {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            BaseLoginActivity baseLoginActivity = BaseLoginActivity.this;
            // The confirm button is enabled only when both checks pass. With the default area code
            // the phone must be exactly phoneLength characters, and the password must be non-empty
            // and at least passwordMinLength characters.
            if (baseLoginActivity.isPhoneValid(baseLoginActivity.mPwdPhoneEdit.getText().toString())
                    && baseLoginActivity.isPwdValid(baseLoginActivity.mPwdEdit.getText().toString())) {
                baseLoginActivity.setConfirmPwdEnabled(true);
            } else {
                baseLoginActivity.setConfirmPwdEnabled(false);
            }
            // Only the focused field's flag is updated, because charSequence belongs to whichever
            // field is being edited.
            if (baseLoginActivity.mPwdPhoneEdit != null && baseLoginActivity.mPwdPhoneEdit.isFocused()) {
                baseLoginActivity.mPhoneClearVisible = charSequence.toString().length() > 0;
            }
            if (baseLoginActivity.mPwdEdit != null && baseLoginActivity.mPwdEdit.isFocused()) {
                baseLoginActivity.mPwdClearVisible = charSequence.toString().length() > 0;
            }
        }
    }

    /**
     * Hides this page's own container so only the quick-login UI is visible. A page type of 2
     * picks the full-screen style and any other value picks the dialog style.
     */
    private void startQuickLogin() {
        this.mContainerView.setVisibility(View.GONE);
        QuickLoginTypes.UiStyle uiStyle = getPageType() == 2 ? QuickLoginTypes.UiStyle.QUICK_LOGIN_FULL_SCREEN_UI_STYLE : QuickLoginTypes.UiStyle.QUICK_LOGIN_DIALOG_UI_STYLE;
        QuickLoginService quickLoginService = this.mQuickLoginService;
        if (quickLoginService != null) {
            quickLoginService.startQuickLogin(this, getRequestPage(), 1, uiStyle, this.loginGuideParamModel);
        }
    }

    /**
     * Does nothing for a null intent; otherwise it reads the password-first flag and then the
     * guide model.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        this.loginWayFlag = intent.getBooleanExtra("login_way", false);
        readGuideParam(intent);
    }

    /**
     * The instanceof check leaves loginGuideParamModel unchanged when the extra is missing or of
     * another type.
     */
    private void readGuideParam(Intent intent) {
        if (intent == null) {
            return;
        }
        Serializable guideParam = intent.getSerializableExtra(EXTRA_PARAM_DATA);
        if (guideParam instanceof LoginGuideParamModel) {
            this.loginGuideParamModel = (LoginGuideParamModel) guideParam;
        }
    }

    /**
     * Must run after initView, because mCodeLoginLayout is found there and is hidden here when
     * loginWayFlag is set. The password confirm button starts disabled until ClearTextListener
     * finds valid input.
     */
    private void initPwdViews() {
        this.mPwdLayout = findViewById(R.id.root_pwd_login_view);
        this.mPwdPhoneEdit = (ClearEditText) findViewById(R.id.et_login_phone);
        this.mPwdEdit = (ClearEditText) findViewById(R.id.et_login_pwd);
        this.mLoginErrTv = (TextView) findViewById(R.id.tv_login_err_msg);
        this.confirmPwdButton = (TextView) findViewById(R.id.tv_confirm_pwd_login);
        this.codeLoginButton = (TextView) findViewById(R.id.tv_code_login);
        this.mForgetPwdTv = (TextView) findViewById(R.id.tv_forget_pwd);
        this.confirmPwdButton.setEnabled(false);
        this.usePwdLoginTopView = (TextView) findViewById(R.id.tv_use_pwd_login_top);
        if (this.loginWayFlag) {
            this.mPwdLayout.setVisibility(View.VISIBLE);
            this.mCodeLoginLayout.setVisibility(View.GONE);
        }
    }

    /**
     * In visitor mode quick login is skipped and the normal form is shown. Otherwise the service
     * is fetched once, its agreement flag is reset, and quick login starts at once if the service
     * reports a valid phone. If not, a callback is registered and the container stays as it is
     * until onQuickLoginResult runs. With no service the normal form is shown.
     */
    private void checkQuickLogin() {
        if (RouteManager.getInstance().isVisitorMode()) {
            this.mContainerView.setVisibility(View.VISIBLE);
            return;
        }
        if (this.mQuickLoginService == null) {
            this.mQuickLoginService = (QuickLoginService) UxRouter.getInstance().getProviderByPath("/collect/quick");
        }
        QuickLoginService quickLoginService = this.mQuickLoginService;
        if (quickLoginService != null) {
            quickLoginService.setAgreementChecked(false);
            if (this.mQuickLoginService.isPhoneValid(getStatisticsPage())) {
                startQuickLogin();
            } else {
                // The service reports later whether quick login is ready; onQuickLoginResult
                // either starts it or shows the normal form.
                this.mQuickLoginService.setLoginCallback(isReady -> onQuickLoginResult(isReady));
            }
        } else {
            this.mContainerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Accepts exactly four characters, so "123" and "12345" fail, and so do null and empty
     * strings.
     */
    private boolean isSmsCodeValid(String smsCode) {
        return !TextUtils.isEmpty(smsCode) && smsCode.length() == 4;
    }

    public static boolean isLoginPageOpen() {
        return loginPageOpen;
    }

    /**
     * With the default area code the length must match phoneLength exactly; otherwise it must fall
     * between the foreign minimum and maximum, both inclusive. The argument must not be null.
     */
    private boolean isPhoneValid(String text) {
        if (isPhoneLoginMode()) {
            return text.length() == LoginSettings.phoneLength;
        }
        return text.length() >= LoginSettings.foreignPhoneMinLength && text.length() <= LoginSettings.foreignPhoneMaxLength;
    }

    /**
     * Null or empty fails; otherwise the length must be at least passwordMinLength.
     */
    private boolean isPwdValid(String pwd) {
        return !TextUtils.isEmpty(pwd) && pwd.length() >= LoginSettings.passwordMinLength;
    }

    /**
     * Acts only when both views exist and third-party login is enabled. It then shows one view and
     * hides the other, so the switch and the third-party row are never shown together by this
     * method.
     */
    private void switchThirdLoginView(boolean visible) {
        if (this.mThirdLoginSwitch != null && this.mThirdLoginLayout != null && LoginSettings.INSTANCE.isEnabled()) {
            this.mThirdLoginLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            this.mThirdLoginSwitch.setVisibility(!visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Called through the callback registered in checkQuickLogin.
     */
    private void onQuickLoginResult(boolean isReady) {
        if (isReady) {
            startQuickLogin();
        } else {
            this.mContainerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills in the defaults for the short forms: fast login allowed and no guide model.
     */
    public static void launchLoginPage(Activity activity, boolean anim) {
        launchLoginPage(activity, anim, true, null);
    }

    public static void launchLoginPage(Activity activity, boolean anim, LoginGuideParamModel paramModel) {
        launchLoginPage(activity, anim, true, paramModel);
    }

    public static void launchLoginPage(Activity activity, boolean anim, boolean isShowFastLogin) {
        launchLoginPage(activity, anim, isShowFastLogin, null);
    }

    /**
     * Returns without doing anything if the login service reports an open page, if the static flag
     * is set, or if the activity is null. It records the caller's hash in LoginGuard and posts
     * GiftPanelEvent. The full-screen page is chosen only when fast login is allowed and the guide
     * manager asks for it, and that choice turns off the slide animation. The static flag is set
     * before startActivity, so a repeated call in the same frame is refused.
     */
    public static void launchLoginPage(Activity activity, boolean anim, boolean isShowFastLogin, LoginGuideParamModel paramModel) {
        Intent intent;
        if (ServiceLocator.getInstance().getLoginService().isLoginPageOpened()) {
            Logger2.log(TAG4, "launch: isLoginPageOpened return");
            return;
        }
        if (loginPageOpen) {
            Logger2.log(TAG4, "launch: isOpenLoginPage is true");
            return;
        }
        if (activity != null) {
            LoginGuard.getInstance().setLoginState(activity.hashCode());
            EventBus.post(new GiftPanelEvent());
            if (!isShowFastLogin || !LoginGuideManager.getInstance().shouldShowOnLoginPage()) {
                intent = new Intent(activity, LoginDialogActivity.class);
            } else {
                intent = new Intent(activity, LoginFullScreenActivity.class);
                anim = false;
            }
            // The source-page extra is added only when the caller can supply a channel.
            if (activity instanceof RequestInfoProvider) {
                intent.putExtra("key_source_page", ((RequestInfoProvider) activity).getChannel());
            }
            intent.putExtra(EXTRA_PARAM_DATA, paramModel);
            loginPageOpen = true;
            activity.startActivity(intent);
            if (anim) {
                activity.overridePendingTransition(R.anim.login_slide_bottom_in, R.anim.login_slide_bottom_out);
            }
        }
    }

    /**
     * After 150 ms the view pulses: scale goes 1.0, 1.1, 0.95 and back to 1.0 on both axes at once
     * over 450 ms. A null view is only logged.
     */
    private void playLoginBtnAnim(View view) {
        if (view == null) {
            Logger2.log(TAG4, "loginBtnAnim , view is null");
            return;
        }
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "ScaleX", 1.0f, 1.1f, 0.95f, 1.0f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "ScaleY", 1.0f, 1.1f, 0.95f, 1.0f);
                scaleX.setRepeatMode(ValueAnimator.RESTART);
                scaleY.setRepeatMode(ValueAnimator.RESTART);
                scaleX.setInterpolator(new LinearInterpolator());
                scaleY.setInterpolator(new LinearInterpolator());
                AnimatorSet set = new AnimatorSet();
                set.playTogether(scaleX, scaleY);
                set.setDuration(450L);
                set.start();
            }
        }, 150L);
    }

    /**
     * Clears the guide flags, starts the 1200 ms fade, and finishes unless the activity is already
     * finishing. finish also clears the guide flags.
     */
    private void exitPage() {
        clearGuideState();
        fadeOutContainer();
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Dispatches on the view id. Each login action (get code, SMS confirm, password confirm and
     * the four third-party buttons) is blocked while the protocol box is unchecked. In that case
     * it calls setLoginType and records a tracked attempt with the unchecked-privacy reason in
     * place of logging in.
     */
    private void handleClick(View view) {
        int unselectedPrivacyMsg = R.string.unselected_privacy_mag;
        String statusReason = getString(unselectedPrivacyMsg);
        int viewId = view.getId();
        if (viewId == R.id.tv_get_sms) {
            // An unchecked box shows the protocol pop, counts the attempt, and tracks both a send
            // click and a failed receive with a zero time.
            if (!isProtocolChecked()) {
                showProtocolPop();
                this.mSmsRequestCount++;
                getPresenter().trackCodeSendClick(true, this.mSmsRequestCount, this.cb_protocol.isChecked(), statusReason);
                getPresenter().trackCodeReceive(this.cb_protocol.isChecked(), false, 0L, false, statusReason, "");
                return;
            }
            requestSmsCode();
        } else if (viewId == R.id.tv_confirm_sms_login) {
            if (!isProtocolChecked()) {
                setLoginType(LoginPresenter.LoginType.LOGIN_TYPE_PHONE, 0);
                String phoneNo = this.phone_et.getText().toString();
                // Time from a successful send to code entry. For example, sent at 10_000 ms and
                // entered at 25_000 ms gives 15_000; if either timestamp is still 0, it is 0.
                long deltaTime = (this.mInputTime > 0L && this.mClickSmsTime > 0L) ? this.mInputTime - this.mClickSmsTime : 0L;
                getPresenter().trackCodeLogin(deltaTime, this.cb_protocol.isChecked(), true, phoneNo, getString(unselectedPrivacyMsg), "");
                return;
            }
            loginSms();
        } else if (viewId == R.id.ll_weixin_login) {
            if (!isProtocolChecked()) {
                setLoginType(LoginPresenter.LoginType.LOGIN_TYPE_WX, -1);
                // The platform codes passed to tracking are 2 for WeChat, 3 for QQ, 1 for Weibo
                // and 8 for Google, the same mapping handleCancelEvent uses.
                getPresenter().trackThirdPlatformLogin(2, false, this.cb_protocol.isChecked(), true, statusReason, "", false, "");
                return;
            }
            loginWechat();
        } else if (viewId == R.id.ll_qq_login) {
            if (!isProtocolChecked()) {
                setLoginType(LoginPresenter.LoginType.LOGIN_TYPE_QQ, -1);
                getPresenter().trackThirdPlatformLogin(3, false, this.cb_protocol.isChecked(), true, statusReason, "", false, "");
                return;
            }
            loginQq();
        } else if (viewId == R.id.ll_weibo_login) {
            if (!isProtocolChecked()) {
                setLoginType(LoginPresenter.LoginType.LOGIN_TYPE_WB, -1);
                getPresenter().trackThirdPlatformLogin(1, false, this.cb_protocol.isChecked(), true, statusReason, "", false, "");
                return;
            }
            loginWeibo();
        } else if (viewId == R.id.ll_google_login) {
            if (!isProtocolChecked()) {
                setLoginType(LoginPresenter.LoginType.LOGIN_TYPE_GOOGLE, -1);
                getPresenter().trackThirdPlatformLogin(8, false, this.cb_protocol.isChecked(), true, statusReason, "", false, "");
                return;
            }
            loginGoogle();
        } else if (viewId == R.id.register_tv || viewId == R.id.register_tv_down) {
            JumpUtils.openUrl(this, "https://api.readerapp.example/Forapp/loginback");
        } else if (viewId == R.id.tv_forget_pwd) {
            getPresenter().trackForgotPasswordClick();
            SettingPasswordActivity.startWithTitleAndLaunch(this, getString(R.string.setting_password_title), false);
        } else if (viewId == R.id.tv_code_login) {
            // mLoginMode must be set before refreshInputsForMode, because that method branches on
            // it to move the phone number into the code-login field.
            setProtocolText(this.mProtocolTextView, getString(R.string.agree_and_read_protocol_with_code_login));
            this.mLoginMode = 2;
            this.mCodeLoginLayout.setVisibility(View.VISIBLE);
            this.mPwdLayout.setVisibility(View.GONE);
            refreshInputsForMode();
            getPresenter().trackIdentifyCodeLoginClick();
        } else if (viewId == R.id.tv_confirm_pwd_login) {
            if (!isProtocolChecked()) {
                String phone = this.mPwdPhoneEdit.getText().toString().trim();
                setLoginType(LoginPresenter.LoginType.LOGIN_TYPE_PHONE, 1);
                // The phone is encrypted with the account service key before being passed to
                // tracking. Any encryption failure is reported and swallowed, and no
                // login is attempted either way.
                try {
                    String key = ServiceLocator.getInstance().getAccountService().getEncryptKey();
                    String encryptPhone = CryptoUtils.encrypt(phone, key);
                    getPresenter().trackPasswordLogin(true, this.cb_protocol.isChecked(), encryptPhone, statusReason, "");
                } catch (Exception e) {
                    ServiceLocator.getInstance().getCommonExpandService().reportException(e);
                    e.printStackTrace();
                }
                return;
            }
            loginPwd();
        } else if (viewId == R.id.tv_use_pwd_login || viewId == R.id.tv_use_pwd_login_top) {
            // Switching to password mode changes the protocol wording, the mode and the layouts,
            // then carries the phone number across.
            setProtocolText(this.mProtocolTextView, getString(R.string.agree_and_read_protocol));
            this.mLoginMode = 1;
            this.mCodeLoginLayout.setVisibility(View.GONE);
            this.mPwdLayout.setVisibility(View.VISIBLE);
            refreshInputsForMode();
            getPresenter().trackPasswordLoginClick();
        } else if (viewId == R.id.tv_contact_customer_service) {
            JumpServiceHub.getInstance().getAppJumpService().jumpToSetting(this);
        } else if (viewId == R.id.iv_login_close) {
            // Unchecking the box fires the checkbox listener, which tracks a privacy change to
            // false before the page finishes.
            reportLoginClose();
            this.cb_protocol.setChecked(false);
            clearGuideState();
            finish();
        } else if (viewId == R.id.third_login_switch) {
            // Brings up the code-login form with the box unchecked and the third-party row shown,
            // then reports the click.
            switchToCodeLogin();
            Analytics.getInstance().event("register", "click_other_ways_login").value("1")
                    .withPage(PageNameHelper.getPageName(this)).report();
        } else if (viewId == R.id.tv_area_code_pwd || viewId == R.id.tv_area_code) {
            // The picked code comes back through the AreaCodeSelectedEvent subscriber.
            SelectAreaCodeActivity.start(this);
        }
    }

    /**
     * The get-code button is disabled before validation, and the presenter's countdown calls
     * updateCountdownText later to enable it again. A code is requested only when the phone length
     * fits the current area-code rule. Each failed check shows a toast and sets the tracked
     * status, and the last failing check decides the status.
     */
    private void requestSmsCode() {
        Logger2.log(TAG4, "请求获取登录验证码");
        this.sms_error_tv.setVisibility(View.GONE);
        this.mSmsRequestCount++;
        if (NetworkUtils.isConnected(this.context2)) {
            AnalyticsHelper.trackEvent(this.context2, "click_verificationcode");
            boolean isTrack = false;
            setSmsButtonEnabled(false);
            // Clears the counting-down flag that initContentView set to true.
            if (this.mSmsCountingDown) {
                this.mSmsCountingDown = !this.mSmsCountingDown;
            }
            String phone = this.phone_et.getText().toString();
            String status;
            if (AppStringUtils.isEmpty(phone)) {
                showAlertToast(getResources().getString(R.string.login_phone_empty));
                status = "没有输入手机号";
                isTrack = true;
            } else {
                status = "";
            }
            if (isPhoneLoginMode()) {
                if (phone.length() == LoginSettings.phoneLength) {
                    getPresenter().sendVerificationCode(this.context2, phone, String.valueOf(this.mAreaCode), this.mSmsRequestCount);
                } else {
                    showAlertToast(getResources().getString(R.string.login_phone_empty));
                    status = "默认区号，输入的手机号长度不正确";
                    isTrack = true;
                }
            } else if (phone.length() >= LoginSettings.foreignPhoneMinLength && phone.length() <= LoginSettings.foreignPhoneMaxLength) {
                getPresenter().sendVerificationCode(this.context2, phone, String.valueOf(this.mAreaCode), this.mSmsRequestCount);
            } else {
                showAlertToast(getResources().getString(R.string.login_phone_empty));
                status = "其他区号,手机号要在7-15位之间";
                isTrack = true;
            }
            if (isTrack) {
                getPresenter().trackCodeSendClick(true, this.mSmsRequestCount, this.cb_protocol.isChecked(), status);
            }
        } else {
            Logger2.log(TAG4, "获取验证码时，网络未连接");
            String statusReason = getResources().getString(R.string.publish_live_net_disconnect);
            showAlertToast(statusReason);
            getPresenter().trackCodeSendClick(true, this.mSmsRequestCount, this.cb_protocol.isChecked(), statusReason);
        }
        // On the first request only, the code input is enlarged and the password link moves to the
        // top.
        if (!this.mSmsTipShown) {
            adjustSmsInput();
            this.mSmsTipShown = true;
        }
        // Runs on every path, including offline and invalid input, so the code field always gets
        // focus and the keyboard.
        this.smsEdit.requestFocus();
        showSoftKeyboard();
    }

    /**
     * The toggle runs 350 ms later through the handler. The catch covers only the posting, not the
     * toggle itself.
     */
    private void showSoftKeyboard() {
        try {
            LeakSafeHandler leakSafeHandler = this.leakHandler;
            leakSafeHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((InputMethodManager) BaseLoginActivity.this.context2.getSystemService("input_method")).toggleSoftInput(0, 2);
                }
            }, 350L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enabling also resets the label to the get-code text. Disabling leaves the text alone, so
     * countdown text written by updateCountdownText stays visible.
     */
    private void setSmsButtonEnabled(boolean isEnable) {
        if (isEnable) {
            this.getSmsLayout.setSelected(true);
            this.get_sms_view.setClickable(true);
            this.get_sms_view.setTextColor(getResources().getColor(R.color.app_main_color));
            this.get_sms_view.setText(getResources().getString(R.string.mobile_login_string_get_sms_identify));
            return;
        }
        this.getSmsLayout.setSelected(false);
        this.get_sms_view.setClickable(false);
        this.get_sms_view.setTextColor(getResources().getColor(R.color.login_color_C7C7C7));
    }

    /**
     * The password layout is checked first, giving login type 1 with its phone; the code layout
     * gives 2 with phone_et's number; if neither is visible it is 7 with an empty phone.
     */
    private void reportLoginClose() {
        int loginType;
        String phoneNo;
        if (this.mPwdLayout.getVisibility() == View.VISIBLE) {
            phoneNo = this.mPwdPhoneEdit.getText().toString().trim();
            loginType = 1;
        } else if (this.mCodeLoginLayout.getVisibility() == View.VISIBLE) {
            phoneNo = this.phone_et.getText().toString().trim();
            loginType = 2;
        } else {
            loginType = 7;
            phoneNo = "";
        }
        getPresenter().trackLoginClose(loginType, phoneNo, this.cb_protocol.isChecked(), this.smsEdit.getText().toString().trim(), this.loginGuideParamModel);
    }

    /**
     * Moves the phone number from the layout being left to the one being entered, and clears the
     * other mode's secret, error text and confirm state. For example, going to code mode with
     * "13800" in the password-page phone field puts "13800" in phone_et with its clear icon on,
     * empties the password and disables the password confirm button.
     */
    private void refreshInputsForMode() {
        if (this.mLoginMode == 2) {
            String phoneNo = this.mPwdPhoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phoneNo)) {
                this.phone_et.setText("");
                this.mPhoneClearVisible = false;
            } else {
                this.phone_et.setText(phoneNo);
                this.mPhoneClearVisible = true;
            }
            this.phone_et.setClearIconVisible(this.mPhoneClearVisible);
            this.mPwdEdit.setText("");
            this.mPwdEdit.setClearIconVisible(false);
            this.mPwdClearVisible = false;
            this.mLoginErrTv.setVisibility(View.GONE);
            this.confirmPwdButton.setEnabled(false);
        } else if (this.mLoginMode == 1) {
            String phone = this.phone_et.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                this.mPwdPhoneEdit.setText("");
                this.mPhoneClearVisible = false;
            } else {
                this.mPwdPhoneEdit.setText(phone);
                this.mPhoneClearVisible = true;
            }
            this.mPwdPhoneEdit.setClearIconVisible(this.mPhoneClearVisible);
            this.smsEdit.setText("");
            this.mSmsInputNotEmpty = false;
            this.sms_error_tv.setVisibility(View.GONE);
            this.confirmSmsButton.setEnabled(false);
        }
    }

    /**
     * The phone watcher keeps the get-code and SMS-confirm buttons in step with the phone length.
     * The SMS watcher enables confirm only when both phone and code are valid, and records when
     * code entry started.
     */
    private void bindPhoneSmsListeners() {
        this.phone_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    BaseLoginActivity.this.phone_et.setClearIconVisible(BaseLoginActivity.this.mSmsInputNotEmpty);
                }
            }
        });
        this.phone_et.setCallBack(new ClearEditText.TextChangeCallback() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                BaseLoginActivity.this.sms_error_tv.setVisibility(View.GONE);
                // Also hides any earlier SMS error as soon as the number is edited.
                BaseLoginActivity.this.mSmsInputNotEmpty = s.toString().length() > 0;
                if (BaseLoginActivity.this.isPhoneLoginMode()) {
                    if (s.toString().length() > LoginSettings.phoneLength) {
                        BaseLoginActivity.this.phone_et.getEditableText().insert(0, s.subSequence(0, LoginSettings.phoneLength));
                    }
                    if (s.toString().length() == LoginSettings.phoneLength) {
                        BaseLoginActivity.this.phone_et.setClearIconVisible(true);
                    }
                } else {
                    if (s.toString().length() > LoginSettings.foreignPhoneMaxLength) {
                        BaseLoginActivity.this.phone_et.getEditableText().insert(0, s.subSequence(0, LoginSettings.foreignPhoneMaxLength));
                    }
                    if (s.toString().length() >= LoginSettings.foreignPhoneMinLength && s.toString().length() <= LoginSettings.foreignPhoneMaxLength) {
                        BaseLoginActivity.this.phone_et.setClearIconVisible(true);
                    }
                }
                if (BaseLoginActivity.this.isPhoneValid(BaseLoginActivity.this.phone_et.getText().toString()) && BaseLoginActivity.this.isSmsCodeValid(BaseLoginActivity.this.smsEdit.getText().toString())) {
                    BaseLoginActivity.this.setConfirmPwdEnabled(true);
                } else {
                    BaseLoginActivity.this.setConfirmPwdEnabled(false);
                }
                // The get-code button follows phone validity alone. SMS confirm is enabled here
                // only if the code is already valid too, and is turned off whenever the phone is
                // invalid.
                if (BaseLoginActivity.this.isPhoneValid(s.toString())) {
                    BaseLoginActivity.this.setSmsButtonEnabled(true);
                    if (BaseLoginActivity.this.isSmsCodeValid(BaseLoginActivity.this.smsEdit.getText().toString().trim())) {
                        BaseLoginActivity.this.confirmSmsButton.setEnabled(true);
                    }
                } else {
                    BaseLoginActivity.this.setSmsButtonEnabled(false);
                    BaseLoginActivity.this.confirmSmsButton.setEnabled(false);
                }
                // Any edit to the number cancels a running countdown, so after changing the number
                // a new code can be requested.
                if (BaseLoginActivity.this.getPresenter().isCountingDown()) {
                    BaseLoginActivity.this.getPresenter().cancelCountDown(false);
                }
            }
        });
        this.smsEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phoneNo = BaseLoginActivity.this.phone_et.getText().toString().trim();
                if (BaseLoginActivity.this.isPhoneValid(phoneNo) && BaseLoginActivity.this.isSmsCodeValid(BaseLoginActivity.this.smsEdit.getText().toString().trim())) {
                    BaseLoginActivity.this.confirmSmsButton.setEnabled(true);
                } else {
                    BaseLoginActivity.this.confirmSmsButton.setEnabled(false);
                }
                // Set only once, on the first code keystroke made while a phone is present;
                // onUserChecked can also set it.
                if (BaseLoginActivity.this.mInputTime == 0L && phoneNo.length() > 0) {
                    BaseLoginActivity.this.mInputTime = System.currentTimeMillis();
                }
            }
        });
    }

    /**
     * Must run first among the view setups, since initPwdViews, the listener binders and
     * checkQuickLogin all use views found here. Both area-code labels are filled with the current
     * code, and the register links are set for the not-yet-sent state.
     */
    private void initView() {
        this.mContainerView = (ConstraintLayout) findViewById(R.id.container_view);
        this.phone_et = (ClearEditText) findViewById(R.id.cet_login_phone);
        this.smsEdit = (EditText) findViewById(R.id.cet_login_sms);
        this.confirmSmsButton = (TextView) findViewById(R.id.tv_confirm_sms_login);
        this.getSmsLayout = (LinearLayout) findViewById(R.id.ll_get_sms);
        this.get_sms_view = (TextView) findViewById(R.id.tv_get_sms);
        TextView textView = (TextView) findViewById(R.id.tv_service_privacy);
        this.mProtocolTextView = textView;
        setProtocolText(textView, getString(R.string.agree_and_read_protocol));
        this.pb_get_sms_loading = (ProgressBar) findViewById(R.id.pb_get_sms_loading);
        this.sms_error_tv = (TextView) findViewById(R.id.tv_ems_input_error);
        this.registerDownView = (TextView) findViewById(R.id.register_tv_down);
        this.registerView = (TextView) findViewById(R.id.register_tv);
        this.mCodeLoginLayout = findViewById(R.id.cl_code_login);
        this.usePwdLoginView = (TextView) findViewById(R.id.tv_use_pwd_login);
        this.mThirdLoginLayout = findViewById(R.id.third_login_container);
        this.mThirdLoginSwitch = findViewById(R.id.third_login_switch);
        this.areaCodePwdView = (TextView) findViewById(R.id.tv_area_code_pwd);
        this.areaCodeView = (TextView) findViewById(R.id.tv_area_code);
        this.cb_protocol = (CheckBox) findViewById(R.id.cb_protocol);
        this.servicePrivacy = (LinearLayout) findViewById(R.id.ll_service_privacy);
        // Formats the same area-code label for the code-login page and the password page.
        this.areaCodeView.setText(String.format(getString(R.string.tv_add_area_code), Integer.valueOf(this.mAreaCode)));
        this.areaCodePwdView.setText(String.format(getString(R.string.tv_add_area_code), Integer.valueOf(this.mAreaCode)));
        this.mSmsSent = false;
        this.confirmSmsButton.setEnabled(false);
        onLogout();
        if (LoginSettings.INSTANCE.isEnabled()) {
            this.mThirdLoginLayout.setVisibility(View.VISIBLE);
        } else {
            this.mThirdLoginLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The id must exist in the current layout, because findViewById's result is used without a
     * check.
     */
    private void setClickListener(int id, View.OnClickListener listener) {
        findViewById(id).setOnClickListener(listener);
    }

    /**
     * Unchecking while a code is typed clears the code and shows the protocol pop. Checking
     * dismisses any open pop, and pulses the password confirm button when the password layout is
     * visible and the button is enabled. Every change is tracked.
     */
    private void bindCheckbox() {
        this.cb_protocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked && !TextUtils.isEmpty(BaseLoginActivity.this.smsEdit.getText())) {
                    BaseLoginActivity.this.smsEdit.setText("");
                    BaseLoginActivity.this.showProtocolPop();
                }
                if (isChecked) {
                    if (!BaseLoginActivity.this.isDestroyedState() && BaseLoginActivity.this.mPopWindow != null && BaseLoginActivity.this.mPopWindow.isShowing()) {
                        BaseLoginActivity.this.mPopWindow.dismiss();
                    }
                    if (BaseLoginActivity.this.mPwdLayout != null && BaseLoginActivity.this.mPwdLayout.getVisibility() == View.VISIBLE && BaseLoginActivity.this.confirmPwdButton.isEnabled()) {
                        BaseLoginActivity.this.playLoginBtnAnim(BaseLoginActivity.this.confirmPwdButton);
                    }
                }
                BaseLoginActivity.this.getPresenter().trackPrivacyClick(isChecked);
            }
        });
    }

    /**
     * Both password-page fields share the same focus and text listeners, whose flags depend on
     * which field has focus.
     */
    private void bindPwdListeners() {
        this.mPwdEdit.setOnFocusChangeListener(this.focusListener);
        this.mPwdPhoneEdit.setOnFocusChangeListener(this.focusListener);
        this.mPwdEdit.setCallBack(this.clearTextListener);
        this.mPwdPhoneEdit.setCallBack(this.clearTextListener);
    }

    /**
     * The get-code button starts disabled until a valid phone is typed, and the presenter is asked
     * which third-party platforms are installed.
     */
    private void trackShowLogin() {
        setSmsButtonEnabled(false);
        getPresenter().checkInstalledPlatforms();
        AnalyticsHelper.trackEvent(this, "show_login");
    }

    /**
     * Binds the code-login and shared controls to this activity's onClick. The password-page views
     * found in initPwdViews, including tv_area_code_pwd, are bound in bindViewListeners.
     */
    private void bindClickListeners() {
        setClickListener(R.id.tv_get_sms, this);
        setClickListener(R.id.tv_confirm_sms_login, this);
        setClickListener(R.id.ll_weibo_login, this);
        setClickListener(R.id.ll_weixin_login, this);
        setClickListener(R.id.ll_qq_login, this);
        setClickListener(R.id.ll_google_login, this);
        setClickListener(R.id.register_tv, this);
        setClickListener(R.id.register_tv_down, this);
        setClickListener(R.id.tv_use_pwd_login, this);
        setClickListener(R.id.tv_contact_customer_service, this);
        setClickListener(R.id.iv_login_close, this);
        setClickListener(R.id.third_login_switch, this);
        setClickListener(R.id.tv_area_code, this);
        bindPhoneSmsListeners();
    }

    /**
     * Gives the code input full width and a 52 dp height, marks the code as sent and recomputes
     * the register links for that state. It also swaps in the top password link and makes sure the
     * input is visible.
     */
    private void adjustSmsInput() {
        int phoneHeight = DensityUtils.dp2px(this, 52.0f);
        DensityUtils.dp2px(this, 15.0f);
        LinearLayout.LayoutParams smsParams = (LinearLayout.LayoutParams) this.smsEdit.getLayoutParams();
        smsParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        smsParams.height = phoneHeight;
        this.smsEdit.setLayoutParams(smsParams);
        this.mSmsSent = true;
        onLogout();
        showUsePwdTop();
        if (this.smsEdit.getVisibility() != View.VISIBLE) {
            this.smsEdit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds the password-page controls, which initPwdViews must have found first.
     */
    private void bindViewListeners() {
        this.areaCodePwdView.setOnClickListener(this);
        this.mForgetPwdTv.setOnClickListener(this);
        this.codeLoginButton.setOnClickListener(this);
        this.confirmPwdButton.setOnClickListener(this);
        this.usePwdLoginTopView.setOnClickListener(this);
        bindPwdListeners();
        bindCheckbox();
    }

    /**
     * Shakes the code input sideways through offsets taken from its right margin. For a margin of
     * 30 the offsets are 15, -15, 0, -10, 0, -6, 0, using integer division, over 500 ms. When the
     * shake ends, a typed code is cleared and the keyboard is reopened.
     */
    private void shakeSmsInput() {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) this.smsEdit.getLayoutParams();
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.smsEdit, "translationX", (float) (linearParams.rightMargin / 2), (float) ((-linearParams.rightMargin) / 2), 0.0f, (float) ((-linearParams.rightMargin) / 3), 0.0f, (float) ((-linearParams.rightMargin) / 5), 0.0f);
        animator.setDuration(500L);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!TextUtils.isEmpty(BaseLoginActivity.this.smsEdit.getText())) {
                    BaseLoginActivity.this.smsEdit.setText("");
                    BaseLoginActivity.this.showSoftKeyboard();
                }
            }
        });
    }

    /**
     * Turns off both the startup and the resume login guides. finish, the close button, the back
     * key, exitPage, a successful login and LoginStateEvent all call it.
     */
    private void clearGuideState() {
        LoginGuideManager.getInstance().setStartupGuideEnabled(false);
        LoginGuideManager.getInstance().setResumeGuideEnabled(false);
    }

    /**
     * Fades the container from fully opaque to transparent over 1200 ms.
     */
    private void fadeOutContainer() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.mContainerView, "alpha", 1.0f, 0.0f);
        animator.setDuration(1200L);
        animator.start();
    }

    /**
     * Replaces any filters on both phone fields with a single length cap: phoneLength for the
     * default area code and the foreign maximum otherwise. It runs at setup and after each
     * area-code change.
     */
    private void updateLengthFilters() {
        if (isPhoneLoginMode()) {
            this.phone_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LoginSettings.phoneLength)});
            this.mPwdPhoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LoginSettings.phoneLength)});
        } else {
            this.phone_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LoginSettings.foreignPhoneMaxLength)});
            this.mPwdPhoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LoginSettings.foreignPhoneMaxLength)});
        }
    }

    /**
     * Maps the login type to a tracking platform code: 3 gives 2, 4 gives 1, 6 gives 8, 5 keeps
     * the starting 3, and anything else gives -1. Types 3, 5 and 6 also show an auth-failed toast,
     * and the cancel is tracked as not successful.
     */
    private void handleCancelEvent(LoginResult loginResult) {
        Logger2.log(TAG4, "onOauthResult#BusEvent.TYPE_CANCEL");
        int checkCode = loginResult.getLoginType();
        int loginType = 3;
        if (checkCode == 3) {
            showMessageToast(AppContextHolder.getInstance().getString4(R.string.weixin_auth_fail));
            AnalyticsHelper.trackEventWithValue(this, "click_login_weixin_failed_0", "cancle");
            loginType = 2;
        } else if (checkCode == 4) {
            AnalyticsHelper.trackEventWithValue(this, "click_login_weibo_failed_0", "cancle");
            loginType = 1;
        } else if (checkCode == 5) {
            showMessageToast(AppContextHolder.getInstance().getString4(R.string.qq_auth_fail));
            AnalyticsHelper.trackEventWithValue(this, "click_login_qq_failed_0", "cancle");
        } else if (checkCode == 6) {
            showMessageToast(AppContextHolder.getInstance().getString4(R.string.google_auth_fail));
            AnalyticsHelper.trackEventWithValue(this, "click_login_google_failed_1", "cancle");
            loginType = 8;
        } else {
            loginType = -1;
        }
        getPresenter().trackThirdPlatformLogin(loginType, false, this.cb_protocol.isChecked(), false, "取消登录", "", false, "");
    }

    private void showUsePwdTop() {
        this.usePwdLoginTopView.setVisibility(View.VISIBLE);
        this.usePwdLoginView.setVisibility(View.GONE);
    }

    /**
     * Uses the same type-to-platform mapping as the cancel path. The result's message is used as
     * the tracked reason and is also logged.
     */
    private void handleFailureEvent(LoginResult loginResult) {
        String authCode = loginResult.getMsg();
        int checkCode = loginResult.getLoginType();
        int loginType = 3;
        if (checkCode == 3) {
            showMessageToast(AppContextHolder.getInstance().getString4(R.string.weixin_auth_fail));
            AnalyticsHelper.trackEventWithValue(this, "click_login_weixin_failed_0", "failed");
            loginType = 2;
        } else if (checkCode == 4) {
            AnalyticsHelper.trackEventWithStatus(this, "click_login_weibo_failed_0", "failed");
            loginType = 1;
        } else if (checkCode == 5) {
            showMessageToast(AppContextHolder.getInstance().getString4(R.string.qq_auth_fail));
        } else if (checkCode == 6) {
            showMessageToast(AppContextHolder.getInstance().getString4(R.string.google_auth_fail));
            loginType = 8;
        } else {
            loginType = -1;
        }
        getPresenter().trackThirdPlatformLogin(loginType, false, this.cb_protocol.isChecked(), false, authCode, "", false, "");
        Logger2.log(TAG4, "onOauthResult#BusEvent.TYPE_FAILURE " + authCode);
    }

    /**
     * For types 3, 5 and 6 a null token skips both tracking and the presenter call. Type 4 passes
     * its token through without a check and calls the presenter before tracking.
     */
    private void handleSuccessEvent(LoginResult loginResult) {
        int checkCode = loginResult.getLoginType();
        if (checkCode == 3) {
            if (getPresenter() != null) {
                String accessToken = loginResult.getToken();
                if (accessToken != null) {
                    getPresenter().trackThirdPlatformLogin(2, true, this.cb_protocol.isChecked(), false, "", "", false, accessToken);
                    getPresenter().thirdPartyLogin(accessToken, LoginPresenter.LoginType.LOGIN_TYPE_WX);
                    Logger2.log(TAG4, "weixin code received");
                }
            }
        } else if (checkCode == 4) {
            getPresenter().thirdPartyLogin(loginResult.getToken(), LoginPresenter.LoginType.LOGIN_TYPE_WB);
            getPresenter().trackThirdPlatformLogin(1, true, this.cb_protocol.isChecked(), false, "", "", false, loginResult.getToken());
        } else if (checkCode == 5) {
            String accessToken = loginResult.getToken();
            Logger2.log(TAG4, "onOauthResult#BusEvent.TYPE_GET_TOKEN");
            if (getPresenter() != null && accessToken != null) {
                getPresenter().trackThirdPlatformLogin(3, true, this.cb_protocol.isChecked(), false, "", "", false, accessToken);
                getPresenter().thirdPartyLogin(accessToken, LoginPresenter.LoginType.LOGIN_TYPE_QQ);
            }
        } else if (checkCode == 6) {
            String accessToken = loginResult.getToken();
            Logger2.log(TAG4, "google token code received");
            if (getPresenter() != null && accessToken != null) {
                getPresenter().trackThirdPlatformLogin(8, true, this.cb_protocol.isChecked(), false, "", "", false, accessToken);
                getPresenter().thirdPartyLogin(accessToken, LoginPresenter.LoginType.LOGIN_TYPE_GOOGLE);
            }
        }
    }

    private void setConfirmPwdEnabled(boolean enable) {
        this.confirmPwdButton.setEnabled(enable);
    }

    /**
     * Records when the code was sent, so later code entry can be timed, and starts the presenter's
     * countdown with 60.
     */
    @Override
    public void showLoading() {
        this.mClickSmsTime = System.currentTimeMillis();
        AnalyticsHelper.trackEvent(this, "click_verificationcode_success");
        getPresenter().startCountDown(this.context2, 60);
    }

    @Override
    public void showSmsCodeError() {
        shakeSmsInput();
    }

    /**
     * Does nothing when the error view is missing or the message is null.
     */
    @Override
    public void showErrorMessage(String err) {
        TextView textView = this.sms_error_tv;
        if (textView != null && err != null) {
            textView.setVisibility(View.VISIBLE);
            this.sms_error_tv.setText(err);
        }
    }

    /**
     * Confirming the dialog finishes this page.
     */
    @Override
    public void showPhoneBindingDialog() {
        String verificationCodeAlertTips = this.context2.getString(R.string.resend_authcode_tips);
        new CommonUseDialog(this.context2).hideTitleView().setMessge(verificationCodeAlertTips).setConfirmBtnText(R.string.resend_authcode_confirm).setCancelBtnText(R.string.resend_authcode_cancel).setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                BaseLoginActivity.this.finish();
            }
        }).show();
    }

    /**
     * With registration turned off by config, both links are hidden. In new-user audit mode, the
     * top link shows once a code has been sent and the bottom one before that, with the top one
     * set to INVISIBLE so it keeps its space. Otherwise both are hidden.
     */
    @Override
    public void onLogout() {
        if (!LoginConfig.REGISTER_ENABLED) {
            this.registerView.setVisibility(View.GONE);
            this.registerDownView.setVisibility(View.GONE);
            return;
        }
        if (LoginInfoManager.getInstance().isNewUserAuditMode()) {
            if (this.mSmsSent) {
                this.registerView.setVisibility(View.VISIBLE);
                this.registerDownView.setVisibility(View.GONE);
            } else {
                this.registerView.setVisibility(View.INVISIBLE);
                this.registerDownView.setVisibility(View.VISIBLE);
            }
        } else {
            this.registerView.setVisibility(View.GONE);
            this.registerDownView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false before initView has found the checkbox.
     */
    public boolean isProtocolChecked() {
        CompoundButton button = this.cb_protocol;
        return button != null ? button.isChecked() : false;
    }

    /**
     * Tracks the failed send and cancels the countdown with true.
     */
    @Override
    public void showPhoneBinding() {
        AnalyticsHelper.trackEventWithStatus(this, "click_verificationcode_failed", "failed");
        getPresenter().cancelCountDown(true);
        Logger2.log(TAG4, "onSendSmsError");
    }

    @Override
    public void onVerifyCodeSent(String phoneNo, int countryCode) {
        dismissLoading();
    }

    /**
     * Only the default country code counts as phone-login mode; any picked area code switches to
     * the foreign length rules.
     */
    @Override
    public boolean isPhoneLoginMode() {
        return this.mAreaCode == LoginSettings.defaultCountryCode;
    }

    /**
     * Does what onLoginResult does for an existing user: exits, then posts the exit and refresh
     * events.
     */
    @Override
    public void showPasswordLogin() {
        exitPage();
        EventBus.post(new ExitLoginEvent());
        EventBus.post(new RefreshEvent(LoginGuard.getInstance().getLoginState()));
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    /**
     * The order matters. The content view must be set before any findViewById, and context2 before
     * the SMS and toast paths. The views must exist before the listeners are bound, and quick
     * login may hide the container once the form is built.
     */
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(getLayoutId());
        getPresenter().reportLoginPage();
        this.mSmsCountingDown = true;
        this.context2 = this;
        handleIntent(getIntent());
        initView();
        initPwdViews();
        bindClickListeners();
        bindViewListeners();
        trackShowLogin();
        checkQuickLogin();
        updateLengthFilters();
        trackPageShow();
    }

    /**
     * true shows the progress spinner next to the get-code button, and false hides it.
     */
    @Override
    public void setLoginEnabled(boolean loginEnabled) {
        ProgressBar progressBar = this.pb_get_sms_loading;
        if (progressBar != null) {
            progressBar.setVisibility(loginEnabled ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showMessageToast(String msg) {
        showAlertToast(msg);
    }

    /**
     * Sets mInputTime before filling the field, so the SMS watcher sees a nonzero time and keeps
     * it rather than overwriting it.
     */
    @Override
    public void onUserChecked(String code, boolean isAlternate) {
        this.mInputTime = System.currentTimeMillis();
        this.smsEdit.setText(code);
    }

    /**
     * Asks the login manager for the handler of type 6 and keeps it, so onActivityResult can route
     * the result back to it.
     */
    public void loginGoogle() {
        ThirdLoginHandler thirdLoginHandler = LoginManager.getInstance().getLoginImpl(6);
        this.mThirdLoginHandler = thirdLoginHandler;
        if (thirdLoginHandler != null) {
            thirdLoginHandler.login(this, new LoginInfo(6, REQUEST_GOOGLE_LOGIN), this);
        }
    }

    @Override
    public void onAccountNotFound(String notFoundErr) {
        if (!TextUtils.isEmpty(notFoundErr)) {
            ToastUtils.show(notFoundErr);
        }
    }

    /**
     * Both values are trimmed and sent with the area code as a string. This method does not
     * validate them; callers reach it from the confirm button, which ClearTextListener enables
     * only for valid input.
     */
    public void loginPwd() {
        String phone = this.mPwdPhoneEdit.getText().toString().trim();
        String pwd = this.mPwdEdit.getText().toString().trim();
        getPresenter().loginByPassword(phone, pwd, String.valueOf(this.mAreaCode));
    }

    /**
     * Tracks the click before starting the type 5 handler.
     */
    public void loginQq() {
        AnalyticsHelper.trackEvent(this, "click_login_qq");
        ThirdLoginHandler thirdLoginHandler = LoginManager.getInstance().getLoginImpl(5);
        this.mThirdLoginHandler = thirdLoginHandler;
        if (thirdLoginHandler != null) {
            thirdLoginHandler.login(this, new LoginInfo(5, 0), this);
        }
    }

    /**
     * Checks the code first and the phone second, so with both invalid the code message is shown.
     * Only failures are tracked here, and a valid pair passes the entry delay and the login
     * request to the presenter.
     */
    public void loginSms() {
        String phoneNo = this.phone_et.getText().toString();
        long deltaTime = 0L;
        if (this.mInputTime > 0L && this.mClickSmsTime > 0L) {
            deltaTime = this.mInputTime - this.mClickSmsTime;
        }
        String smsCode = this.smsEdit.getText().toString().trim();
        boolean isTrack = true;
        String statusReason;
        if (isSmsCodeValid(smsCode)) {
            if (isPhoneValid(phoneNo)) {
                getPresenter().setEnterCodeTime(deltaTime);
                getPresenter().loginByPhoneCode(phoneNo, smsCode, String.valueOf(this.mAreaCode));
                statusReason = "";
                isTrack = false;
            } else {
                statusReason = getString(R.string.login_phone_empty);
                showAlertToast(statusReason);
            }
        } else {
            statusReason = getString(R.string.login_password_empty);
            showAlertToast(statusReason);
        }
        if (isTrack) {
            getPresenter().trackCodeLogin(deltaTime, this.cb_protocol.isChecked(), true, phoneNo, statusReason, "");
        }
    }

    @Override
    public void setGoogleLoginVisible(boolean visible) {
        findViewById(R.id.ll_google_login).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Starts the type 4 handler, and tracks the click afterwards, even when no handler is found.
     */
    public void loginWeibo() {
        ThirdLoginHandler thirdLoginHandler = LoginManager.getInstance().getLoginImpl(4);
        this.mThirdLoginHandler = thirdLoginHandler;
        if (thirdLoginHandler != null) {
            thirdLoginHandler.login(this, new LoginInfo(4, 0), this);
        }
        AnalyticsHelper.trackEvent(this, "click_login_weibo");
    }

    /**
     * The handler for type 3 must be a WechatLoginImpl, because it is cast and registered with the
     * SDK manager before login starts.
     */
    public void loginWechat() {
        AnalyticsHelper.trackEvent(this, "click_login_weixin");
        this.mThirdLoginHandler = LoginManager.getInstance().getLoginImpl(3);
        if (this.mThirdLoginHandler != null) {
            WechatSDKManager.Companion.getInstance().setLoginImpl((WechatLoginImpl) this.mThirdLoginHandler);
            this.mThirdLoginHandler.login(this, new LoginInfo(3, 0), this);
        }
    }

    @Override
    public void setWechatLoginVisible(boolean visible) {
        findViewById(R.id.ll_weixin_login).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * Opens the topic page and then leaves the login page.
     */
    @Override
    public void onBindPhoneSuccess() {
        JumpServiceHub.getInstance().getAppJumpService().jumpToTopic(this, getStatisticsPage());
        exitPage();
    }

    protected void initData() {
    }

    /**
     * Does nothing once the activity is destroyed, and hides the keyboard first. If a pop is
     * already showing it only reapplies the margin and refreshes. Otherwise a new pop is attached
     * to the left of and above the checkbox, with margins read from dimensions.
     */
    public void showProtocolPop() {
        if (isDestroyedState()) {
            return;
        }
        DensityUtils.hideKeyboard(this);
        WonderfulPop pop = this.mPopWindow;
        if (pop != null && pop.isShowing()) {
            ViewUtils.setTopMargin(this.servicePrivacy, this.popMarginTop);
            this.mPopWindow.refresh();
            return;
        }
        this.mPopWindow = new LoginProtocolPop(this);
        this.mPopWindow.attachTo(this.cb_protocol, WonderfulPopGravity.ALIGN_LEFT, WonderfulPopGravity.TO_ABOVE);
        if (getResources() != null) {
            this.mPopWindow.setMarginHeight(getResources().getDimensionPixelOffset(R.dimen.login_protocol_pop_margin_height))
                    .setMarginWidth(getResources().getDimensionPixelOffset(R.dimen.login_protocol_pop_margin_width));
        }
        this.mPopWindow.show();
        ViewUtils.setTopMargin(this.servicePrivacy, this.popMarginTop);
    }

    @Override
    public void setWeiboLoginVisible(boolean visible) {
        findViewById(R.id.ll_weibo_login).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Unchecks the protocol box, shows the code form and the container, and swaps the third-party
     * switch for the platform row.
     */
    public void switchToCodeLogin() {
        this.cb_protocol.setChecked(false);
        this.mCodeLoginLayout.setVisibility(View.VISIBLE);
        this.mContainerView.setVisibility(View.VISIBLE);
        setProtocolText(this.mProtocolTextView, getString(R.string.agree_and_read_protocol_with_code_login));
        switchThirdLoginView(true);
    }

    /**
     * Cancels the countdown, binds push and requests user info. With data present it registers IM,
     * clears the room and the guide flags. A new user gets flag file "1" and a false level-guide
     * key. A new third-party user whose data passes the check gets the profile saved and the page
     * stays open, while any other new user goes to the topic page and leaves. An existing user
     * gets flag "0", leaves and the exit and refresh events are posted.
     */
    @Override
    public void onLoginResult(DataLogin dataLogin, int type) {
        showAlertToast(this.context2.getResources().getString(R.string.login_success));
        this.isLoginSuccess = true;
        if (getPresenter() != null) {
            getPresenter().cancelCountDown(false);
            getPresenter().bindJPush();
            getPresenter().requestUserInfo();
        }
        if (dataLogin != null) {
            ServiceLocator.getInstance().getIMService().register(this);
            ServiceLocator.getInstance().getLiveModuleService().clearRoom();
            clearGuideState();
            if (dataLogin.isNewUser()) {
                getPresenter().handleGrassVideoTab(dataLogin.getUidStr());
                FileUtils.writeText(LoginInfoManager.getUxUserFlagFilePath() + dataLogin.getId(), "1");
                SpUtils.put(AppContextHolder.getInstance().getContext(), KEY_SHOW_LEVEL_GUIDE + dataLogin.getUid(), Boolean.FALSE);
                if (dataLogin.getSource() != 0) {
                    if (dataLogin.isLegalForThirdLogin()) {
                        getPresenter().saveUserInfo(null, dataLogin.getNickname(), dataLogin.getIntroduction(), dataLogin.getGender(), dataLogin.getBirthday());
                    } else {
                        JumpServiceHub.getInstance().getAppJumpService().jumpToTopic(this, getStatisticsPage());
                        exitPage();
                    }
                } else {
                    JumpServiceHub.getInstance().getAppJumpService().jumpToTopic(this, getStatisticsPage());
                    exitPage();
                }
            } else {
                FileUtils.writeText(LoginInfoManager.getUxUserFlagFilePath() + String.valueOf(dataLogin.getId()), "0");
                exitPage();
                EventBus.post(new ExitLoginEvent());
                EventBus.post(new RefreshEvent(LoginGuard.getInstance().getLoginState()));
            }
            getPresenter().trackLoginSuccess(dataLogin.isNewUser(), type, getPageType(), this.loginGuideParamModel);
            Map<String, String> properties = new HashMap<>(2);
            properties.put("userid", String.valueOf(dataLogin.getUid()));
            AnalyticsHelper.trackEventWithParams(this, "__register", properties);
        }
        // Outside visitor mode the tracking provider gets the uid, or 0 when no data came back.
        if (!RouteManager.getInstance().isVisitorMode()) {
            ITrackingIOHelper iTrackingIOHelper = (ITrackingIOHelper) UxRouter.getInstance().getProviderByPath("/sharedbox/tracking");
            if (iTrackingIOHelper != null) {
                iTrackingIOHelper.sendTrackingEvent(String.valueOf(dataLogin == null ? 0L : dataLogin.getUid()));
                Logger2.info("login succeed tracking io register point");
            }
        }
        LoginStatistics loginStatistics = LoginStatistics.INSTANCE;
        loginStatistics.setUserId(String.valueOf(dataLogin != null ? dataLogin.getUid() : 0L));
        loginStatistics.report(String.valueOf(type), "success");
    }

    /**
     * fromType falls back to 0 without a guide model, and contentType is added only when the model
     * has a scene.
     */
    public void trackPageShow() {
        HashMap<String, String> data = new HashMap<>(8);
        LoginGuideParamModel paramModel = this.loginGuideParamModel;
        data.put("fromType", String.valueOf(paramModel != null ? paramModel.getMType() : 0));
        Integer fromScene;
        if (this.loginGuideParamModel != null) {
            fromScene = this.loginGuideParamModel.getMFromScene();
        } else {
            fromScene = null;
        }
        if (fromScene != null) {
            data.put("contentType", String.valueOf(fromScene));
        }
        data.put("pagetype", String.valueOf(getPageType()));
        Analytics.getInstance().event(this, "register", "user_login_show").value("7").withParams(data).report();
    }

    /**
     * Every path that closes the page through finish also clears the guide flags.
     */
    @Override
    public void finish() {
        clearGuideState();
        super.finish();
    }

    /**
     * Builds the clickable protocol text. The three document spans are bound to their titles
     * inside the text, and the checkbox-toggle span covers the leading prefix. If the subclass
     * supplies a highlight color, it tints the whole text. LinkMovementMethod is what makes the
     * spans respond to taps, and the transparent highlight avoids a colored flash on tap.
     */
    public void setProtocolText(TextView textView, String text) {
        if (ClientStatusChecker.Companion.getInstance().is12() && RouteManager.getInstance().isVisitorMode()) {
            text = text.replaceAll(getString(R.string.kilakila_name), getString(R.string.app_name));
        }
        SpannableString protocolSpan = new SpannableString(text);
        UserAgreementSpan userAgreementSpan = new UserAgreementSpan();
        userAgreementSpan.bindActivity(this);
        String userAgreement = ResourceUtils2.getString(R.string.ql_service_agreement);
        SpanBinder spanBinder = SpanBinder.INSTANCE;
        String protocolText = text;
        spanBinder.bindSpan(protocolText, userAgreement, protocolSpan, userAgreementSpan, null);
        PrivacyPolicySpan privacyPolicySpan = new PrivacyPolicySpan();
        privacyPolicySpan.bindActivity(this);
        spanBinder.bindSpan(protocolText, ResourceUtils2.getString(R.string.ql_privacy_policy), protocolSpan, privacyPolicySpan, null);
        MinorPrivacySpan minorPrivacySpan = new MinorPrivacySpan();
        minorPrivacySpan.bindActivity(this);
        spanBinder.bindSpan(protocolText, ResourceUtils2.getString(R.string.ql_minor_privacy_policy), protocolSpan, minorPrivacySpan, null);
        CheckBoxToggleSpan checkBoxToggleSpan = new CheckBoxToggleSpan();
        checkBoxToggleSpan.bindActivity(this);
        // The text must be at least PROTOCOL_PREFIX_LENGTH characters long, because setSpan throws
        // when the end is past the text.
        protocolSpan.setSpan(checkBoxToggleSpan, 0, LoginConfig.PROTOCOL_PREFIX_LENGTH, 33);
        Integer color = getHighlightColor();
        if (color != null) {
            protocolSpan.setSpan(new ForegroundColorSpan(color.intValue()), 0, protocolSpan.length(), 17);
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(getResources().getColor(android.R.color.transparent));
        textView.setText(protocolSpan);
    }

    /**
     * The result is tracked first; then code 200 takes the success path, code 101 the cancel path,
     * and anything else the failure path.
     */
    @Override
    public void onThirdLoginEvent(@NonNull LoginResult result) {
        trackThirdLoginResult(result);
        if (result.isCode200()) {
            handleSuccessEvent(result);
        } else if (result.isCode101()) {
            handleCancelEvent(result);
        } else {
            handleFailureEvent(result);
        }
    }

    protected void showAlertToast(String alertMsg) {
        showToast(alertMsg);
    }

    @Override
    protected boolean isTrackingEnabled() {
        return true;
    }

    /**
     * Only the handler of the most recently started third-party login receives the result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ThirdLoginHandler thirdLoginHandler = this.mThirdLoginHandler;
        if (thirdLoginHandler != null) {
            thirdLoginHandler.handleCallback(this, requestCode, resultCode, data);
        }
    }

    /**
     * Does not call super; the presenter decides what back does.
     */
    @Override
    public void onBackPressed() {
        if (getPresenter() != null) {
            getPresenter().handleBack();
        }
    }

    /**
     * Only one click per second is allowed across all views sharing this listener. With clicks at
     * t=0, t=800 and t=1001 ms, the second is dropped and the third is handled.
     */
    @Override
    public void onClick(View view) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - this.lastClickTime > 1000L) {
            this.lastClickTime = currentTime;
            handleClick(view);
        }
    }

    /**
     * Resets the static open flag so the next launch works, cancels the countdown and dismisses
     * the pop. A cancel event is posted if no login succeeded, and quick login is closed.
     */
    @Override
    protected void onDestroy() {
        loginPageOpen = false;
        if (getPresenter() != null) {
            getPresenter().cancelCountDown(false);
        }
        WonderfulPop pop = this.mPopWindow;
        if (pop != null) {
            pop.dismiss();
            this.mPopWindow = null;
        }
        if (!this.isLoginSuccess) {
            EventBus.post(new LoginCancelEvent());
        }
        QuickLoginService quickLoginService = this.mQuickLoginService;
        if (quickLoginService != null) {
            quickLoginService.closeQuickLogin();
            this.mQuickLoginService = null;
        }
        super.onDestroy();
    }

    /**
     * Updates both labels and the length filters. Setting each phone field's text again makes the
     * new length rule and the text callbacks apply to the number already typed, so the button
     * states are recomputed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AreaCodeSelectedEvent event) {
        if (event != null && (this.mAreaCode = event.getAreaCode()) > 0) {
            this.areaCodePwdView.setText(String.format(getString(R.string.tv_add_area_code), Integer.valueOf(this.mAreaCode)));
            this.areaCodeView.setText(String.format(getString(R.string.tv_add_area_code), Integer.valueOf(this.mAreaCode)));
            updateLengthFilters();
            if (this.mLoginMode == 2) {
                this.phone_et.setText(this.phone_et.getText().toString());
            } else {
                this.mPwdPhoneEdit.setText(this.mPwdPhoneEdit.getText().toString());
            }
        }
    }

    /**
     * The back key clears the guide flags before the normal key handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clearGuideState();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs the quick-login check again when the page is reused for a new launch.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        checkQuickLogin();
    }

    @Override
    protected void onResume() {
        super.onResume();
        QuickLoginService quickLoginService = this.mQuickLoginService;
        if (quickLoginService != null) {
            quickLoginService.onResume();
        }
    }

    /**
     * Cancels the countdown and finishes unless already finishing.
     */
    @Override
    public void onLoginFinished() {
        Logger2.log(TAG4, "pageFinish");
        if (getPresenter() != null) {
            getPresenter().cancelCountDown(false);
        }
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void setQQLoginVisible(boolean visible) {
        findViewById(R.id.ll_qq_login).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    /**
     * Maps the login type to a platform name: 5 is qq, 3 is wechat, 4 is weibo, 6 is google.
     * Result code 200 reports code 200 "success". 100 and 102 report code 2 "<name> auth failed".
     * 101 keeps code 3 with "<name> auth cancel". Any other result reports 0 with no message. For
     * example, type 5 with result 101 reports third_login "qq", code 3 and "qq auth cancel".
     */
    public void trackThirdLoginResult(LoginResult loginResult) {
        int codeValue = loginResult.getLoginType();
        int thirdCode = 3;
        String code = null;
        String thirdLogin;
        if (codeValue == 5) {
            thirdLogin = "qq";
        } else if (codeValue == 3) {
            thirdLogin = "wechat";
        } else if (codeValue == 4) {
            thirdLogin = "weibo";
        } else if (codeValue == 6) {
            thirdLogin = "google";
        } else {
            thirdLogin = null;
        }
        int requestCode = loginResult.getCode();
        if (requestCode != 200) {
            switch (requestCode) {
                case 100:
                case 102:
                    code = thirdLogin + " auth failed";
                    thirdCode = 2;
                    break;
                case 101:
                    code = thirdLogin + " auth cancel";
                    break;
                default:
                    thirdCode = 0;
                    break;
            }
        } else {
            code = "success";
            thirdCode = 200;
        }
        HashMap<String, String> params = new HashMap<>(2);
        params.put("third_login", thirdLogin);
        Analytics.getInstance().event("register", "third_shouquan_result").value("1").withPage("user_login").withExtra(params).withCode(thirdCode).withMessage(code).report();
    }

    /**
     * Text is written only while the button is not clickable, because enabling already resets the
     * label.
     */
    @Override
    public void updateCountdownText(boolean isClickable, String text) {
        setSmsButtonEnabled(isClickable);
        if (!isClickable) {
            this.get_sms_view.setText(text);
        }
    }

    @Override
    public String getStatisticsPage() {
        return "user_login";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginStateEvent event) {
        clearGuideState();
    }

    /**
     * Called when a login is blocked by the unchecked protocol. The int is 0 from code login, 1
     * from password login and -1 from third-party buttons.
     */
    protected abstract void setLoginType(LoginPresenter.LoginType loginType, int type);

    /**
     * Returning null leaves the protocol text without a color span.
     */
    protected abstract Integer getHighlightColor();

    protected abstract int getLayoutId();

    /**
     * Used by the document link spans; null keeps the paint's current typeface.
     */
    protected abstract Typeface getTypeface();

    /**
     * 2 selects the full-screen quick-login style; the value is also sent with success and
     * page-show tracking.
     */
    protected abstract int getPageType();

    /**
     * Holds the activity only weakly, so the span kept in the TextView does not hold the page in
     * memory. If the span was never bound or the activity is gone, clicks do nothing and the paint
     * is left unchanged.
     */
    static class UserAgreementSpan extends BaseProtocolSpan {
        private WeakReference<BaseLoginActivity> activityRef;

        public void bindActivity(BaseLoginActivity activity) {
            if (activity == null) {
                return;
            }
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onClick(@NonNull View view) {
            BaseLoginActivity activity;
            WeakReference<BaseLoginActivity> weakReference = this.activityRef;
            if (weakReference != null && (activity = weakReference.get()) != null) {
                // Opens the first protocol document in the app's web page.
                JumpUtils.openUrl(activity, "https://api.readerapp.example/h5/novel/protocol?type=1");
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint paint) {
            BaseLoginActivity activity;
            WeakReference<BaseLoginActivity> weakReference = this.activityRef;
            if (weakReference != null && (activity = weakReference.get()) != null) {
                // Underlines the link, applies the fixed link color and uses the subclass typeface
                // when one is given.
                paint.setUnderlineText(true);
                paint.setColor(ContextCompat.getColor(activity, R.color.color_2B2727));
                Typeface typeface = activity.getTypeface();
                if (typeface != null) {
                    paint.setTypeface(typeface);
                }
            }
        }
    }

    /**
     * Same weak-reference pattern as UserAgreementSpan, opening the second protocol document.
     */
    static class PrivacyPolicySpan extends BaseProtocolSpan {
        private WeakReference<BaseLoginActivity> activityRef;

        public void bindActivity(BaseLoginActivity activity) {
            if (activity == null) {
                return;
            }
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onClick(@NonNull View view) {
            BaseLoginActivity activity;
            WeakReference<BaseLoginActivity> weakReference = this.activityRef;
            if (weakReference != null && (activity = weakReference.get()) != null) {
                JumpUtils.openUrl(activity, "https://api.readerapp.example/h5/novel/protocol?type=2");
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint paint) {
            BaseLoginActivity activity;
            WeakReference<BaseLoginActivity> weakReference = this.activityRef;
            if (weakReference != null && (activity = weakReference.get()) != null) {
                paint.setUnderlineText(true);
                paint.setColor(ContextCompat.getColor(activity, R.color.color_2B2727));
                Typeface typeface = activity.getTypeface();
                if (typeface != null) {
                    paint.setTypeface(typeface);
                }
            }
        }
    }

    /**
     * Same weak-reference pattern, opening the third protocol document.
     */
    static class MinorPrivacySpan extends BaseProtocolSpan {
        private WeakReference<BaseLoginActivity> activityRef;

        public void bindActivity(BaseLoginActivity activity) {
            if (activity == null) {
                return;
            }
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onClick(@NonNull View view) {
            BaseLoginActivity activity;
            WeakReference<BaseLoginActivity> weakReference = this.activityRef;
            if (weakReference != null && (activity = weakReference.get()) != null) {
                JumpUtils.openUrl(activity, "https://api.readerapp.example/h5/novel/protocol?type=3");
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint paint) {
            BaseLoginActivity activity;
            WeakReference<BaseLoginActivity> weakReference = this.activityRef;
            if (weakReference != null && (activity = weakReference.get()) != null) {
                paint.setUnderlineText(true);
                paint.setColor(ContextCompat.getColor(activity, R.color.color_2B2727));
                Typeface typeface = activity.getTypeface();
                if (typeface != null) {
                    paint.setTypeface(typeface);
                }
            }
        }
    }

    // toggles the protocol checkbox when the leading text is tapped
    static class CheckBoxToggleSpan extends BaseProtocolSpan {
        private WeakReference<BaseLoginActivity> activityRef;

        public void bindActivity(BaseLoginActivity activity) {
            if (activity == null) {
                return;
            }
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * Flips the checkbox, which fires its change listener just as a direct tap would.
         */
        @Override
        public void onClick(View widget) {
            BaseLoginActivity activity;
            WeakReference<BaseLoginActivity> weakReference = this.activityRef;
            if (weakReference != null && (activity = weakReference.get()) != null) {
                activity.cb_protocol.setChecked(!activity.cb_protocol.isChecked());
            }
        }

        /**
         * Does not call super, so the prefix keeps the text's own color with no underline.
         */
        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setUnderlineText(false);
        }
    }

    /**
     * Plain base span: clicks do nothing, and drawing uses ClickableSpan's default underline and
     * link color.
     */
    static class BaseProtocolSpan extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint paint) {
            super.updateDrawState(paint);
        }

        @Override
        public void onClick(@NonNull View view) {
        }
    }
}
