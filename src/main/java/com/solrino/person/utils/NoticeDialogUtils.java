/*
 * Stateless static helpers. Device checks read Build fields, a global setting or the power
 * service. Each settings opener ends in start, which ignores a null context, adds the new-task
 * flag outside an Activity, and swallows a missing page. Several public openers are aliases of the
 * same few intents.
 */
package com.solrino.person.utils;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import app.shared.AppContextHolder;

import java.util.List;

/**
 * Device checks and system settings pages for the background optimization screen, and the plain
 * list dialog of the person module service.
 */
public class NoticeDialogUtils {

    /**
     * A null context or list shows nothing; the rows are display only, since no item listener is
     * set.
     */
    public static void showListDialog(Context context, String title, List<String> list) {
        if (context == null || list == null) {
            return;
        }
        new AlertDialog.Builder(context).setTitle(title)
                .setItems(list.toArray(new String[0]), null).show();
    }

    /** Battery optimization exemptions exist from Android 6.0 on. */
    public static boolean isOptimizationSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * An absent setting reads as 0, so only a stored value of exactly 1 counts as on.
     */
    public static boolean isPowerSaveSettingOn(ContentResolver resolver) {
        return Settings.Global.getInt(resolver, "low_power", 0) == 1;
    }

    /**
     * False below Android 6.0 or without a power service; the app-wide context is used, not a
     * caller's.
     */
    public static boolean isIgnoringBatteryOptimizations(String packageName) {
        if (!isOptimizationSupported()) {
            return false;
        }
        PowerManager pm = (PowerManager) AppContextHolder.getInstance().getContext()
                .getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isIgnoringBatteryOptimizations(packageName);
    }

    public static void requestIgnoreBatteryOptimization(String packageName, Context context) {
        if (!isOptimizationSupported()) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        // The package URI names the app whose exemption the system page asks about.
        intent.setData(Uri.parse("package:" + packageName));
        start(context, intent);
    }

    public static String getDeviceType() {
        return Build.MANUFACTURER;
    }

    /**
     * Matches a name against either the manufacturer or the brand, ignoring case; the first match
     * returns true, and no names returns false.
     */
    private static boolean isMaker(String... names) {
        for (String name : names) {
            if (name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHuaweiDevice() {
        return isMaker("huawei", "honor");
    }

    public static boolean isXiaomiDevice() {
        return isMaker("xiaomi", "redmi");
    }

    public static boolean isOppoDevice() {
        return isMaker("oppo", "realme", "oneplus");
    }

    public static boolean isVivoDevice() {
        return isMaker("vivo");
    }

    public static boolean isSamsungDevice() {
        return isMaker("samsung");
    }

    /**
     * Alias of openBatterySettingsPage.
     */
    public static void openVendorPowerSettings(Context context) {
        openBatterySettingsPage(context);
    }

    /**
     * Alias of openDefaultOptimizationSettings.
     */
    public static void openHuaweiSettings(Context context) {
        openDefaultOptimizationSettings(context);
    }

    public static void openBatterySettingsPage(Context context) {
        start(context, new Intent(Intent.ACTION_POWER_USAGE_SUMMARY));
    }

    /**
     * Both this and openRunStrategySettings open the app's own details page.
     */
    public static void openAutoStartSettings(Context context) {
        openAppDetails(context);
    }

    public static void openRunStrategySettings(Context context) {
        openAppDetails(context);
    }

    public static void openDefaultOptimizationSettings(Context context) {
        start(context, new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
    }

    /**
     * Needs a non-null context, because its package name is read before start checks for null.
     */
    private static void openAppDetails(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A missing page or a refused start is swallowed, so callers get no sign that nothing
        // opened.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException ignored) {
            // The page does not exist on this system.
        }
    }
}
