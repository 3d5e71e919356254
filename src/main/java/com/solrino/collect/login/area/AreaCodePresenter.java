/*
 * Fetches the area-code list for the attached view and drives the view's loading, content and
 * empty states from the reply. The request is tagged with the view's tracking page name. Each
 * callback checks that the view is still attached before touching it, because the reply can arrive
 * after the view is gone.
 */
package com.solrino.collect.login.area;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.collect.login.LoginApi;
import com.solrino.data.area.DataAreaCodeList;
import com.solrino.response.ResponseAreaCodeList;

public class AreaCodePresenter extends BaseMvpLifecycle<AreaCodeView> {
    public void loadAreaCodes() {
        // getViewModel() is dereferenced here without a check, so loadAreaCodes must be called
        // while a view is attached.
        LoginApi.getInstance().getAreaCodeList(getViewModel().getTrackingPageName(), new BaseResponseObserver<ResponseAreaCodeList>() {
            @Override
            public void onErrorResult(Throwable e) {
                // A transport error gets the same treatment as an empty reply: the skeleton is
                // hidden and the empty state is shown.
                if (isViewModelNotEmpty()) {
                    getViewModel().hideSkeletonScreen();
                    getViewModel().showEmptyState(true);
                }
            }

            @Override
            public void onSuccess(ResponseAreaCodeList response) {
                if (isViewModelNotEmpty()) {
                    // The loading skeleton is hidden on every outcome before any result is shown.
                    getViewModel().hideSkeletonScreen();
                    if (response != null && response.isSuccess()) {
                        DataAreaCodeList dataAreaCodeList = response.getData();
                        // Only a null inner wrapper falls back to the empty state. A non-null
                        // wrapper holding an empty list is still handed to showAreaContainers.
                        if (dataAreaCodeList != null) {
                            getViewModel().showAreaContainers(dataAreaCodeList.getData());
                        } else {
                            getViewModel().showEmptyState(true);
                        }
                    } else {
                        getViewModel().showEmptyState(true);
                    }
                }
            }
        });
    }
}
