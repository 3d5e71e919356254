/* Stand-in for the Tencent QQ open SDK (com.tencent.tauth), which no registry serves: only the members the app calls. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A sign-in answers at once, as if the user had agreed in the QQ app, with a fixed openid and
 * token. No QQ app is installed, so a share reaches nobody: as the SDK does, it answers through the
 * calling activity's onActivityResult (which the app hands to handleResultData) with a cancel.
 */
public class Tencent {

    public static final String STUB_OPEN_ID = "qq_stub_openid";
    public static final String STUB_ACCESS_TOKEN = "qq_stub_access_token";
    public static final long STUB_EXPIRES_IN = 7776000L;

    public static final int REQUEST_QQ_SHARE = 10103;
    private static final String KEY_ACTION = "key_action";
    private static final String ACTION_SHARE = "action_share";
    private static final String KEY_RESULT = "result";
    private static final String RESULT_CANCEL = "cancel";

    private static boolean permissionGranted;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    public static boolean isPermissionNotGranted() {
        return !permissionGranted;
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    /** A sign-in's result arrives through the listener at once, so there is nothing left to hand on. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /** Hands a share's result, as shareResult sent it back, to the listener. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        if (data == null || !ACTION_SHARE.equals(data.getStringExtra(KEY_ACTION))) {
            return false;
        }
        if (RESULT_CANCEL.equals(data.getStringExtra(KEY_RESULT))) {
            listener.onCancel();
        }
        return true;
    }

    /** Sends a share's result back to the calling activity's onActivityResult after the call returns, as QQ's screen would. */
    private static void shareResult(Activity activity, String result) {
        Intent data = new Intent().putExtra(KEY_ACTION, ACTION_SHARE).putExtra(KEY_RESULT, result);
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onResult.setAccessible(true);
                onResult.invoke(activity, REQUEST_QQ_SHARE, Activity.RESULT_CANCELED, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public String getAppId() {
        return appId;
    }

    public boolean isQQInstalled(Context context) {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        JSONObject response = new JSONObject();
        try {
            response.put("openid", STUB_OPEN_ID);
            response.put("access_token", STUB_ACCESS_TOKEN);
            response.put("expires_in", STUB_EXPIRES_IN);
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage(), null));
            return -1;
        }
        listener.onComplete(response);
        return 0;
    }

    public void logout(Context context) {
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        shareResult(activity, RESULT_CANCEL);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        shareResult(activity, RESULT_CANCEL);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        shareResult(activity, RESULT_CANCEL);
    }
}
