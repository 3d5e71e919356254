/*
 * Contract for an HTTP transport with shortcuts for GET, stream uploads, bundle and form posts,
 * plus a general send that takes an HttpRequest and an optional progress callback. HttpService
 * only calls send(request, callback).
 */
package com.solrino.imsdk.core.refactor.post.http;

import android.os.Bundle;

import java.io.InputStream;
import java.util.HashMap;

public interface HttpClient {
	public HttpResult get(String url);
	public HttpResult postStream(String url, HashMap<String, String> headers, InputStream stream);
	public HttpResult putStream(String url, InputStream stream);
	public HttpResult postBundle(String url, Bundle extras);
	public HttpResult postForm(String url, HashMap<String, String> params, Bundle extras);
	public HttpResult send(HttpRequest request);
	public HttpResult send(HttpRequest request, HttpCallback callback);
}
