/*
 * Opens a socket to a HostInfo through SocketManager, where type 2 is treated as SSL and type 1 as
 * plain. Hosts with any other type, an empty name or port 0 are rejected with
 * IllegalArgumentException. For SSL it passes the platform's default trust managers, built by
 * TrustManagerFactory from a null KeyStore, and if that setup fails it logs and returns null
 * instead of throwing. A static counter numbers the calls so the before and after log lines can be
 * matched.
 */
package com.solrino.imsdk.core.refactor.post;

import android.content.Context;
import android.text.TextUtils;

import com.solrino.imsdk.core.manager.SocketManager;
import com.solrino.imsdk.core.refactor.services.HostInfo;
import com.solrino.imsdk.im.ImLogger;

import java.net.Socket;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Socket 生成工厂
 * @see SocketManager#createSocket2(android.content.Context, String, int, javax.net.ssl.TrustManager[], int) 
 */
public class SocketFactory {

    private static final String TAG = "SocketFactory";

    /** socket 调用量 - 用于日志诊断 */
    private static int callerIndex;

    private static final int CONNECT_TIMEOUT_MS = 10000;


    public static class TrustAllManager implements X509TrustManager {
		@Override
		public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {}

		@Override
		public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {}

		@Override
		public X509Certificate[] getAcceptedIssuers() {
		    return null;
		}
	}


    /**
     * create socket
     * @param context: context
     * @param host: host info
     * @return Socket: the socket instance
     * @throws Exception: exception
     */
    public static Socket createSocket(Context context, HostInfo host) throws Exception {
        // The post-increment gives this call its own index for the two log lines below.
        int currentCallerIndex = callerIndex++;
        
        int type = host.getType();
        String hostname = host.getHost();
        int port = host.getPort();
        // && binds tighter than ||, so this rejects a type other than 1 or 2, an empty hostname,
        // or port 0; e.g. type 3 with a valid host throws.
        if (type != 1 && type != 2 || TextUtils.isEmpty(hostname) || port == 0) {
            throw new IllegalArgumentException("invalid host:" + host);
        }

        ImLogger.debug("caller index " + currentCallerIndex + " trying to connect to " + host);

        boolean ssl = type == 2 ? true : false;

        TrustManager[] trustManagers = null;
        if (ssl) {
            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore initializes the factory with the platform's default trusted
                // certificate authorities.
                tmf.init((KeyStore) null);
                trustManagers = tmf.getTrustManagers();
            } catch (Exception e) {
                String msg = host + " init ssl socket error.";
                ImLogger.error(msg, e);
                // Returns null instead of throwing, so callers must handle a null socket.
                return null;
            }
        }

        // Non-SSL hosts pass null trust managers, and the 10000 ms constant goes in as the final
        // argument.
        Socket socket = SocketManager.getInstance().createSocket2(context, hostname, port, trustManagers, CONNECT_TIMEOUT_MS);

        ImLogger.debug("caller index " + currentCallerIndex + " got socket:" + socket);

        return socket;
    }
}
