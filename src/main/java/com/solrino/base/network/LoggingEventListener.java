/*
 * Records an OkHttp call's events into a per-listener text buffer, one entry per event with the
 * milliseconds since callStart and a label, plus details such as the request, resolved addresses,
 * proxy, protocol, handshake, byte counts or the failure. The nested factory makes a new listener
 * for every call, so startTime and the buffer belong to a single call and are not shared between
 * concurrent calls.
 */
package com.solrino.base.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/*
 * EventListener that records each call event, with the time elapsed since the call started, into a log buffer
 */
public class LoggingEventListener extends EventListener {
    /**
     * Set in callStart, which OkHttp reports before the other events, so every later entry is
     * timed from it.
     */
    private long startTime;
    /**
     * Starts with room for 1024 characters and grows as entries are appended; nothing here clears
     * it.
     */
    private final StringBuilder log = new StringBuilder(1024);

    @Override
    public void callStart(@NotNull Call call) {
        // Must be set before appendEvent below, or the first entry's elapsed time would be counted
        // from zero.
        startTime = System.currentTimeMillis();

        appendEvent("callStart:");
        Request request = call.request();
        log.append(request);
    }

    @Override
    public void dnsStart(@NotNull Call call, @NotNull String domainName) {
        appendEvent("dnsStart:");
        log.append(domainName);
    }

    @Override
    public void dnsEnd(@NotNull Call call, @NotNull String domainName, @NotNull List<InetAddress> inetAddressList) {
        appendEvent("dnsEnd:");
        // Appends the resolved address list rather than the domain name already logged at
        // dnsStart.
        log.append(inetAddressList);
    }

    @Override
    public void connectStart(@NotNull Call call, @NotNull InetSocketAddress inetSocketAddress, @NotNull Proxy proxy) {
        appendEvent("connectStart:");
        log.append(inetSocketAddress).append(" / ").append(proxy);
    }

    @Override
    public void connectEnd(
            @NotNull Call call,
            @NotNull InetSocketAddress inetSocketAddress,
            @NotNull Proxy proxy,
            @Nullable Protocol protocol) {
        appendEvent("connectEnd:");
        // The protocol may be null, in which case the text "null" is appended.
        log.append(protocol);
    }

    @Override
    public void connectFailed(
            @NotNull Call call,
            @NotNull InetSocketAddress inetSocketAddress,
            @NotNull Proxy proxy,
            @Nullable Protocol protocol,
            @NotNull IOException ioe) {
        appendEvent("connectFailed:");
        // Records the protocol and the IOException that ended this attempt; OkHttp may still try
        // another route, so this entry need not be the end of the call.
        log.append(protocol).append(" / ").append(ioe);
    }

    @Override
    public void secureConnectStart(@NotNull Call call) {
        appendEvent("secureConnectStart:");
    }

    @Override
    public void secureConnectEnd(@NotNull Call call, @Nullable Handshake handshake) {
        appendEvent("secureConnectEnd:");
        log.append(handshake);
    }

    @Override
    public void connectionAcquired(@NotNull Call call, @NotNull Connection connection) {
        appendEvent("connectionAcquired:");
        log.append(connection);
    }

    @Override
    public void connectionReleased(@NotNull Call call, @NotNull Connection connection) {
        appendEvent("connectionReleased:");
    }

    @Override
    public void requestHeadersStart(@NotNull Call call) {
        appendEvent("requestHeadersStart:");
    }

    @Override
    public void requestHeadersEnd(@NotNull Call call, @NotNull Request request) {
        appendEvent("requestHeadersEnd:");
    }

    @Override
    public void requestBodyStart(@NotNull Call call) {
        appendEvent("requestBodyStart:");
    }

    @Override
    public void requestBodyEnd(@NotNull Call call, long byteCount) {
        appendEvent("requestBodyEnd:");
        // Number of request body bytes sent.
        log.append("byteCount=").append(byteCount);
    }

    @Override
    public void requestFailed(@NotNull Call call, @NotNull IOException ioe) {
        appendEvent("requestFailed:");
        log.append(ioe);
    }

    @Override
    public void responseHeadersStart(@NotNull Call call) {
        appendEvent("responseHeadersStart:");
    }

    @Override
    public void responseHeadersEnd(@NotNull Call call, @NotNull Response response) {
        appendEvent("responseHeadersEnd:");
    }

    @Override
    public void responseBodyStart(@NotNull Call call) {
        appendEvent("responseBodyStart:");
    }

    @Override
    public void responseBodyEnd(@NotNull Call call, long byteCount) {
        appendEvent("responseBodyEnd:");
        log.append("byteCount=").append(byteCount);
    }

    @Override
    public void responseFailed(@NotNull Call call, @NotNull IOException ioe) {
        appendEvent("responseFailed:");
        log.append(ioe);
    }

    /**
     * End, failure and cancellation of the call add nothing to the buffer.
     */
    @Override
    public void callEnd(@NotNull Call call) {}

    @Override
    public void callFailed(@NotNull Call call, @NotNull IOException ioe) {}

    @Override
    public void canceled(@NotNull Call call) {}

    @Override
    public void proxySelectStart(@NotNull Call call, @NotNull HttpUrl url) {
        appendEvent("proxySelectStart:");
        log.append(url);
    }

    @Override
    public void proxySelectEnd(@NotNull Call call, @NotNull HttpUrl url, @NotNull List<Proxy> proxies) {
        appendEvent("proxySelectEnd:");
        log.append(proxies);
    }

    /**
     * Each entry starts on a new line with the elapsed milliseconds since callStart, then the
     * label, and callers append details right after; dnsStart 15 ms into the call gives an entry
     * beginning "[15".
     */
    private void appendEvent(String event) {
        log.append("\n[").append(System.currentTimeMillis() - startTime).append("").append(event);
    }

    /**
     * Creates a fresh listener per call, so no buffer or start time is shared between calls.
     */
    public static class LoggingEventListenerFactory implements EventListener.Factory {
        @Override
        @NotNull
        public EventListener create(@NotNull Call call) {
            return new LoggingEventListener();
        }
    }
}
