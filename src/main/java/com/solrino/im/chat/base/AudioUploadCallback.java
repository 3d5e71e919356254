/*
 * Finishes a voice message after its audio upload ends. uploadAndSendAudio creates it with the
 * decrypted temporary copy that was uploaded and the message already shown in the list. Either
 * outcome deletes that copy. A failure marks the message -1 and refreshes its row. A success hands
 * the message to the presenter's sendMessageToServer.
 */
package com.solrino.im.chat.base;

import androidx.annotation.Nullable;

import app.oss.TransferCallback;

import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.im.security.ChatAudioCrypto;

import log.Logger2;

import java.io.File;

class AudioUploadCallback extends TransferCallback {

    final BaseChatListPresenter<?> presenter;

    /**
     * The decrypted temporary copy that was uploaded. It is null when decryption gave no file, in
     * which case the stored recording itself was uploaded.
     */
    final File audioFile;

    final DataChatMsgContent content;

    AudioUploadCallback(BaseChatListPresenter<?> presenter, File audioFile, DataChatMsgContent content) {
        this.presenter = presenter;
        this.audioFile = audioFile;
        this.content = content;
    }

    @Override
    public void onFailure(@Nullable Exception e, @Nullable String objectKey, @Nullable String traceId) {
        //上传失败,需要删除文件
        ChatAudioCrypto.INSTANCE.deleteAudioFile(audioFile);
        // Posted through the presenter's main-thread handler so that the status change and the
        // adapter update run on the UI thread.
        presenter.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                content.setSendStatus(-1);
                presenter.chatView().getChatAdapter().updateMessage(content);
            }
        });
        Logger2.error(presenter.logTag, "uploadAudioAndSendMsg failure");
    }

    @Override
    public void onSuccess(@Nullable String resultObjectKey, @Nullable String traceId) {
        Logger2.info(presenter.logTag, "resultObjectKey = " + resultObjectKey);
        //上传成功,需要删除文件
        ChatAudioCrypto.INSTANCE.deleteAudioFile(audioFile);
        presenter.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The upload used the audio URL already stored in the message as its object key,
                // so the message can go out unchanged.
                presenter.sendMessageToServer(content);
            }
        });
    }
}
