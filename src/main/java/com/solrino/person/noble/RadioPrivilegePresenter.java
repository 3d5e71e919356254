/*
 * Fetches the radio and privilege section for the view's statistics page and either shows it or
 * hides it. It is shown only when the request succeeds, the data is non-null and its show flag is
 * set. Every other outcome, a network error included, calls hidePrivilege, and nothing reaches the
 * view when isViewModelNotEmpty is false.
 */
package com.solrino.person.noble;

import app.person.api.ApiServiceHolder;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.person.network.data.DataRadioAndPrivilegeList;
import com.solrino.person.network.response.ResponseRadioAndPrivilege;

public class RadioPrivilegePresenter extends BaseMvpLifecycle<RadioPrivilegeView> {

    public void loadRadioAndPrivilege() {
        ApiServiceHolder.getInstance().getRadioAndPrivilege(3, getViewModel().getStatisticsPage(),
                new BaseResponseObserver<ResponseRadioAndPrivilege>() {
                    @Override
                    public void onErrorResult(Throwable e) {
                        if (isViewModelNotEmpty()) {
                            getViewModel().hidePrivilege();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseRadioAndPrivilege response) {
                        if (!isViewModelNotEmpty()) {
                            return;
                        }
                        if (response == null || !response.isSuccess()) {
                            getViewModel().hidePrivilege();
                            return;
                        }
                        DataRadioAndPrivilegeList data = response.getData();
                        // The show flag in the data can hide the section even when the request
                        // succeeds.
                        if (data != null && data.isShow()) {
                            getViewModel().showRadioAndPrivilege(data);
                        } else {
                            getViewModel().hidePrivilege();
                        }
                    }
                });
    }
}
