/*
 * Callback hooks for a send: start, each chunk of data, and the final result.
 */
package com.solrino.imsdk.core.refactor.post.http;

public interface HttpCallback {
	public void onStart();
	public void onData(byte[] buffer, int offset, int written, int totalLength);
	public void onComplete(HttpResult result);
}
