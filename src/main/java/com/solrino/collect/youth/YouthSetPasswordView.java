/*
 * Callbacks the PIN-setting presenter uses to report prompts, errors and success.
 */
package com.solrino.collect.youth;

import com.solrino.base.baseclass.BaseView;

public interface YouthSetPasswordView extends BaseView
{

    void onTurnOnSucceeded();

    void showPrompt(String prompt);

    void showError(String error);
}
