/*
 * Callbacks a login presenter uses to drive the login screen: progress and error display,
 * switching between phone and password modes, the verification-code countdown, showing or hiding
 * each third-party login entry, phone binding, and delivery of the logged-in user's data.
 */
package com.solrino.collect.login;

import com.solrino.base.baseclass.BaseView;
import com.solrino.live.network.entity.data.DataLogin;

public interface LoginView extends BaseView {

    void showLoading();

    void showSmsCodeError();

    void showErrorMessage(String message);

    void showPhoneBindingDialog();

    void onLogout();

    void showPhoneBinding();

    /**
     * The countdown arrives as ready-made text together with the type of code that was sent.
     */
    void onVerifyCodeSent(String countdown, int codeType);

    boolean isPhoneLoginMode();

    void showPasswordLogin();

    void setLoginEnabled(boolean enabled);

    void showMessageToast(String message);

    void onUserChecked(String text, boolean isMobile);

    void onAccountNotFound(String account);

    void setGoogleLoginVisible(boolean visible);

    void setWechatLoginVisible(boolean visible);

    void showMessage(String message);

    void onBindPhoneSuccess();

    void setWeiboLoginVisible(boolean visible);

    void onLoginResult(DataLogin data, int loginType);

    void onLoginFinished();

    void setQQLoginVisible(boolean visible);

    /**
     * One call sets both the clickable state and the label of the countdown control.
     */
    void updateCountdownText(boolean isClickable, String text);
}
