/*
 * Opens the system settings page for this app's own package, where the user can change its
 * permissions. Each getInstance call wraps the given Context in a new manager, and gotoSetting
 * launches the page from that Context.
 */
package com.solrino.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens this app's page in the system settings, where the user can grant a denied permission.
 */
public class PermissionPageManager {

    private final Context context;

    private PermissionPageManager(Context context) {
        this.context = context;
    }

    public static PermissionPageManager getInstance(Context context) {
        return new PermissionPageManager(context);
    }

    public void gotoSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
