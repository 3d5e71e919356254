/*
 * Makes one request for the sets a user performed in one drama. A successful response with data
 * goes to showPlayData. A null response, one not marked success, missing data or a network error
 * instead makes the empty view visible. A detached view gets nothing.
 */
package com.solrino.person.mywork;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.person.network.response.ResponseWorkPlay;

import app.person.api.ApiServiceHolder;

/**
 * Loads the sets of one radio drama that a user performed in.
 */
public class WorkPlayPresenter extends BaseMvpLifecycle<WorkPlayView> {

    public void loadPlayList(long dramaId, long uid) {
        // The service takes uid before dramaId, the opposite of this method's parameter order.
        ApiServiceHolder.getInstance().getWorkPerformList(getViewModel().getTrackingPageName(), uid, dramaId,
                new BaseResponseObserver<ResponseWorkPlay>() {
                    @Override
                    public void onSuccess(ResponseWorkPlay response) {
                        // A view that is already gone gets no update at all, not even the empty
                        // state.
                        if (isViewModelEmpty()) {
                            return;
                        }
                        if (response == null || !response.isSuccess() || response.getData() == null) {
                            getViewModel().setEmptyVisible(true);
                            return;
                        }
                        getViewModel().showPlayData(response.getData());
                    }

                    @Override
                    public void onErrorResult(Throwable throwable) {
                        if (isViewModelNotEmpty()) {
                            getViewModel().setEmptyVisible(true);
                        }
                    }
                });
    }
}
