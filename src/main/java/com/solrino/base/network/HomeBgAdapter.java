package com.solrino.base.network;

/**
 * Receives the outcome of an ApiCall on the main thread: the parsed body (null when the server
 * sent none) with the HTTP headers, code and message, or the transport failure.
 */
public abstract class HomeBgAdapter<R> {

    public abstract void onResponse(R response, UxinHeaders headers, int code, String httpMessage, String extra);

    public abstract void onError(Throwable throwable);

    /**
     * Told of a request that failed or answered with another status than 200.
     */
    public void reportApiEvent(NetworkReportEvent reportEvent) {
    }
}
