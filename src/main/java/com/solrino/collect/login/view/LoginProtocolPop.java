/*
 * Popup that shows the login protocol notice and closes itself a fixed time after it appears.
 * Showing or updating the popup posts dismissRunnable on the app's main handler. The runnable
 * dismisses the popup only if it is still showing, and dismissing removes the pending runnable so
 * that no stale close runs later.
 */
package com.solrino.collect.login.view;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import com.solrino.popwindow.view.WonderfulPop;

import app.config.AppResources;
import app.shared.BaseApp;

/**
 * 登录协议提示弹框
 */
public class LoginProtocolPop extends WonderfulPop {
    private final int AUTO_DISMISS_REQUEST_CODE = 0x1001;
    /**
     * Delay in milliseconds before the popup closes itself, here 3 seconds.
     */
    private final int AUTO_DISMISS_DELAY = 3000;
    private Handler handler;
    private Runnable dismissRunnable;

    public LoginProtocolPop(Activity activity) {
        super(activity);
        handler = BaseApp.getInstance().getMainHandler();
        dismissRunnable = new Runnable() {
            @Override
            public void run() {
                updateProtocolState(isShowing());
            }
        };
        setAnimator(AppResources.StyleRes.login_protocol_pop_animator);
        setBackgroundAlpha(1f);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.login_layout_protocol;
    }

    @Override
    public void initView(@NonNull View view) {

    }

    @Override
    public void onDismiss() {
        handler.removeCallbacks(dismissRunnable);
    }

    @Override
    public void onShow() {
        //启动延时任务
        scheduleAutoDismiss();
    }

    @Override
    public void onUpdate() {
        // An update posts another delayed close without removing the earlier one.
        scheduleAutoDismiss();
    }

    private void scheduleAutoDismiss() {
        handler.postDelayed(dismissRunnable, AUTO_DISMISS_DELAY);
    }

    /**
     * Cancels the pending delayed close, then closes the popup at once if it is showing.
     */
    public void onDismissCheck(){
        handler.removeCallbacks(dismissRunnable);
        updateProtocolState(isShowing());
    }

    /**
     * 重新开始自动关闭的计时
     *
     */
    public void restartAutoDismiss() {
        // Removing the runnable first means only the new delay applies: a restart 2 s after
        // showing closes the popup 5 s after it appeared.
        handler.removeCallbacks(dismissRunnable);
        scheduleAutoDismiss();
    }

    private void updateProtocolState(boolean state) {
        if (state) {
            dismiss();
        }
    }
}
