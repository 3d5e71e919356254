/*
 * Fetches a user's member and noble privilege data for a uid through the API service. It hands the
 * result to the attached NoblePrivilegeView2 and sends the view's tracking page name with the
 * request.
 */
package com.solrino.person.noble;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.person.network.data.DataMemberNoblePrivilege;
import com.solrino.person.network.response.ResponseMemberNoblePrivilege;

import app.person.api.ApiServiceHolder;

class NoblePrivilegePresenter2 extends BaseMvpLifecycle<NoblePrivilegeView2> {

    /**
     * Both outcomes call hideSkeletonScreen when a view is still attached. showPrivilege runs only when the
     * response carries data.
     */
    public void requestPrivilege(long uid){
        // getViewModel() is dereferenced directly here, so a view must be attached when this is
        // called.
        ApiServiceHolder.getInstance().getMemberNoblePrivilege(getViewModel().getTrackingPageName(),uid,new BaseResponseObserver<ResponseMemberNoblePrivilege>() {
            @Override
            public void onErrorResult(Throwable e) {
                // The view may have detached while the request was pending, hence the check.
                if(isViewModelNotEmpty()){
                    getViewModel().hideSkeletonScreen();
                }
            }

            @Override
            public void onSuccess(ResponseMemberNoblePrivilege response) {
                // A null response does nothing at all, so the skeleton stays shown on that path.
                if(response != null&& isViewModelNotEmpty()){
                    getViewModel().hideSkeletonScreen();
                    DataMemberNoblePrivilege resp = response.getData();
                    if(resp!=null){
                        getViewModel().showPrivilege(resp);
                    }
                }
            }
        });
    }

}
