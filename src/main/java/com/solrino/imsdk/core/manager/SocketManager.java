/*
 * Opens client sockets for the IM connection, choosing TLS when trust managers are supplied and
 * plain TCP otherwise. The TLS path builds a fresh TLS context around the given trust managers,
 * connects, and checks the server's host name with the platform's default verifier before
 * returning. Both paths switch off read timeouts so reads block until data arrives, and both log
 * failures and rethrow them to the caller. One instance is shared through a holder class.
 */
package com.solrino.imsdk.core.manager;

import android.content.Context;

import com.solrino.imsdk.im.ImLogger;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class SocketManager {
    final String proxyHost = "10.221.20.122";
    final int proxyPort = 1080;
    String proxyCredential = null;

    private static final String TAG = "SocketManager";

    private SocketManager() {
    }


    private static class SocketHolder {
        static SocketManager instance = new SocketManager();
    }

    public static SocketManager getInstance() {
        return SocketHolder.instance;
    }


    /**
     * 创建Socket连接。包含ssl和非ssl。
     *
     * @param context              上下文对象
     * @param AddressName          socket地址
     * @param port                 socket端口
     * @param rawTrustManagers     证书信息
     * @param socketConnectTimeOut 连接超时时间（毫秒）
     * @return Socket对象
     */
    public Socket createSocket2(Context context, String AddressName, int port, TrustManager[] rawTrustManagers, int socketConnectTimeOut) throws Exception {
            Socket socket = null;
            long start, start2;
            start = start2 = System.currentTimeMillis();
            //是否有证书信息，设置是否为ssl，作相应处理
            if (rawTrustManagers != null) {
                start = System.currentTimeMillis();
                socket = createSslSocket(AddressName, port, rawTrustManagers,socketConnectTimeOut);
            } else {
                start = System.currentTimeMillis();
                socket = createTcpSocket(AddressName, port,socketConnectTimeOut);
            }
            return socket;
    }

    /**
     * 创建SSLSocket
     *
     * @param AddressName    socket地址
     * @param port           socket端口
     * @param rawTrustManagers    证书信息
     * @return Socket对象
     */
    private Socket createSslSocket(String AddressName, int port, TrustManager[] rawTrustManagers, int socketConnectTimeOut) throws Exception {
        try {
            Socket socket;
            SecureRandom secureRandom = new SecureRandom();
            SSLContext sslcontext;
            // A new context per call, so each socket trusts exactly the managers passed in; no key
            // managers are given.
            sslcontext = SSLContext.getInstance("TLS");
            sslcontext.init(null, rawTrustManagers, secureRandom);
            SSLSocketFactory factory = sslcontext.getSocketFactory();
            // Resolves and connects to host and port in one blocking call.
            socket = (SSLSocket)factory.createSocket(AddressName, port);//ssl连接可能会抛异常
            // getSession runs the TLS handshake if it has not happened yet, so the verifier sees
            // the server's certificate; a mismatch closes the socket before the exception is
            // thrown.
            if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(AddressName, ((SSLSocket) socket).getSession())) {
                socket.close();
                throw new SSLPeerUnverifiedException("host name mismatch: " + AddressName);
            }
            socket.setSoTimeout(0);     //读取超时设置为0，一直保持阻塞，不对读做超时处理
            ImLogger.log("wesyncmanager ssl \u975e\u4ee3\u7406\u521d\u59cb\u5316\u6210\u529f");
            return socket;
        } catch (Exception e) {
            ImLogger.log("init ssl socket exception:" + e.getMessage());
            // The same exception is rethrown after logging, so callers see the real TLS or connect
            // failure.
            throw e;
        }
    }

    /**
     * 创建普通Tcp的Socket
     *
     * @param AddressName 地址
     * @param port        端口
     * @return Socket对象
     */
    private Socket createTcpSocket(String AddressName, int port, int socketConnectTimeOut) throws IOException {
        try {
            final int connectTimeoutMillis = socketConnectTimeOut;
            // An unconnected socket is created first so the connect below can take a timeout; a
            // timeout of 0 waits without limit.
            final Socket socket = new Socket();
            InetSocketAddress inetSocketAddress = new InetSocketAddress(AddressName, port);
            // Read timeout 0 makes reads block indefinitely, as on the TLS path.
            socket.setSoTimeout(0);
            try {
                socket.connect(inetSocketAddress, connectTimeoutMillis);
            } catch (IOException e) {
                // Closing on a failed connect releases the socket before the error is passed up.
                socket.close();
                throw e;
            }
            ImLogger.log("wesyncmanager tcp \u975e\u4ee3\u7406\u521d\u59cb\u5316\u6210\u529f");
            return socket;
        } catch (SocketException e) {
            ImLogger.log("init tcp socket exception:" + e.getMessage());
            throw e;
        } catch (IOException e) {
            ImLogger.log("init tcp socket exception:" + e.getMessage());
            throw e;
        }
    }

}
