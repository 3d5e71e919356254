/*
 * Runs one request for a user's data tab and reports to PersonalDataView. The skeleton is hidden
 * on every reply that finds the view still present, whether the request succeeded, failed or
 * returned no data. showUser runs only when data is present. Without a view no request is sent at
 * all.
 */
package com.solrino.person.personal.homepage;

import com.solrino.base.network.ApiCall;
import com.solrino.base.network.BaseResponse;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.person.network.data.DataHomeUser;
import com.solrino.person.personal.center.theme.net.MineApiServices;

/**
 * Loads the data tab's user data (personal/homepage/getUserDataInfo) and hands it to the view.
 */
public class PersonalDataTabPresenter extends com.solrino.base.baseclass.mvp.BaseMvpLifecycle<PersonalDataView> {

    public void loadData(long uid) {
        // Without a view the tracking page name cannot be read, so the method returns before
        // building the call.
        if (isViewModelEmpty()) {
            return;
        }
        new ApiCall<>(MineApiServices.INSTANCE.getAccountApi().getUserDataInfo(getViewModel().getTrackingPageName(), uid),
                new BaseResponseObserver<BaseResponse<DataHomeUser>>() {
                    @Override
                    public void onSuccess(BaseResponse<DataHomeUser> response) {
                        if (isViewModelEmpty()) {
                            return;
                        }
                        // the skeleton that the tab shows while it loads
                        getViewModel().hideSkeletonScreen();
                        // An empty reply leaves the tab with the skeleton hidden and nothing
                        // shown.
                        if (response == null || response.getData() == null) {
                            return;
                        }
                        getViewModel().showUser(response.getData());
                    }

                    @Override
                    public void onErrorResult(Throwable throwable) {
                        // On failure only the skeleton is removed; showUser is not called, so
                        // earlier content stays as it was.
                        if (!isViewModelEmpty()) {
                            getViewModel().hideSkeletonScreen();
                        }
                    }
                }).enqueue();
    }
}
