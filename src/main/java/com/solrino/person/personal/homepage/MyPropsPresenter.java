/*
 * Requests the backpack once per loadProps call and hands the result to MyPropsView. Both the
 * success and the error path call reloadData before showProps, so the page always leaves its
 * loading state. An error or a null response arrives as showProps(null).
 */
package com.solrino.person.personal.homepage;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.person.network.response.ResponseMyProps;

import app.person.api.ApiServiceHolder;

/**
 * Loads the user's backpack (backpack/prop/list) for MyPropsActivity.
 */
public class MyPropsPresenter extends BaseMvpLifecycle<MyPropsView> {

    public void loadProps() {
        ApiServiceHolder.getInstance().getPropList(getViewModel().getTrackingPageName(), new BaseResponseObserver<ResponseMyProps>() {
            @Override
            public void onSuccess(ResponseMyProps response) {
                // The view may be gone by the time the reply arrives, and then nothing is touched.
                if (isViewModelEmpty()) {
                    return;
                }
                getViewModel().reloadData();
                // A null response or null data is passed on as null, the same as the error path.
                getViewModel().showProps(response == null ? null : response.getData());
            }

            @Override
            public void onErrorResult(Throwable throwable) {
                if (isViewModelEmpty()) {
                    return;
                }
                getViewModel().reloadData();
                getViewModel().showProps(null);
            }
        });
    }
}
