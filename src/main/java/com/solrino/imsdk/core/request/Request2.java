/*
 * Contract for tracking a request's id, status and error code. BaseRequest implements it with
 * plain fields.
 */
package com.solrino.imsdk.core.request;

public interface Request2 {

    void setRequestId(String requestId);

    void setStatus(int status);

    void setErrorCode(int errorCode);

    int getStatus();

    String getRequestId();

    int errorCode();

    /**
     * Values for setStatus and getStatus. BaseRequest starts every request at SUCCESS.
     */
    public static class Status {
        /* 成功 */
        public final static int SUCCESS = 0;

        /* 失败 */
        public final static int FAILURE = 1;

        /* 重试 */
        public final static int RETRY = 2;
    }

}
