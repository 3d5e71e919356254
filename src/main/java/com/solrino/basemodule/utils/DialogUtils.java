package com.solrino.basemodule.utils;

import android.app.Activity;

import com.solrino.base.baseclass.view.CommonUseDialog;

/**
 * Small ready-made dialogs.
 */
public class DialogUtils {

    /**
     * Shows message with a single button titled buttonText; the dialog closes on the button and
     * then calls listener, if any. Nothing is shown for a finishing activity.
     */
    public static CommonUseDialog showTipDialog(Activity activity, CharSequence message, CharSequence buttonText,
                                                CommonUseDialog.OnConfirmClickListener listener) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        final CommonUseDialog dialog = new CommonUseDialog(activity);
        dialog.hideTitleView()
                .setMessge(message)
                .setConfirmBtnText(buttonText)
                .justShowConfirmBtn()
                .setConfirmClickListener(listener);
        dialog.show();
        return dialog;
    }
}
