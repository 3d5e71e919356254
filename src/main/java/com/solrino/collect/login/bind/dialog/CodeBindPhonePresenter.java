/*
 * Handles the network side of binding a phone: it requests SMS codes, submits the number and code
 * for verification, and on success updates the stored account. Each request takes the page name
 * from the attached view and shows or dismisses loading through it. A successful bind stores the
 * returned user level under a key built from the current uid and copies any returned phone number.
 * It then marks the account as bound, reports a click event and resets the view. Loading user info
 * and analytics reporting are also exposed to callers.
 */
package com.solrino.collect.login.bind.dialog;

import android.text.TextUtils;

import app.config.AppResources;

import app.core.ServiceLocator;

import app.shared.AppContextHolder;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.login.LoginApi;
import com.solrino.collect.login.LoginCallback;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.common.analytics.Analytics;
import com.solrino.base.network.ResponseNoData;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseAttestation;
import com.solrino.response.ResponseLogin;

public class CodeBindPhonePresenter extends BaseMvpLifecycle<CodeBindPhoneView> {

    /**
     * Sent as the type argument of getAttestation when binding; requestSmsCode passes the same
     * value as a literal.
     */
    private static final int BIND_PHONE_TYPE = 2;

    /**
     * hideLoadingIfAttached and closeIfAttached check isDetached, while the other helpers only
     * check that a view is present.
     */
    private void hideLoadingIfAttached() {
        if (!getViewModel().isDetached()) {
            getViewModel().hideLoading();
        }
    }

    private void closeIfAttached() {
        if (!getViewModel().isDetached()) {
            getViewModel().close();
        }
    }

    private void resetViewIfAttached() {
        if (isViewModelNotEmpty()) {
            getViewModel().dismissLoading();
        }
    }

    /**
     * Sets the bound flag to 1 on the cached account and pushes the changed object through the
     * login service.
     */
    private void markPhoneBound() {
        DataLogin dataLogin = ServiceLocator.getInstance().getAccountManager().getAccount();
        dataLogin.setIsHasBind(1);
        ServiceLocator.getInstance().getLoginService().updateUserInfo(dataLogin);
    }

    private void beginRequest() {
        if (isViewModelNotEmpty()) {
            getViewModel().showDefaultLoading();
        }
    }

    /**
     * Passes false, so only loading and inputs are reset and the view's close is not called.
     */
    public void closeDialog() {
        finishBind(false);
    }

    /**
     * Resets the view when one exists; the view is closed only when shouldCancelLogin is true, as
     * when the user taps the close card.
     */
    public void finishBind(boolean shouldCancelLogin) {

        if (isViewModelNotEmpty()) {
            getViewModel().dismissLoading();
            getViewModel().resetInputs();
        }
        if (shouldCancelLogin) {
            closeIfAttached();
        }
    }

    /**
     * Asks the server to send a code to the encrypted number; success only shows a toast, and
     * errors are ignored here.
     */
    public void requestSmsCode(String encryptPhone, long userId, int mAreaCode) {
        LoginApi.getInstance().bindAccount(encryptPhone, userId, 2, String.valueOf(mAreaCode),
                getViewModel().getStatisticsPage(), new BaseResponseObserver<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData data) {
                        ToastUtils.showToastRes(AppResources.string.base_code_bind_phone_get_code_success);
                    }

                    @Override
                    public void onErrorResult(Throwable error) {
                    }
                });
    }

    public void loadUserInfo(long userId) {
        // Non-positive ids make no request. On a successful response with data, the login utility
        // is updated and the level is stored under user_level followed by the current uid.
        if (userId > 0) {
            LoginApi.getInstance().getUserLoginInfo(userId, getViewModel().getStatisticsPage(),
                    new LoginCallback() {

                        @Override
                        public void onErrorResult(Throwable error) {
                        }

                        @Override
                        public void onSuccess(ResponseLogin data) {
                            if (data != null && data.isSuccess()) {
                                DataLogin userInfo = data.getData();
                                if (userInfo != null) {
                                    LoginFactory.getInstance().getLoginUtil().updateUserInfo(userInfo);

                                    SpUtils.put(AppContextHolder.getInstance().getContext(), "user_level" + ServiceLocator.getInstance().getAccountManager().getUid(), userInfo.getLevel());
                                }
                            }
                        }
                    });
        }
    }

    public void trackClick(String eventKey, String value) {
        Analytics.getInstance().createEvent(getAttachedContext(), "default", eventKey)
                .withValue(value).report();
    }

    /**
     * Shows loading before the request; both callbacks dismiss it first, and a null or failed
     * response stops there without changing the account.
     */
    public void bindPhone(String encryptPhone, String smsCode, int mAreaCode) {
        beginRequest();
        LoginApi.getInstance().getAttestation(BIND_PHONE_TYPE, encryptPhone, smsCode, String.valueOf(mAreaCode),
                getViewModel().getStatisticsPage(), new BaseResponseObserver<ResponseAttestation>() {
                    @Override
                    public void onErrorResult(Throwable error) {
                        resetViewIfAttached();
                    }

                    @Override
                    public void onSuccess(final ResponseAttestation data) {
                        resetViewIfAttached();
                        if (data == null || !data.isSuccess()) {
                            return;
                        }

                        ToastUtils.showToast(ResourceUtils.getString(AppResources.string.phone_auth_success));


                        if (data.getData() != null && data.getData().getUserResp() != null) {
                            DataLogin dataLogin = data.getData().getUserResp();
                            // The level key uses the uid of the current account, the same key that
                            // loadUserInfo writes.
                            SpUtils.put(AppContextHolder.getInstance().getContext(), "user_level" + ServiceLocator.getInstance().getAccountManager().getUid(), dataLogin.getLevel());
                            // Only a non-empty returned number replaces the cached cellphone.
                            if (!TextUtils.isEmpty(dataLogin.getCellphone())) {
                                ServiceLocator.getInstance().getAccountManager().getAccount().setCellphone(dataLogin.getCellphone());
                            }
                        }

                        // Runs even when the response carries no user data.
                        markPhoneBound();


                        hideLoadingIfAttached();

                        //绑定成功，埋统计

                        trackClick("click_link_button", "1");

                        // Ends by resetting the view without closing it.
                        closeDialog();
                    }
                });
    }
}
