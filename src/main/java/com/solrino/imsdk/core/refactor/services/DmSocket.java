/*
 * Keeps one long-lived socket to a server and writes request bytes over it, recording per-request
 * connection facts in NetworkMonitor stats. sendData reuses the open socket when it still points
 * at the requested host and port; otherwise it closes that socket and opens a new one through
 * SocketFactory, then wraps the socket's streams and writes the data. Any send failure closes the
 * socket and both streams, so the next sendData starts from a fresh connection. The input stream
 * created by the last send is exposed through getInputStream for reading replies.
 */
package com.solrino.imsdk.core.refactor.services;

import android.content.Context;

import com.solrino.imsdk.core.refactor.post.SocketFactory;
import com.solrino.imsdk.core.util.CoreUtil;
import com.solrino.imsdk.core.util.NetworkMonitor;
import com.solrino.imsdk.core.util.NetworkMonitor.NetworkStats;
import com.solrino.imsdk.im.ImLogger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

/**
 * Long connection socket
 */
public abstract class DmSocket {

    private static final String TAG = "DMSocket";

    // Connection state codes
    public static final int STATE_0 = 0;
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;
    public static final int STATE_5 = 5;
    public static final int STATE_6 = 6;
    public static final int STATE_7 = 7;
    public static final int STATE_8 = 8;
    public static final int STATE_9 = 9;
    public static final int STATE_10 = 10;
    public static final int STATE_11 = 11;
    public static final int STATE_12 = 12;
    public static final int STATE_13 = 13;
    public static final int STATE_21 = 21;
    public static final int STATE_14 = 14;

    public static final int STATE_100 = 100;

    /**
     * Default Socket read timeout
     */
    private final static int DEFAULT_TIMEOUT = 20000;

    /**
     * Passed to setSendBufferSize as 65536 bytes; the receive size below is 16384 bytes. Both are
     * hints that the platform may adjust.
     */
    private final static int SEND_BUFFER_SIZE = 64 * 1024;
    private final static int RECEIVE_BUFFER_SIZE = 16 * 1024;

    /**
     * SOCKET object
     */
    protected Socket socket = null;

    /**
     * SOCKET stream input interface
     */
    protected BufferedInputStream inputStream = null;
    /**
     * SOCKET stream output interface
     */
    protected BufferedOutputStream outputStream = null;

    /**
     * Application context
     */
    protected Context context;

    public DmSocket(Context context) {
        this.context = context;
        ImLogger.info("constructor, hashCode=" + this.hashCode());
    }

    /**
     * Close the receive and send streams of the SOCKET
     */
    private void closeStreams() {
        // Copies each field to a local before closing. Close errors are only printed, and the
        // field is cleared either way, so a later close does nothing.
        BufferedInputStream in = inputStream;
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            inputStream = null;
        }
        OutputStream out = outputStream;
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            outputStream = null;
        }
    }

    /**
     * Close the SOCKET object to connect to the server
     */
    public synchronized void close2() {
        closeStreams();
        try {
            if (socket != null) {
                ImLogger.info("hashCode=" + this.hashCode() + ", closeSocket:" + socket.toString());
                socket.close();
            }
        } catch (IOException e) {
            ImLogger.error("hashCode=" + this.hashCode() + ", closeSocket exception", e);
        } finally {
            // Cleared even when close throws, so sendData treats the connection as absent and
            // builds a new one.
            socket = null;
        }
    }

    /**
     * get receive stream
     */
    public BufferedInputStream getInputStream() {
        return inputStream;
    }

    /**
     * Get default Socket read timeout length
     */
    public int getTimeout() {
        // Read by sendData for setSoTimeout, in milliseconds; subclasses can override it to change
        // the read timeout.
        return DEFAULT_TIMEOUT;
    }

    /**
     * Send data pack to SOCKET
     * <p/>
     * Description: Send data
     *
     * @param data      sent data
     * @param info      Host connection information
     * @param requestId Request ID
     * @return 0 successful sending, 1 sending failed, 5 no connected socket
     */
    public int sendData(byte data[], HostInfo info, long requestId) {
        // Stats are keyed by requestId and filled in along every branch below, including error
        // text when a socket cannot be created.
        NetworkStats stats = NetworkMonitor.getInstance(context).getStats(requestId);
        if (socket == null) {
            ImLogger.info("hashCode=" + this.hashCode() + ", current socket is null, create new socket.");
            try {
                // A failure leaves socket null, which the connected check further down turns into
                // result 5.
                socket = SocketFactory.createSocket(context, info);
                InetAddress inetAddr = socket.getInetAddress();
                if (inetAddr != null) {
                    stats.setIp(inetAddr.getHostAddress());
                    stats.setPort(socket.getPort());
                    // Stats type is 1 for HTTPS-Post hosts (TYPE_2) and 0 for everything else.
                    stats.setType(info.getType() == HostInfo.TYPE_2 ? 1 : 0);
                }

            } catch (Exception e) {
                ImLogger.info("create socket failed:" + e.getMessage());
                stats.setErrorMessage(e.getMessage());
            }
        } else {
            InetAddress inetAddr = socket.getInetAddress();
            if (inetAddr != null) {
                // getHostName may perform a reverse DNS lookup. Both the name and the numeric
                // address are compared with info.getHost(), so either form in HostInfo matches.
                String hostname = inetAddr.getHostName();
                String hostaddr = inetAddr.getHostAddress();
                stats.setIp(hostaddr);
                stats.setPort(socket.getPort());
                stats.setType(info.getType() == HostInfo.TYPE_2 ? 1 : 0);
                // Reuse needs the same port and host: a socket on host A port 12580 is kept for
                // HostInfo(A, 12580), but asking for port 8080 closes it and opens a new one.
                if (socket.getPort() == info.getPort()
                        && (hostname.equals(info.getHost()) || hostaddr.equals(info.getHost()))) {
                    ImLogger.info("resuse socket " + socket);
                    stats.setReused(1);
                } else {
                    close2();
                    try {
                        socket = SocketFactory.createSocket(context, info);
                        inetAddr = socket.getInetAddress();
                        if (inetAddr != null) {
                            stats.setIp(inetAddr.getHostAddress());
                            stats.setPort(socket.getPort());
                            stats.setType(info.getType() == HostInfo.TYPE_2 ? 1 : 0);
                        }
                    } catch (Exception e) {
                        ImLogger.info("create socket failed:" + e.getMessage());
                        stats.setErrorMessage(e.getMessage());
                    }
                }
            }else{
                // getInetAddress returns null for an unconnected socket, so that socket is
                // replaced just like a mismatched one.
                close2();
                try {
                    socket = SocketFactory.createSocket(context, info);
                    inetAddr = socket.getInetAddress();
                    if (inetAddr != null) {
                        stats.setIp(inetAddr.getHostAddress());
                        stats.setPort(socket.getPort());
                        stats.setType(info.getType() == HostInfo.TYPE_2 ? 1 : 0);
                    }
                } catch (Exception e) {
                    ImLogger.info("create socket failed:" + e.getMessage());
                    stats.setErrorMessage(e.getMessage());
                }
            }
        }
        ImLogger.info("hashCode=" + this.hashCode() + ", current socket=" + socket);

        // Covers both a failed creation and an unconnected socket. If no IP was recorded, the
        // stats get the requested host and port instead, so the failure stays traceable.
        if (socket == null || !socket.isConnected()) {
            if ("N/A".equals(stats.getIp())) {
                stats.setIp("Hostinfo: " + info.getHost() + ":" + info.getPort());
            }
            return 5;
        }

        BufferedOutputStream oss = null;
        BufferedInputStream iss = null;
        try {
            // Set the send buffer size
            socket.setSendBufferSize(SEND_BUFFER_SIZE);
            // Set the receive buffer size
            socket.setReceiveBufferSize(RECEIVE_BUFFER_SIZE);
            // set read timeout
            socket.setSoTimeout(getTimeout());
            // New buffered wrappers are built on every send and stored in the fields, so
            // getInputStream returns the wrapper from the latest send.
            iss = new BufferedInputStream(socket.getInputStream());
            inputStream = iss;
            oss = new BufferedOutputStream(socket.getOutputStream());
            outputStream = oss;
            outputStream.write(data, 0, data.length);
            outputStream.flush();
            // 0 means the bytes were flushed to the socket, not that the server received or
            // answered them.
            return 0;
        } catch (SocketException e) {
            ImLogger.error(this.socket.toString() + " send failed, data=" + CoreUtil.bytesToDecString(data), e);
            stats.setErrorMessage("send failed: " + e.getMessage());
            // Closing after an error drops the socket so the next call reconnects. SocketException
            // is a subclass of IOException, and both branches do the same.
            close2();
            return 1;
        } catch (IOException e) {
            ImLogger.error(this.socket.toString() + " send failed, data=" + CoreUtil.bytesToDecString(data), e);
            stats.setErrorMessage("send failed: " + e.getMessage());
            close2();
            return 1;
        }
    }
}
