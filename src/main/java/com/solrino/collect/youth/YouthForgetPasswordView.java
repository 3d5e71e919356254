/*
 * Adds onAppealRequested to the YouthVerifyPasswordView callbacks.
 */
package com.solrino.collect.youth;

public interface YouthForgetPasswordView extends YouthVerifyPasswordView
{

    void onAppealRequested();
}
