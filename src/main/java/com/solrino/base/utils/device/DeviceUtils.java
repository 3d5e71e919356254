/*
 * Gathers device and app facts from Build, a context's Configuration, system services and a
 * private preferences file. Every Context parameter passes through orApp, so null means the
 * application context from AppContextHolder, and the no-argument forms pass null. Screen classes
 * compare Configuration dp fields with fixed thresholds, and the memory class reads total memory
 * from ActivityManager. The device id prefers ANDROID_ID and otherwise generates a random id once
 * and stores it. Many methods are aliases that forward to one of these.
 */
package com.solrino.base.utils.device;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowInsets;

import java.util.UUID;

import app.shared.AppContextHolder;
import com.solrino.base.utils.DensityUtils;

/**
 * Device facts: brand and model, screen class (pad, large, fold), memory class, ids and the app
 * version. Calls without a context use the application context.
 */
public class DeviceUtils {

    /**
     * Private preferences file holding the fallback device id and the big gift memory value.
     */
    private static final String PREFS = "device_utils";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_BIG_GIFT_MEMORY = "big_gift_memory";

    private static Context app() {
        return AppContextHolder.getInstance().getContext();
    }

    /**
     * Every public method that takes a Context goes through here, so null is accepted throughout.
     */
    private static Context orApp(Context context) {
        return context != null ? context : app();
    }

    private static Configuration config(Context context) {
        return orApp(context).getResources().getConfiguration();
    }

    // brand and system

    public static String getBrand() {
        // Null becomes an empty string, so getDeviceName and getExpand never contain the text
        // "null".
        return Build.BRAND == null ? "" : Build.BRAND;
    }

    public static String getDeviceBrand() {
        return getBrand();
    }

    public static String getBuildModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public static String getDeviceModel() {
        return getBuildModel();
    }

    public static String getDeviceName() {
        // For example, brand X and model Y give "X Y", and a missing brand gives " Y".
        return getBrand() + " " + getBuildModel();
    }

    public static int getOsVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * False on emulators, whose build fingerprint is generic.
     */
    public static boolean checkDevice() {
        String fp = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        // Any one of the three matches counts as an emulator. The matches are case-sensitive, so a
        // fingerprint starting with "Generic" does not count.
        return !(fp.startsWith("generic") || fp.contains("emulator") || getBuildModel().contains("Emulator"));
    }

    // screen class

    public static boolean isPad(Context context) {
        // smallestScreenWidthDp is the narrower side whatever the orientation, so a pad stays a
        // pad when rotated; 600dp is the limit.
        return config(context).smallestScreenWidthDp >= 600;
    }

    public static boolean isPad() {
        return isPad(null);
    }

    public static boolean isTablet(Context context) {
        return isPad(context);
    }

    public static boolean isTablet() {
        return isPad(null);
    }

    public static boolean isLargeScreen(Context context) {
        // screenLayout packs several fields together; the mask keeps only the size bits. Sizes are
        // ordered, so both LARGE and XLARGE pass.
        int size = config(context).screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isLargeScreen() {
        return isLargeScreen(null);
    }

    public static boolean isSmallScreen(Context context) {
        // Uses the current window width, which changes with rotation and window size. For example,
        // 320 is small and 360 is not.
        return config(context).screenWidthDp < 360;
    }

    public static boolean isLandscape(Context context) {
        return config(context).orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isLandscapeConfig(Configuration configuration) {
        // A null configuration is neither landscape nor portrait here.
        return configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait(Context context) {
        return config(context).orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isPortraitConfig(Configuration configuration) {
        return configuration != null && configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isLargeScreenConfig(Configuration configuration) {
        return configuration != null
                && (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** A pad's configuration: its smallest width is 600dp or more. */
    public static boolean isPadLayout(Configuration configuration) {
        return configuration != null && configuration.smallestScreenWidthDp >= 600;
    }

    /** A window 600dp wide or more, such as a pad or an unfolded screen. */
    public static boolean isWideScreen(Context context) {
        // Unlike isPad, this uses the current window width, so a phone in landscape 640dp wide
        // counts as wide.
        return config(context).screenWidthDp >= 600;
    }

    public static boolean isWideLayout(Context context) {
        return isWideScreen(context);
    }

    /**
     * A pad's window narrower than its screen's smallest width, as when the system shows an app
     * beside itself (magic window).
     */
    public static boolean isMagicWindow(Configuration configuration) {
        // For example, a smallest width of 800 with a window 600 wide gives true. A full-screen
        // portrait window, whose width equals the smallest width, gives false, and so does
        // landscape, whose width is larger.
        return configuration != null && configuration.smallestScreenWidthDp >= 600
                && configuration.screenWidthDp < configuration.smallestScreenWidthDp;
    }

    /** A window under 360dp wide or under 480dp high. */
    public static boolean isSmallWindow(Context context) {
        Configuration configuration = config(context);
        // For example, a 400 x 450 dp window is small because its height is under 480.
        return configuration.screenWidthDp < 360 || configuration.screenHeightDp < 480;
    }

    public static int getScreenHeight(Context context) {
        // Returns physical pixels, not dp.
        return orApp(context).getResources().getDisplayMetrics().heightPixels;
    }

    /** Whether the activity's window leaves room for a navigation bar at its bottom. */
    public static boolean hasNavigationBar(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        android.view.View decor = ((Activity) context).getWindow().getDecorView();
        // getRootWindowInsets is null while the decor view is not attached, which gives false. A
        // stable bottom inset above zero is taken as room for a navigation bar.
        android.view.WindowInsets insets = decor.getRootWindowInsets();
        return insets != null && insets.getStableInsetBottom() > 0;
    }

    public static boolean isFoldScreen(Context context) {
        // The hinge-angle sensor feature exists from API 30, so earlier versions return false
        // without asking PackageManager.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && orApp(context).getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE);
    }

    public static boolean isFoldScreen() {
        return isFoldScreen(null);
    }

    public static int getScreenWidth() {
        return DensityUtils.getScreenWidth(app());
    }

    public static boolean isMultiWindow(Activity activity) {
        return activity != null && activity.isInMultiWindowMode();
    }

    public static boolean isDarkMode() {
        // Only the night bits of uiMode are compared, so the other mode bits do not matter.
        return (config(null).uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * True when the activity's window has a display cutout.
     */
    public static boolean hasNotch(Context context) {
        // findActivity unwraps context wrappers, so a themed wrapper around an activity still
        // finds its window.
        Activity activity = findActivity(context);
        // Display cutouts are reported from API 28; before that, or without an activity, the
        // answer is false.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        // Before the decor view is attached the insets are null, so the answer is false.
        return insets != null && insets.getDisplayCutout() != null;
    }

    /**
     * A landscape window on a notched screen is offset from the cutout.
     */
    public static boolean needOffsetWindow(Context context) {
        return hasNotch(context) && isLandscape(context);
    }

    public static boolean isDestroyed(Context context) {
        Activity activity = findActivity(context);
        // A context with no activity behind it counts as destroyed.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    private static Activity findActivity(Context context) {
        // Follows base contexts until an Activity appears. The application context's chain ends at
        // a context that is not a wrapper, which gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static int getCornerRadius() {
        // 12dp on pads and 8dp otherwise, converted to pixels by DensityUtils.
        return DensityUtils.dp2px(isPad() ? 12 : 8);
    }

    public static boolean isAnimationDisabled() {
        // An unset scale reads as 1, so only an explicit scale of 0 counts as animations off.
        return Settings.Global.getFloat(app().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1f) == 0f;
    }

    // memory class

    private static ActivityManager activityManager() {
        return (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
    }

    public static boolean isLowRamDevice() {
        ActivityManager am = activityManager();
        // A missing manager counts as not low-RAM.
        return am != null && am.isLowRamDevice();
    }

    public static boolean isLowRamPhone() {
        return isLowRamDevice();
    }

    public static boolean isLowRAMPhone() {
        return isLowRamDevice();
    }

    public static boolean isLowEndDevice() {
        // Low-end means the system's low-RAM flag or memory level 1, that is under 3 GB.
        return isLowRamDevice() || getDeviceLevel() == 1;
    }

    public static boolean isRestrictedDevice() {
        return isLowRamDevice();
    }

    public static boolean isMp4Unsupported() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /**
     * 1 under 3 GB of memory, 2 under 6 GB, else 3.
     */
    public static int getDeviceLevel() {
        ActivityManager am = activityManager();
        if (am == null) {
            // Without a manager the middle level 2 is returned.
            return 2;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        long gb = 1024L * 1024L * 1024L;
        // A totalMem of 0 skips level 1 and falls through to level 2, since 0 is under 6 GB. For
        // example, 4 GB gives 2 and 8 GB gives 3.
        if (info.totalMem > 0 && info.totalMem < 3 * gb) {
            return 1;
        }
        return info.totalMem < 6 * gb ? 2 : 3;
    }

    public static Bitmap.Config getImageDecodeFormat() {
        // RGB_565 uses 2 bytes per pixel instead of 4, halving bitmap memory on low-RAM devices.
        return isLowRamDevice() ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
    }

    public static void setBigGiftMemory(Context context, int bigMemory) {
        // Stored in the PREFS file under KEY_BIG_GIFT_MEMORY.
        prefs(context).edit().putInt(KEY_BIG_GIFT_MEMORY, bigMemory).apply();
    }

    // ids

    private static SharedPreferences prefs(Context context) {
        return orApp(context).getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The Android id, or a random id kept in preferences where there is none.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(orApp(context).getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or empty ANDROID_ID falls through to the stored id.
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences sp = prefs(context);
        id = sp.getString(KEY_DEVICE_ID, null);
        // The random id is made only once. Later calls read it back from the PREFS file, so it
        // stays the same until the app's data is cleared.
        if (TextUtils.isEmpty(id)) {
            // A UUID without its dashes: 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    public static String getDeviceId(Context context, String requestId) {
        // The extra argument does not change the result; this and the other aliases below all
        // return the same id as getDeviceId.
        return getDeviceId(context);
    }

    public static String getUxDeviceId(Context context) {
        return getDeviceId(context);
    }

    public static String getDfpId(Context context, String traceId) {
        return getDeviceId(context);
    }

    public static String getDeviceToken() {
        return getDeviceId(null);
    }

    public static String getIdentify() {
        return getDeviceId(null);
    }

    public static String getUxIdentifier() {
        return getDeviceId(null);
    }

    public static String generateRequestId() {
        // A new 32-character hex value on each call, and it is never stored.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String createTraceId() {
        return generateRequestId();
    }

    /**
     * Device facts as a query string: brand, model and system version.
     */
    public static String getExpand() {
        // Values are inserted as they are, so brand X, model Y and SDK 33 give
        // "brand=X&model=Y&os=33", and a space in a model stays a space.
        return "brand=" + getBrand() + "&model=" + getBuildModel() + "&os=" + getOsVersion();
    }

    public static String getExpandInfo() {
        return getExpand();
    }

    public static String getDeviceExtra() {
        return getExpand();
    }

    // app and network

    private static PackageInfo packageInfo(Context context) {
        try {
            Context c = orApp(context);
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    public static String getAppVersionName(Context context) {
        return getVersionName(context);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package it cannot find, which is
            // reported as not installed.
            orApp(context).getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getNetworkOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) orApp(context).getSystemService(Context.TELEPHONY_SERVICE);
        // Null only when the telephony service is missing.
        return tm == null ? null : tm.getNetworkOperator();
    }

    /**
     * The active network's ConnectivityManager type, or -1 without one.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) orApp(context).getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // For example ConnectivityManager.TYPE_WIFI on Wi-Fi, and -1 with no manager or no active
        // network.
        return info == null ? -1 : info.getType();
    }
}
