/*
 * Edits the logged-in user's introduction. The static launcher opens the shared input screen,
 * prefilled with the account's current introduction and given a length cap chosen from client
 * status checks. submitInput then sends the text as a user-info update. On success, the returned
 * user data refreshes the login service, a UserInfoEvent carrying the sent data is posted, and the
 * screen finishes with a result. On error, only the loading indicator is cleared.
 */
package com.solrino.person.edit.inputchild;

import android.app.Activity;
import android.text.TextUtils;

import app.api.CommentApi;
import app.bus.EventBus;
import app.core.ServiceLocator;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.collect.input.CommonInputActivity;
import com.solrino.collect.input.CommonInputPresenter;
import com.solrino.collect.input.InputConfig;
import com.solrino.data.user.UpdateUserInfoData;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.response.ResponseUser;
import com.solrino.sharedbox.utils.ClientStatusChecker;

import app.event.UserInfoEvent;

public class IntroductionInput extends CommonInputPresenter {

    public static void launchIntroductionInput(Activity activity) {
        DataLogin loginUser = ServiceLocator.getInstance().getAccountService().getAccount();
        String title = activity.getString(R.string.edit_user_introduce);
        String hint = activity.getString(R.string.me_personal_edit_desc_hide);
        String text = loginUser != null ? loginUser.getIntroduction() : null;
        // The cap is 70 by default, 200 when is801 holds, and 500 when is802 or is14 holds. The
        // 500 check runs last, so it wins when both is801 and is802 are true.
        int maxLength = 70;
        if (ClientStatusChecker.getInstance().is801()) {
            maxLength = 200;
        }
        if (ClientStatusChecker.getInstance().is802() || ClientStatusChecker.getInstance().is14()) {
            maxLength = 500;
        }
        String tag = IntroductionInput.class.getName();
        CommonInputActivity.launch(activity, new InputConfig(tag, title, hint, text, maxLength));

    }


    @Override
    protected void submitInput(String content) {
        // Blank or whitespace-only input shows a toast and sends nothing. Text that passes is sent
        // untrimmed, so a leading space reaches the server.
        if (content == null || TextUtils.isEmpty(content.trim())) {
            getViewModel().showToastRes(R.string.edit_user_introduction_null);
            return;
        }
        final UpdateUserInfoData updateUserInfoData = new UpdateUserInfoData();
        updateUserInfoData.setIntroduction(content);
        getViewModel().showDefaultLoading();
        CommentApi.getInstance().updateUserInfo("Android_EditUserInfoActivity",
                updateUserInfoData, new BaseResponseObserver<ResponseUser>() {
                    @Override
                    public void onSuccess(ResponseUser responseUser) {
                        // Both callbacks do nothing if the view model is gone, so a reply that
                        // arrives after the screen closed touches no UI.
                        if (isViewModelNotEmpty()) {
                            getViewModel().dismissLoading();
                            ServiceLocator.getInstance().getLoginService().updateUserInfo(responseUser.getData());
                            EventBus.post(new UserInfoEvent(updateUserInfoData));
                            getViewModel().finishWithResult();
                        }
                    }

                    @Override
                    public void onErrorResult(Throwable e) {
                        if (isViewModelNotEmpty()) {
                            getViewModel().dismissLoading();
                        }
                    }
                });
    }

}
