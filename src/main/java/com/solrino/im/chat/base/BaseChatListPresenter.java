/*
 * Drives a chat screen: typed text, picked images, recorded voice and shop cards become messages
 * that are shown at once and then sent, and results reported by the chat manager are applied to
 * the list. sendMessage adds every outgoing message to the adapter and to pendingMessages under
 * its client message id. A send result with status 0 removes it from pendingMessages, while failed
 * ones stay there so onResendMessage can re-key and resend them. Images and audio first need
 * upload credentials, fetched when missing or expired, and their upload callbacks finish the send
 * through sendMessageToServer. Work that touches the view is posted through mainHandler, and
 * subclasses supply the target, the session and the actual server send.
 */
package com.solrino.im.chat.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AccountService;
import app.core.ServiceLocator;
import app.jump.JumpServiceHub;
import app.resources.ResIds;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.baseclass.swipetoloadlayout.OnRefreshListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.network.monitor.NetworkStateReceiver;
import com.solrino.base.utils.KeyboardUtils;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.storage.StorageUtils;
import com.solrino.collect.login.bind.BindPhoneHelper;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.commondownload.CommonDownloadManager;
import com.solrino.common.commondownload.DownloadListener;
import com.solrino.common.oss.CloudStorageManager;
import com.solrino.common.oss.OssTokenManager;
import com.solrino.common.oss.data.DataUploadInfo;
import com.solrino.common.utils.ImageFileUtils;
import com.solrino.base.network.ResponseNoData;
import com.solrino.data.chat.DataChatImgMsgContent;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.chat.DataChatShopContent;
import com.solrino.data.chat.DataChatSystemMsgContent;
import com.solrino.im.bean.IMInteractiveParams;
import com.solrino.im.bean.IMSessionType;
import com.solrino.im.chat.record.RecordManager;
import com.solrino.im.manager.ChatManager;
import com.solrino.im.security.ChatAudioCrypto;
import com.solrino.im.utils.ServerTimeHelper;
import com.solrino.im.view.ChatInputLayout;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.router.jump.extra.ImagePreviewData;
import com.solrino.sharedbox.lottie.download.logic.DownloadNameUtils;

import log.Logger2;
import connection.ConnectionListener;
import network.TypingNotifier;
import analytics.AnalyticsHelper;
import message.MessageListener;
import chatroom.ChatRoomManager;
import upload.response.UploadInfoResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MvpPresenter for BaseChatListActivity
 *
 */
public abstract class BaseChatListPresenter<U extends ChatView> extends BaseMvpLifecycle<U>
        implements OnRefreshListener, ChatAdapter.ChatItemListener, ChatInputLayout.ChatInputListener,
        ConnectionListener, MessageListener, ChatAdapter.LivingStatusProvider, ChatAdapter.FollowListener {
    /**
     * Tag for log lines. It is also passed into every interactive request and returned by
     * getSourceTag, and subclasses may replace it.
     */
    protected String logTag = "Android_BaseChatListActivity";

    /**
     * Page name given to the analytics event in onAvatarClick.
     */
    private final String eventPageName = "private_conversation";

    /**
     * Simple name of the runtime subclass, used as the log tag when reportChatAction fails.
     */
    protected final String className = this.getClass().getSimpleName();
    protected final int chatMode = 1;
    /**
     * The loadMore flag from the most recent onMessagesLoaded call, exposed through
     * hasMoreMessages.
     */
    protected boolean hasMore;
    /**
     * Keeps loadMoreHistory from overlapping requests. It is set before a history request. It is
     * cleared on the main thread when a response arrives, including an empty one of response type
     * 3. It is also cleared at once when there is nothing to page from.
     */
    private boolean isLoadingHistory = false;
    /**
     * Messages shown but not yet confirmed, keyed by client message id. sendMessage adds them, a
     * status-0 result removes them, and a failed result leaves them for onResendMessage.
     */
    protected HashMap<Long, DataChatMsgContent> pendingMessages = new HashMap<>();
    /**
     * Posts work to the UI thread. The upload callbacks of this package use it too, and
     * onViewDestroy removes whatever is still queued.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Adapter position of the clip started last, or -1 when none. Every play-status update uses
     * this field as it stands when the update fires, not the position that was tapped.
     */
    private int playingIndex = -1;
    /**
     * The path as given to playAudio, before decryption, kept so that replayAudio can start the
     * same clip again.
     */
    private String playingAudioPath = null;
    /**
     * Image upload credentials and target. handleImageSelect requests them and reuses them until
     * isTokenExpired reports true.
     */
    private DataUploadInfo imageUploadInfo;
    /**
     * Audio upload credentials, requested by sendAudioFile. Their file path also becomes the
     * folder part of each audio object key in buildAudioContent.
     */
    private DataUploadInfo audioUploadInfo;

    public BaseChatListPresenter() {
    }

    protected abstract long getChatTargetId();

    /**
     * Performs the actual send. Text and shop messages reach it at once, images and audio after
     * their upload succeeds, and failed messages again on resend.
     */
    protected abstract void sendMessageToServer(DataChatMsgContent msgContent);

    protected abstract long getChatSessionId();

    protected abstract IMSessionType getSessionType();

    private String getSessionTypeCode() {
        // The private session type maps to "0" and every other type maps to "1".
        return getSessionType() == IMSessionType.PRIVATE_SESSION ? "0" : "1";
    }

    /**
     * 管理用户播放状态
     *
     * @param audioUrl passive path
     */
    @Override
    public void onAudioPlayToggle(String audioUrl, int position) {
        // When voice is blocked, a toast is shown and nothing else changes, not even a clip that
        // is already playing.
        if (getViewModel().isVoiceBlocked()) {
            ToastUtils.showLong(getString(ResIds.Strings.chat_dialog_no_voice));
            return;
        }
        // Tapping the clip that is playing stops it and marks its row 2, the same status that
        // completion or an error sets.
        if (playingIndex == position && RecordManager.isPlaying()) {
            RecordManager.stopPlayback();
            getViewModel().getChatAdapter().updatePlayStatus(playingIndex, 2);
        } else {
            // Tapping a different clip stops the old one first, so only one plays at a time.
            // Status 2 goes to the old index before playAudio overwrites playingIndex.
            if (playingIndex != position && RecordManager.isPlaying()) {
                RecordManager.stopPlayback();
                getViewModel().getChatAdapter().updatePlayStatus(playingIndex, 2);
            }
            ServiceLocator.getInstance().getCommonService().pause();
            String voiceFile = StorageUtils.getCacheDir();
            String path = DownloadNameUtils.fileNameOf(audioUrl);
            // Cached clips live in the cache directory under the name DownloadNameUtils derives
            // from the URL, so the same URL always maps to the same cache file.
            String fullPath = voiceFile + File.separator + path;
            if (FileUtils.exists(fullPath)) {
                //已下载过
                playAudio(fullPath, position);
            } else {
                //未下载
                String sourcePath = ServiceLocator.getInstance().getIMService().getRoomId() + audioUrl;
                // Not cached yet: the IM service's room id is put in front of the URL to form the
                // source. The download into fullPath runs while playback starts from that source,
                // so a later tap finds the cached file.
                downloadAudio(sourcePath, fullPath);
                playAudio(sourcePath, position);
            }
        }
    }

    /**
     * 播放音频
     *
     * @param path audio path
     */
    public void playAudio(String path, int index) {
        // Both fields are recorded before decryption, so replayAudio reuses the original path
        // rather than the temporary copy.
        playingIndex = index;
        playingAudioPath = path;
        // 解密音频文件
        File file = ChatAudioCrypto.INSTANCE.decryptToTempFile(path);
        // When decryption yields no file, the given path is played as is, and the listener below
        // then holds a null file.
        if (file != null) {
            path = file.getPath();
        }
        // Status 1 is set once the player is prepared. Status 2 is set on error or completion.
        // Both go to playingIndex as it stands when the callback fires.
        RecordManager.startPlayback(getContext(), path, new RecordManager.PlaybackListener() {
            @Override
            public void onError(MediaPlayer mp, int what, int extra) {
                //播放出错,需要删除文件
                ChatAudioCrypto.INSTANCE.deleteAudioFile(file);
                Logger2.info(logTag, "playAudio err :" + what + " extra = " + extra);
                getViewModel().getChatAdapter().updatePlayStatus(playingIndex, 2);
            }

            @Override
            public void onPrepared(MediaPlayer mp) {
                getViewModel().getChatAdapter().updatePlayStatus(playingIndex, 1);
            }

            @Override
            public void onCompletion(MediaPlayer mp) {
                //播放完毕,需要删除文件
                ChatAudioCrypto.INSTANCE.deleteAudioFile(file);
                getViewModel().getChatAdapter().updatePlayStatus(playingIndex, 2);
            }
        });
    }

    /**
     * 重新播放
     */
    public void replayAudio() {
        // Replays only when a clip was started and resetPlayingIndex has not cleared its position
        // since.
        if (!TextUtils.isEmpty(playingAudioPath) && playingIndex >= 0) {
            playAudio(playingAudioPath, playingIndex);
        }
    }

    /**
     * 发送音频
     *
     * @param recordTime audio record time
     * @param filePath   localPath
     */
    private void sendAudioIfAllowed(long recordTime, String filePath) {
        // Permission is checked only after credentials exist, because sendAudioFile reaches this
        // method either directly or from its credential callback.
        if (!getViewModel().getInputLayout().isSendEnabled()) {
            // 展示无权限弹窗
            showNoVoiceDialog();
            return;
        }
        uploadAndSendAudio(recordTime, filePath);
    }

    /**
     * 上传图片集合
     */
    private void uploadImageList(ArrayList<String> imageList) {
        // Images use the same permission check and the same dialog as voice.
        if (!getViewModel().getInputLayout().isSendEnabled()) {
            // 展示无权限弹窗
            showNoVoiceDialog();
            return;
        }
        // An empty or null selection sends nothing, but only after the permission check has
        // passed.
        if (imageList == null || imageList.size() <= 0) {
            return;
        }
        // This value starts every image object key built in sendImageMessage.
        long userId = ServiceLocator.getInstance().getAccountService().getExpireTime();
        CloudStorageManager.StorageParams params = new CloudStorageManager.StorageParams.Builder()
                .setAppId(imageUploadInfo.getCtxd()).setEndpoint(imageUploadInfo.getCtxs())
                .setRegion(imageUploadInfo.getCtx()).setBucket(imageUploadInfo.getCtep())
                .setProvider(imageUploadInfo.getProvider()).setToken(imageUploadInfo.getRegion()).build();
        // The storage parameters are set on the shared CloudStorageManager before the uploads
        // begin. The audio path sets its own parameters in the same way before it uploads.
        CloudStorageManager.getInstance().setParams(params);
        for (String path : imageList) {
            try {
                // A 10 ms pause between images makes the millisecond part of each object key
                // differ, so two images picked together do not get the same key.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            sendImageMessage(userId, path);
        }
    }

    /**
     * 弹出无法发音频弹窗
     */
    private void showNoVoiceDialog() {
        // The input is disabled before the one-button dialog appears.
        getViewModel().getInputLayout().disableInput();
        CommonUseDialog dialog = new CommonUseDialog(getContext());
        dialog.setMessge(getContext().getResources().getString(ResIds.Strings.im_group_chat_dialog_no_voice))
                .hideTitleView().justShowConfirmBtn();
        dialog.show();
    }

    /**
     * 上传及发送语音
     *
     * @param recordTime 录音时间
     * @param filePath   本地路径
     */
    private void uploadAndSendAudio(long recordTime, String filePath) {
        // The message is shown and tracked in pendingMessages before any upload, so a failed
        // upload leaves a visible row marked -1.
        DataChatMsgContent msgContent = buildAudioContent(recordTime, filePath);
        // 先在界面显示
        sendMessage(msgContent, false);

        if (audioUploadInfo == null) {
            msgContent.setSendStatus(-1);
            getViewModel().getChatAdapter().updateMessage(msgContent);
            return;
        }

        CloudStorageManager.StorageParams params = new CloudStorageManager.StorageParams.Builder()
                .setAppId(audioUploadInfo.getCtxd()).setEndpoint(audioUploadInfo.getCtxs())
                .setRegion(audioUploadInfo.getCtx()).setBucket(audioUploadInfo.getCtep())
                .setProvider(audioUploadInfo.getProvider()).setToken(audioUploadInfo.getRegion()).build();
        // Audio uses its own credentials, replacing any parameters that an image upload set on the
        // shared instance.
        CloudStorageManager.getInstance().setParams(params);

        // 从加密文件解密到临时文件,用于上传
        File tempFile = ChatAudioCrypto.INSTANCE.decryptToTempFile(filePath);

        // The object key is the audio URL that buildAudioContent stored in the message, so the
        // uploaded object and the sent message point to the same path. The decrypted temporary
        // copy is uploaded when there is one, otherwise the stored file.
        CloudStorageManager.getInstance().uploadFile(audioUploadInfo.getBucketName(),
                msgContent.getAudioContentResp().getAudioUrl(), tempFile != null ? tempFile.getPath() : filePath,
                new AudioUploadCallback(this, tempFile, msgContent));
    }

    /**
     * 发送单条图片
     */
    private void sendImageMessage(long userId, String localPath) {
        DataChatMsgContent msgContent = buildImageContent(localPath);
        getViewModel().getChatAdapter().getUploadUrlMap().put(msgContent.getClientMsgId(),
                msgContent.getImgContentResp().getUrl());
        sendMessage(msgContent, false);
        // The key is the account value, then the current milliseconds, then ".gif" for GIF files
        // or ".png" for all others. For example, 42 and 123456 give "42123456.png".
        String timeStamp = "" + userId + System.currentTimeMillis();
        String resultObjectKey = timeStamp + (ImageFileUtils.isGifFile(localPath) ? ".gif" : ".png");
        CloudStorageManager.getInstance().uploadFile(imageUploadInfo.getBucketName(), resultObjectKey, localPath,
                new ImageUploadCallback(this, msgContent, resultObjectKey));
    }

    /**
     * 创建音频消息
     *
     * @param recordTime audio record time
     */
    private DataChatMsgContent buildAudioContent(long recordTime, String filePath) {
        String audioFileName = DownloadNameUtils.fileNameOf(filePath);
        // The audio URL is the credential folder, a separator and the recording's file name.
        // uploadAndSendAudio also uses it as the upload object key.
        String audioUrl = audioUploadInfo.getFilePath() + File.separator + audioFileName;
        // Milliseconds become rounded seconds, capped at 60. For example, 2499 ms gives 2, 2500 ms
        // gives 3, and 75000 ms gives 60.
        long convertRecordTime = Math.round(recordTime / 1000.0f);
        if (convertRecordTime > 60) {
            convertRecordTime = 60;
        }
        return new MessageContentBuilder().setSessionId(getSessionId()).setTargetId(getChatTargetId())
                .setSendTime(ServerTimeHelper.getInstance().getServerTimeMillis()).audio(convertRecordTime, audioUrl)
                .build();
    }

    /**
     * 创建图片消息
     */
    private DataChatMsgContent buildImageContent(String localPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so the width and height are read without loading the
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(localPath, options);
        int height = options.outHeight;
        int width = options.outWidth;
        // 使用本地绝对路径作为临时链接，发送成功后刷新为线上链接
        if (!localPath.startsWith("file://")) {
            // onImageClick relies on this prefix to tell a local image, which it previews as is,
            // from an uploaded key, which gets a base prefix.
            localPath = "file://" + localPath;
        }
        return new MessageContentBuilder().setSessionId(getSessionId()).setTargetId(getChatTargetId())
                .setSendTime(ServerTimeHelper.getInstance().getServerTimeMillis()).image(localPath, width, height)
                .build();
    }

    /**
     * 从服务器下载音频
     *
     * @param sourcePath 原始路径
     * @param localPath  存放路径
     */
    private void downloadAudio(String sourcePath, String localPath) {
        // Downloaded clips are encrypted in place at their cache path, the same as recorded ones,
        // so playAudio decrypts them to a temporary file before playing.
        CommonDownloadManager.getInstance().download(sourcePath, localPath, new DownloadListener() {
            @Override
            public void onSuccess(String url, String localPath) {
                // 下载成功后加密文件
                ChatAudioCrypto.INSTANCE.encryptInPlace(localPath);
            }

            @Override
            public void onError(int errCode, @Nullable String message) {
                // A failed download is only logged. With no cache file, the next tap downloads the
                // clip again.
                Logger2.info(logTag, "downLoadAudio fail " + errCode + " msg = " + message + " = url = " + sourcePath);
            }
        });
    }

    /**
     * 补充 sessionId
     *
     * @param msgContent msgContent
     */
    private void fillSessionId(DataChatMsgContent msgContent) {
        if (msgContent == null) {
            return;
        }
        // Only while getSessionId is 0 or less does the message's session id go to
        // onSessionIdReady. With the base getSessionId, which always returns 0, this happens for
        // every message.
        if (getSessionId() <= 0) {
            onSessionIdReady(msgContent.getSessionId());
            Logger2.info(logTag, "fillSessionId mCurrentSessionId = " + msgContent.getSessionId());
        }
    }

    /**
     * Subclasses can return true to keep a message out of the list. The check runs after
     * fillSessionId and onBeforeMessageSend.
     */
    protected synchronized boolean shouldInterceptMessage(DataChatMsgContent msgContent,
            @NonNull IMInteractiveParams params) {
        return false;
    }

    @Override
    public void notifySingleMessage(DataChatMsgContent msgContent, @NonNull IMInteractiveParams params) {
        if (msgContent == null) {
            Logger2.info(logTag, "notifySingle msgContent is null");
            return;
        }
        // A non-system message whose sender id equals the account value is dropped, because
        // sendMessage already added the local copy. System messages always pass this check.
        if (!msgContent.isSysMsg()
                && msgContent.getUserInfo() != null
                && msgContent.getUserInfo().getId() == ServiceLocator.getInstance().getAccountService().getExpireTime()) {
            //收到自己发的消息
            Logger2.info(logTag, "u get a msg from yourself!!! uid = " + msgContent.getUserInfo().getId());
            return;
        }
        fillSessionId(msgContent);
        onBeforeMessageSend();
        if (shouldInterceptMessage(msgContent, params)) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                getViewModel().hideEmptyView();
                // The position is read before the add, so the list refreshes only when the user
                // was already at the bottom and is not pulled away from older messages.
                boolean isAtBottom = getViewModel().getChatAdapter().isAtBottom();
                getViewModel().getChatAdapter().addMessage(msgContent);
                if (isAtBottom) {
                    getViewModel().getChatAdapter().refreshList();
                }
                // System messages are added like any other message and then also passed to
                // handleSystemMessage.
                if (msgContent.isSysMsg()) {
                    handleSystemMessage(msgContent.getSysContentResp());
                }
            }
        });

    }

    @Override
    public void notifyMessageRefresh(DataChatMsgContent msgContent) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                getViewModel().getChatAdapter().refreshMessage(msgContent);
            }
        });
    }

    /**
     * 处理系统消息
     *
     * @param sysMsgContentResp 系统消息体
     */
    protected void handleSystemMessage(DataChatSystemMsgContent sysMsgContentResp) {
    }

    @Override
    public void notifyMessageSendResult(int resultCode, String SendResultStr, DataChatMsgContent msgContent) {
        Logger2.info(logTag, "notifyMessageSendResult, resultCode = " + resultCode + ", mgs send status = "
                + msgContent.getSendStatus());
        DataChatMsgContent sendContent;
        // Status 0 means success: the pending entry is removed, and the analytics event and hooks
        // run. Any other status shows an error and keeps the entry for resending. sendContent is
        // the locally shown object, so the row in the adapter receives the server mid and status.
        if (msgContent.getSendStatus() == 0) {
            sendContent = pendingMessages.remove(msgContent.getClientMsgId());
            fillSessionId(msgContent);
            AnalyticsHelper.reportEvent(getContext(), "message_send");
            onBeforeMessageSend();
        } else {
            showSendError(resultCode);
            sendContent = pendingMessages.get(msgContent.getClientMsgId());
        }
        if (sendContent != null) {
            sendContent.setMid(msgContent.getMid());
            sendContent.setSendStatus(msgContent.getSendStatus());
            // For example, resultCode 9158 with the body {"code":1431} overrides the status to -2.
            // Bad JSON or a missing code only prints the stack trace and keeps the reported
            // status.
            if (resultCode == 9158 && !TextUtils.isEmpty(SendResultStr)) {
                try {
                    JSONObject jsonObject = new JSONObject(SendResultStr);
                    int code = jsonObject.getInt("code");
                    if (code == 1431) {
                        sendContent.setSendStatus(-2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // The effectively final copy lets the Runnable capture it. It is null when no pending
        // entry matched the client id.
        DataChatMsgContent finalSendContent = sendContent;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                getViewModel().getChatAdapter().updateMessage(finalSendContent);
            }
        });
    }

    @CallSuper
    protected void showSendError(int resultCode) {
        // Only 9104 shows a toast here. Because of CallSuper, overrides must call this method.
        if (resultCode == 9104) {
            ToastUtils.showShort(getString(ResIds.Strings.im_send_bad_msg_text));
        }
    }

    protected void initChat(Intent intent) {
        // When scrolling stops with the first item visible, the spinner shows and older history is
        // requested. The loadMoreHistory flag ignores repeats. The layout manager must be a
        // LinearLayoutManager for the cast to hold.
        getViewModel().getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0) {
                        getViewModel().setLoading(true);
                        loadMoreHistory();
                    }
                }
            }
        });

        NetworkStateReceiver.register(this);

        // The connection listener is keyed by target id and the message listener by session id.
        // Then request type 1, with version 0, loads the conversation.
        ChatManager.getInstance().registerListener(getChatTargetId(), this);
        ChatManager.getInstance().registerMessageListener(getSessionId(), this);
        IMInteractiveParams params = new IMInteractiveParams(1, logTag, 0L, getSessionType());
        ChatManager.getInstance().sendInteractive(getSessionId(), getChatSessionId(), params);
    }

    @Override
    public void onIMConnected() {
        Logger2.info(logTag, "notifyIMConnected ");
        // Request type 4 is sent after a reconnect. For that request type, onMessagesLoaded clears
        // the list before appending, so the reloaded messages replace the old ones.
        IMInteractiveParams params = new IMInteractiveParams(4, logTag, 0L, getSessionType());
        ChatManager.getInstance().sendInteractive(getSessionId(), getChatSessionId(), params);
    }

    @Override
    public void onIMDisconnected() {
        // Recent messages are saved before the socket is closed and a reconnect is started.
        saveRecentMessages();
        Logger2.info(logTag, "notifyIMDisconnected retry connect socket");
        ChatManager.getInstance().closeSocket(getContext(), "BaseChatListPresenter notifyIMDisconnected");
        ChatManager.getInstance().reconnect(true,
                "BaseChatListPresenter notifyIMDisconnected");
    }

    protected boolean isViewAttached() {
        // The credential callbacks use this to ignore responses that arrive after the view is
        // gone.
        return getViewModel() != null && !getViewModel().isDestroyedState();
    }

    public boolean hasMoreMessages() {
        return hasMore;
    }

    /**
     * Whether opening the other party's live room from an avatar counts as a new entry.
     */
    protected boolean isNewRoomEntry() {
        return false;
    }

    /**
     * The source that opening a live room from this chat names.
     */
    protected String getSourceTag() {
        return logTag;
    }

    /**
     * The chat page's context and strings (the lifecycle's getAttachedContext and getAttachedString).
     */
    protected Context getContext() {
        return getAttachedContext();
    }

    protected String getString(int resId) {
        return getAttachedString(resId);
    }

    /**
     * The view, for the upload callbacks of this package.
     */
    ChatView chatView() {
        return getViewModel();
    }

    /**
     * 是否需要进行身份检测
     */
    protected boolean isPermissionCheckRequired() {
        return false;
    }

    /**
     * 当前播放的位置
     **/
    public int getPlayingIndex() {
        return playingIndex;
    }

    /**
     * 重置播放位置
     **/
    public void resetPlayingIndex() {
        playingIndex = -1;
    }

    protected void onSessionIdReady(long sessionId) {
        // 子类实现
    }

    /**
     * A hook that runs for each incoming message before interception and after each successful
     * send result.
     */
    protected void onBeforeMessageSend() {
    }

    protected long getSessionId() {
        // Subclasses override this. While it stays 0, fillSessionId calls onSessionIdReady for
        // every message it handles.
        return 0;
    }

    @Override
    public void onViewStop() {
        super.onViewStop();
        // Stopping the view saves the recent messages and hides the keyboard.
        saveRecentMessages();
        KeyboardUtils.hide(getContext(), getViewModel().getInputView());
    }

    /**
     * 最多缓存100条历史数据
     */
    protected synchronized void saveRecentMessages() {
        List<DataChatMsgContent> messageList = getViewModel().getChatAdapter().getMessages();
        if (messageList == null || messageList.isEmpty()) {
            return;
        }
        int messageCount = messageList.size();
        // Only the last 100 messages are kept. For example, with 130 messages, subList(30, 130)
        // saves positions 30 to 129. Copying into a new ArrayList detaches the saved list from the
        // adapter's list.
        if (messageCount > 100) {
            ArrayList<DataChatMsgContent> subMessageList =
                    new ArrayList<>(messageList.subList(messageCount - 100, messageCount));
            ChatManager.getInstance().saveMessages(getChatTargetId(), subMessageList);
        } else {
            ArrayList<DataChatMsgContent> subMessageList = new ArrayList<>(messageList);
            ChatManager.getInstance().saveMessages(getChatTargetId(), subMessageList);
        }
    }

    protected void saveDraft(long targetId) {
        // Nothing is saved when the view is missing, detached or has no input layout.
        if (getViewModel() == null || getViewModel().isDetached()
                || getViewModel().getInputLayout() == null) {
            return;
        }
        String draft = getViewModel().getInputLayout().getContent();
        ChatManager.getInstance().saveDraft(targetId, draft);
    }

    @Override
    public void onUserTyping(TypingNotifier.Typing typing) {
        // Sends the same request type 4 as onIMConnected.
        IMInteractiveParams params = new IMInteractiveParams(4, logTag, 0L, getSessionType());
        ChatManager.getInstance().sendInteractive(getSessionId(), getChatSessionId(), params);
    }

    @Override
    public void onMessagesLoaded(boolean loadMore, List<DataChatMsgContent> messageList,
            @NonNull IMInteractiveParams params) {
        // hasMore is stored even for empty results. An empty list clears the loading state only
        // for response type 3, and other empty responses change nothing.
        this.hasMore = loadMore;
        if (messageList == null || messageList.isEmpty()) {
            if (params.getResponseType() == 3) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getViewModel().setLoading(false);
                        isLoadingHistory = false;
                    }
                });
            }
            return;
        }
        Logger2.info(logTag, "msg size=" + messageList.size());
        // The last element is taken as the latest message, and its session id is filled.
        DataChatMsgContent latestMsg = messageList.get(messageList.size() - 1);
        fillSessionId(latestMsg);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Request type 4 replaces the list, while other requests append through
                // appendHistory. Response type 2 reports a receive event, and response type 3
                // skips refreshList.
                if (params.getRequestType() == 4) {
                    getViewModel().getChatAdapter().clearMessages();
                }
                getViewModel().setLoading(false);
                isLoadingHistory = false;
                getViewModel().appendHistory(messageList);
                if (params.getResponseType() == 2) {
                    AnalyticsHelper.reportEvent(getContext(), "message_receive");
                }
                if (params.getResponseType() != 3) {
                    getViewModel().getChatAdapter().refreshList();
                }
            }
        });
    }

    protected void setInputDraft(String draft) {
        // Empty drafts are ignored. Otherwise the draft is restored and the keyboard opens after
        // 200 ms.
        if (TextUtils.isEmpty(draft)) {
            return;
        }
        if (getViewModel() == null || getViewModel().isDetached()
                || getViewModel().getInputLayout() == null) {
            return;
        }
        getViewModel().getInputLayout().setContent(draft);
        KeyboardUtils.showDelayed(getContext(), getViewModel().getInputView(), 200);
    }

    @Override
    public void onItemLongClick(View view, DataChatMsgContent msgContent, boolean isSelf) {
        if (isViewModelNotEmpty()) {
            getViewModel().showMessageMenu(view, msgContent, isSelf);
        }
    }

    @Override
    public void onAvatarClick(long userId, long roomId, String jumpUrl) {
        Context context = getContext();
        // Nothing happens without a context, while a live room is already playing, or when the
        // tapped id equals the account value.
        if (context == null) {
            return;
        }
        boolean isInLivingRoom =
                ServiceLocator.getInstance().getLiveModuleService().isPlayingRoom();
        if (isInLivingRoom) {
            return;
        }
        if (ServiceLocator.getInstance().getAccountService().getExpireTime() == userId) {
            return;
        }
        HashMap<String, String> eventMap = new HashMap<>(6);
        eventMap.put("user", String.valueOf(userId));

        // A living user's live room opens with code 18015 or 18008, depending on isNewRoomEntry.
        // Otherwise the user's profile opens. Both branches then report the same event map twice,
        // through AnalyticsHelper and Analytics.
        if (isLiving()) {
            eventMap.put("goto_living", "1");
            eventMap.put("roomId", String.valueOf(roomId));
            eventMap.put("anchor_id", String.valueOf(userId));
            eventMap.put("living_room", String.valueOf(roomId));
            long code = isNewRoomEntry() ? 18015L : 18008L;
            JumpServiceHub.getInstance().getLiveJumpService()
                    .enterLiveRoom(context, getViewModel().getSessionKey(), getSourceTag(), code);
        } else {
            eventMap.put("goto_living", "0");
            eventMap.put("living_room", "0");
            JumpServiceHub.getInstance().getPersonJumpService().launchUserProfile(context, userId);
        }
        AnalyticsHelper.reportEventWithParams(context, jumpUrl, eventMap);
        Analytics.getInstance().event(context, "consume", jumpUrl).setType("1")
                .setPageName(eventPageName).setParams(eventMap).build();
    }

    @Override
    public void onImageClick(DataChatImgMsgContent imgContent, int position, String ossUrl) {
        String baseUrl = ServiceLocator.getInstance().getAccountService().getNickname();
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = "https://img.cdn.example/";
        }
        String url = imgContent.getUrl();
        if (!url.startsWith("file://")) {
            url = baseUrl + url;
        }
        ArrayList<ImagePreviewData> previewDataList = new ArrayList<>(1);
        ImagePreviewData previewData =
                new ImagePreviewData(url, imgContent.getWidth(), imgContent.getHeight());
        previewDataList.add(previewData);
        JumpServiceHub.getInstance().getAppJumpService().jumpToImagePreview(getContext(), previewDataList, 0, ossUrl);
    }

    @Override
    public void loadMoreHistory() {
        if (isLoadingHistory) {
            return;
        }
        isLoadingHistory = true;
        // The oldest shown message's version code is the paging cursor. With no messages, or a
        // version code of 0, there is nothing to page from, so loading stops at once.
        DataChatMsgContent oldMsgContent = getViewModel().getChatAdapter().getMessages().isEmpty() ? null
                : (DataChatMsgContent) getViewModel().getChatAdapter().getMessages().get(0);
        if (oldMsgContent != null && oldMsgContent.getVersionCode() != 0) {
            // Request type 2 asks for messages older than the cursor. The answer arrives in
            // onMessagesLoaded, which clears isLoadingHistory.
            IMInteractiveParams params = new IMInteractiveParams(2,
                    logTag, oldMsgContent.getVersionCode(), getSessionType());
            ChatManager.getInstance().sendInteractive(getSessionId(), getChatSessionId(), params);
        } else {
            getViewModel().setLoading(false);
            isLoadingHistory = false;
        }
    }

    /**
     * Pulling the list down loads older messages.
     */
    @Override
    public void onRefresh() {
        loadMoreHistory();
    }

    @Override
    public void onInputReset() {
        getViewModel().finishRefresh();
        getViewModel().hideInputPanels();
    }

    public void reportChatAction(long userId, long actionTime) {
        // The result is ignored. Only a failure is logged under className.
        ChatRoomManager.getInstance().reportAction(getViewModel().getSessionKey(),
                userId, actionTime, getChatSessionId(), new BaseResponseObserver<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData data) {

                    }

                    @Override
                    public void onErrorResult(Throwable throwable) {
                        Logger2.info(className, throwable.getMessage());
                    }
                });
    }

    @Override
    public void onChatInputClosed() {
        // do nothing
    }

    @Override
    public void onClick(View v) {
        getViewModel().hideInputPanels();
        // Panels hide first, then the list refreshes 200 ms later. The delayed refresh goes
        // through mainHandler, so onViewDestroy cancels it if it is still pending.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getViewModel().getChatAdapter().refreshList();
            }
        }, 200);
    }

    @Override
    public void onPicClicked() {
        AccountService accountService = ServiceLocator.getInstance().getAccountService();
        // Without an account service nothing happens. When isReady returns true, a toast is shown
        // instead of the picker.
        if (accountService == null) {
            return;
        }
        if (accountService.isReady()) {
            ToastUtils.showShort(getContext().getString(ResIds.Strings.system_defend_can_not_publish));
            return;
        }
        // Only subclasses that require it check permission here. When navigateIfLogin returns
        // false, the picker is not opened.
        if (isPermissionCheckRequired()) {
            if(!accountService.navigateIfLogin(getContext(), getViewModel().getSessionKey())) {
                return;
            }
        }
        getViewModel().openPublishPage();
    }

    public void handleImageSelect(Intent data) {
        // The picked paths come from "select_result". Credentials are requested with 53 when they
        // are missing or expired, and the upload continues only if the view is still attached. A
        // failed request does nothing, so the selection is not sent.
        ArrayList<String> resultList = data.getStringArrayListExtra("select_result");
        if (resultList != null && resultList.size() > 0) {
            if (imageUploadInfo == null || imageUploadInfo.isTokenExpired()) {
                OssTokenManager.getInstance().requestCredentials(53, getViewModel().getSessionKey(),
                        new BaseResponseObserver<UploadInfoResponse>() {
                            @Override
                            public void onSuccess(UploadInfoResponse data) {
                                if (!isViewAttached()) {
                                    return;
                                }
                                if (data != null) {
                                    imageUploadInfo = data.getData();
                                    uploadImageList(resultList);
                                }
                            }

                            @Override
                            public void onErrorResult(Throwable error) {

                            }
                        });
            } else {
                uploadImageList(resultList);
            }
        }
    }

    @Override
    public void onSendText(CharSequence text) {
        // Text is blocked when isReady returns true. When tryBindPhone returns true, the keyboard
        // hides and the text is not sent.
        if (ServiceLocator.getInstance().getAccountService().isReady()) {
            ToastUtils.showShort(getContext().getString(ResIds.Strings.system_defend_can_not_publish));
            return;
        }
        if (BindPhoneHelper.tryBindPhone(getContext())) {
            KeyboardUtils.hide(getContext(), getViewModel().getInputView());
            return;
        }
        DataChatMsgContent msgContent = new MessageContentBuilder().setSessionId(getSessionId())
                .setTargetId(getChatTargetId())
                .setSendTime(ServerTimeHelper.getInstance().getServerTimeMillis())
                .text(text.toString()).build();
        // Text needs no upload, so isNewMsg is true and the message goes to the server at once.
        sendMessage(msgContent, true);
    }

    @Override
    public void onVoiceRecorded(long duration, String fileUrl) {
        Logger2.info(logTag, "onStartSendAudio " + fileUrl + "=duration = " + duration);
        // 加密音频文件
        ChatAudioCrypto.INSTANCE.encryptInPlace(fileUrl);
        sendAudioFile(duration, fileUrl);
    }

    @Override
    public void onReeditWithdrawMsg(String content) {
        if (isViewModelNotEmpty()) {
            getViewModel().getInputLayout().setContent(content);
        }
    }

    @Override
    public void onResendMessage(long clientMsgId) {
        // The same object is taken out, marked 1 and re-keyed with the current milliseconds as its
        // client id. It is then put back under that id, so a later send result is matched by the
        // new id.
        DataChatMsgContent chatContent = pendingMessages.remove(clientMsgId);
        if (chatContent != null) {
            chatContent.setSendStatus(1);
            long newClientMsgId = System.currentTimeMillis();

            DataChatMsgContent newChatContent = chatContent;
            newChatContent.setClientMsgId(newClientMsgId);
            getViewModel().getChatAdapter().replaceMessage(chatContent, newChatContent);
            pendingMessages.put(newChatContent.getClientMsgId(), newChatContent);
            getViewModel().getChatAdapter().refreshList();
            sendMessageToServer(newChatContent);
            Logger2.info(logTag, "resend the msg!");
        }
    }

    /**
     * The account's avatar decor is added when available, then the message is shown and tracked in
     * pendingMessages. Only isNewMsg sends at once; images and audio are sent later by their
     * upload callbacks.
     */
    protected void sendMessage(DataChatMsgContent msgContent, boolean isNewMsg) {
        getViewModel().hideEmptyView();
        AccountService service = ServiceLocator.getInstance().getAccountService();
        if (service != null) {
            DataLogin account = service.getAccount();
            if (account != null) {
                msgContent.setHeadBoxUrl(account.getRandomAvatarDecor());
            }
        }
        getViewModel().getChatAdapter().addMessage(msgContent);
        pendingMessages.put(msgContent.getClientMsgId(), msgContent);
        getViewModel().getChatAdapter().refreshList();
        if (isNewMsg) {
            sendMessageToServer(msgContent);
        }
    }

    public void sendShopMessage(DataChatShopContent dataChatShopContent) {
        DataChatMsgContent msgContent = new MessageContentBuilder().setSessionId(getSessionId())
                .setTargetId(getChatTargetId())
                .setSendTime(ServerTimeHelper.getInstance().getServerTimeMillis())
                .shop(dataChatShopContent).build();
        sendMessage(msgContent, true);
    }

    @Override
    public void onViewDestroy() {
        super.onViewDestroy();
        // The target listener and the network registration from initChat are undone, and the
        // session is cleared.
        ChatManager.getInstance().unregisterListener(getChatTargetId(), this);
        ChatManager.getInstance().clearSession(getSessionId());

        NetworkStateReceiver.unregister(this);
        // Drops the UI work still queued at this point, such as delayed refreshes and load
        // results.
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void sendAudioFile(long recordTime, String filePath) {
        // Durations of zero or less and missing files are ignored. Credentials are requested with
        // 15 when they are missing or expired. A failed request leaves the recording unsent.
        if (recordTime > 0 && FileUtils.exists(filePath)) {
            if (BindPhoneHelper.tryBindPhone(getContext())) {
                return;
            }
            if (audioUploadInfo == null || audioUploadInfo.isTokenExpired()) {
                OssTokenManager.getInstance().requestCredentials(15,
                        getViewModel().getSessionKey(), new BaseResponseObserver<UploadInfoResponse>() {
                            @Override
                            public void onSuccess(UploadInfoResponse data) {
                                if (!isViewAttached()) {
                                    return;
                                }
                                if (data != null) {
                                    audioUploadInfo = data.getData();
                                    sendAudioIfAllowed(recordTime, filePath);
                                }
                            }

                            @Override
                            public void onErrorResult(Throwable error) {
                                // do nothing
                            }
                        });
            } else {
                sendAudioIfAllowed(recordTime, filePath);
            }
        }
    }
}
