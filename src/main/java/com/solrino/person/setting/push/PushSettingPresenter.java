/*
 * Presenter for the push settings screen. It sends one push switch to the server and reports the
 * outcome to PushSettingView through onSwitchChanged or onSwitchError. It also shows a dialog that
 * points the user to the push settings.
 */
package com.solrino.person.setting.push;

import android.app.Activity;
import android.view.View;

import app.api.CommentApi;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.person.R;
import com.solrino.response.PushSwitchStateResponse;

public class PushSettingPresenter extends BaseMvpLifecycle<PushSettingView> {

    public void setPushSwitch(int type, boolean switchStatus) {
        CommentApi.getInstance().setPushSwitch(type, switchStatus, "Android_PushSettingActivity", new BaseResponseObserver<PushSwitchStateResponse>() {
            @Override
            public void onSuccess(PushSwitchStateResponse response) {
                // Nothing is reported once the view is detached or its screen destroyed.
                if (null == getViewModel() || getViewModel().isDestroyedState()) {
                    return;
                }

                // A null response, a null payload or an unsuccessful response reports
                // onSwitchError.
                if (null == response || null == response.getData() || !response.isSuccess()) {
                    getViewModel().onSwitchError();
                    return;
                }

                // The type is passed back unchanged, while the shown state comes from
                // response.getData().isType() rather than from switchStatus.
                getViewModel().onSwitchChanged(type, response.getData().isType());
            }

            @Override
            public void onErrorResult(Throwable throwable) {

            }
        });
    }

    /**
     * Only the confirm button gets a handler here. It calls the view's onPermissionDenied, and the
     * presenter itself opens nothing.
     */
    public void showOpenPushSettingDialog(Activity context) {

        new CommonUseDialog(context)
                .hideTitleView()
                .setMessge(R.string.please_open_push_setting)
                .setConfirmBtnText(R.string.open_push_setting)
                .setCancelBtnText(R.string.common_cancel)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        getViewModel().onPermissionDenied();
                    }
                })
                .show();
    }
}
