/*
 * Screen that turns youth mode off once the user proves authority. The user can enter the PIN,
 * which goes to TeenagerRestrictionPresenter.verifyPassword. They can also tap a clickable span in
 * the description to open a face recognition consent dialog, whose confirm button starts an audit.
 * When the configuration enables it, a second span starts ctid authentication. Both success
 * callbacks end in onTurnOffSucceeded, which resets the per-user play time, flags a refresh,
 * writes status 2, notifies the app shell and finishes.
 */
package com.solrino.collect.youth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.config.AppConstants;
import app.config.AppResources;
import app.core.ServiceLocator;
import app.jump.JumpServiceHub;
import app.shared.AppContextHolder;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.KeyboardUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.youth.utils.PersonPrefs;
import com.solrino.collect.youth.utils.TeenagerModeUtils;
import com.solrino.collect.youth.view.YouthFaceRecognitionAgreeProtocolView;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.DialogUtils;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.config.DataCtidSetupConfigBean;
import com.solrino.ui.pinentry.PinEntryEditText;
import logging.Logger2;
import net.melsatia.RequestInfoProvider;
import org.jetbrains.annotations.NotNull;

public class YouthVerifyPassWordActivity extends BaseMVPActivity<TeenagerRestrictionPresenter> implements YouthVerifyPasswordView, View.OnClickListener {

    private PinEntryEditText pinInput;
    private TextView errorView;
    private TextView realNameView;
    private TextView appealView;
    private CommonUseDialog dialog;
    private YouthFaceRecognitionAgreeProtocolView protocolView;
    /**
     * Time of the last accepted dialog confirm, from System.currentTimeMillis; the starting value
     * of zero lets the first tap through.
     */
    private long lastClickTime = 0L;
    /**
     * Minimum gap in milliseconds between accepted confirm taps in the consent dialog.
     */
    public static final int CLICK_INTERVAL = 1000;
    /** 主动关闭青少年模式的场景 */
    private static final int SCENE_TURN_OFF = 1;
    
    /**
     * Same launch rule as the explain screen: the channel is added as key_source_page only for a
     * RequestInfoProvider context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, YouthVerifyPassWordActivity.class);
        if (context instanceof RequestInfoProvider) {
            RequestInfoProvider provider = (RequestInfoProvider) context;
            intent.putExtra("key_source_page", provider.getChannel());
        }
        context.startActivity(intent);
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(AppResources.LayoutRes.activity_youth_verify_password);
        pinInput = findViewById(AppResources.IdRes.set_password);
        errorView = findViewById(AppResources.IdRes.tv_ems_input_error);
        realNameView = findViewById(AppResources.IdRes.tv_real_name);
        appealView = findViewById(AppResources.IdRes.tv_manual_appeal);
        TitleBar bar = findViewById(AppResources.IdRes.title_bar);
        // Shows the customer service icon on the right; its click does the same as tapping the
        // manual appeal text.
        bar.setRightCompoundDrawables(0, 0, AppResources.DrawableRes.youth_icon_service_customer, 0);
        bar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpServiceHub.getInstance().getAppShellService().onStop(YouthVerifyPassWordActivity.this);
                getPresenter().trackEvent("click_manual_appeal", "1", SCENE_TURN_OFF);
            }
        });
        // The right icon is visible only when AppConstants.FLAG_TRUE_ALIAS is true.
        bar.setShowRight(AppConstants.FLAG_TRUE_ALIAS ? View.VISIBLE : View.GONE);
        pinInput.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence str) {
                // The presenter answers through showError, clearPassword or a success callback.
                getPresenter().verifyPassword(str.toString());
                KeyboardUtils.closeKeyBoard(YouthVerifyPassWordActivity.this);
            }
        });
        bindRealNameText();
        // Reports the scene with false when the screen opens; tapping the face recognition span
        // reports the same scene with true.
        getPresenter().reportSceneClick(false, SCENE_TURN_OFF);
        bindAppealClick();
        getPresenter().trackEvent("verify_teen_password_show", "3", SCENE_TURN_OFF);
    }

    @Override
    protected TeenagerRestrictionPresenter createPresenter() {
        return new TeenagerRestrictionPresenter();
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
    public void onAuthSucceeded() {
        getPresenter().trackEvent("teen_authentication_succeeded", "8", SCENE_TURN_OFF);
        // Uses the fixed resource text as the toast, while the national path shows the tipMsg its
        // caller supplies.
        String authSuccessMsg = ResourceUtils2.getString(AppResources.StringRes.youth_model_has_close);
        onTurnOffSucceeded(authSuccessMsg);
    }

    @Override
    public void onNationalAuthSucceeded(String tipMsg) {
        getPresenter().trackEvent("teen_national_network_authentication_succeeded", "8", SCENE_TURN_OFF);
        onTurnOffSucceeded(tipMsg);
    }

    /**
     * Shared tail of both success paths, so the state changes stay the same whichever method was
     * used.
     */
    private void onTurnOffSucceeded(String tipMsg) {
        errorView.setVisibility(View.INVISIBLE);
        showToast(tipMsg);
        long userId = ServiceLocator.getInstance().getAccountService().getUid();
        // The key ends with the user id, so each account's play time counter is reset separately;
        // for example, uid 42 writes 0 under youth_model_total_play_time42.
        PersonPrefs.Companion.setParam(AppContextHolder.getInstance().getContext(), "youth_model_total_play_time" + userId, 0L);
        ServiceLocator.getInstance().getCommonService().setRefreshRequired(true);
        // This code writes 2 when turning the mode off, and YouthSetPassWordActivity writes 1 when
        // turning it on.
        TeenagerModeUtils.setAldaTecStatus(this, 2);
        JumpServiceHub.getInstance().getAppShellService().onResult(this, false, AppConstants.CODE_ONE, "main_square");
        Analytics.create().setEvent("default", "turn_off_teen_mode_success").setPage(getStatisticsPage()).setType(
                "1").report();
        // Runs last, after the state writes, the shell call and the analytics report.
        finish();
    }
   
    @Override
    public void showError(String error) {
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(error);
        pinInput.setText("");
        DialogUtils.shake(pinInput, 50);
        KeyboardUtils.closeKeyBoard(this);
    }

    @Override
    public void clearPassword() {
        // Empties the PIN box without showing any error text, unlike showError.
        pinInput.setText("");
    }

    private void bindAppealClick() {
        appealView.setOnClickListener(this);
    }

    private void bindRealNameText() {
        // Returns early when the layout has no description view.
        if (realNameView == null) {
            return;
        }

        DataConfiguration configuration = LoginInfoManager.getInstance().getDataConfiguration();
       
        // A null configuration counts as disabled, so the text then gets only the face recognition
        // span.
        boolean showCtidSetup = configuration != null && configuration.isShowCtidSetup();

        String realName = ResourceUtils2.getString(AppResources.StringRes.youth_forget_password_desc_realname);
        String manualAppeal = ResourceUtils2.getString(AppResources.StringRes.youth_forget_password_desc_appeal);
        String descStart = ResourceUtils2.getString(AppResources.StringRes.youth_forget_password_desc_unlock_head);
        String descEnd = ResourceUtils2.getString(AppResources.StringRes.youth_forget_password_desc_unlock_tail);
        if (showCtidSetup){
            // The desc1 format takes two arguments and desc2 takes one.
            realNameView.setText(getString(AppResources.StringRes.youth_forget_password_desc1, realName, manualAppeal));
        }else {
            realNameView.setText(getString(AppResources.StringRes.youth_forget_password_desc2, realName));
        }
        // The formatted text is read back from the view so that span offsets are measured on the
        // final string.
        String desText = realNameView.getText().toString();
        SpannableString foregroundSpan = new SpannableString(desText);
        ClickableSpan unlockPasswordSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull @NotNull View widget) {
                showFaceRecognitionDialog();
                getPresenter().reportSceneClick(true, SCENE_TURN_OFF);
                getPresenter().trackEvent("click_teen_authentication", "1", SCENE_TURN_OFF);
            }
        };
        foregroundSpan.setSpan(unlockPasswordSpan, descStart.length(), realName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int spanColor = ResourceUtils2.getColor(AppResources.Color2.color_text_2nd);
        //文本的前景色，与点击事件、下划线有关
        foregroundSpan.setSpan(new ForegroundColorSpan(spanColor), descStart.length(), realName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (showCtidSetup){
            ClickableSpan ctidSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull @NotNull View widget) {
                    // configuration is non-null here because this span exists only when
                    // showCtidSetup is true. The ctid config is read at tap time; if it is null,
                    // the tap is only logged.
                    DataCtidSetupConfigBean ctidSetupConfig = configuration.getCtidSetupConfig();
                    if (ctidSetupConfig == null){
                        Logger2.log("open DataCtidSetupConfigBean null");
                        return;
                    }
                    getPresenter().startCtidAuthentication(YouthVerifyPassWordActivity.this,ctidSetupConfig);
                    getPresenter().trackEvent("click_teen_national_network_authentication", "1", SCENE_TURN_OFF);
                }
            };
            // Assumes the text ends with manualAppeal followed by descEnd. For example, a
            // 30-character text with a 4-character appeal and a 2-character tail gives a span from
            // 24 to 28.
            foregroundSpan.setSpan(ctidSpan, foregroundSpan.length() - manualAppeal.length() - descEnd.length(),
                    foregroundSpan.length() - descEnd.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            foregroundSpan.setSpan(new ForegroundColorSpan(ResourceUtils2.getColor(AppResources.Color2.color_text_2nd)), foregroundSpan.length() - manualAppeal.length() - descEnd.length(),
                    foregroundSpan.length() - descEnd.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // LinkMovementMethod routes taps to the ClickableSpans, and the transparent highlight
        // hides the pressed background.
        realNameView.setMovementMethod(LinkMovementMethod.getInstance());
        realNameView.setHighlightColor(ContextCompat.getColor(this, android.R.color.transparent));
        // Replaces the plain formatted text with the spanned copy.
        realNameView.setText(foregroundSpan);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == AppResources.IdRes.tv_manual_appeal) {

            // Same handling as the title bar's right icon.
            JumpServiceHub.getInstance().getAppShellService().onStop(this);
            getPresenter().trackEvent("click_manual_appeal", "1", SCENE_TURN_OFF);
        }
    }

    private void showFaceRecognitionDialog() {
        // The dialog and protocol view are built on the first tap and reused on later ones.
        if (dialog == null) {
            protocolView = new YouthFaceRecognitionAgreeProtocolView(this, 1);
            protocolView.setContentMsg(AppResources.StringRes.check_real_name_unlock_dialog_center_info);
            dialog = new CommonUseDialog(YouthVerifyPassWordActivity.this).setTitle(ResourceUtils.getStringById(AppResources.StringRes.warm_tips)).setCustomCenterView(protocolView).setClickConfirmDismiss(false).setTitleTextBold(true).justShowConfirmBtn().setBtnContentMargin(0, DensityUtils.dp2px(10), 0, DensityUtils.dp2px(20)).setCloseBtnVisibility(View.VISIBLE).setConfirmBtnText(AppResources.StringRes.audit_continue).setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View view) {
                    long currentClickTime = System.currentTimeMillis();
                    // Starts the audit only when the agreement check passes and more than
                    // CLICK_INTERVAL has elapsed since the last accepted tap; taps at 5000 and
                    // 5600 ms start one audit. Because setClickConfirmDismiss(false) keeps the
                    // dialog open, the presenter closes it through dismissDialog.
                    if (protocolView.checkAgreement(YouthVerifyPassWordActivity.this) && currentClickTime - lastClickTime > CLICK_INTERVAL) {
                        lastClickTime = currentClickTime;
                        getPresenter().startAudit();
                    }
                }
            });
        }
        if (protocolView != null) {
            // Resets the agreement checkbox each time the dialog opens.
            protocolView.resetCheckBox();
        }
        dialog.show();
    }

    @Override
    public void dismissDialog() {
        // Does nothing when no dialog has been built or the dialog is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void refreshTheme() {
        super.refreshTheme();
        // Rebuilds the spans so that their color is read again after the theme changes.
        bindRealNameText();
    }

    @Override
    public String getStatisticsPage() {
        // Also used as the page for the turn-off success event.
        return "verify_teen_password_quit_page";
    }

   

    @Override
    public boolean isEdgeSupported() {
        return true;
    }
}
