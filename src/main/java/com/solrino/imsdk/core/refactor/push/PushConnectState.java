/*
 * Connection state that resolves server addresses through the dispatch service and opens a socket
 * to the first address that works. request blocks on a semaphore until the asynchronous dispatch
 * callback answers, but only once the cached address list's TTL has expired. It then tries each
 * "host:port" entry in order and maps the outcome to a status code for the caller's state loop.
 * While not logged in, each step also records dispatch and connection details in the report record
 * for the last connect attempt.
 */
package com.solrino.imsdk.core.refactor.push;

import com.solrino.imsdk.core.manager.DispatchManager;
import com.solrino.imsdk.core.refactor.services.HostInfo;
import com.solrino.imsdk.core.request.RoomLoginRequest;
import com.solrino.imsdk.core.util.CoreUtil;
import com.solrino.imsdk.core.util.ImConstants;
import com.solrino.imsdk.im.ImLogger;

import java.util.concurrent.Semaphore;

import app.signal.ResultCallback;
import model.DispatchResult;
import report.ReportManager;

/**
 * 建立连接
 */
public class PushConnectState implements PushState {
    public static final String TAG  = "PushConnectState";
    private PushEngine pushManager;

    /**
     * Number of addresses to try, set from the dispatch result; it starts at 1, but the empty
     * initial array makes request return before the loop uses it.
     */
    private int addressCount;
    private String[] addresses;
    /**
     * Set to now in the constructor with a TTL of 0, so the first request always passes the expiry
     * check and syncs.
     */
    private long lastSyncTime = 0;
    private long addressTtlMs = 0;
    /**
     * Starts with no permits, so request waits in acquire until either dispatch callback releases
     * one.
     */
    private Semaphore syncSemaphore;
    private int retryCount;

    public PushConnectState(PushEngine pushManager) {
        this.lastSyncTime = 0;
        this.addressCount = 1;
        this.addresses = new String[0];
        this.addressTtlMs = 0;
        this.retryCount = 0;
        this.pushManager = pushManager;
        this.lastSyncTime = System.currentTimeMillis();
        this.syncSemaphore = new Semaphore(0);
    }

    private void syncAddress() {
        RoomLoginRequest connectAddrRequest = new RoomLoginRequest();
        connectAddrRequest.setRoomId(ImConstants.sessionToken);
        DispatchManager.getInstance().dispatch(
                connectAddrRequest, new ResultCallback<DispatchResult>() {

                    @Override
                    public void onSuccess(DispatchResult result, String method, String requestId) {
                        ImLogger.info("DSTsyncAddress success:" + result.getAddresses());
                        addresses = result.getAddresses();
                        addressCount = addresses.length;
                        // The TTL arrives in seconds; for example, 60 gives 60000 ms, and no new
                        // sync happens until 60 s after this callback.
                        addressTtlMs = result.getTtlSeconds() * 1000;
                        lastSyncTime = System.currentTimeMillis();// 获取服务器的时候，就刷新时间戳
                        syncSemaphore.release();

                        if (!ImConstants.loggedIn) {
                            ReportManager.ReportRecord record = ReportManager.getInstance()
                                    .getOrCreateRecord(ImConstants.lastConnectTime);
                            record.setDispatchSuccess(true);
                            record.setDispatchResult(result.getRawResult());
                        }
                    }

                    @Override
                    public void onError(int code, String desc, String requestId, String method) {
                        ImLogger.error("syncConnectAddress error, code = " + String.valueOf(code) + ", desc = "
                                + desc);
                        // The permit is released on failure as well so that request never stays
                        // blocked; the address list from the previous sync is left unchanged.
                        syncSemaphore.release();

                        if (!ImConstants.loggedIn) {
                            ReportManager.ReportRecord record = ReportManager.getInstance()
                                    .getOrCreateRecord(ImConstants.lastConnectTime);
                            record.setDispatchSuccess(false);
                            record.setDispatchResult("code:" + code + ", error_msg:" + desc
                                    + ", requestId:" + requestId);
                        }
                    }
                });
    }

    @Override
    public int request() {
        // When the TTL has not expired, the cached addresses are reused without any dispatch call.
        if (System.currentTimeMillis() >= (this.lastSyncTime + this.addressTtlMs)) {
            ImLogger.info("need to syncAddress");
            syncAddress();
            try {
                // If the wait is interrupted, the stack trace is printed and the method continues
                // with whatever addresses it already holds.
                syncSemaphore.acquire();
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
        }

        // With no addresses, the first five consecutive calls return 11 and the sixth returns 14
        // and resets the counter. A successful path does not reset the counter.
        if (addresses.length <= 0) {
            if (retryCount < 5) {
                retryCount++;
                return 11;
            } else {
                retryCount = 0;
                return 14;
            }
        }

        HostInfo address;
        for (int i = 0; i < addressCount; i++) {
            try {
                // Each address must split into exactly two parts on ":"; any other shape, or a
                // port that is not a number, throws and moves on to the next address.
                String[] endpoints = addresses[i].split(":");
                if (endpoints.length != 2) {
                    ImLogger.error("Address parsing error");
                    throw new Exception("Address parsing error");
                }
                String ip = endpoints[0];
                int port = Integer.valueOf(endpoints[1]);
                ImLogger.info("Establist Socket: " + ip + ":" + port);
                address = new HostInfo(ip, port, 1);

                // Establish connection
                PushConnection connection = this.pushManager.getPusher();
                if (connection != null) {
                    connection.connect(address);
                }
                if (!ImConstants.loggedIn) {
                    ReportManager.ReportRecord record = ReportManager.getInstance()
                            .getOrCreateRecord(ImConstants.lastConnectTime);
                    record.setIp(ip);
                    record.setPort(port);
                }
                // Connect success
                ImLogger.info("return connect success");
                // The first address whose connect does not throw ends the loop with 8, and later
                // addresses are not tried.
                return 8;
            } catch (Exception e) {
                if (!ImConstants.loggedIn) {
                    ReportManager.ReportRecord record =
                            ReportManager.getInstance().getOrCreateRecord(
                                    ImConstants.lastConnectTime);
                    record.setErrorMsg(CoreUtil.stackTraceToString(e));
                }

                // A failure on the last address returns 5; failures on earlier addresses fall
                // through to the next one.
                if (i >= (addressCount - 1)) {
                    ImLogger.info("return connect failed");
                    return 5;
                }
            }
        }

        return 11;
    }
}
