package com.solrino.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.solrino.base.baseclass.BaseActivity;

import app.dorveria.WebUrlLauncher;

/**
 * Opens a link: an http(s) url in the app's web page, any other scheme (chnovels://...) as a deep
 * link through the activity that the manifest registers for it.
 */
public class JumpUtils {

    private static final String TAG = "JumpUtils";

    /**
     * Opens with no source page and no forced new task. Most of the one-line aliases below land
     * here.
     */
    public static void openUrl(Context context, String url) {
        open(context, url, null, false);
    }

    /**
     * sourcePage goes to the opened page as its source (BaseActivity.SOURCE_PAGE_KEY).
     */
    public static void jump(Context context, String url, String sourcePage) {
        open(context, url, sourcePage, false);
    }

    /**
     * newTask starts the page in a task of its own, as from a notification.
     */
    public static void jump(Context context, String url, boolean newTask) {
        open(context, url, null, newTask);
    }

    public static void jump(Context context, String url) {
        openUrl(context, url);
    }

    public static void jumpByScheme(Context context, String url) {
        openUrl(context, url);
    }

    public static void jumpByUrl(Context context, String url) {
        openUrl(context, url);
    }

    public static void jumpTo(Context context, String url) {
        openUrl(context, url);
    }

    public static void jumpToUri(Context context, String url) {
        openUrl(context, url);
    }

    public static void jumpToUrl(Context context, String url) {
        openUrl(context, url);
    }

    public static void open(Context context, String url) {
        openUrl(context, url);
    }

    public static void openLink(Context context, String url) {
        openUrl(context, url);
    }

    public static void openScheme(Context context, String url) {
        openUrl(context, url);
    }

    public static void openUri(Context context, String url) {
        openUrl(context, url);
    }

    public static void openUri(Context context, String url, boolean newTask) {
        open(context, url, null, newTask);
    }

    public static void openWebPage(Context context, String url) {
        // Unlike open, this does not trim the url and does not check its scheme, so a non-http
        // string is still handed to WebUrlLauncher.
        if (context != null && !TextUtils.isEmpty(url)) {
            WebUrlLauncher.openWebUrl(context, url);
        }
    }

    /**
     * The url with key=value added to its query.
     */
    public static String appendParam(String url, String key, String value) {
        // An empty url or key comes back unchanged. A null value is sent as an empty string.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value == null ? "" : value).build().toString();
    }

    private static void open(Context context, String url, String sourcePage, boolean newTask) {
        // A null context or an empty url does nothing, so callers get no error.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        String link = url.trim();
        if (link.startsWith("http://") || link.startsWith("https://")) {
            WebUrlLauncher.openWebUrl(context, link);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Limits resolution to this app's package, so a scheme handled only by another app fails
        // with ActivityNotFoundException instead of leaving the app.
        intent.setPackage(context.getPackageName());
        if (sourcePage != null) {
            intent.putExtra(BaseActivity.SOURCE_PAGE_KEY, sourcePage);
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
        // context, such as the application context, so it is added there even when newTask is
        // false.
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no page for " + link);
        }
    }
}
