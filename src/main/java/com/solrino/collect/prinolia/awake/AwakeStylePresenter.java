/*
 * Sends the chosen style for a goods id through CommentApi and reports back to the view:
 * onSubmitSuccess after a successful response, closeDialog after an error. The submitting flag
 * drops repeat calls until a response arrives, and each callback checks isDestroyedState before
 * touching the view.
 */
package com.solrino.collect.prinolia.awake;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.network.ResponseNoData;
import app.api.CommentApi;

public class AwakeStylePresenter extends BaseMvpLifecycle<AwakeStyleView> {
    private boolean submitting;

    public void submitStyle(long goodsId, int selectedStyle) {
        if (submitting) {
            return;
        }

        submitting = true;
        CommentApi.getInstance()
                .chooseGiftEffect(getViewModel().getTrackingPageName(), goodsId, selectedStyle, new BaseResponseObserver<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData data) {
                        submitting = false;
                        // A response that arrives but reports no success clears the flag and
                        // leaves the dialog open for another try.
                        if (data.isSuccess() && !getViewModel().isDestroyedState()) {
                            getViewModel().onSubmitSuccess(selectedStyle);
                        }
                    }

                    @Override
                    public void onErrorResult(Throwable error) {
                        submitting = false;
                        if (!getViewModel().isDestroyedState()) {
                            getViewModel().closeDialog();
                        }
                    }
                });
    }
}
