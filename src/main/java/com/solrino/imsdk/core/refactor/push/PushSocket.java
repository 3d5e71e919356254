/*
 * Sends a byte array to an SSL host taken from HostConfig over the inherited DmSocket connection
 * and returns sendData's status code. The host and connection are kept between calls and reset
 * whenever the device moves onto or off Wi-Fi or a send fails.
 */
package com.solrino.imsdk.core.refactor.push;

import android.content.Context;

import com.solrino.imsdk.core.refactor.services.DmSocket;
import com.solrino.imsdk.core.refactor.services.HostConfig;
import com.solrino.imsdk.core.refactor.services.HostInfo;
import com.solrino.imsdk.core.refactor.services.StreamReader;
import com.solrino.imsdk.core.util.NetUtils;
import com.solrino.imsdk.im.ImLogger;

import java.io.InputStream;

public class PushSocket extends DmSocket implements StreamReader {
  private static final String TAG = "DMPostSocket";
  private HostInfo connection;
  private boolean wifiConnected;

  public PushSocket(Context context) {
    super(context);
  }

  @Override
  public InputStream openStream() {
    return super.getInputStream();
  }

  @Override
  public int read(byte[] bytes, long timeoutMs) {
    // Null or empty input returns 6 without sending.
    if (bytes == null || bytes.length == 0) {
      return 6;
    }

    boolean isWifiConnected = NetUtils.isWifiConnected(this.context);
    ImLogger.debug("Dispatcher, current network is " + (isWifiConnected ? ""
                                                                        :
                                                                        "not ") + "wifi");

    // wifiConnected starts false, so the first send on Wi-Fi also closes the connection and picks
    // a host.
    if (isWifiConnected != this.wifiConnected) {
      this.wifiConnected = isWifiConnected;
      close2();
      connection = null;
    }
    if (connection == null) {
      connection = HostConfig.getInstance().getSslHostInfo();
    }
    int ret = sendData(bytes, connection, timeoutMs);
    switch (ret) {
      case 0:
        return 0;
      // Status 1 picks a new host; status 5 also counts a failure against the old host first; any
      // other non-zero code keeps the host.
      case 1:
        connection = HostConfig.getInstance().getSslHostInfo();
        break;
      case 5:
        connection.incrementFailures();
        connection = HostConfig.getInstance().getSslHostInfo();
        break;
      default:
        break;
    }
    // Any failed send drops the current connection
    close2();
    return ret;
  }

  @Override
  public void close() {
    super.close2();
  }
}
