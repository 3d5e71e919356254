package com.belvazo.novels.push;

import android.content.Context;
import android.text.TextUtils;

import com.solrino.base.utils.JsonUtils;
import com.solrino.data.person.push.DataJPushInfo;
import com.solrino.push.PushEventListener;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.Logger2;
import pushdata.PushMessage;
import pushdata.PushNotification;

/**
 * The push SDK's callbacks: a message that arrives while the app runs goes to PushDispatcher as an
 * inside push; a tap on one of the SDK's notifications hands its extras to PushDispatcher.
 */
public class PushMessageReceiver extends PushEventListener {

    private static final String TAG = "PushMessageReceiver";

    @Override
    public void onMessageReceived(Context context, PushMessage message) {
        if (context == null || message == null || TextUtils.isEmpty(message.extra)) {
            return;
        }
        try {
            String userData = new JSONObject(message.extra).optString("userData");
            DataJPushInfo info = JsonUtils.fromJson(userData, DataJPushInfo.class);
            if (info != null) {
                info.setMessageId(message.messageId);
                PushDispatcher.getInstance().dispatchPushInfo(context, info, true);
            }
        } catch (JSONException e) {
            Logger2.info(TAG, "message extra parse exception: " + e.getMessage());
        }
    }

    @Override
    public void onNotificationOpened(Context context, PushNotification notification) {
        if (context == null || notification == null) {
            return;
        }
        PushDispatcher.getInstance().handleNotificationExtras(context, notification.notificationExtras, notification.notificationId);
    }
}
