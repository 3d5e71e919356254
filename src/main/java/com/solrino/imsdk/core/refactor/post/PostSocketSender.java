/*
 * Sends packets over a direct socket inherited from DmSocket, choosing the server host from
 * HostConfig. Each send first compares the Wi-Fi state with the previous one, and a change drops
 * the connection and the host so a new host is fetched. On a non-zero send code the connection is
 * closed; codes 1 and 5 also replace the host, and 5 first counts a failure against the old one.
 * Replies are read from the socket's input stream through openStream.
 */
package com.solrino.imsdk.core.refactor.post;

import android.content.Context;

import com.solrino.imsdk.core.refactor.services.DmSocket;
import com.solrino.imsdk.core.refactor.services.HostConfig;
import com.solrino.imsdk.core.refactor.services.HostInfo;
import com.solrino.imsdk.core.refactor.services.StreamReader;
import com.solrino.imsdk.core.util.NetUtils;
import com.solrino.imsdk.im.ImLogger;

import java.io.InputStream;

public class PostSocketSender extends DmSocket implements StreamReader {

    private static final String TAG = "DMPostSocket";

    private boolean lastWifi;
    private HostInfo currentHost;

    public PostSocketSender(Context context) {
        super(context);
    }

    @Override
    public int read(byte[] data, long TID) {
        // Null or empty data returns 6 without touching the network.
        if (data == null || data.length == 0) {
            return 6;
        }
        int errNo;
        boolean wifiState = NetUtils.isWifiConnected(context);
        ImLogger.debug("Dispatcher, current network is isWifi" + wifiState);
        // lastWifi starts false, so the first send made on Wi-Fi also takes this branch.
        if (wifiState != lastWifi) {
            lastWifi = wifiState;
            // network type changed: drop the current connection and host
            this.close2();
            currentHost = null;
        }
        if (currentHost == null) {
            currentHost = HostConfig.getInstance().getHostInfo();
        }
        errNo = this.sendData(data, currentHost, TID);

        if (errNo != 0) {
            switch (errNo) {
                case 1:
                    currentHost = HostConfig.getInstance().getHostInfo();
                    break;
                case 5:
                    currentHost.incrementFailures();
                    currentHost = HostConfig.getInstance().getHostInfo();
                    break;
            }
            this.close2();
        }

        return errNo;
    }

    @Override
    public InputStream openStream() {
        return super.getInputStream();
    }

    @Override
    public void close() {
        super.close2();
    }
}
