/*
 * Runs an HttpRequest through a new UrlConnectionHttpClient and returns an HttpResponse. Every
 * execute overload ends in execute(request, maxRetry, callback), which sets a gzip/deflate
 * Accept-Encoding header, sends, rewrites the response headers into a case-insensitive map, and
 * wraps the result with request and response extras.
 */
package com.solrino.imsdk.core.refactor.post.http;

import android.os.Bundle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 描述： http服务
 *
 */
public class HttpService {
    private static final String SESSION_FLAG = "sflag";
    /**
     * 核心请求对象
     */
    private static final HttpService INSTANCE = new HttpService();

    /**
     * 正常化头信息
     *
     * @param headers
     * @return
     */
    private Map<String, List<String>> normalizeHeaders(Map<String, List<String>> headers) {
        // A null map is returned unchanged, so callers may still get null headers.
        if  (headers!=null){
            // Case-insensitive keys let a lookup of "content-type" find "Content-Type". If two
            // keys differ only in case, one list replaces the other, and which one wins follows
            // HashMap order.
            Map<String, List<String>> reHead = new TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER);

            // The null key is removed from a copy first, because String.CASE_INSENSITIVE_ORDER
            // cannot compare null and putAll into the TreeMap would throw; the copy also leaves
            // the caller's map untouched.
            Map<String, List<String>> headersCopy = new HashMap<String, List<String>>();
            headersCopy.putAll(headers);

            // key 为 null 的头改存到 "statusline"
            try {
                List<String> removed = headersCopy.remove(null);
                if (null != removed) {
                    headersCopy.put("statusline", removed);
                }
                reHead.putAll(headersCopy);

            } catch (Exception e) {
                // On failure the map is returned with whatever entries were added before it.
                e.printStackTrace();
            }
            return reHead;
        }

        return headers;
    }

    public static HttpService getInstance() {
        return INSTANCE;
    }

    /**
     * 请求对象执行
     *
     * @param request
     * @return HttpResponse
     */
    public HttpResponse execute(HttpRequest request) {

        return execute(request, 0, null);
    }

    /**
     * 请求对象执行
     *
     * @param request
     * @param maxRetry 重试次数，当前未使用
     * @return HttpResponse
     */
    public HttpResponse execute(HttpRequest request, int maxRetry) {
        return execute(request, maxRetry, null);
    }
    

    /**
     * 执行url请求
     *
     * @param request
     * @param maxRetry 重试次数，当前未使用
     * @param callback
     * @return
     */
    public HttpResponse execute(HttpRequest request, int maxRetry, HttpCallback callback) {
        // A new client is made for each call, so no client state carries over between requests
        // here.
        HttpClient cli = new UrlConnectionHttpClient();

        // The request's own headers map is reused and written to, so the caller's map gains the
        // Accept-Encoding entry and any value the caller set for it is replaced.
        Map<String, String> headerConfig = request.headers;
        if (headerConfig == null) {
            headerConfig = new HashMap<String, String>();
            request.headers = headerConfig;
        }
        headerConfig.put("Accept-Encoding", "gzip,deflate");

        // send must return a non-null result, since its responseHeaders are read right after.
        HttpResult r = cli.send(request, callback);
        Map<String, List<String>> oldHeaders = r.responseHeaders;
        r.responseHeaders = normalizeHeaders(oldHeaders);
        // Request extras come from request.params, not request.extras.
        Bundle requestExtras = request.params;
        if (requestExtras == null) {
            requestExtras = new Bundle();
        }
        Bundle responseExtras = null;
        HttpRequest.BundleInputStream bodyStream = request.bodyStream;
        if (bodyStream == null) {
            responseExtras = new Bundle();
        } else {
            // Can be null if the stream was never given extras; HttpResponse then keeps its own
            // empty bundle.
            responseExtras = bodyStream.getExtras();
        }
        return new HttpResponse(r, requestExtras, responseExtras);
    }

    /**
     * 执行url请求
     *
     * @param request
     * @param callback
     * @return
     */
    public HttpResponse execute(HttpRequest request, HttpCallback callback) {
        return execute(request, 0, callback);
    }
}
