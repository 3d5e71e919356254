/*
 * Encrypts the profile text with the account's key and posts it to the export endpoint. The result
 * goes to an ExportUserInfoView: success, or a failure message when the server answers with code
 * 1023. If encryption throws, nothing is sent and the view is not told. Network errors and other
 * server codes are not passed on to the view.
 */
package com.solrino.person.edit;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.utils.encrypt.CryptoUtils;
import com.solrino.base.network.ResponseNoData;

import app.core.ServiceLocator;
import app.person.api.ApiServiceHolder;

public class ExportUserInfoPresenter extends BaseMvpLifecycle<ExportUserInfoView> {

    /**
     * 导出用户信息
     */
    public void exportUserInfo(String content) {
        try {
            // Encrypts with the key held by the account service, so a user must be logged in for
            // the export to be sent.
            content = CryptoUtils.encrypt(content, ServiceLocator.getInstance().getAccountService().getEncryptKey());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        ApiServiceHolder.getInstance().postRequest("Android_ExportUserInfoActivity", content, new BaseResponseObserver<ResponseNoData>() {
            // Transport errors are ignored, so the screen gets no callback in that case.
            @Override
            public void onErrorResult(Throwable e) {

            }

            @Override
            public boolean handleCustomError(int code, String message) {
                // Returning true marks code 1023 as handled here. All other codes fall back to the
                // base observer's handling.
                if (code == 1023) {
                    return true;
                }
                return super.handleCustomError(code, message);
            }

            @Override
            public void onSuccess(ResponseNoData info) {
                // The view may have detached before the reply arrives, so it is checked first. A
                // reply that is neither success nor 1023 reaches no callback.
                if (isViewModelNotEmpty() && null != info) {
                    if (info.isSuccess()) {
                        getViewModel().onExportSuccess();
                    } else if (info.getBaseHeader().getCode() == 1023) {
                        getViewModel().onExportFailed(info.getBaseHeader().getMsg());
                    }
                }
            }
        });
    }
}
