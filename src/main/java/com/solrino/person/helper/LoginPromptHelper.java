package com.solrino.person.helper;

import android.app.Activity;

import com.solrino.person.R;
import com.solrino.person.utils.PersonalPrefs;

import dialog.DialogUtils;

/**
 * Asks the user to set a password while the account's password tip is still open
 * ("show_password_tip", which closing the tip turns off): confirm or dismiss goes to the callback.
 */
public final class LoginPromptHelper {

    private LoginPromptHelper() {
    }

    public interface Callback {
        void onDismiss();

        void onConfirm();
    }

    public static void show(Activity activity, Callback callback) {
        if (activity == null || activity.isFinishing() || callback == null
                || !PersonalPrefs.get(activity, "show_password_tip", true)) {
            return;
        }
        DialogUtils.showConfirmDialog(activity, activity.getString(R.string.setting_password_title), null,
                activity.getString(R.string.confirm), (dialog, which) -> callback.onConfirm(),
                activity.getString(R.string.cancel), (dialog, which) -> callback.onDismiss());
    }
}
