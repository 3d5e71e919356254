package com.solrino.login.onetap;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import login.LoginResultListener;

/**
 * Stand-in for the one-tap sign-in wrapper (com.solrino.login.onetap) over the phone-number gateway SDK. It answers
 * as a device on which no carrier gateway can be reached: no page has a number ready, the environment check
 * fails, and a started sign-in configures its page and then fails without a token, so each caller takes its own
 * fallback to the plain forms.
 */
public class OneTapLogin {

    /** The gateway SDK's code for a device whose carrier network cannot be reached. */
    public static final String CODE_NO_CARRIER = "600008";

    private static final OneTapLogin MANAGER = new OneTapLogin();

    public static OneTapLogin getManager() {
        return MANAGER;
    }

    /** The carrier of this device's number; none answers here. */
    public static OneTapLoginHelper.Operator getInfo() {
        return OneTapLoginHelper.Operator.UNKNOWN;
    }

    /** Whether the number was fetched ahead for this page. */
    public boolean isPageEnabled(String pageId) {
        return false;
    }

    /** Checks the environment and tells the listener whether one-tap sign-in can go on: with no carrier, at once. */
    public void setLoginListener(Context context, boolean prefetch, OneTapListener listener) {
        if (listener != null) {
            listener.onResult(false);
        }
    }

    public void start(Activity activity, String pageId, int requestCode, OneTapLoginStyle style,
                      LoginResultListener resultListener) {
        if (style == null) {
            return;
        }
        style.configAuthPage(new PhoneNumberAuthHelper());
        // the token request fails: no carrier network, so no token; as the SDK's request, it answers on the main
        // thread after start has returned
        new Handler(Looper.getMainLooper()).post(
                () -> style.onLoginFailed(getInfo(), CODE_NO_CARRIER, "no carrier network", ""));
    }

    /** A failed start leaves no page open, so there is nothing to close. */
    public void close() {
    }
}
