/*
 * Base activity that fixes locale and theme before creation and tracks its own lifecycle for the
 * BaseView contract. attachBaseContext wraps the context so the chosen app language survives
 * AppCompat's configuration overrides, and onCreate applies the override style before the platform
 * builds the activity. The lifecycle callbacks keep paused, stopped and destroyed flags; these
 * answer the ViewStateProvider queries and guard the one loading dialog the activity holds. Toasts
 * go through ToastUtils, and pause/resume report page end/start to analytics, with debug builds
 * also feeding LifecycleTracker.
 */
package com.solrino.base.baseclass;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import app.bus.EventBus;
import app.shared.AppConfig;
import app.shared.BaseApp;
import shared.R;
import com.solrino.base.baseclass.view.LifecycleTracker;
import com.solrino.base.baseclass.view.LoadingDialog;
import com.solrino.base.utils.LocaleContextUtils;
import com.solrino.base.utils.toast.ToastUtils;
import logging.Logger2;
import analytics.AnalyticsHelper;

public class BaseAppcompatActivity extends AppCompatActivity implements BaseView {

    /**
     * Set true in onDestroy only after dismissLoading has run, because dismissLoading returns
     * early once this is true.
     */
    protected boolean destroyed = false;

    /**
     * 配置字体属性
     */
    private void applyCustomFont() {
        // The returned Integer is passed to applyStyle as a style resource id; null means no
        // override. With force false, attributes the theme already sets are kept. This runs before
        // super.onCreate so views inflated later see the style; any failure is only logged.
        Integer version = BaseApp.getInstance().getOverrideVersionCode();
        if (version != null) {
            Resources.Theme theme = getTheme();
            try {
                if (theme != null) {
                    theme.applyStyle(version, false);
                } else {
                    Logger2.warn("replace font error: theme is null");
                }

            } catch (Exception e) {
                Logger2.warn("replace font error: " + e);
            }
        }
    }

    @Override
    public void showToastWithCode(String message, int errorCode) {
        // Appends the code in brackets, e.g. "Failed" with 404 becomes "Failed [404]".
        showToast(message + " [" + errorCode + "]");
    }

    @Override
    public void showDefaultLoading() {
        showLoadingDialog(R.string.common_loading);
    }

    @Override
    public void showToastRes(int resId) {
        showToast(getString(resId));
    }

    @Override
    public void showToastResWithCode(int resId, int errorCode) {
        showToastWithCode(getString(resId), errorCode);
    }

    /**
     * At most one dialog is referenced here, because showLoadingDialog dismisses any previous one
     * before creating a new one.
     */
    private LoadingDialog loadingDialog = null;

    private boolean paused;

    private boolean stopped;

    @Override
    public String getTrackingPageName() {
        // Tracking name is the bare class name, e.g. a subclass SettingsActivity reports
        // "SettingsActivity".
        return this.getClass().getSimpleName();
    }

    @Override
    public HashMap<String, String> getExtraParams() {
        return null;
    }

    public boolean isDestroyedFlag() {
        return destroyed;
    }

    /**
     * Read in both onCreate and onDestroy, so an override must return the same value each time or
     * register and unregister will not pair.
     */
    protected boolean shouldRegisterEventBus() {
        return false;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Builds a context whose resources use the language from AppConfig.
        Context newContext = LocaleContextUtils.setAppLocale(base, AppConfig.local().getLanguage());
        Configuration baseConfig = newContext.getResources().getConfiguration();

        // 保存 baseConfig 的局部变量，供 Theme 包装器的 override 回调使用
        final Configuration configSnapshot = baseConfig;
        // AppCompat may call applyOverrideConfiguration with its own configuration; overwriting it
        // with the locale-adjusted snapshot keeps the chosen language instead of the system one.
        ContextThemeWrapper wrapper = new ContextThemeWrapper(newContext, R.style.Theme_AppCompat_Empty) {
            @Override
            public void applyOverrideConfiguration(Configuration overrideConfiguration) {
                if (overrideConfiguration != null) {
                    overrideConfiguration.setTo(configSnapshot);
                }
                super.applyOverrideConfiguration(overrideConfiguration);
            }
        };
        super.attachBaseContext(wrapper);
    }

    protected boolean shouldRefreshOnResume() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean isDetached() {
        // Reports the destroyed flag, so the activity counts as detached only after onDestroy.
        return isDestroyedState();
    }

    @Override
    public void dismissLoading() {
        // Once destroyed, the dialog is left alone; onDestroy calls this before setting the flag
        // so the dialog is still closed.
        if (isDestroyedFlag()) {
            return;
        }
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            return;
        }

        // Dismiss failures are swallowed; the reference is cleared either way, but only when the
        // dialog was showing.
        try {
            loadingDialog.dismiss();
        } catch (Exception ex) {
        }
        loadingDialog = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyCustomFont();
        super.onCreate(savedInstanceState);
        // Logged after super.onCreate so the log line marks a completed platform create.
        Logger2.info(getClass().getSimpleName() + " onCreate");
        destroyed = false;
        if (shouldRegisterEventBus()) {
            // Registration happens after super.onCreate; onDestroy unregisters under the same
            // condition.
            EventBus.register(this);
        }
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        destroyed = true;
        super.onDestroy();
        Logger2.info(getClass().getSimpleName() + " onDestory");
        if (shouldRegisterEventBus()) {
            EventBus.unregister(this);
        }
    }

    @Override
    public void hideSkeletonScreen() {

    }

    @Override
    protected void onPause() {
        // Failures from super.onPause or analytics are printed rather than thrown, and paused is
        // set regardless.
        try {
            super.onPause();
            AnalyticsHelper.onPageEnd(getClass().getName());
            AnalyticsHelper.onActivityPause(this);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        paused = true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A restart clears stopped as onStart does, so isStopped is false again before onStart
        // runs.
        stopped = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared after super.onResume, so isVisibleToUser turns true only once the activity is
        // resumed.
        paused = false;
        shouldRefreshOnResume();
        AnalyticsHelper.onPageStart(getClass().getName());
        AnalyticsHelper.onActivityResume(this);
        if (AppConfig.isDebug()) {
            LifecycleTracker.of(this).onResume(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
        if (AppConfig.isDebug()) {
            LifecycleTracker.of(this).onStart(this);
        }


    }

    @Override
    protected void onStop() {
        // Set before super.onStop so isStopped already reads true during the platform's stop work.
        stopped = true;
        if (AppConfig.isDebug()) {
            LifecycleTracker.of(this).onStop(this);
        }
        super.onStop();
    }

    @Override
    public boolean isStopped() {
        return stopped;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void showToast(String tips) {
        ToastUtils.show(tips);
    }

    @Override
    public String getToken() {
        return null;
    }

    @Override
    public void showLoadingDialog(int tipResId) {
        // Any earlier dialog is closed first, so a second call replaces rather than stacks
        // dialogs.
        dismissLoading();
        // A finishing or destroyed activity gets no new dialog.
        if (isFinishing() || isDestroyedFlag()) {
            return;
        }
        loadingDialog = new LoadingDialog(this);
        // Errors while showing are swallowed; the dialog stays referenced so dismissLoading can
        // still try to close it.
        try {
            loadingDialog.showLoadingText(getResources().getString(tipResId));
        } catch (Exception ex) {

        }
    }

    @Override
    public HashMap<String, String> getPageParams() {
        return null;
    }

    @Override
    public boolean isDestroyedState() {
        return isDestroyedFlag();
    }

    @Override
    public boolean isVisibleToUser() {
        // Paused starts false, so this reads true from creation until the first onPause and again
        // after each onResume.
        return !isPaused();
    }

    @Override
    public boolean isHiddenState() {
        // Hidden is tied to the destroyed flag; there is no separate hidden state here.
        return isDestroyedState();
    }

    @Override
    public String getStatisticsPage() {
        return null;
    }
}
