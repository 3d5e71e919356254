/*
 * Records one timing exchange through the setters (local send time, server time, local receive
 * time). saveClockProof then turns it into a server-minus-local clock gap kept in
 * SharedPreferences. One process-wide instance from getInstance holds the last exchange and the
 * time of the last accepted save. setContext must be called before saveClockProof, and before
 * getStoredClockGap can read anything. Readers check isSyncExpired and getStoredClockGap to decide
 * whether the stored gap can still be used.
 */
package com.solrino.imsdk.core.util;

import android.content.Context;
import android.content.SharedPreferences;

public class ClockProofManager {

    public static final String KEY_PROOF_STATUS = "key_clock_proof_status";
    public static final String KEY_PROOF_GAP = "key_clock_proof_gap";

    public static final String PREFS_NAME = "weibo_live_sdk_sp";

    private ClockProofManager() {
    }

    private static class InstanceHolder {
        static ClockProofManager INSTANCE = new ClockProofManager();

    }

    public static ClockProofManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private Context context;

    private long sendTime;// 发送时间
    private long serverTime;// 服务器时间
    private long recvTime; // 接收时间
    /**
     * Set only by an accepted save and held only in memory, so a new process reports expired until
     * its next accepted save, even if a gap is already stored.
     */
    private long syncTimestamp;

    private final int EXPIRE_SECONDS = 60 * 60;

    private final int MAX_ROUND_TRIP_MS = 300;

    public boolean isSyncExpired() {
        if (syncTimestamp <= 0) {
            return true;
        }
        long currentTime = System.currentTimeMillis();

        // The window is one hour, with EXPIRE_SECONDS converted to milliseconds.
        return (currentTime - syncTimestamp) > EXPIRE_SECONDS * 1000L;
    }

    public long getStoredClockGap() {
        if (null != context) {
            SharedPreferences sp = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
            boolean storedStatus = sp.getBoolean(KEY_PROOF_STATUS, false);
            // Long.MIN_VALUE means no usable gap. It is returned when there is no context or the
            // last save was rejected.
            if (storedStatus) {
                return sp.getLong(KEY_PROOF_GAP, Long.MIN_VALUE);
            }
        }
        return Long.MIN_VALUE;
    }

    public long getRecvTime() {

        return this.recvTime;
    }

    public long getSendTime() {

        return this.sendTime;
    }

    public long getServerTime() {

        return this.serverTime;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void saveClockProof() {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Example: send 1000, recv 1200, server 5000 gives a 200 ms round trip, within 300, so a
        // gap of 3800 is saved. A slower reply only writes the status false, which leaves the old
        // gap stored but hidden from getStoredClockGap.
        if (recvTime - sendTime <= MAX_ROUND_TRIP_MS) {

            long clockGapMillis = serverTime - recvTime; // 服务器时间与接收时间的差值

            editor.putBoolean(KEY_PROOF_STATUS, true);
            editor.putLong(KEY_PROOF_GAP, clockGapMillis);
            syncTimestamp = System.currentTimeMillis();

        } else {
            editor.putBoolean(KEY_PROOF_STATUS, false);
        }
        editor.commit();
    }

    public void setRecvTime(long recvTime) {

        this.recvTime = recvTime;
    }

    public void setSendTime(long sendTime) {

        this.sendTime = sendTime;
    }

    public void setServerTime(long serverTime) {

        this.serverTime = serverTime;
    }

}
