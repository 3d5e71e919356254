/*
 * Shows and dismisses two audio-focus dialogs and a toast from one process-wide instance. The
 * focus-loss dialog is skipped on splash and login screens, which are matched by the activity's
 * simple class name. Its cancel button turns off a stored preference through AudioFocusPrefs, and
 * its confirm button opens the player settings page. The coexist dialog passes its confirm click
 * to the caller's listener. Each dialog field holds at most one dialog, and showing again first
 * dismisses and clears the previous one, so a new dialog replaces the old.
 */
package com.solrino.sharedbox.audiofocus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.toast.ToastUtils;

import app.config2.ResourceIds;

import app.jump.JumpServiceHub;

import app.shared.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 焦点弹窗管理类
 */
public class AudioFocusDialogManager {

    //焦点丢失弹窗
    private CommonUseDialog focusLossDialog;
    //焦点并存弹窗
    private CommonUseDialog coexistDialog;

    // margins around the coexist dialog's message content
    private int dialogHorizontalMargin;
    private int dialogVerticalMargin;

    //不显示焦点丢失弹窗页面名字
    private List<String> allowedActivities;


    /**
     * Both init steps read the application context for the dip-to-pixel conversion, so that
     * context must be available when the instance is first built.
     */
    public AudioFocusDialogManager() {
        initMargins();
        initAllowedActivities();
    }

    /**
     * The JVM creates the instance only when getInstance first touches this holder class, and
     * class initialization is thread-safe, so no locking is needed.
     */
    private static final class InstanceHolder {

        @SuppressLint("StaticFieldLeak")
        private static AudioFocusDialogManager instance = new AudioFocusDialogManager();

        static AudioFocusDialogManager get(){
            return instance;
        }
    }

    public static AudioFocusDialogManager getInstance() {
        return InstanceHolder.get();
    }

    /**
     * 控制焦点弹窗不显示的页面
     */
    private void initAllowedActivities() {
        allowedActivities = new ArrayList<>(4);
        allowedActivities.add("SplashActivity");
        allowedActivities.add("LoginActivity");
        allowedActivities.add("LoginDialogActivity");
        allowedActivities.add("LoginFullScreenActivity");
    }

    private void initMargins() {
        // 14dp and 10dp are converted to pixels once, with the application context's screen
        // density, and reused for every coexist dialog.
        dialogHorizontalMargin = DensityUtils.dip2px(AppContextHolder.getInstance().getContext(), 14f);
        dialogVerticalMargin = DensityUtils.dip2px(AppContextHolder.getInstance().getContext(), 10f);
    }

    /**
     * 返回 true 表示该页面不显示焦点丢失弹窗
     */
    private boolean isActivityAllowed(Activity activity) {
        // Returns true, meaning skip the dialog, when the activity or the list is null, and
        // otherwise only when the simple class name is listed. For example, an activity of class
        // a.b.LoginActivity gives "LoginActivity" and is skipped, while a subclass with a
        // different name is not.
        return !(activity != null && allowedActivities != null)
                || allowedActivities.contains(activity.getClass().getSimpleName());
    }

    private void dismissCoexistDialog() {
        if (null == coexistDialog) {
            return;
        }
        // Only a dialog that is still showing is dismissed, but the reference is dropped either
        // way so the next show builds a fresh dialog.
        if(coexistDialog.isShowing()) {
            coexistDialog.dismiss();
        }
        coexistDialog = null;
    }

    public void dismissFocusLossDialog() {
        if (null == focusLossDialog) {
            return;
        }
        focusLossDialog.dismiss();
        focusLossDialog = null;
    }

    /**
     * 创建焦点丢失弹窗
     */
    public void showFocusLossDialog(final Activity activity) {
        // A destroyed activity can no longer host a dialog window, so nothing is shown.
        if (null == activity || activity.isDestroyed()) {
            return;
        }

        if (isActivityAllowed(activity)) {
            return;
        }

        // The old dialog is replaced rather than reused, so the single focus-loss dialog stays
        // bound to the current activity.
        if(null != focusLossDialog) {
            dismissFocusLossDialog();
        }

        focusLossDialog = new CommonUseDialog(activity);
        focusLossDialog.setTitle(ResourceIds.string.warm_tips);
        focusLossDialog.setMessge(ResourceIds.string.base_audio_focus_loss_msg);
        focusLossDialog.setConfirmBtnText(ResourceIds.string.goto_setting);
        focusLossDialog.setCancelBtnText(ResourceIds.string.base_common_not_hint);
        focusLossDialog.setCloseBtnVisibility(View.VISIBLE);
        // Confirm closes the dialog itself, while tapping outside does not close it, leaving the
        // buttons and the close icon.
        focusLossDialog.setClickConfirmDismiss(true);
        focusLossDialog.setCanceledOnTouchOutside(false);
        focusLossDialog.setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
            @Override
            public void onCancelClickListener(View view) {
                // Stores the opt-out, so AudioFocusPrefs.canShowFocusLossDialog returns false from
                // then on.
                AudioFocusPrefs.setCanShowFocusLossDialog(false);
            }
        });
        focusLossDialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                // The activity captured when the dialog was built is used as the launch context.
                JumpServiceHub.getInstance().getPersonJumpService().openPlayerSetting(activity);
            }
        });

        focusLossDialog.show();
    }

    /**
     * 创建开启并存播放弹窗
     */
    public void showCoexistDialog(final Activity activity,final CommonUseDialog .OnConfirmClickListener listener) {
        if (null == activity || activity.isDestroyed()) {
            return;
        }

        if(null != coexistDialog) {
            dismissCoexistDialog();
        }

        coexistDialog = new CommonUseDialog(activity);
        coexistDialog.setTitle(ResourceIds.string.warm_tips);
        coexistDialog.setMessge(ResourceIds.string.base_open_coexist_play_switch_msg);
        coexistDialog.setConfirmBtnText(ResourceIds.string.base_confirm_open);
        coexistDialog.setCancelBtnText(ResourceIds.string.cancel);
        // The message is left-aligned, with margins on the left, top and right and none at the
        // bottom.
        coexistDialog.setMessageSize(15);
        coexistDialog.setMessageGravity(Gravity.LEFT);
        coexistDialog.setMsgContentMargin(dialogHorizontalMargin , dialogVerticalMargin,dialogHorizontalMargin , 0);
        coexistDialog.setConfirmClickListener(listener);
        coexistDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The identity check keeps a late dismiss callback from a replaced dialog from
                // clearing the reference to the newer one.
                if (coexistDialog == dialog) {
                    coexistDialog = null;
                }
            }
        });

        coexistDialog.show();
    }

    public void showFocusLossToast() {
        // The message text is resolved from the application context, so the toast needs no
        // activity.
        ToastUtils.showIconToast(AppContextHolder.getInstance().getContext().getResources().getString(ResourceIds.string.base_audio_focus_loss_toast), ResourceIds.drawable.mb_icon_toast_prompt, Toast.LENGTH_SHORT,25);
    }
}
