package com.solrino.permission.helper

import android.app.PendingIntent
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import app.shared.AppContextHolder

/**
 * What changes with the app's target SDK: PendingIntent mutability from Android 12 (S) and the
 * notification permission.
 */
object AndroidTargetHelper {

    /**
     * True when both the device and the app's target are Android 12 or later.
     */
    @JvmStatic
    fun isTargetSdkAboutS(): Boolean {
        val targetSdk = AppContextHolder.getInstance().context.applicationInfo.targetSdkVersion
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && targetSdk >= Build.VERSION_CODES.S
    }

    /**
     * Adds FLAG_IMMUTABLE to [flag] where Android 12 requires a mutability flag.
     */
    @JvmStatic
    fun coverPendingIntentFlagAboutAndroidS(flag: Int): Int {
        return if (isTargetSdkAboutS()) flag or PendingIntent.FLAG_IMMUTABLE else flag
    }

    /**
     * Hands [callback] whether the app may post notifications.
     */
    @JvmStatic
    fun requestPostNotificationsPermission(callback: (Boolean) -> Unit) {
        callback(NotificationManagerCompat.from(AppContextHolder.getInstance().context).areNotificationsEnabled())
    }
}
