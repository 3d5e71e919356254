/*
 * Base for the logic behind the input screen. The activity hands it the caller's argument Bundle
 * once, then the field text on each submit. Subclasses implement submitInput and can pass
 * createSubmitCallback to a network call, so a successful response closes the screen with its
 * result.
 */
package com.solrino.collect.input;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.network.ResponseNoData;

public abstract class CommonInputPresenter extends BaseMvpLifecycle<CommonInputView> {

    /**
     * Optional hook that does nothing by default; the Bundle is null when the screen was launched
     * without arguments.
     */
    protected void onArgumentsReceived(Bundle arguments) {

    }

    protected abstract void submitInput(String input);

    @NonNull
    protected BaseResponseObserver<ResponseNoData> createSubmitCallback() {
        // Both callbacks check that the view still exists and is not destroyed before touching it.
        // An error only dismisses the loading indicator and leaves the screen open.
        return new BaseResponseObserver<ResponseNoData>() {
            @Override
            public void onErrorResult(Throwable e) {
                if (getViewModel() != null && !getViewModel().isDestroyedState()) {
                    getViewModel().dismissLoading();
                }
            }

            @Override
            public void onSuccess(ResponseNoData responseNoData) {
                if (getViewModel() != null && !getViewModel().isDestroyedState()) {
                    getViewModel().dismissLoading();
                    getViewModel().finishWithResult();
                }
            }
        };
    }
}
