/*
 * Builds and posts two kinds of system notification on the private-message channel: push messages
 * from DataJPushInfo and chat messages parsed from a raw string. Both use a millisecond-based id
 * as the PendingIntent request code and as the notify id. A tap broadcasts to NotificationReceiver
 * with the extras each path sets. The push path also records analytics for the shown push and,
 * through handleRewardNotification, for the link in its expand info. The chat path drops messages
 * that fail to parse or whose text data turns notification off.
 */
package com.belvazo.novels.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;


import app.shared.AppContextHolder;

import com.belvazo.novels.R;
import com.belvazo.novels.push.NotificationReceiver;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.collect.dynamic.util.DynamicMessageUtil;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.person.push.DataJPushInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.permission.helper.AndroidTargetHelper;

import logging.Logger2;

import java.net.URLDecoder;

import analytics.AnalyticsHelper;

import strings.StringPool;

public class NotificationUtil {

    private static final String TAG = "NotificationUtil";

    public static void showJPushNotification(DataJPushInfo jPushInfo) {
        Logger2.log(TAG, "-------------");
        // Casting the millisecond clock to int keeps its low 32 bits, so the id can be negative;
        // two calls in the same millisecond share an id, and the second notification and
        // PendingIntent replace the first.
        int notificationID = (int) System.currentTimeMillis();
        Context mContext = AppContextHolder.getInstance().getContext();

        Intent intentClick = new Intent(mContext, NotificationReceiver.class);
        intentClick.putExtra("roomInfo", jPushInfo.getRoomInfo());
        intentClick.putExtra("type", jPushInfo.getType());
        intentClick.putExtra("expandInfo", jPushInfo.getExpandInfo());
        intentClick.putExtra("taskId", jPushInfo.getTaskId());
        intentClick.putExtra("messageId", jPushInfo.getMessageId());
        // Using notificationID as the request code keeps each notification's PendingIntent and
        // extras separate; the update-current flag only matters when ids collide.
        PendingIntent contentIntent = PendingIntent.getBroadcast(mContext, notificationID, intentClick, AndroidTargetHelper.coverPendingIntentFlagAboutAndroidS(PendingIntent.FLAG_UPDATE_CURRENT));

        // 获取到通知栏管理器
        NotificationManager mNotificationManager =
                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId =
                mContext.getString(R.string.kila_private_msg_notification_id);
        // Channels exist only from API 26; creating an existing id again does not change its
        // importance, so the first creation fixes it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.createNotificationChannel(
                    new NotificationChannel(channelId,
                            mContext.getString(R.string.kila_private_msg_notification_name),
                            NotificationManager.IMPORTANCE_HIGH));
        }
        // The compat builder accepts the channel id on every API level and ignores it below 26.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext, channelId);
        String pushContent = jPushInfo.getContent();
        mBuilder.setContentTitle(ResourceUtils2.getString(R.string.app_name))
                .setContentText(pushContent)
                .setContentIntent(contentIntent)
                .setTicker(pushContent)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL);
        // Decodes the app icon bitmap again each time a push is shown.
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(),
                R.drawable.icon_app);
        mBuilder.setLargeIcon(bitmap);
        mBuilder.setSmallIcon(R.drawable.icon_little_app);
        Notification notification = mBuilder.build();
        // This assignment replaces every flag the builder set with FLAG_AUTO_CANCEL alone.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        mNotificationManager.notify(notificationID, notification);
        // Logged when the push is shown, keyed by its message id.
        AnalyticsHelper.onEventValue(AppContextHolder.getInstance().getContext(), "click_jpush_show", jPushInfo.getMessageId());
        handleRewardNotification(jPushInfo);
        String pushInfo = "messageid=" + jPushInfo.getMessageId();
        DataLiveRoomInfo dataLiveRoom = jPushInfo.getRoomInfo();
        if (null != dataLiveRoom && dataLiveRoom.getRoomId() > 0) {
            pushInfo += "&roomId=" + dataLiveRoom.getRoomId();
        }

        DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
        if (null != dataLogin) {
            pushInfo += "&uid=" + dataLogin.getId();
        }

    }

    private static void handleRewardNotification(DataJPushInfo jPushInfo) {
        try {
            String expandInfo = jPushInfo.getExpandInfo();
            if (!TextUtils.isEmpty(expandInfo)) {
                // URLDecoder throws IllegalArgumentException on a bad % escape (for example
                // "%G1"); the catch below swallows it and any parse error, so no event is logged
                // and the caller returns normally. "%3A%2F%2F" decodes to "://".
                String deUrl = URLDecoder.decode(expandInfo, "UTF-8");
                if (deUrl != null) {
                    Uri uri = Uri.parse(deUrl);
                    String scheme = uri.getScheme();
                    // The event fires only when the decoded link has a scheme that starts with the
                    // pooled prefix; a link with no scheme is skipped.
                    if (!TextUtils.isEmpty(scheme) && scheme.startsWith(StringPool.get(2004228788275L))) {
                        AnalyticsHelper.onEvent(AppContextHolder.getInstance().getContext(), "show_reward_notification");
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public static void showChatNotification(String content) {
        Logger2.log(TAG, content);
        // Returns early for content that does not parse and for text messages flagged not to show;
        // a message without text data is still shown.
        DataChatMsgContent dataChatMsg = DynamicMessageUtil.parseChatMsg(content);
        if (null == dataChatMsg) {
            return;
        }
        if (null != dataChatMsg.getTxtData() && !dataChatMsg.getTxtData().isShowNotification()) {
            return;
        }
        DataLogin dataLogin = dataChatMsg.getUserInfo();
        int notificationID = (int) System.currentTimeMillis();
        Context mContext = AppContextHolder.getInstance().getContext();

        Intent intentClick = new Intent(mContext, NotificationReceiver.class);
        // Chat taps carry type -1 instead of a push type, plus the session id and the sender's
        // details when the message has them.
        intentClick.putExtra("type", -1);
        intentClick.putExtra("sessionId", dataChatMsg.getSessionId());
        if (dataLogin != null) {
            intentClick.putExtra("nickname", dataLogin.getNickname());
            intentClick.putExtra("uid", dataLogin.getId());
        }
        PendingIntent contentIntent = PendingIntent.getBroadcast(mContext, notificationID, intentClick, AndroidTargetHelper.coverPendingIntentFlagAboutAndroidS(PendingIntent.FLAG_UPDATE_CURRENT));

        // 获取到通知栏管理器
        NotificationManager mNotificationManager =
                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        String title = AppContextHolder.getInstance().getContext().getString(R.string.app_name);
        // The remark name wins over the nickname, but only when a nickname is present: nickname A
        // with remark B gives B, A with no remark gives A, and no nickname gives the app name even
        // if a remark exists.
        if (dataLogin != null && !TextUtils.isEmpty(dataLogin.getNickname())) {
            if (TextUtils.isEmpty(dataLogin.getRemarkName())) {
                title = dataLogin.getNickname();
            } else {
                title = dataLogin.getRemarkName();
            }
        }
        // The body is a fixed unread-message string, never the message text.
        String chatContent =
                mContext.getString(R.string.unread_message_come);
        String channelId =
                mContext.getString(R.string.kila_private_msg_notification_id);
        String channelName =
                mContext.getString(R.string.kila_private_msg_notification_name);
        Notification notification;
        // API 26 and later use the platform builder, which needs the channel; older versions use
        // the compat builder without a channel, and no channel is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(
                        new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH));
            }
            notification = NotificationBuilders
                    .createNotificationBuilder(mContext, channelId)
                    .setContentTitle(title)
                    .setContentText(chatContent)
                    .setContentIntent(contentIntent)
                    .setTicker(chatContent)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.icon_app)
                    .build();
        } else {
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(mContext);
            mBuilder.setContentTitle(title)
                    .setContentText(chatContent)
                    .setContentIntent(contentIntent)
                    .setTicker(chatContent)
                    .setAutoCancel(true);
            mBuilder.setSmallIcon(R.drawable.icon_app);
            notification = mBuilder.build();
        }
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // With a null manager nothing is posted and no error is raised.
        if (mNotificationManager != null) {
            mNotificationManager.notify(notificationID, notification);
        }
    }
}
