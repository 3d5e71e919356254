package com.solrino.basemodule.utils;

import android.content.Context;

import com.solrino.permission.PermissionPageManager;

/**
 * Opens the app's page in the system settings, where a denied permission can be granted.
 */
public class PermissionPageUtil {

    public static void openPermissionSettings(Context context) {
        PermissionPageManager.getInstance(context).gotoSetting();
    }
}
