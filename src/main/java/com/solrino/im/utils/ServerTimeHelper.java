/*
 * Keeps an estimate of server time as the last value received from the server plus the monotonic
 * time elapsed since then, so changes to the device clock do not affect it. A single instance is
 * shared through a lazily loaded holder class.
 */
package com.solrino.im.utils;

import android.os.SystemClock;

import logging.Logger2;

/**
 * 文 件 名: ServerTimeHelper
 * 功    能: 服务器时间差纠正类
 */
public class ServerTimeHelper {

    private static final String TAG = "ServerTimeHelper";

    /**
     * Server time in milliseconds as last passed to syncServerTime; zero until the first sync.
     */
    private long serverTimeMillis;
    /**
     * Reading of SystemClock.elapsedRealtime taken at the same sync, used as the base for
     * measuring elapsed time.
     */
    private long elapsedRealtimeBase;

    /**
     * 获得校正时间差的单例对象。
     */
    public static ServerTimeHelper getInstance() {
        return ServerTimeHolder.get();
    }

    public long getServerTimeMillis() {
        // Example: a sync of 1,000,000 taken when elapsed time was 5,000, read again at elapsed
        // 8,000, gives a diff of 3,000 and returns 1,003,000. Before any sync both fields are
        // zero, so the result is just the time since boot.
        long diff = SystemClock.elapsedRealtime() - elapsedRealtimeBase;
        return serverTimeMillis + diff;
    }

    public void syncServerTime(long serverTimeMillis) {
        Logger2.debug(TAG, "setServerAndLocalTime:" + serverTimeMillis);
        this.serverTimeMillis = serverTimeMillis;
        this.elapsedRealtimeBase = SystemClock.elapsedRealtime();
    }

    /**
     * The JVM creates INSTANCE only when this holder class is first loaded, on the first
     * getInstance call, and class loading makes that creation happen once across threads.
     */
    private static class ServerTimeHolder {
        private final static ServerTimeHelper INSTANCE = new ServerTimeHelper();

        static ServerTimeHelper get() {
            return INSTANCE;
        }
    }

    private ServerTimeHelper() {
    }
}
