package com.solrino.collect.youth;

import com.solrino.base.baseclass.BaseView;

import org.jetbrains.annotations.Nullable;

/**
 * Callbacks for the forgot-password recovery flow.
 */
public interface YouthForgetPasswordView extends BaseView 
{

    void onAuthSucceeded();

    void onAppealRequested();

    /**
     * The tips text may be null, so implementations must not assume a message.
     */
    void onNationalAuthSucceeded(@Nullable String tips);

    /**
     * The error text may be null.
     */
    void showError(@Nullable String error);

    void clearPassword();

    void dismissDialog();
}
