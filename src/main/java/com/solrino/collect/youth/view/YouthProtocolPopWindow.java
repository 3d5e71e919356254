/*
 * Popup that closes itself three seconds after it appears. Showing posts a delayed dismiss on the
 * app's main handler, updates and resetDismissTimer restart that delay, and dismissing removes the
 * pending callback so it cannot fire later.
 */
package com.solrino.collect.youth.view;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.solrino.popwindow.view.WonderfulPop;

import app.config.AppResources;

import app.shared.BaseApp;

/**
 * 青少年模式协议弹窗
 */
public class YouthProtocolPopWindow extends WonderfulPop {

    private Handler handler;
    private Runnable dismissRunnable;
    private final int DISMISS_DELAY_MILLIS = 3000;

    public YouthProtocolPopWindow(Activity context) {
        super(context);
        handler = BaseApp.getInstance().getMainHandler();
        // Checks isShowing when it runs, so a popup already closed is not dismissed again.
        dismissRunnable = () -> dismissIf(isShowing());
        setAlpha(1.0f);
        setAnimationStyle(AppResources.StyleRes.protocol_pop_animator);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.activity_layout_protocol_hint;
    }

    @Override
    public void onViewCreated(View v) {
    }

    @Override
    public void onDismiss() {
        // Removes only this popup's runnable from the shared main handler.
        handler.removeCallbacks(dismissRunnable);
    }

    @Override
    public void onShow() {
        scheduleDismiss();
    }

    @Override
    public void onUpdate() {
        resetDismissTimer();
    }

    private void scheduleDismiss() {
        handler.postDelayed(dismissRunnable, DISMISS_DELAY_MILLIS);
    }

    private void dismissIf(boolean shouldDismiss) {
        if (shouldDismiss) {
            dismiss();
        }
    }

    public void dismissNow() {
        handler.removeCallbacks(dismissRunnable);
        dismissIf(isShowing());
    }

    /**
     * Removing before posting makes the popup close DISMISS_DELAY_MILLIS after the latest reset
     * rather than an earlier one.
     */
    public void resetDismissTimer() {
        handler.removeCallbacks(dismissRunnable);
        scheduleDismiss();
    }
}
