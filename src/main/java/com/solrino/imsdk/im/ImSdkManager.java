/*
 * Process-wide singleton that configures the IM SDK: init packs the app key, server host, user
 * agent and device id into a Bundle and starts the shared ImClient. Timeout and debug settings go
 * to that client, and log settings go to ImLogger's static state. It also hands out one lazily
 * built LiveImClient and, through switchHost, replaces the global default host with one from an
 * optional HostProvider. Call init before getLiveClient, since the live client is built with the
 * context that init stores.
 */
package com.solrino.imsdk.im;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.refactor.services.HostConfig;

import java.io.File;

import model.UserInfo;

public class ImSdkManager {
    private Context context;
    private static ImSdkManager instance;

    private HostProvider hostProvider;
    private LiveImClient liveClient;

    private ImSdkManager() {

    }

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static ImSdkManager getInstance() {
        if (instance == null) {
            instance = new ImSdkManager();
        }
        return instance;
    }

    public void init(Context context, UserInfo user, String appKey, String imServer,
                     String userAgent, String deviceId) {
        // Keeps the application context so this long-lived singleton never holds a shorter-lived
        // context such as an Activity.
        this.context = context.getApplicationContext();
        Bundle bundle = new Bundle();
        bundle.putString("appkey", appKey);
        bundle.putString("from", "1054095010");
        bundle.putString("im_server_host", imServer);
        bundle.putString("user_agent", userAgent);
        bundle.putString("device_id", deviceId);
        ImClient.getInstance().start(this.context, user, bundle);
    }

    public void setLogEnabled(boolean z) {
        ImClient.getInstance().setDebugMode(z);
    }

    public Context getContext() {
        return context;
    }

    public HostProvider getHostProvider() {
        return hostProvider;
    }

    public void setHostProvider(HostProvider hostProvider) {
        this.hostProvider = hostProvider;
    }

    public LiveImClient getLiveClient() {
        // Built once with the context stored at this moment; later calls return the same client,
        // even if init runs again.
        if (liveClient == null) {
            liveClient = new LiveImClient(context);
        }
        return liveClient;
    }

    public interface HostProvider {
        String getHost();
    }

    public interface VoidCallback {
        void run();
    }

    public interface ResultCallback {
        void onSuccess();

        void onFailure(int code, String msg);
    }

    public interface ResultListener<T> {

        void onResult(T data, T other);

        void onError(int resultCode, String reason, String errorType, String extra);
    }

    public void useDefaultTimeout() {
        // 180 * 1000 = 180000 is passed unchanged to setTimeout.
        setTimeout(180 * 1000);
    }

    public void setTimeout(long mTimeout) {
        ImClient.getInstance().setTimeout(mTimeout);
    }


    public void setLogger(ImLogger.LogListener logListener) {
        ImLogger.setLogListener(logListener);
    }

    public void setLogFile(File file) {
        ImLogger.setLogFile(file);
    }

    /**
     * 用于设置所有类型的日志总开关
     *
     * @param enable
     * enable  true:开启所有类型的日志 false: 关闭所有类型的日志
     */
    public void setAllLogsEnabled(boolean enable) {
        ImLogger.debugEnabled = enable;
        ImLogger.infoEnabled = enable;
        ImLogger.warnEnabled = enable;
        ImLogger.errorEnabled = enable;
        ImLogger.verboseEnabled = enable;
        ImLogger.traceEnabled = enable;
    }


    public void switchHost() {
        // Nothing changes when no provider is set or when it returns null or an empty string.
        if (hostProvider != null) {
            String newHost = hostProvider.getHost();
            if (!TextUtils.isEmpty(newHost)) {
                // The message is built before the assignment, so it records the previous host.
                ImLogger.log("连接失败,替换host old host:" + HostConfig.DEFAULT_HOST + " new host:" + newHost);
                // A static field, so the new host applies across the whole process.
                HostConfig.DEFAULT_HOST = newHost;
            }
        }
    }
}
