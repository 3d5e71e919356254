/*
 * Maps a request failure to an int code: an HTTP error keeps its status, known network, TLS, JSON
 * and argument failures map to fixed codes from 10000 up, and anything else, null included, gives
 * 10000.
 */
package com.solrino.base.network;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertPathValidatorException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;

import retrofit2.HttpException;

import network.NetworkUtils;

import app.shared.AppContextHolder;

public class NetworkErrorMapper {
    private static final int UNKNOWN_ERROR = 10000;

    private static final int DISCONNECTED = 10001;
    private static final int UNKNOWN_HOST = 10002;
    private static final int CONNECT_FAILED = 10003;
    private static final int CONNECT_TIMEOUT = 10004;
    private static final int SOCKET_TIMEOUT = 10005;
    private static final int SOCKET_ERROR = 10006;
    private static final int SSL_HANDSHAKE_ERROR = 10007;
    private static final int CERT_PATH_ERROR = 10008;
    private static final int JSON_PARSE_ERROR = 10009;
    private static final int ILLEGAL_ARGUMENT = 10010;

    public static int getErrorCode(Throwable throwable) {
        // Retrofit's HttpException carries the response status, so a 404 returns 404; these
        // three-digit codes cannot clash with the fixed codes.
        if (throwable instanceof HttpException) {
            return ((HttpException) throwable).code();
        }

        // A failed host lookup is split by connectivity: 10002 with a network, 10001 without one.
        if (throwable instanceof UnknownHostException) {
            if (NetworkUtils.isNetworkAvailable(AppContextHolder.getInstance().getContext())) {
                return UNKNOWN_HOST;
            } else {
                return DISCONNECTED;
            }
        }

        // ConnectException is a subclass of SocketException, so this check must stay ahead of the
        // SocketException check, or it would be reported as 10006.
        if (throwable instanceof ConnectException) {
            if (NetworkUtils.isNetworkAvailable(AppContextHolder.getInstance().getContext())) {
                return CONNECT_FAILED;
            } else {
                return DISCONNECTED;
            }
        }

        // Apache's ConnectTimeoutException is not a SocketTimeoutException, so it needs its own
        // check.
        if (throwable instanceof ConnectTimeoutException) {
            return CONNECT_TIMEOUT;
        }

        if (throwable instanceof SocketTimeoutException) {
            return SOCKET_TIMEOUT;
        }

        if (throwable instanceof SocketException) {
            return SOCKET_ERROR;
        }

        if (throwable instanceof SSLHandshakeException) {
            return SSL_HANDSHAKE_ERROR;
        }

        if (throwable instanceof CertPathValidatorException) {
            return CERT_PATH_ERROR;
        }

        if (throwable instanceof JsonParseException) {
            return JSON_PARSE_ERROR;
        }

        if (throwable instanceof IllegalArgumentException) {
            return ILLEGAL_ARGUMENT;
        }

        return UNKNOWN_ERROR;
    }
}
