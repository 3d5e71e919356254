/*
 * Lets the user bind a phone number with an SMS code: the user picks an area code, types a number,
 * requests a code, then submits the number and the code. Text-change callbacks and area-code
 * events re-run one set of validity checks that enable the code and bind buttons. The default
 * country and all other countries use different length rules. Requesting a code locks the code
 * button behind a countdown, and the phone is encrypted with the account key before each presenter
 * call, which does the network work. The fragment registers on the event bus when its activity is
 * created; when its view is destroyed it unregisters, stops the timer and drops the presenter.
 */
package com.solrino.collect.login.bind.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.app.AppStringUtils;
import com.solrino.base.utils.encrypt.CryptoUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.login.LoginSettings;
import com.solrino.collect.login.area.AreaCodeSelectedEvent;
import com.solrino.collect.login.area.SelectAreaCodeActivity;
import com.solrino.ui.view.ClearEditText;

import app.config.AppResources;

import app.log.Logger2;

import app.core.ServiceLocator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.bus.EventBus;

public class CodeBindPhoneFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Tag for every log line written from this fragment.
     */
    private static String TAG = "CodeBindPhoneFragment";
    private View rootView;
    private ClearEditText phoneEdit;
    private ClearEditText smsEdit;
    private LinearLayout smsLayout;
    private TextView smsButton;
    private TextView bindButton;
    private TextView tvArea;
    private TextView tvPrompt;
    private CountDownTimer countDownTimer;
    private CodeBindPhonePresenter presenter;
    /**
     * Read only in initViews, so setNoPrompt must be called before onCreateView for the alternate
     * prompt text to show.
     */
    private boolean isShowTips = false;

    /**
     * Currently selected country calling code; it starts at the default code, which counts as
     * domestic, and changes only through AreaCodeSelectedEvent.
     */
    private int mAreaCode = LoginSettings.defaultCountryCode;
    /**
     * Minimum code length that enables the bind button; longer codes are also accepted, e.g. 3
     * characters keep it disabled, while 4 or more enable it when the phone is valid.
     */
    private static final int SMS_CODE_LENGTH = 4;

    /**
     * Subscribes to area-code selection events; paired with the unregister in onDestroyView.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.register(this);
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savdedInstanceState) {

        // rootView must be set before initViews, which looks up every child through it.
        rootView = inflater.inflate(AppResources.layout.fragment_code_bind_phone, container, false);
        initViews();
        return rootView;
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Switches the prompt to the no-prompt text; it only has an effect when called before the view
     * is created.
     */
    public void setNoPrompt() {
        isShowTips = true;
    }
    /**
     * Must be set before clicks arrive; each presenter call below is skipped while it is null,
     * including after onDestroyView.
     */
    public void setPresenter(CodeBindPhonePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Stops event delivery, cancels the timer so no more ticks or finish callbacks run, and drops
     * the presenter so later clicks do nothing.
     */
    @Override
    public void onDestroyView() {
        EventBus.unregister(this);
        cancelCountDown();
        presenter = null;
        super.onDestroyView();
    }

    private void initViews() {
        phoneEdit = (ClearEditText) rootView.findViewById(AppResources.id.cet_login_phone);
        // Called right after phoneEdit is found, because it sets that field's length filter for
        // the current area code.
        updateInputFilters();
        smsEdit = (ClearEditText) rootView.findViewById(AppResources.id.sms_ed);
        smsLayout = (LinearLayout) rootView.findViewById(AppResources.id.ll_get_sms);
        smsButton = (TextView) rootView.findViewById(AppResources.id.tv_get_sms);
        bindButton = (TextView) rootView.findViewById(AppResources.id.tv_logout);
        tvArea = rootView.findViewById(AppResources.id.tv_area_code);
        // Shows the code with a plus sign, e.g. a code of 44 shows as +44.
        tvArea.setText("+" + mAreaCode);
        tvArea.setOnClickListener(this);
        tvPrompt = rootView.findViewById(AppResources.id.tv_prompt);

        if (isShowTips) {
            tvPrompt.setText(AppResources.string.base_bind_phone_tips_no_prompt);
        }

        rootView.findViewById(AppResources.id.card_close).setOnClickListener(this);
        bindButton.setOnClickListener(this);
        // Every phone edit re-runs the checks below; the SMS field's listener only re-checks the
        // bind button.
        phoneEdit.setCallBack(new ClearEditText.CallBack() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Domestic numbers are clipped to phoneLength; once exactly that length is
                // reached, focus jumps to the SMS field so the code can be typed next.
                if (isDomesticArea()) {
                    if (s.toString().length() > LoginSettings.phoneLength) {
                        phoneEdit.getEditableText().replace(0, s.length(), s.subSequence(0, LoginSettings.phoneLength));
                    }
                    if (s.toString().length() == LoginSettings.phoneLength) {
                        smsEdit.setFocusable(true);
                        smsEdit.setFocusableInTouchMode(true);
                        smsEdit.requestFocus();
                    }
                } else {
                    if (s.toString().length() > LoginSettings.foreignPhoneMaxLength) {
                        phoneEdit.getEditableText().insert(0, s.subSequence(0, LoginSettings.foreignPhoneMaxLength));
                    }
                }

                // Any change to the number stops a running countdown, so a code requested for the
                // old number does not keep the button locked; both buttons are then re-evaluated
                // from the current text.
                cancelCountDown();
                String phone = phoneEdit.getText().toString();
                updateSmsButton(phone);
                updateBindButton(phone, smsEdit.getText().toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
        smsEdit.setCallBack(new ClearEditText.CallBack() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = phoneEdit.getText().toString();
                updateBindButton(phone, s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
    }

    /**
     * Enabling restores the request label, highlight colour and click listener; disabling leaves
     * the text alone so the countdown can keep writing into it.
     */
    private void setSmsButtonEnabled(boolean enable) {
        if (enable) {
            smsLayout.setSelected(true);
            smsButton.setClickable(true);
            smsButton.setText(getContext().getResources().getString
                    (AppResources.string.mobile_login_string_get_sms_identify));
            smsButton.setTextColor(ContextCompat.getColor(getContext(), AppResources.color.app_main_color));
            smsButton.setOnClickListener(this);
        } else {
            smsLayout.setSelected(false);
            smsButton.setClickable(false);
            smsButton.setTextColor(ContextCompat.getColor(getContext(), AppResources.color.color_C7C7C7));
        }
    }

    /**
     * Starts only when no timer is running, so repeated calls cannot stack timers; e.g. 60 seconds
     * gives a 60000 ms timer ticking every 1000 ms, with each tick showing the whole seconds left.
     */
    public void startCountDown(Context context, int seconds) {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String time = ResourceUtils.formatString(ResourceUtils.getStringById(AppResources.string.mobile_login_resend_identify_msg),
                            millisUntilFinished / 1000);
                    smsButton.setText(time);
                }

                @Override
                public void onFinish() {
                    // Cleared first so a later request can create a new timer.
                    countDownTimer = null;
                    // Shows the resend text with 0, then after 500 ms restores the request label
                    // and makes the button clickable again.
                    final String name = ResourceUtils.formatString(ResourceUtils.getStringById(AppResources.string.mobile_login_resend_identify_msg), 0);
                    smsButton.setText(name);
                    smsButton.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            smsLayout.setSelected(true);
                            smsButton.setClickable(true);
                            // The fragment may be detached by the time the delayed runnable runs,
                            // so the colour is set only while a context exists.
                            if (getContext() != null) {
                                smsButton.setTextColor(getContext().getResources().getColor(AppResources.color.app_main_color));
                            }
                            smsButton.setText(ResourceUtils.getString(AppResources.string.mobile_login_string_get_sms_identify));
                        }
                    }, 500);
                }
            };

            countDownTimer.start();
        }
    }

    /**
     * Domestic means the selected code equals the default country code; every other code uses the
     * foreign length range.
     */
    private boolean isDomesticArea() {
        return mAreaCode == LoginSettings.defaultCountryCode;
    }

    private void updateSmsButton(String phone) {
        if (isPhoneValid(phone)) {
            setSmsButtonEnabled(true);
        } else {
            setSmsButtonEnabled(false);
        }
    }

    /**
     * Bind is enabled only when the code has at least SMS_CODE_LENGTH characters and the phone
     * passes isPhoneValid; every other case disables it.
     */
    private void updateBindButton(String phone, String sms) {
        if (TextUtils.isEmpty(sms) || sms.length() < SMS_CODE_LENGTH) {
            bindButton.setEnabled(false);
            bindButton.setClickable(false);
        } else {
            if (isPhoneValid(phone)) {
                bindButton.setEnabled(true);
                bindButton.setClickable(true);
            } else {
                bindButton.setEnabled(false);
                bindButton.setClickable(false);
            }
        }
    }

    /**
     * Domestic numbers must be exactly phoneLength long, while foreign ones must fall between
     * foreignPhoneMinLength and foreignPhoneMaxLength inclusive; empty text is always invalid.
     */
    private boolean isPhoneValid(String phone) {
        if (isDomesticArea()) {
            return !TextUtils.isEmpty(phone) && phone.length() == LoginSettings.phoneLength;
        } else {

            return !TextUtils.isEmpty(phone) && phone.length() >= LoginSettings.foreignPhoneMinLength
                    && phone.length() <= LoginSettings.foreignPhoneMaxLength;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Closing cancels the timer and asks the presenter to finish with login cancellation,
        // which also closes the view while it is attached.
        if (id == AppResources.id.card_close) {
            cancelCountDown();
            if (presenter != null) {
                presenter.finishBind(true);
            }
        } else if (id == AppResources.id.tv_get_sms) {
            //如果请求验证码
            setSmsButtonEnabled(false);
            startCountDown(this.getContext(), 60);
            String phoneNo = phoneEdit.getText().toString();

            String encryptPhone = "";
            // The number is encrypted with the current account's key; if that throws, the
            // exception is logged and the empty string is sent instead.
            try {
                encryptPhone = CryptoUtils.encrypt(phoneNo, ServiceLocator.getInstance().getAccountManager().getEncryptKey());

            } catch (Exception e) {
                Logger2.logException(TAG, e);
            }
            Logger2.log(TAG, "onClick: getCode encryptPhone: " + encryptPhone + " mAreaCode: " + mAreaCode);
            // A uid of 0, or a missing service locator or account manager, is passed on as null
            // instead of a user id.
            long account = 0;
            if (ServiceLocator.getInstance() != null && ServiceLocator.getInstance().getAccountManager() != null) {
                account = ServiceLocator.getInstance().getAccountManager().getUid();
            }
            Long userId = null;
            if (account != 0) {
                userId = account;
            }
            if (presenter != null) {
                presenter.requestSmsCode(encryptPhone, userId, mAreaCode);
            }
        }


        // The SMS code is not rechecked here, since the button stays disabled until the code is
        // long enough; only the phone length rules are repeated, and every failure shows the same
        // toast.
        if (id == AppResources.id.tv_logout) {
            String mPhone = phoneEdit.getText().toString();
            String mSmsNo = smsEdit.getText().toString();

            if (AppStringUtils.isEmpty(mPhone)) {
                ToastUtils.showToast(ResourceUtils.getString(AppResources.string.login_phone_empty));
                return;
            }

            if (isDomesticArea()) {

                if (mPhone.length() == LoginSettings.phoneLength) {
                    submitBindPhone(mPhone, mSmsNo);
                } else {
                    ToastUtils.showToast(ResourceUtils.getString(AppResources.string.login_phone_empty));
                }
            } else {

                if (mPhone.length() >= LoginSettings.foreignPhoneMinLength && mPhone.length() <= LoginSettings.foreignPhoneMaxLength) {
                    submitBindPhone(mPhone, mSmsNo);
                } else {
                    ToastUtils.showToast(ResourceUtils.getString(AppResources.string.login_phone_empty));
                }
            }
        }

        // The picker opens only from an Activity context; the chosen code comes back through
        // AreaCodeSelectedEvent.
        if (id == AppResources.id.tv_area_code) {
            if (getContext() instanceof Activity) {
                SelectAreaCodeActivity.start(getContext());
            }
        }
    }

    /**
     * Encrypts the number the same way the code request does, so a failed encryption also sends an
     * empty string, then hands the number, code and area code to the presenter.
     */
    private void submitBindPhone(String phoneNo, String smsNo) {
        Logger2.log(TAG, "startRegister: mAreaCode: " + mAreaCode);

        String encryptPhone = "";
        try {
            encryptPhone = CryptoUtils.encrypt(phoneNo, ServiceLocator.getInstance().getAccountManager().getEncryptKey());
        } catch (Exception e) {
            Logger2.logException(TAG, e);
        }
        if (presenter != null) {
            presenter.bindPhone(encryptPhone, smsNo, mAreaCode);

        }
    }

    /**
     * Nulling the field lets startCountDown create a fresh timer afterwards.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * setFilters replaces the whole filter array with one length limit for the current area; text
     * already longer than a new, smaller limit is not trimmed by the filter and simply fails
     * isPhoneValid.
     */
    private void updateInputFilters() {
        if (isDomesticArea()) {
            phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LoginSettings.phoneLength)});
        } else {
            phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LoginSettings.foreignPhoneMaxLength)});
        }
    }

    /**
     * Delivered on the main thread because it updates views. It changes the area code, then
     * refreshes the label, the length limit and both buttons; a number that is valid for the new
     * area also stops any running countdown so the code button can be enabled at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AreaCodeSelectedEvent areaCodeSelectedEvent) {
        if (areaCodeSelectedEvent != null) {
            mAreaCode = areaCodeSelectedEvent.getAreaCode();
            tvArea.setText("+" + mAreaCode);
            updateInputFilters();
            updateBindButton(phoneEdit.getText().toString(), smsEdit.getText().toString());
            if (isPhoneValid(phoneEdit.getText().toString())) {
                cancelCountDown();
                setSmsButtonEnabled(true);
            } else {
                setSmsButtonEnabled(false);
            }
        }

    }
}
