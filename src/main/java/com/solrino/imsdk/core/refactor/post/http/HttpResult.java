/*
 * Plain data record of one HTTP exchange: request url, method, sizes and headers, response status,
 * headers, body as text, bytes or stream, timestamps and any error. All fields are public and
 * mutable; HttpService replaces responseHeaders after the send, and HttpResponse reads the fields
 * through its getters.
 */
package com.solrino.imsdk.core.refactor.post.http;

import android.os.Bundle;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class HttpResult {
    /**
     * 请求目标地址
     */
    public String url;
    /**
     * 请求方法
     */
    public String method;
    /**
     * 请求内容长度
     */
    public long postContentLength;
    /**
     * 请求总长度
     */
    public long totalLength;
    /**
     * 请求头数据
     */
    public Map<String, List<String>> requestHeaders;
    /**
     * 请求返回状态
     */
    public int statusCode;
    /**
     * 服务端返回头数据
     */
    public Map<String, List<String>> responseHeaders;
    /**
     * 服务端返回数据的String
     */
    public String responseStr;
    /**
     * byte数据
     */
    public byte[] responseBytes;
    /**
     * 返回内容输入流
     */
    public InputStream stream;
    /**
     * 返回内容长度
     */
    public long contentLength;

    /**
     * 请求建立时间
     */
    public long connectTime;
    /**
     * 请求发起时间
     */
    public long requestTime;

    /**
     * 响应开始时间
     */
    public long responseTime;

    /**
     * 响应结束时间
     */
    public long finishTime;
    /**
     * 请求异常信息
     */
    public Throwable exception;

    /**
     * responseBytes is printed through the array's default toString, which shows its type and
     * identity hash, not the bytes; stream and connectTime are left out.
     */
    @Override
    public String toString() {
        return "HttpResult [requestUrl=" + url + ", requestMethod=" + method
                + ", requestPostContentLength=" + postContentLength
                + ", requestTotalLength=" + totalLength
                + ", requestHeader=" + requestHeaders
                + ", responseStatusCode=" + statusCode
                + ", responseHeader="
                + (responseHeaders == null ? "null" : responseHeaders)
                + ", responseStr=" + responseStr
                + ", responseByteArray=" + responseBytes
                + ", responseContentLength=" + contentLength
                + ", requestTime=" + requestTime
                + ", responseTime=" + responseTime
                + ", finishTime=" + finishTime
                + ", exception=" + exception + "]";
    }

    /**
     * Arguments map onto fields by position, with three renamed: responseUrl sets url,
     * responseStatusCode sets statusCode and responseContentLength sets contentLength.
     */
    public HttpResult(String responseUrl, String method,
                      long postContentLength, long totalLength,
                      Map<String, List<String>> requestHeaders, Bundle extras, Map<String, String> requestHeaders2,
                      int responseStatusCode, Map<String, List<String>> responseHeaders,
                      String responseStr, byte[] responseBytes, long responseContentLength, long connectTime,
                      long requestTime, long responseTime, long finishTime, Throwable exception) {
        url = responseUrl;
        this.method = method;
        this.postContentLength = postContentLength;
        this.totalLength = totalLength;
        this.requestHeaders = requestHeaders;
        statusCode = responseStatusCode;
        this.responseHeaders = responseHeaders;
        this.responseStr = responseStr;
        this.responseBytes = responseBytes;
        contentLength = responseContentLength;
        this.connectTime = connectTime;
        this.requestTime = requestTime;
        this.responseTime = responseTime;
        this.finishTime = finishTime;
        this.exception = exception;
    }

    /**
     * Leaves every field null or zero; HttpResponse builds one of these when it is given a null
     * result.
     */
    public HttpResult() {
    }


}
