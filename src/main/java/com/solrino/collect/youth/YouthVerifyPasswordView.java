/*
 * Callbacks for reporting turn-off success, errors, clearing the PIN box and closing the consent
 * dialog.
 */
package com.solrino.collect.youth;

import com.solrino.base.baseclass.BaseView;

public interface YouthVerifyPasswordView extends BaseView 
{

    void onAuthSucceeded();

    void showError(String error);

    void clearPassword();

    void dismissDialog();

    void onNationalAuthSucceeded(String tipMsg);

}
