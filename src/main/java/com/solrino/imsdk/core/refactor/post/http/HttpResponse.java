/*
 * Wraps an HttpResult together with request and response extras for callers. The constructor
 * copies a few result values into public fields once, while the getters read the wrapped result on
 * every call, so later changes to that result show in the getters but not in the fields. A null
 * result is replaced by an empty HttpResult, so getters return null or zero instead of failing.
 */
package com.solrino.imsdk.core.refactor.post.http;

import android.os.Bundle;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * HttpResponse 对象表示服务端的响应信息包括 请求url ,请求地址,响应时间,响应内容,错误异常等。
 *
 */
public class HttpResponse {
    /**
     * Never null after construction; every delegating getter reads from it.
     */
    private HttpResult result;

    /**
     * 请求结束时间
     */
    public long finishTime;
    /**
     * 请求过程中的异常信息
     */
    public Exception exception;
    /**
     * 返回响应数据的字符串编码
     */
    public String responseText = "";
    /**
     * 任务扩展信息
     */
    public Bundle requestExtras = new Bundle();
    /**
     * 响应扩展信息
     */
    public Bundle responseExtras = new Bundle();
    /**
     * 响应数据长度
     */
    public long contentLength;
    /**
     * 请求发起时间
     */
    public long requestTime;

    public long responseTime;

    /**
     * Returns the raw throwable from the result, not the HttpException2 wrapper held in exception.
     */
    public Throwable getThrowable() {
        return this.result.exception;
    }

    public long getFinishTime() {
        return result.finishTime;
    }

    public Bundle getRequestExtras() {
        return requestExtras;
    }

    public Map<String, List<String>> getRequestHeaders() {
        return result.requestHeaders;
    }


    public String toRawString() {
        StringBuilder sb = new StringBuilder();
        try {
            String method = getMethod().toUpperCase();
            String path = new URL(getRequestUrl()).getFile();

            sb.append(method).append(" ");
            sb.append(path).append(" HTTP/1.1");

        } catch (Exception e) {
        }

        return sb.toString();
    }

    public String getMethod() {
        return result.method;
    }


    public long getPostContentLength() {
        return result.postContentLength;
    }

    /**
     * Returns a new mutable map on each call, not linked to this response.
     */
    public Map<String, String> createEmptyHeaders() {
        return new HashMap<String, String>();
    }


    public long getRequestTime() {
        return result.requestTime;
    }


    public long getRequestTotalLength() {
        return result.totalLength;
    }


    public String getRequestUrl() {
        return result.url;
    }


    public byte[] getResponseBytes() {
        return result.responseBytes;
    }


    public long getContentLength() {
        return result.contentLength;
    }


    public Map<String, List<String>> getResponseHeaders() {
        return result.responseHeaders;
    }


    public InputStream getStream() {
        return result.stream;
    }


    public int getStatusCode() {
        return result.statusCode;
    }


    public String getHeadersString() {
        return HttpUtils.headersToString(getResponseHeaders());
    }


    public String getResponseText() {
        return result.responseStr;
    }


    public long getResponseTimeValue() {
        return result.responseTime;
    }

    public HttpResponse(HttpResult result, Bundle requestExtras,
                        Bundle responseExtras) {
        if (result == null) {
            result = new HttpResult();
        }
        this.contentLength = result.contentLength;
        this.finishTime = result.finishTime;
        this.responseTime = result.responseTime;
        // Null extras keep the empty bundles set by the field initializers.
        if (requestExtras != null) {
            this.requestExtras = requestExtras;
        }
        // Overwritten even when responseStr is null, so the empty-string default does not survive
        // a null responseStr.
        responseText = result.responseStr;
        if (responseExtras != null) {
            this.responseExtras = responseExtras;
        }
        this.requestTime = result.requestTime;
        if (result.exception != null) {
            // The wrapper keeps the original as its cause.
            this.exception = new HttpException2(result.exception);
        }
        this.result = result;
    }

    public HttpResponse(HttpResult result) {
        this(result, new Bundle(), new Bundle());
    }

    public long getConnectTime() {
        return result.connectTime;
    }

}
