package com.solrino.collect.login;

import com.solrino.base.baseclass.BaseView;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * This is the screen the login presenter drives. Loading, errors, verification codes and
 * third-party results all come back through these callbacks.
 */
public interface LoginView extends BaseView {

    void showLoading();

    void dismissLoading2();

    void showErrorMessage(String message);

    void isViewModelEmpty();

    void onLogout();

    void showPhoneBinding();

    void onVerifyCodeSent(String countdown, int codeType);

    boolean isPhoneLoginMode();

    void showPasswordLogin();

    void setLoginEnabled(boolean enabled);

    void showToast3(String message);

    void onUserChecked(String text, boolean isMobile);

    void onAccountNotFound(String account);

    void setPasswordVisible(boolean visible);

    void setAgreementChecked(boolean checked);

    void showAttestation(String url);

    void onBindPhoneSuccess();

    void setRememberPassword(boolean remember);

    void onLoginResult(DataLogin data, int loginType);

    void onLoginFinished();

    void setCaptchaRequired(boolean required);

    void onThirdPartyResult(boolean success, String message);
}
