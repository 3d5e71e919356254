/*
 * Callbacks the bind-phone presenter uses to drive its screen: tips and errors, the resend
 * button's state and text, loading, and the results of code requests and binding.
 */
package com.solrino.collect.login.bind;

import com.solrino.base.baseclass.BaseView;

interface BindPhoneNumberView extends BaseView {
    void showTip(String message, boolean isError);

    void updateResendButton(boolean enable, String text);

    void setLoading(boolean isLoading);

    void onBindFailed();

    void showBindError(String err);

    boolean isViewAvailable();

    void onAuthorCodeSent();

    void onAuthorCodeFailed();

    void onBindSuccess();
}
