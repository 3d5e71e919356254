/*
 * Declares view callbacks for the bind-phone presenter; it calls hideLoading, close and
 * resetInputs.
 */
package com.solrino.collect.login.bind.dialog;

import com.solrino.base.baseclass.BaseView;

public interface CodeBindPhoneView extends BaseView {

    void showError(String errorMsg);

    void hideLoading();

    void close();

    void showSmsSent();

    void resetInputs();
}
