/*
 * Edits the logged-in user's nickname through the shared input screen. The static launcher builds
 * an InputConfig prefilled with the current nickname. Its length cap depends on client status, it
 * adds a notice line for users who are neither member nor VIP, and it sets a save label on the
 * right button. submitInput rejects blank text and sends the trimmed nickname as a user-info
 * update. On success it refreshes the login service with the returned data, posts a UserInfoEvent
 * and finishes with a result. On error it only clears loading.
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
import com.solrino.person.utils.PersonPermissionHelper;
import com.solrino.response.ResponseUser;
import com.solrino.sharedbox.utils.ClientStatusChecker;

import app.event.UserInfoEvent;

/**
 * 昵称修改
 */
public class NicknameInput extends CommonInputPresenter {

    public static void launchNicknameInput(Activity activity) {
        DataLogin loginUser = ServiceLocator.getInstance().getAccountService().getAccount();
        String title = activity.getString(R.string.nickname_modify_third_title);
        String hint = activity.getString(R.string.me_personal_edit_name_hide);
        String text = loginUser != null ? loginUser.getNickname() : null;
        // The cap is 15 characters, raised to 30 when is802 or is14 holds.
        int maxLength = 15;
        if (ClientStatusChecker.getInstance().is802() || ClientStatusChecker.getInstance().is14()) {
            maxLength = 30;
        }
        String tag = NicknameInput.class.getName();
        InputConfig config = new InputConfig(tag, title, hint, text, maxLength);
        // The notice text is set only for users who are neither member nor VIP. Members see the
        // screen without it.
        if (!PersonPermissionHelper.INSTANCE.isMemberOrVip()) {
            config.setNoticeText(activity.getString(R.string.person_edit_user_notice));
        }
        config.setRightText(activity.getString(R.string.base_edit_text_save));
        CommonInputActivity.launch(activity, config);

    }


    @Override
    protected void submitInput(String content) {
        if (content == null || TextUtils.isEmpty(content.trim())) {
            getViewModel().showToastRes(R.string.edit_user_nickname_null);
            return;
        }
        getViewModel().showDefaultLoading();
        final UpdateUserInfoData updateUserInfoData = new UpdateUserInfoData();
        // The value is trimmed, so " Bob " is saved as "Bob". The emptiness check above trims the
        // same way, so at least one character always remains.
        updateUserInfoData.setNickname(content.trim());
        CommentApi.getInstance().updateUserInfo("Android_EditUserInfoActivity",
                updateUserInfoData, new BaseResponseObserver<ResponseUser>() {
                    @Override
                    public void onSuccess(ResponseUser responseUser) {
                        // Work happens only while a view model is attached. This avoids touching a
                        // closed screen when the reply comes late.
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
