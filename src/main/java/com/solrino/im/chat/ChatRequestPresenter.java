/*
 * Sends a chat request to one target user through ChatRoomManager and drives the view's loading
 * state around the call. initFromBundle must run before sendRequest, because it fills the request
 * page, target uid and nickname that the call uses. The loading indicator shown before the call is
 * dismissed on error and on success, and only success calls onRequestSuccess.
 */
package com.solrino.im.chat;

import android.os.Bundle;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.network.ResponseNoData;
import chatroom.ChatRoomManager;

public class ChatRequestPresenter extends BaseMvpLifecycle<ChatRequestView> {

    private String requestPage;
    private long toUid;
    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public void initFromBundle(Bundle bundle) {

        requestPage = bundle.getString("key_request_page");
        // Bundle.getLong yields 0 when the key is missing, so an absent target uid is sent as 0.
        toUid = bundle.getLong("key_to_uid");
        nickName = bundle.getString("key_nick_name");
    }

    public void sendRequest(String content) {
        getViewModel().showDefaultLoading();
        ChatRoomManager.getInstance().sendRequest(requestPage, toUid, content, new BaseResponseObserver<ResponseNoData>() {
            @Override
            public void onErrorResult(Throwable exception) {
                // The view may be detached by the time the response arrives, so each callback
                // checks it first.
                if (isViewModelNotEmpty()) {
                    getViewModel().dismissLoading();
                }
            }

            @Override
            public void onSuccess(ResponseNoData data) {
                if (isViewModelNotEmpty()) {
                    getViewModel().dismissLoading();
                    getViewModel().onRequestSuccess();
                }
            }

        });
    }
}
