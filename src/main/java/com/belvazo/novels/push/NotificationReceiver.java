/*
 * Handles a tap on a notification the app posted itself, choosing where to go from the intent's
 * extras and then reporting the click. Types 4 and 6 open the expandInfo link or the splash
 * screen. Otherwise, a serialized room info triggers a configuration query that, on success,
 * enters that live room, and type -1 opens a chat or the message center. After any branch, or
 * none, it sends analytics events, a PushHelper click report and a push_click user event carrying
 * a query-string summary. retryCount is instance state shared by the chained configuration
 * retries.
 */
package com.belvazo.novels.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.belvazo.novels.R;
import com.belvazo.novels.lanuch.SplashActivity;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.utils.app.AppUtils;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseConfiguration;
import com.solrino.push.PushHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import app.api.CommentApi;
import app.config2.DeepLinks;
import app.core.ServiceLocator;
import app.jump.JumpServiceHub;
import app.log.Logger2;
import app.shared.AppContextHolder;
import analytics.AnalyticsHelper;
import liveroom.GiftSendState;
import util.time.TimeUtils;

public class NotificationReceiver extends BroadcastReceiver {
    public static final String TAG = "Android_NotificationReceiver";

    /**
     * Counts consecutive configuration failures; it returns to 0 on success or once the retry
     * limit is passed.
     */
    private int retryCount = 0;

    @Override
    public void onReceive(Context context, Intent intent) {

        // Defaults to 1, which matches no branch, so an intent without a type and without room
        // info only produces the click reports below.
        int type = intent.getIntExtra("type", 1);

        String expandInfo = intent.getStringExtra("expandInfo");
        DataLiveRoomInfo roomInfo = (DataLiveRoomInfo) intent.getSerializableExtra("roomInfo");

        String taskId = intent.getStringExtra("taskId");
        String messageId = intent.getStringExtra("messageId");
        long sessionId = intent.getLongExtra("sessionId", 0);

        // The type is checked before roomInfo, so a type 4 or 6 intent carrying room info still
        // takes the link or splash path.
        if (type == 4 || type == 6) {
            //启动应用或自定义跳转范围--ui层
            if (!TextUtils.isEmpty(expandInfo)) {
                Uri uri = Uri.parse(expandInfo);
                // A value such as "home" has no "scheme:" prefix and opens the splash screen; only
                // a value with a scheme is handed to JumpUtils.
                if (uri == null || TextUtils.isEmpty(uri.getScheme())) {
                    SplashActivity.Companion.start(context);
                    Logger2.info("NotificationReceiver", "launch app 1");
                } else {
                    JumpUtils.jump(context, expandInfo, true);
                }
            } else {
                SplashActivity.Companion.start(context);
                Logger2.info("NotificationReceiver", "launch app 1");
            }

        } else if (roomInfo != null) {
            //跳转至房间--ui层
            Logger2.info("NotificationReceiver", "jump live room");
            // Room entry waits until the configuration has been fetched and stored.
            queryConfigAndOpen(context, roomInfo.getRoomId(), messageId);
        } else if (type == -1) {
            String url;
            long uid = intent.getLongExtra("uid", 0);
            String nickname = intent.getStringExtra("nickname");
            try {
                // Both a non-empty nickname and a non-zero uid are needed for a chat link; the
                // nickname is URL-encoded, so "a b" becomes "a+b".
                if (!TextUtils.isEmpty(nickname) && uid != 0) {
                    url = DeepLinks.chatUrl(sessionId, uid, URLEncoder.encode(nickname, "UTF-8"));
                } else {
                    url = DeepLinks.messageCenterUrl();
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                url = null;
                Logger2.error("schema字符编码异常", e);
            }

            JumpUtils.jump(context, url, true);

        }

        // These reports run whatever branch was taken, including when none matched.
        AnalyticsHelper.onEventValue(context, "click_jpush_open", messageId);
        AnalyticsHelper.onEvent(context, "h_start_way_1");

        PushHelper.getInstance().reportClick(AppContextHolder.getInstance().getContext(), messageId, (byte) 0, null);
        StringBuilder sb = new StringBuilder();
        // Example: taskId "t1", sessionId 0, roomId 5 gives "taskid=t1&sessionId=0&roomId=5"; a
        // null taskId appears as the text "null", and expandInfo is appended without encoding.
        sb.append("taskid=" + taskId + "&sessionId=" + sessionId);
        if (roomInfo != null && roomInfo.getRoomId() > 0) {
            sb.append("&roomId=" + roomInfo.getRoomId());
        }
        if (!TextUtils.isEmpty(expandInfo)) {
            sb.append("&expandInfo=" + expandInfo);
        }
        reportPushClick(sb.toString());
    }

    /**
     * Fetches the configuration for the installed version code. Success stores it and enters the
     * room; an error calls this method again from the callback.
     */
    private void queryConfigAndOpen(final Context context, final long roomId, final String messageId) {
        int version = AppUtils.getVersionCode(context);
        CommentApi.getInstance().queryConfiguration(version,
                TAG, new BaseResponseObserver<ResponseConfiguration>() {
                    @Override
                    public void onErrorResult(Throwable throwable) {
                        retryCount++;
                        // retryCount is raised before the test, so counts 1 to 10 re-issue the
                        // request and the 11th failure gives up without opening the room,
                        // resetting the count for the next push.
                        if (retryCount > 10) {
                            Logger2.info("MainPresenter", "query config failure,retry count >= 10");
                            retryCount = 0;
                        } else {
                            queryConfigAndOpen(context, roomId, messageId);
                            Logger2.info("MainPresenter", "query config failure,retry count:" + retryCount);
                        }
                    }

                    @Override
                    public void onSuccess(ResponseConfiguration data) {
                        retryCount = 0;
                        LoginInfoManager.getInstance().setDataConfiguration(data.getData());
                        sendLivingNoticeClick(context, roomId, messageId);
                    }
                });
    }

    /**
     * Builds the entry state with sender 18004, the message id as title and fixed goods fields,
     * then asks the live jump service to enter the room with TAG as the source.
     */
    private void sendLivingNoticeClick(Context mContext, long roomId, String messageId) {
        if (mContext == null) {
            return;
        }

        GiftSendState sendState = new GiftSendState();
        sendState.senderId = 18004L;
        sendState.sendEnabled = true;
        sendState.title = messageId;
        sendState.goodsName = "default";
        sendState.goodsIcon = "living_notice_push_click";
        JumpServiceHub.getInstance().getLiveJumpService().jumpToLiveEnter(mContext, TAG, roomId, sendState);
    }

    /**
     * A failure while formatting reachTime is swallowed, so the event is still sent without that
     * key; nickname and push are added only when non-empty.
     */
    private void reportPushClick(String push) {
        HashMap<String, String> extras = new HashMap<>();
        try {
            extras.put("reachTime", TimeUtils.formatMillis(System.currentTimeMillis(), AppContextHolder.getInstance().getString4(R.string.time_format2)));
        } catch (Exception e) {
        }
        DataLogin dataLogin = ServiceLocator.getInstance().getAccountService().getAccount();
        if (dataLogin != null && !TextUtils.isEmpty(dataLogin.getNickname())) {
            extras.put("nickname", dataLogin.getNickname());
        }
        if (!TextUtils.isEmpty(push))
            extras.put("push", push);
        Analytics.getInstance().userEvent(ServiceLocator.getInstance().getAccountService().getUserId(), "default", "push_click")
                .setValue("1")
                .setExtras(extras).report();
    }
}
