/*
 * Runs a three-stage flow for requesting a data export by email: input, confirm and success. The
 * confirm and success stages are inflated lazily from ViewStubs and swapped in by visibility. One
 * click listener routes every button. The email field holds the validated, trimmed address, which
 * the confirm text, the presenter's exportUserInfo call and the success message all reuse.
 * onExportSuccess moves to the success stage, while onExportFailed shows a tip dialog and leaves
 * the confirm stage visible.
 */
package com.solrino.person.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import click.ViewClickListener;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.utils.KeyboardUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.utils.DialogUtils;
import com.solrino.person.R;
import logging.Logger2;

import java.util.regex.Pattern;

public class ExportUserInfoActivity extends BaseMVPActivity<ExportUserInfoPresenter> implements ExportUserInfoView {
    public static final String LOG_TAG = "ExportUserInfoActivity";
    public static final String PAGE_NAME = "Android_ExportUserInfoActivity";

    private static final String EMAIL_REGEX = "^[a-zA-Z0-9.!#$%&'*+\\/=?^_`{|}~-]+@[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?(?:\\.[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)*$";
    private View inputEmailLayout;
    private ViewStub confirmEmailStub;
    private View confirmEmailView;
    private ViewStub successStub;
    private View successView;
    private Button nextButton;
    private EditText emailEditText;
    /**
     * Set only by confirmEmailInput, so editing the field afterwards has no effect on submit or
     * the success text until Next is pressed again.
     */
    private String email;

    /**
     * Close and the final acknowledge button both finish the activity. Submit and refill exist
     * only after the confirm stub has been inflated.
     */
    private ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            if (v.getId() == R.id.btn_close) {
                finish();
            } else if (v.getId() == R.id.btn_next) {
                confirmEmailInput();
            } else if (v.getId() == R.id.btn_submit) {
                getPresenter().exportUserInfo(email);
            } else if (v.getId() == R.id.btn_refill) {
                resetEmailInput();
            } else if (v.getId() == R.id.btn_know) {
                finish();
            }
        }
    };

    /**
     * An empty or non-matching address shows the same toast and stays on the input stage.
     * Otherwise the keyboard is hidden, the confirm stub is inflated on first use, the stages are
     * swapped and the address is filled in.
     */
    private void confirmEmailInput() {
        email = emailEditText.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            ToastUtils.showToast(R.string.setting_export_email_error);
            return;
        }
        boolean isEmailMatch = Pattern.matches(EMAIL_REGEX, email);
        if (!isEmailMatch) {
            Logger2.log(LOG_TAG, "email match error " + email);
            ToastUtils.showToast(R.string.setting_export_email_error);
            return;
        }
        KeyboardUtils.hideSoftInput(this,emailEditText);
        // A ViewStub can be inflated only once, so the inflated view is kept and reused when the
        // user refills and confirms again.
        if(confirmEmailView == null) {
            confirmEmailView = confirmEmailStub.inflate();
        }
        inputEmailLayout.setVisibility(View.GONE);
        confirmEmailView.setVisibility(View.VISIBLE);
        TextView textView = (TextView)confirmEmailView.findViewById(R.id.tv_confirm_email);
        View submitButton = confirmEmailView.findViewById(R.id.btn_submit);
        View refillButton = confirmEmailView.findViewById(R.id.btn_refill);
        // setOnClickListener replaces any earlier listener, so repeating this on every confirm
        // does not stack handlers.
        submitButton.setOnClickListener(clickListener);
        refillButton.setOnClickListener(clickListener);
        textView.setText(email);
    }

    /**
     * Expects confirmEmailView to be inflated already, which holds because btn_submit exists only
     * inside it.
     */
    private void showSubmitSuccess() {
        if(successView == null) {
            successView = successStub.inflate();
        }
        confirmEmailView.setVisibility(View.GONE);
        successView.setVisibility(View.VISIBLE);
        TextView textView = (TextView)successView.findViewById(R.id.tv_submit_email_success);
        Button knowButton = (Button) successView.findViewById(R.id.btn_know);
        knowButton.setOnClickListener(clickListener);
        textView.setText(getString(R.string.setting_export_request_success, email));
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ExportUserInfoActivity.class));
    }

    @Override
    protected ExportUserInfoPresenter createPresenter() {
        return new ExportUserInfoPresenter();
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    protected void initContentView(Bundle saveInstanceState) {
        setContentView(R.layout.activity_export_user_info);
        initView();
    }

    /**
     * Clearing the text fires afterTextChanged, which disables and greys out Next again until a
     * new address is typed.
     */
    private void resetEmailInput() {
        confirmEmailView.setVisibility(View.GONE);
        inputEmailLayout.setVisibility(View.VISIBLE);
        emailEditText.setText("");
    }

    private void initView() {
        findViewById(R.id.btn_close).setOnClickListener(clickListener);
        inputEmailLayout = findViewById(R.id.ll_input_email_view);
        nextButton = (Button)findViewById(R.id.btn_next);
        nextButton.setOnClickListener(clickListener);
        emailEditText = (EditText)findViewById(R.id.et_input_email);
        emailEditText.setTextColor(skin.support.SkinResourceHelper.getColor(R.color.color_text));
        // Next starts in the same disabled, grey, translucent-text state that the watcher applies
        // when the field is empty.
        nextButton.setEnabled(false);
        nextButton.setBackgroundDrawable(ContextCompat.getDrawable(this,
                R.drawable.export_user_info_btn_bg));
        nextButton.setTextColor(ContextCompat.getColor(this,R.color.color_99FFFFFF));
        confirmEmailStub = findViewById(R.id.view_confirm_email);
        successStub = findViewById(R.id.view_export_request_success);
        emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the trimmed text counts, so a field of spaces keeps Next disabled. The
                // format is not checked until Next is pressed.
                String emailString = emailEditText.getText().toString().trim();
                if(TextUtils.isEmpty(emailString)) {
                    nextButton.setEnabled(false);
                    nextButton.setBackgroundDrawable(ContextCompat.getDrawable(ExportUserInfoActivity.this,
                            R.drawable.export_user_info_btn_bg));
                    nextButton.setTextColor(ContextCompat.getColor(ExportUserInfoActivity.this,R.color.color_99FFFFFF));
                } else {
                    nextButton.setEnabled(true);
                    nextButton.setBackgroundDrawable(ContextCompat.getDrawable(ExportUserInfoActivity.this,
                            R.drawable.selector_drawable_pressed_pink_btn));
                    nextButton.setTextColor(ContextCompat.getColor(ExportUserInfoActivity.this,R.color.color_white));
                }
            }
        });
        KeyboardUtils.showSoftInputDelayed(this, emailEditText, 200);
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }

    @Override
    public void onSkinChanged() {
        super.onSkinChanged();
        // The text color comes from SkinResourceHelper rather than the layout, so it is reapplied
        // on each skin change. emailEditText is still null if the skin changes before initView has
        // run.
        if(emailEditText != null) {
            emailEditText.setTextColor(skin.support.SkinResourceHelper.getColor(R.color.color_text));
        }
    }

    @Override
    public void onExportSuccess() {
        showSubmitSuccess();
    }

    @Override
    public void onExportFailed(String errorMessage) {
        // The confirm stage stays on screen, so the user can submit again or refill.
        DialogUtils.showTipDialog(this, errorMessage, getString(R.string.known),null);
    }
}
