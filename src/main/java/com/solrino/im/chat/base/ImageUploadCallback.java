package com.solrino.im.chat.base;

import androidx.annotation.Nullable;

import app.oss.TransferCallback;

import com.solrino.data.chat.DataChatMsgContent;

import log.Logger2;

class ImageUploadCallback extends TransferCallback {

    final BaseChatListPresenter<?> presenter;

    final DataChatMsgContent content;

    /**
     * The key chosen in sendImageMessage. The resultObjectKey reported to onSuccess is not used.
     */
    final String objectKey;

    ImageUploadCallback(BaseChatListPresenter<?> presenter, DataChatMsgContent content, String objectKey) {
        this.presenter = presenter;
        this.content = content;
        this.objectKey = objectKey;
    }

    @Override
    public void onFailure(@Nullable Exception clientException, @Nullable String resultObjectKey, @Nullable String traceId) {
        Logger2.info(presenter.logTag,
                "upload image failure, clientException:" + (clientException != null ? clientException.getMessage() : null));
        presenter.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                content.setSendStatus(-1);
                presenter.chatView().getChatAdapter().updateMessage(content);
            }
        });
    }

    @Override
    public void onSuccess(@Nullable String resultObjectKey, @Nullable String traceId) {
        presenter.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                content.getImgContentResp().setUrl(objectKey);
                presenter.sendMessageToServer(content);
            }
        });
    }
}
