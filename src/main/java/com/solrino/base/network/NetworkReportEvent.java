package com.solrino.base.network;

/**
 * What is reported about a failed or unusual request: its url and method, the HTTP status, the
 * timing, and type 0 (no response) or 1 (a status other than 200).
 */
public class NetworkReportEvent {
    public String url;
    public String method;
    public String protocol;
    public String requestId;
    public String sentRequestAt;
    public String receivedResponseAt;
    public String duration;
    public String message;
    public String statusCode;
    public int type;

    @Override
    public String toString() {
        return "NetworkReportEvent(url=" + url + ", method=" + method + ", statusCode=" + statusCode
                + ", type=" + type + ", message=" + message + ", duration=" + duration + ")";
    }
}
