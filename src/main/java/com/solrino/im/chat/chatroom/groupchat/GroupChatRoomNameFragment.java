/*
 * Collects a new group chat room name in the shared input screen and saves it. onArgumentsReceived
 * takes the room id from the arguments and leaves it 0 if none arrive. submitInput rejects blank
 * text, then sends only the name to ChatRoomManager.updateChatRoomInfo, with the other fields
 * null. On success it dismisses loading and finishes with a result if the view model is still
 * present.
 */
package com.solrino.im.chat.chatroom.groupchat;

import android.os.Bundle;
import android.text.TextUtils;

import com.solrino.base.network.BaseResponseObserver;
import com.solrino.collect.input.CommonInputPresenter;
import com.solrino.collect.input.CommonInputView;
import com.solrino.response.ResponseChatRoomDetail;

import chatroom.ChatRoomManager;
import app.resources.ResIds;

public class GroupChatRoomNameFragment extends CommonInputPresenter {

    public static final String KEY_CHAT_ROOM_ID = "chat_room_id";

    private long roomId;

    @Override
    protected void onArgumentsReceived(Bundle arguments) {
        super.onArgumentsReceived(arguments);
        if (arguments != null) {
            roomId = arguments.getLong(KEY_CHAT_ROOM_ID);
        }
    }

    @Override
    protected void submitInput(String input) {
        // Whitespace-only input counts as empty, but non-blank input is sent untrimmed, so " ab "
        // is saved with its spaces.
        if (TextUtils.isEmpty(input.trim())) {
            showToastRes(ResIds.string.im_chat_room_cannot_null);
            return;
        }
        ChatRoomManager.getInstance()
                .updateChatRoomInfo(getViewModel().getTrackingPageName(), roomId, input,
                        null,null, null,
                        null, new BaseResponseObserver<ResponseChatRoomDetail>() {
                    @Override
                    public void onSuccess(ResponseChatRoomDetail data) {
                        if (isViewModelNotEmpty()){
                            ((CommonInputView) getViewModel()).dismissLoading();
                            ((CommonInputView) getViewModel()).finishWithResult();
                        }
                    }

                    @Override
                    public void onErrorResult(Throwable throwable) {

                    }
                });
    }
}
