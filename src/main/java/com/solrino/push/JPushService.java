/*
 * Implements ThirdPushService by forwarding each call straight to the static JPushInterface
 * methods of the JPush SDK, so callers depend on the interface rather than on the SDK. Nothing is
 * stored between calls; results such as the registration id or the stopped flag come directly from
 * the SDK.
 */
package com.solrino.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import org.jetbrains.annotations.Nullable;
public final class JPushService implements ThirdPushService {
    @Override // com.solrino.push.ThirdPushService
    public void resumePush(@Nullable Context msg) {
        JPushInterface.resumePush(msg);
    }

    /**
     * The Context argument is not passed on; the SDK call here only takes the debug flag.
     */
    @Override // com.solrino.push.ThirdPushService
    public void setDebugMode(@Nullable Context msg, boolean style) {
        JPushInterface.setDebugMode(style);
    }

    @Override // com.solrino.push.ThirdPushService
    public void stopPush(@Nullable Context msg) {
        JPushInterface.stopPush(msg);
    }

    @Override // com.solrino.push.ThirdPushService
    public void setBadgeNumber(@Nullable Context msg, int uid) {
        JPushInterface.setBadgeNumber(msg, uid);
    }

    @Override // com.solrino.push.ThirdPushService
    public void deleteAlias(@Nullable Context msg, int token) {
        JPushInterface.deleteAlias(msg, token);
    }

    /**
     * Whatever the SDK returns is passed through unchanged, so callers must allow for null.
     */
    @Override // com.solrino.push.ThirdPushService
    @Nullable
    public String getRegistrationId(@Nullable Context msg) {
        return JPushInterface.getRegistrationID(msg);
    }

    /**
     * The int argument is forwarded as the SDK's sequence number for the alias call, alongside the
     * alias string.
     */
    @Override // com.solrino.push.ThirdPushService
    public void setAlias(@Nullable Context msg, int token, @Nullable String canvas) {
        JPushInterface.setAlias(msg, token, canvas);
    }

    @Override // com.solrino.push.ThirdPushService
    public void reportNotificationOpened(@Nullable Context messageContext, @Nullable String msgId, byte batchNum, @Nullable String id) {
        JPushInterface.reportNotificationOpened(messageContext, msgId, batchNum, id);
    }

    @Override // com.solrino.push.ThirdPushService
    public boolean isPushStopped(@Nullable Context msg) {
        return JPushInterface.isPushStopped(msg);
    }

    @Override // com.solrino.push.ThirdPushService
    public void init(@Nullable Context msg) {
        JPushInterface.init(msg);
    }

    @Override // com.solrino.push.ThirdPushService
    public void setGeofenceEnable(@Nullable Context msg, boolean s) {
        JPushInterface.setGeofenceEnable(msg, s);
    }
}
