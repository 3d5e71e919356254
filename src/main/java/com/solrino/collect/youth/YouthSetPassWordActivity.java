/*
 * Screen where the user enters a new youth-mode PIN. Each completed PIN goes to
 * PersonalViewModel.setPassword, and the keyboard closes. Replies come back through the
 * YouthSetPasswordView methods. onTurnOnSucceeded writes status 1, finishes the screen, notifies
 * the app shell and reports the success event.
 */
package com.solrino.collect.youth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.config.AppResources;
import app.jump.JumpServiceHub;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.utils.KeyboardUtils;
import com.solrino.collect.youth.utils.TeenagerModeUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.DialogUtils;
import com.solrino.ui.pinentry.PinEntryEditText;
import stats.AnalyticsHelper;

public class YouthSetPassWordActivity extends BaseMVPActivity<PersonalViewModel> implements YouthSetPasswordView 
{

    private PinEntryEditText pinInput;
    private TextView promptView;
    private TextView errorView;
    
    
    @Override
    public String getStatisticsPage() {
        return "set_teen_password_page";
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, YouthSetPassWordActivity.class));
    }

  
    @Override
    public void onTurnOnSucceeded() {
        errorView.setVisibility(View.GONE);
        showToastRes(AppResources.StringRes.youth_model_open);
        // This code writes 1 when turning the mode on, and YouthVerifyPassWordActivity writes 2
        // when turning it off.
        TeenagerModeUtils.setAldaTecStatus(this, 1);
        finish();
        JumpServiceHub.getInstance().getAppShellService().onFinish(this);

        Analytics.create().setEvent("default", "turn_on_teen_mode_success").setPage(getStatisticsPage()).setType(
                "1").report();
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(AppResources.LayoutRes.activity_youth_set_password);
        pinInput = findViewById(AppResources.IdRes.set_password);
        promptView = findViewById(AppResources.IdRes.tv_password_prompt);
        errorView = findViewById(AppResources.IdRes.tv_ems_input_error);

        pinInput.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence str) {
                // Called once the PIN entry is full; the text is passed on as a String.
                getPresenter().setPassword(str.toString());
                KeyboardUtils.closeKeyBoard(YouthSetPassWordActivity.this);
            }
        });
        AnalyticsHelper.onEvent(this, "set_teen_password_show");
    }

    @Override
    protected PersonalViewModel createPresenter() {
        return new PersonalViewModel();
    }

    @Override
    protected void onFinishCleanup() {
        // do nothing
    }

    @Override
    public boolean shouldHandleTouch(long touchingStartTime, long touchingEndTime) {
        return false;
    }

    @Override
    public void showPrompt(String prompt) {
        // Clearing the box means the next entry after a new prompt starts from empty.
        promptView.setText(prompt);
        pinInput.setText("");
    }

    @Override
    public void showError(String error) {
        // Shows the message, empties and shakes the box, and closes the keyboard so that the error
        // text is not covered.
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(error);
        pinInput.setText("");
        DialogUtils.shake(pinInput, 50);
        KeyboardUtils.closeKeyBoard(this);
    }

  

    @Override
    public boolean isEdgeSupported() {
        // Returns true for isEdgeSupported, as YouthVerifyPassWordActivity also does.
        return true;
    }
}
