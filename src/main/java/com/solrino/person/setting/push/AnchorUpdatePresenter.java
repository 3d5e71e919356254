/*
 * Fetches anchor push settings and sends switch updates through two API singletons, then passes
 * the results to an AnchorUpdateView. Each success callback first checks that the view is still
 * attached, and all but one also check that it is not destroyed, so late responses are dropped.
 * loadPushSettings sends the same response type to one of two view methods, chosen by type. The
 * two update methods report the new state on success and call onRequestFailed otherwise.
 */
package com.solrino.person.setting.push;

import app.api.CommentApi;
import app.person.api.ApiServiceHolder;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.network.ResponseNoData;
import com.solrino.person.setting.push.data.ResponseAnchorPushSetting;
import com.solrino.response.PushSwitchStateResponse;

/**
 * 内容更新设置Presenter
 */

public class AnchorUpdatePresenter extends BaseMvpLifecycle<AnchorUpdateView> {

    public void loadPushSettings(final int type) {
        int page = 20;
        ApiServiceHolder.getInstance().getAnchorPushSettings(type, page, "Android_AnchorUpdateActivity", new BaseResponseObserver<ResponseAnchorPushSetting>() {
            @Override
            public void onSuccess(ResponseAnchorPushSetting response) {
                if (getViewModel() == null || getViewModel().isDestroyedState()) {
                    return;
                }
                if (response != null && response.isSuccess()) {
                    // Type 1 fills the anchor switch list and leaves the loading indicator alone;
                    // any other type hides the indicator first, then delivers the push settings.
                    if (type == 1) {
                        getViewModel().onAnchorSwitchesLoaded(response.getData());
                    } else {
                        getViewModel().hideLoading();
                        getViewModel().onPushSettingsLoaded(response.getData());
                    }
                }
            }

            @Override
            public void onErrorResult(Throwable throwable) {
                if (getViewModel() == null || getViewModel().isDestroyedState()) {
                    return;
                }
                // A network error only hides the loading indicator; the view gets no failure
                // callback.
                getViewModel().hideLoading();
            }
        });
    }

    public void updatePushSwitch(final int switchType, final boolean isOn) {
        CommentApi.getInstance().updatePushSwitch(switchType, isOn, "Android_AnchorUpdateActivity", new BaseResponseObserver<PushSwitchStateResponse>() {
            @Override
            public void onSuccess(PushSwitchStateResponse response) {
                if (getViewModel() == null || getViewModel().isDestroyedState()) {
                    return;
                }
                // A missing response or missing data counts as a failure, the same as an
                // unsuccessful flag.
                if (response != null && response.getData() != null && response.isSuccess()) {
                    getViewModel().onPushStateLoaded(response.getData().isType());
                } else {
                    getViewModel().onRequestFailed();
                }
            }

            @Override
            public void onErrorResult(Throwable throwable) {
            }
        });
    }

    /**
     * opi comes back unchanged as the position for onSwitchUpdated so the view can find the row,
     * while switcherType is both sent to the server and echoed back as the new state.
     */
    public void updateAnchorSwitch(final int anchorId, final long target, final int switcherType, final int opi) {
        ApiServiceHolder.getInstance().updateAnchorPushSwitch(anchorId, target, switcherType, "Android_AnchorUpdateActivity", new BaseResponseObserver<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData response) {
                if (isViewModelEmpty()) {
                    return;
                }
                if (response != null && response.isSuccess()) {
                    getViewModel().onSwitchUpdated(opi, switcherType);
                } else {
                    getViewModel().onRequestFailed();
                }
            }

            @Override
            public void onErrorResult(Throwable throwable) {
            }
        });
    }
}
