/*
 * Tracks the device's network type and the time between changes, and keeps a per-key registry of
 * request statistics. One instance per process is created on the first getInstance call; its
 * constructor reads the current type, starts the change clock and registers a receiver for
 * connectivity broadcasts. Each broadcast moves the current type into previousNetworkType, reads
 * the new one and records the time elapsed since the last change. Callers fetch or create a
 * NetworkStats through getStats, and an entry stays in the map until removeStats is called with
 * the same key.
 */
package com.solrino.imsdk.core.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NetworkMonitor {
    /**
     * Created once and never cleared, so the first context passed to getInstance decides which
     * application context is held and receives the broadcasts.
     */
    private static NetworkMonitor instance;
    private String previousNetworkType;
    private String networkType;
    /**
     * System.nanoTime of the most recent change, or of construction before any broadcast; nanoTime
     * is monotonic, so wall-clock adjustments do not affect the interval.
     */
    private long lastChangeNanos;
    /**
     * Time between the last two observed changes in microseconds; stays 0 until the first
     * broadcast arrives.
     */
    private long changeIntervalMicros;
    /**
     * A concurrent map, so lookups and removals from different threads do not corrupt it; keys are
     * the caller's long values.
     */
    private Map<Long, NetworkStats> statsByKey = new ConcurrentHashMap<>();
    private Context appContext;

    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the connectivity action is handled; any other intent delivered to this receiver
            // is ignored.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                // The current type must be copied before networkType is overwritten, or both
                // fields would hold the new type.
                previousNetworkType = networkType;
                networkType = CoreUtil.getNetworkTypeName(context);
                // The interval is measured before lastChangeNanos is reset: a change 2.5 s after
                // the previous one gives 2,500,000,000 ns / 1000 = 2,500,000 micros.
                changeIntervalMicros = (System.nanoTime() - lastChangeNanos) / 1000L;
                lastChangeNanos = System.nanoTime();
            }
        }
    };

    private NetworkMonitor(Context context) {
        // Holding the application context rather than the passed one keeps an activity from being
        // retained by the long-lived singleton.
        appContext = context.getApplicationContext();
        networkType = CoreUtil.getNetworkTypeName(appContext);
        lastChangeNanos = System.nanoTime();
        ReceiverUtils.registerReceiver(appContext, connectivityReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Synchronized so two threads racing on the first call cannot build two monitors and register
     * two receivers; on later calls the context argument is ignored.
     */
    public static synchronized NetworkMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkMonitor(context);
        }
        return instance;
    }

    /**
     * Null until the first connectivity broadcast arrives.
     */
    public String getPreviousNetworkType() {
        return previousNetworkType;
    }

    public long getChangeIntervalMicros() {
        return changeIntervalMicros;
    }

    /**
     * Returns the cached entry for key, or creates one whose responseTime is set to key and caches
     * it; repeated calls with the same key return the same object until removeStats.
     */
    public NetworkStats getStats(long key) {
        if (statsByKey.containsKey(key)) {
            return statsByKey.get(key);
        }
        NetworkStats stats = new NetworkStats();
        stats.setResponseTime(key);
        statsByKey.put(key, stats);
        return stats;
    }

    /**
     * Removing an absent key does nothing.
     */
    public void removeStats(long key) {
        statsByKey.remove(key);
    }

    /**
     * Mutable record of one request's network measurements, filled through setters and read back
     * through getters; fields left unset read as 0, false or null, except where a getter
     * substitutes a placeholder.
     */
    public static class NetworkStats {
        private long timestamp;
        private int type;
        private String ip;
        private long dnsTime;
        private long requestTime;
        private String url;
        private int resultCode;
        private long sendTime;
        private long intervalMicros;
        private int retryCount;
        private int statusCode;
        private int state = 0;
        private long durationNanos;
        private boolean success;
        private int errorCode;
        private long sentBytes;
        private long connectTime;
        private int attempts;
        private long receivedBytes;
        private long responseTime;
        private int port;
        private String host;
        private String protocol;
        private String path;
        private long bodySize;
        private String method;
        private String errorMessage;
        private long sendCostMicros;
        private int reused;

        // Setters
        public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
        public void setType(int type) { this.type = type; }
        public void setIp(String ip) { this.ip = ip; }
        public void setDnsTime(long dnsTime) { this.dnsTime = dnsTime; }
        public void setRequestTime(long requestTime) { this.requestTime = requestTime; }
        public void setUrl(String url) { this.url = url; }
        public void setResultCode(int resultCode) { this.resultCode = resultCode; }
        public void setSendTime(long sendTime) { this.sendTime = sendTime; }
        public void setIntervalMicros(long intervalMicros) { this.intervalMicros = intervalMicros; }
        public void setRetryCount(int retryCount) { this.retryCount = retryCount; }
        public void setStatusCode(int statusCode) { this.statusCode = statusCode; }
        public void setState(int state) { this.state = state; }
        public void setDurationNanos(long durationNanos) { this.durationNanos = durationNanos; }
        public void setSuccess(boolean success) { this.success = success; }
        public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
        public void setSentBytes(long sentBytes) { this.sentBytes = sentBytes; }
        public void setConnectTime(long connectTime) { this.connectTime = connectTime; }
        public void setAttempts(int attempts) { this.attempts = attempts; }
        public void setReceivedBytes(long receivedBytes) { this.receivedBytes = receivedBytes; }
        public void setResponseTime(long responseTime) { this.responseTime = responseTime; }
        public void setPort(int port) { this.port = port; }
        public void setHost(String host) { this.host = host; }
        public void setProtocol(String protocol) { this.protocol = protocol; }
        public void setPath(String path) { this.path = path; }
        public void setBodySize(long bodySize) { this.bodySize = bodySize; }
        public void setMethod(String method) { this.method = method; }
        public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }
        public void setSendCostMicros(long sendCostMicros) { this.sendCostMicros = sendCostMicros; }
        public void setReused(int reused) { this.reused = reused; }

        // Getters
        public long getTimestamp() { return timestamp; }
        public int getType() { return type; }
        /**
         * ip and url report N/A when unset or empty, so log lines never show null for them; host,
         * protocol, path and method return the raw value, possibly null.
         */
        public String getIp() { return TextUtils.isEmpty(ip) ? "N/A" : ip; }
        public long getDnsTime() { return dnsTime; }
        public long getRequestTime() { return requestTime; }
        public String getUrl() { return TextUtils.isEmpty(url) ? "N/A" : url; }
        public int getResultCode() { return resultCode; }
        public long getSendTime() { return sendTime; }
        public long getIntervalMicros() { return intervalMicros; }
        public int getRetryCount() { return retryCount; }
        public int getStatusCode() { return statusCode; }
        public int getState() { return state; }
        public long getDurationNanos() { return durationNanos; }
        public boolean isSuccess() { return success; }
        public int getErrorCode() { return errorCode; }
        public long getSentBytes() { return sentBytes; }
        public long getConnectTime() { return connectTime; }
        public int getAttempts() { return attempts; }
        public long getReceivedBytes() { return receivedBytes; }
        public long getResponseTime() { return responseTime; }
        public int getPort() { return port; }
        public String getHost() { return host; }
        public String getProtocol() { return protocol; }
        public String getPath() { return path; }
        public long getBodySize() { return bodySize; }
        public String getMethod() { return method; }
    }
}
