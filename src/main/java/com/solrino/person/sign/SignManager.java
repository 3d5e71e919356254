/*
 * Runs the daily check-in as a chain of up to three requests on one shared instance. First it
 * reads the sign info. Only when that says today is unsigned does it send a check-in, then read
 * the info again. Every path that gets a response or an error dismisses the host's loading through
 * show or finish. The page names and fragment manager are plain fields read at call time, so all
 * callers share whatever was set last. A null context returns before any request, and the callback
 * is then never called.
 */
package com.solrino.person.sign;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.network.ApiCall;
import com.solrino.base.network.HomeBgAdapter;
import com.solrino.base.network.HttpClientManager;
import com.solrino.base.network.ResponseNoData;
import com.solrino.base.network.UxinHeaders;
import com.solrino.data.person.DataSignEverydayInfo;
import com.solrino.response.ResponseSignEverydayInfo;

import java.util.TimeZone;

import app.core.ServiceLocator;
import app.person.api.PersonApi;
import log.Logger2;

/**
 * Daily sign-in, shared by every page that offers it. Loads today's sign info for the device's
 * time zone, checks in when today is not signed yet, then shows SignEverydayDialog. The caller's
 * callback gets whether today is signed once the dialog is closed (at once when no dialog shows).
 */
public class SignManager {

    private static final String TAG = "SignManager";

    /**
     * isSignIn is false when any step up to the check-in fails, and true once the check-in
     * succeeded, even if the reload after it fails.
     */
    public interface SignCallback {
        void onResult(boolean isSignIn);
    }

    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile SignManager instance;

    private PersonApi api;
    /**
     * Takes priority over sourcePage when building the request page; see requestPage.
     */
    private String pageName;
    private String sourcePage;
    private FragmentManager fragmentManager;
    /**
     * The daily dialog this instance opened last; show closes it if still on screen before
     * replacing it.
     */
    private SignEverydayDialog signDialog;
    /**
     * Kept from show until onDialogDismissed, which clears it before calling so it fires at most
     * once per dialog.
     */
    private SignCallback dialogCallback;
    /**
     * Last state written by show or finish; onDialogDismissed reports this value rather than one
     * captured when the dialog opened.
     */
    private boolean signedToday;
    private boolean recordDialogShowing;

    public static SignManager getInstance() {
        if (instance == null) {
            synchronized (SignManager.class) {
                if (instance == null) {
                    instance = new SignManager();
                }
            }
        }
        return instance;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Signs today in for uid (0 means the logged-in user) and shows the daily dialog unless silent;
     * the dialog opens delayMillis after the sign info arrives.
     */
    public void startSign(Context context, BaseView host, boolean silent, long delayMillis, SignCallback callback) {
        // No loading, request or callback happens without a context.
        if (context == null) {
            return;
        }
        // The zone ID and page are captured once, so all three requests send the same values even
        // if a page name changes while they run.
        final String timeZone = TimeZone.getDefault().getID();
        final String requestPage = requestPage();
        if (host != null) {
            host.showDefaultLoading();
        }
        new ApiCall<>(api().getSignInfo(timeZone, requestPage), new HomeBgAdapter<ResponseSignEverydayInfo>() {
            @Override
            public void onResponse(ResponseSignEverydayInfo response, UxinHeaders headers, int code, String httpMessage, String extra) {
                DataSignEverydayInfo info = response == null ? null : response.getData();
                if (info == null) {
                    finish(host, callback, false);
                    return;
                }
                // Already signed: the check-in and reload are skipped and the first reply feeds
                // the dialog.
                if (info.isAlreadyCheckIn()) {
                    show(context, host, info, silent, delayMillis, callback);
                    return;
                }
                // The account uid is read only when a check-in is needed.
                long uid = ServiceLocator.getInstance().getAccountService().getUid();
                new ApiCall<>(api().signIn(timeZone, uid, requestPage), new HomeBgAdapter<ResponseNoData>() {
                    @Override
                    public void onResponse(ResponseNoData signResponse, UxinHeaders headers, int code, String httpMessage, String extra) {
                        // A missing or unsuccessful reply counts as not signed, the same as a
                        // network error.
                        if (signResponse == null || !signResponse.isSuccess()) {
                            finish(host, callback, false);
                            return;
                        }
                        // Reloaded so the dialog shows today as signed.
                        new ApiCall<>(api().getSignInfo(timeZone, requestPage), new HomeBgAdapter<ResponseSignEverydayInfo>() {
                            @Override
                            public void onResponse(ResponseSignEverydayInfo reloaded, UxinHeaders headers, int code, String httpMessage, String extra) {
                                DataSignEverydayInfo signedInfo = reloaded == null ? null : reloaded.getData();
                                // The check-in already succeeded, so a missing reload still
                                // reports true, only without a dialog.
                                if (signedInfo == null) {
                                    finish(host, callback, true);
                                } else {
                                    show(context, host, signedInfo, silent, delayMillis, callback);
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                finish(host, callback, true);
                            }
                        }).enqueue();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Logger2.log(TAG, "sign in error:" + throwable.getMessage());
                        finish(host, callback, false);
                    }
                }).enqueue();
            }

            @Override
            public void onError(Throwable throwable) {
                Logger2.log(TAG, "sign info error:" + throwable.getMessage());
                finish(host, callback, false);
            }
        }).enqueue();
    }

    /** Opens the daily sign dialog from a page's own entry (the page set by setSourcePage). */
    public void showSignDialog(Context context, BaseView host, boolean silent, long delayMillis, SignCallback callback) {
        startSign(context, host, silent, delayMillis, callback);
    }

    /** Called by SignEverydayDialog when it closes. */
    public void onDialogDismissed() {
        // Both fields are cleared before the callback runs, so a callback that starts a new sign
        // does not lose its new dialog or callback.
        signDialog = null;
        SignCallback callback = dialogCallback;
        dialogCallback = null;
        if (callback != null) {
            callback.onResult(signedToday);
        }
    }

    /** Called by SignRecordDialog when it closes. */
    public void onRecordDialogDismiss() {
        recordDialogShowing = false;
    }

    /**
     * Dismisses the loading indicator, records today's state, then either reports at once or opens
     * a dialog whose result waits for its dismissal.
     */
    private void show(Context context, BaseView host, DataSignEverydayInfo info, boolean silent, long delayMillis, SignCallback callback) {
        if (host != null) {
            host.dismissLoading();
        }
        signedToday = info.isAlreadyCheckIn();
        // Only an Activity context is checked for finishing; any other context goes on to open the
        // dialog.
        if (silent || (context instanceof Activity && ((Activity) context).isFinishing())) {
            if (callback != null) {
                callback.onResult(signedToday);
            }
            return;
        }
        // Closing a still-visible dialog first keeps at most one daily dialog open through this
        // instance.
        if (signDialog != null && signDialog.isShowing()) {
            signDialog.dismiss();
        }
        dialogCallback = callback;
        signDialog = new SignEverydayDialog(context, info);
        final SignEverydayDialog dialog = signDialog;
        // Any positive delay posts the show onto the dialog's content view, so with 500 it appears
        // half a second later; zero or a negative value shows it now.
        if (delayMillis > 0) {
            dialog.getContentView().postDelayed(dialog::show, delayMillis);
        } else {
            dialog.show();
        }
    }

    private void finish(BaseView host, SignCallback callback, boolean isSignIn) {
        if (host != null) {
            host.dismissLoading();
        }
        // Overwrites the recorded state even on failure, so a later onDialogDismissed reports the
        // newest result.
        signedToday = isSignIn;
        if (callback != null) {
            callback.onResult(isSignIn);
        }
    }

    private String requestPage() {
        // pageName wins unless null or empty: with pageName "" and sourcePage "mine", "mine" is
        // sent.
        return !TextUtils.isEmpty(pageName) ? pageName : sourcePage;
    }

    /**
     * Created on first use and reused by every later request.
     */
    private PersonApi api() {
        if (api == null) {
            api = HttpClientManager.createService(PersonApi.class);
        }
        return api;
    }
}
