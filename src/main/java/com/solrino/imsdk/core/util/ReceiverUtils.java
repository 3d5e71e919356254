/*
 * Registers a context receiver in the form each Android version accepts. From API 33 it uses the
 * overload that takes an export flag, passing RECEIVER_NOT_EXPORTED; earlier versions use the
 * two-argument call. register only forwards.
 */
package com.solrino.imsdk.core.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * 注册广播接收者；API 33 起按不导出注册（系统广播和本应用的闹钟广播仍能收到）。
 */
public class ReceiverUtils {

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // With RECEIVER_NOT_EXPORTED, the receiver gets broadcasts from the system and from
            // this app, but not from other apps.
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        registerReceiver(context, receiver, filter);
    }
}
