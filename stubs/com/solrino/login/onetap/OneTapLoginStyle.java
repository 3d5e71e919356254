package com.solrino.login.onetap;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * Stand-in for the one-tap sign-in wrapper's page style (com.solrino.login.onetap): a style configures the gateway
 * SDK's auth page and hears how the sign-in ends. The styles name its members two ways (activity or mActivity,
 * onLoginResult or onTokenSuccess, ...); both names stand here for the same thing. The stand-in opens no page, so
 * the page hooks (close, shown, orientation, loading) have nothing to act on.
 */
public abstract class OneTapLoginStyle {

    protected Activity activity;
    protected Activity mActivity;
    protected PhoneNumberAuthHelper authHelper;
    protected PhoneNumberAuthHelper mAuthHelper;
    /** The screen's size in dp, as the SDK's page settings take it. */
    protected int screenWidth;
    protected int screenHeight;
    protected int mScreenWidth;
    protected int mScreenHeight;

    public OneTapLoginStyle(Activity activity) {
        this.activity = activity;
        this.mActivity = activity;
        if (activity != null) {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            screenWidth = mScreenWidth = (int) (metrics.widthPixels / metrics.density);
            screenHeight = mScreenHeight = (int) (metrics.heightPixels / metrics.density);
        }
    }

    /** Registers the page's layouts, listeners and look with the SDK's helper. */
    public abstract void configAuthPage(PhoneNumberAuthHelper authHelper);

    /** Applies the page settings again to the helper that the page was configured with. */
    public void refresh() {
        PhoneNumberAuthHelper helper = authHelper != null ? authHelper : mAuthHelper;
        if (helper != null) {
            configAuthPage(helper);
        }
    }

    /** The line under the number that names the carrier giving it; no carrier answers here. */
    public String getSloganText() {
        return "";
    }

    /** The sign-in request with the token succeeded: token and the signed-in account. */
    public void onLoginSuccess(String token, Object data) {
        onLoginResult(token, data);
    }

    public void onLoginResult(String token, Object data) {
        onTokenSuccess(token, data);
    }

    public void onTokenSuccess(String token, Object data) {
    }

    /** Getting a token, or signing in with it, failed; token is empty when none came. */
    public void onLoginFailed(OneTapLoginHelper.Operator operator, String code, String message, String token) {
        onAuthResult(operator, code, message, token);
    }

    public void onAuthResult(OneTapLoginHelper.Operator operator, String code, String message, String token) {
        onTokenFailed(operator, code, message, token);
    }

    public void onTokenFailed(OneTapLoginHelper.Operator operator, String code, String message, String token) {
    }

    public void dismissLoading() {
    }

    public void closeLoginPage() {
    }

    public void quitPage() {
    }

    public void closeBindDialog() {
    }

    public void onAuthPageShown() {
    }

    public void reportPageShow() {
    }

    public void reportLoginShow() {
    }

    public void setScreenOrientation(int orientation) {
    }

    public void setOrientation(int orientation) {
    }

    public void applyScreenOrientation(int orientation) {
    }
}
