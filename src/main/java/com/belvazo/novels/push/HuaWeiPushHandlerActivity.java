/*
 * Handles a tap on a Huawei-channel push by reading the payload from the intent's data URI, or
 * from the "JMessageExtra" string extra when the URI is missing or empty, and finishes itself on
 * every path. With no logged-in user, the payload is parked on the PushDispatcher singleton as
 * WAKE_HUAWEI and the package's launcher activity is started, so wakeApp can replay it later. With
 * a logged-in user, the payload goes straight to handleHuaWeiWake.
 */
package com.belvazo.novels.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.core.ServiceLocator;
import app.log.Logger2;

public class HuaWeiPushHandlerActivity extends Activity {

    private static final String TAG = "HuaWeiPushHandlerActivity";
    /**
     * PushDispatcher.getChannelName returns this for this activity, and the value becomes the
     * source of live-room jumps and of the type 13 log upload.
     */
    public static final String CHANNEL_NAME = "Android_" + TAG;

    /**
     * Keys that handleHuaWeiWake reads from the outer JSON payload.
     */
    public final static String KEY_MSG_ID = "msg_id";
    public final static String KEY_ROM_TYPE = "rom_type";
    public final static String KEY_N_TITLE = "n_title";
    public final static String KEY_N_CONTENT = "n_content";
    public final static String KEY_N_EXTRAS = "n_extras";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.info(TAG, "HuaWei push user click notification");
        handleWakeIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger2.info(TAG, "HuaWeiPushHandlerActivity onDestroy");
    }

    private void handleWakeIntent() {
        String jPushExtra = null;
        if (getIntent() != null && getIntent().getData() != null) {
            jPushExtra = getIntent().getData().toString();
        }
        // The data URI takes precedence; the extra is read only when the URI yields nothing.
        if (TextUtils.isEmpty(jPushExtra) && getIntent() != null && getIntent().getExtras() != null) {
            jPushExtra = getIntent().getExtras().getString("JMessageExtra");
        }
        if (TextUtils.isEmpty(jPushExtra)) {
            finish();
            return;
        }
        Logger2.info(TAG, "jPushExtra is: " + jPushExtra);
        if (!ServiceLocator.getInstance().getAccountService().isLogin()) {
            PushDispatcher.getInstance().setWakeParams(jPushExtra, PushDispatcher.WAKE_HUAWEI);
            PushDispatcher.getInstance().launchApp(this);
        } else {
            PushDispatcher.getInstance().handleHuaWeiWake(HuaWeiPushHandlerActivity.this, jPushExtra);
        }
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so handleWakeIntent, which reads getIntent(), sees this new
        // payload instead of the one from the first launch.
        setIntent(intent);
        handleWakeIntent();
    }
}
