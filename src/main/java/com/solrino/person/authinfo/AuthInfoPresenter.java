/*
 * Makes the two password requests for the auth-info screen, tagging each with the fragment's
 * request tag, and reports password-row clicks to analytics. Each success callback first checks
 * that the view still exists and is not destroyed, then that the response succeeded and carries
 * data, and only then calls back into the view. Errors and failed responses are dropped silently,
 * so the view is never told about them.
 */
package com.solrino.person.authinfo;

import app.person.api.ApiServiceHolder;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.common.analytics.AnalyticsHelper;
import com.solrino.data.user.DataPassword;
import com.solrino.response.ResponsePassword;

public class AuthInfoPresenter extends BaseMvpLifecycle<AuthInfoView> {
    public void requestPasswordInfo() {
        ApiServiceHolder.getInstance().getPasswordBindInfo(AuthInfoFragment.requestTag, new BaseResponseObserver<ResponsePassword>() {
            @Override
            public void onErrorResult(Throwable throwable) {

            }

            @Override
            public void onSuccess(ResponsePassword responsePassword) {
                // The request may finish after the screen is gone, so results for a missing or
                // destroyed view are discarded.
                if (null == getViewModel() || getViewModel().isDestroyedState()) {
                    return;
                }

                // A null or unsuccessful response is ignored, and the view keeps its current
                // state.
                if (responsePassword == null || !responsePassword.isSuccess()) {
                    return;
                }

                DataPassword password = responsePassword.getData();
                if (null == password) {
                    return;
                }

                // The fragment decides here whether to open the password page or ask the user to
                // bind a phone.
                getViewModel().onPasswordVerified(password);
            }
        });
    }

    /**
     * 获取当前用户密码状态
     */
    public void refreshPasswordStatus() {
        ApiServiceHolder.getInstance().getPasswordStatus(AuthInfoFragment.requestTag, new BaseResponseObserver<ResponsePassword>() {

            @Override
            public void onErrorResult(Throwable throwable) {

            }

            @Override
            public void onSuccess(ResponsePassword responsePassword) {
                if (null == getViewModel() || getViewModel().isDestroyedState()) {
                    return;
                }
                if (responsePassword == null || !responsePassword.isSuccess()) {
                    return;
                }
                DataPassword password = responsePassword.getData();
                if (null == password) {
                    return;
                }
                // Updates the fragment's cached status and its "set / not set" label.
                getViewModel().onPasswordStatusLoaded(password);
            }
        });
    }

    public void trackPasswordClick(boolean hasPassword) {
        // true reports "click_password_modify" and false reports "click_password_set"; the event
        // is sent with category "default" and value "1".
        String eventKey = hasPassword ? "click_password_modify" : "click_password_set";
        AnalyticsHelper.reportEvent("default", eventKey, "1",
                null,
                getViewModel().getTrackingPageName(),
                "");
    }
}
