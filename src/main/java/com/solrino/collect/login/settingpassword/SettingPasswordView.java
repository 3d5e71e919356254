/*
 * Callbacks the set-password presenter drives: messages and errors, loading state, SMS send
 * results, countdown text, and the token and uid returned after a code is verified.
 */
package com.solrino.collect.login.settingpassword;

import com.solrino.base.baseclass.BaseView;

public interface SettingPasswordView extends BaseView {
    void showMessageToast(String msg);

    /**
     * 发送成功
     */
    void showSendSuccess();

    /**
     * 显示间隔发送验证码
     */
    void showCountingDown();

    /**
     * 显示发送验证码失败
     */
    void showSendFailure();

    /**
     * 保存密码成功
     */
    void onPasswordSetSuccess();

    /**
     * 显示错误输出
     */
    void showError(String msg);

    /**
     * 显示加载中动画
     */
    void showLoading(boolean showLoading);

    void onTokenReceived(String token);

    void onUidReceived(long uid);

    /**
     * Receives isFinish true with empty text when the countdown is cancelled with reset.
     */
    void updateCountdownText(boolean isFinish, String text);

    void showResendButton();

    void showPhone(String s, boolean showHint);
}
