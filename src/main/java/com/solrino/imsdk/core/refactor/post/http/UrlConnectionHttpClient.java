/*
 * Performs HTTP requests synchronously on the caller's thread. The convenience methods build an
 * HttpRequest and funnel into execute. execute opens the connection, sends a fully buffered body,
 * reads and decodes the whole response, and fills an HttpResult step by step with timings,
 * headers, status and body. Any failure along the way ends up in result.exception, and the
 * optional callback hears onStart first and onComplete last either way.
 */
package com.solrino.imsdk.core.refactor.post.http;

import android.os.Bundle;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

/**
 * The SDK's HttpClient over HttpURLConnection. Failures never throw: they come back in
 * HttpResult.exception, with the timing points reached so far.
 */
public class UrlConnectionHttpClient implements HttpClient {
    /**
     * Applied to both connecting and each read, so a stalled response fails after 15 s of silence.
     */
    private static final int TIMEOUT_MS = 15000;

    @Override
    public HttpResult get(String url) {
        // The method and other settings are HttpRequest's defaults.
        return send(new HttpRequest(url));
    }

    @Override
    public HttpResult postStream(String url, HashMap<String, String> headers, InputStream stream) {
        HttpRequest request = new HttpRequest(url);
        request.setMethod(HttpMethod.POST);
        request.setHeaders(headers);
        request.setBodyStream(new HttpRequest.BundleInputStream(stream));
        return send(request);
    }

    @Override
    public HttpResult putStream(String url, InputStream stream) {
        HttpRequest request = new HttpRequest(url);
        request.setBodyStream(new HttpRequest.BundleInputStream(stream));
        // PUT is passed straight to execute instead of through request.method, and no headers are
        // set on this request.
        return execute(request, "PUT", null);
    }

    @Override
    public HttpResult postBundle(String url, Bundle extras) {
        // params is null, so the form body comes from the bundle's string values.
        return postForm(url, null, extras);
    }

    /**
     * The params, or else the string values of extras, go as a form body; extras stay on the
     * request.
     */
    @Override
    public HttpResult postForm(String url, HashMap<String, String> params, Bundle extras) {
        HttpRequest request = new HttpRequest(url);
        request.setMethod(HttpMethod.POST);
        request.setExtras(extras);
        // params wins outright; extras are encoded only when params is null. A null bundle gives
        // an empty form, which still goes out as a 0-byte body.
        String form = params != null ? HttpUtils.encodeForm(params) : HttpUtils.encodeForm(extras);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        // The request's headers become exactly this one Content-Type entry.
        request.setHeaders(headers);
        request.setBodyStream(new HttpRequest.BundleInputStream(
                new ByteArrayInputStream(form.getBytes(StandardCharsets.UTF_8))));
        return send(request);
    }

    @Override
    public HttpResult send(HttpRequest request) {
        return send(request, null);
    }

    @Override
    public HttpResult send(HttpRequest request, HttpCallback callback) {
        return execute(request, request.method.getValue(), callback);
    }

    /**
     * Timing fields are set as each stage is reached: requestTime on entry, connectTime after
     * connect, responseTime after the status line and finishTime always. A failure leaves the
     * later ones at their defaults.
     */
    private HttpResult execute(HttpRequest request, String method, HttpCallback callback) {
        HttpResult result = new HttpResult();
        result.url = request.url;
        result.method = method;
        result.requestTime = System.currentTimeMillis();
        HttpURLConnection connection = null;
        if (callback != null) {
            callback.onStart();
        }
        try {
            URL url = new URL(request.url);
            connection = (HttpURLConnection) (request.proxy != null
                    ? url.openConnection(request.proxy) : url.openConnection());
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod(method);
            connection.setInstanceFollowRedirects(request.followRedirects);
            connection.setUseCaches(request.useCache);
            if (request.headers != null) {
                for (Map.Entry<String, String> header : request.headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // Captured before connect, because URLConnection.getRequestProperties throws
            // IllegalStateException once the connection is open.
            result.requestHeaders = connection.getRequestProperties();
            // The whole body is read into memory first so its exact length is known. readAll also
            // closes the request stream.
            byte[] body = request.bodyStream != null ? readAll(request.bodyStream, null, 0) : null;
            if (body != null) {
                connection.setDoOutput(true);
                // Fixed-length streaming must be set before connect. It sends a Content-Length
                // header and streams the bytes rather than buffering them or using chunked
                // encoding.
                connection.setFixedLengthStreamingMode(body.length);
                result.postContentLength = body.length;
            }
            connection.connect();
            result.connectTime = System.currentTimeMillis();
            if (body != null) {
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            result.totalLength = result.postContentLength;
            // For statuses of 400 and above, getInputStream throws, so the error stream is read
            // instead. That stream may be null, which leaves the response body fields unset.
            result.statusCode = connection.getResponseCode();
            result.responseTime = System.currentTimeMillis();
            result.responseHeaders = connection.getHeaderFields();
            // -1 when the server sends no length; it reaches readAll as the int -1.
            result.contentLength = connection.getContentLengthLong();
            InputStream in = result.statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in != null) {
                in = decode(in, connection.getContentEncoding());
                result.responseBytes = readAll(in, callback, (int) result.contentLength);
                // The text is always decoded as UTF-8. stream wraps the same bytes, so it stays
                // readable after the connection is closed.
                result.responseStr = new String(result.responseBytes, StandardCharsets.UTF_8);
                result.stream = new ByteArrayInputStream(result.responseBytes);
            }
        } catch (IOException | RuntimeException e) {
            result.exception = e;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            result.finishTime = System.currentTimeMillis();
        }
        // onComplete runs after finally, so finishTime is already set when the callback sees the
        // result.
        if (callback != null) {
            callback.onComplete(result);
        }
        return result;
    }

    /**
     * Matches the Content-Encoding header case-insensitively. A null or other encoding passes the
     * stream through unchanged.
     */
    private static InputStream decode(InputStream in, String encoding) throws IOException {
        if ("gzip".equalsIgnoreCase(encoding)) {
            return new GZIPInputStream(in);
        }
        if ("deflate".equalsIgnoreCase(encoding)) {
            return new InflaterInputStream(in);
        }
        return in;
    }

    /**
     * onData receives the shared 4096-byte buffer together with the running total read so far, not
     * the size of the latest chunk, and the expected total. The stream is closed even when a read
     * fails.
     */
    private static byte[] readAll(InputStream in, HttpCallback callback, int totalLength) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        try {
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                if (callback != null) {
                    callback.onData(buffer, 0, out.size(), totalLength);
                }
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }
}
