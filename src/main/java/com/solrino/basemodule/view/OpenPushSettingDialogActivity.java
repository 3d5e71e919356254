/*
 * showGuide starts this activity only while the app's notifications are off. onCreate then shows a
 * dialog with confirm and cancel buttons, and the activity finishes whenever the dialog is
 * dismissed.
 */
package com.solrino.basemodule.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;

import res.R;

/**
 * The guide that asks the user to turn the app's notifications on: shown over the calling page
 * while they are off; its confirm opens the system's notification settings of the app.
 */
public class OpenPushSettingDialogActivity extends BaseActivity {

    public static void showGuide(Context context) {
        if (context == null || NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return;
        }
        Intent intent = new Intent(context, OpenPushSettingDialogActivity.class);
        // A context that is not an activity has no task to start into, so without NEW_TASK
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUseDialog dialog = new CommonUseDialog(this);
        dialog.hideTitleView();
        dialog.setMessge(R.string.base_open_push_guide_content);
        dialog.setConfirmBtnText(R.string.base_open_push_guide_confirm);
        dialog.setCancelBtnText(R.string.cancel);
        dialog.setConfirmClickListener(v -> {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            // EXTRA_APP_PACKAGE tells the settings screen which app's notification page to open.
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            startActivity(intent);
        });
        // Finishing on any dismissal means no empty activity stays on screen after the dialog
        // closes.
        dialog.setOnDismissListener(d -> finish());
        dialog.show();
    }
}
