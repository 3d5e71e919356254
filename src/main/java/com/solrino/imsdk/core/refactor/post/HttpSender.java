/*
 * Sends a message as an HTTP request to one host and returns the response body as text.
 * postRequest stores the message, lets reset build a fresh client and request, executes it, and
 * keeps the response. openStream then exposes that response's stream only for status 200. The
 * StreamReader read method does nothing here and returns 0, and close only drops the client and
 * request references.
 */
package com.solrino.imsdk.core.refactor.post;

import android.os.Bundle;

import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.refactor.messages.BaseMessage2;
import com.solrino.imsdk.core.refactor.post.http.HttpRequest;
import com.solrino.imsdk.core.refactor.post.http.HttpResponse;
import com.solrino.imsdk.core.refactor.post.http.HttpService;
import com.solrino.imsdk.core.refactor.services.HostInfo;
import com.solrino.imsdk.core.refactor.services.StreamReader;
import com.solrino.imsdk.core.util.NetworkMonitor;
import com.solrino.imsdk.im.ImLogger;

import java.io.IOException;
import java.io.InputStream;

public class HttpSender implements StreamReader {
    private HostInfo host;
    private BaseMessage2 request;
    private HttpService httpClient;
    private HttpRequest httpRequest;
    private HttpResponse httpResponse;
    private Bundle bundle;
    private void handleError(long tid, Throwable error) {
        if (error instanceof IOException) {
            host.incrementFailures();
        } else {
            ImLogger.error("other exception." , error);
        }
        NetworkMonitor networkMonitor = NetworkMonitor.getInstance(ImClient.getInstance().getContext());
        networkMonitor.getStats(tid).setErrorMessage(error.getMessage());
    }
    
    private void reset() {
        close();
        httpClient = new HttpService();
        String url = host.getHost();
        String name = request.getName();
        // The URL is the host address, a '?' and the message name, so host "h" with name "n" gives
        // "h?n"; this local String shadows the request field.
        String request = url + "?" + name;
        httpRequest = new HttpRequest(request);
    }

    /**
     * {@link HttpResponse#getStream()}
     * @see com.solrino.imsdk.core.refactor.services.StreamReader#openStream()
     */
    @Override
    public InputStream openStream() {
        // Returns null before the first postRequest and for any status other than exactly 200.
        if (null == httpResponse || 200 != httpResponse.getStatusCode()) return null;
        return httpResponse.getStream();
    }

    @Override
    public int read(byte[] data, long tid) {
        // sending goes through postRequest
       return 0;
    }

    public HttpSender(HostInfo host) {
        this.host = host;
    }

    @Override
    public void close() {
        if (httpClient != null) {
            httpClient = null;
        }
        if (httpRequest != null) {
            httpRequest = null;
        }

    }
    public String postRequest(BaseMessage2 request) {
        this.request = request;
        this.reset();
        // The response is also kept in the field so a later openStream call can reach it; reset
        // has already replaced the client and request, so no state carries over from the previous
        // call.
        HttpResponse response = httpResponse = httpClient.execute(httpRequest);
        String body = response.getResponseText();
        return body;
    }
}
