/*
 * Forwards result and error callbacks to a wrapped listener and drops both when that listener is
 * null, so a caller can pass an optional listener without its own null checks.
 */
package com.solrino.imsdk.im.live;

import com.solrino.imsdk.im.ImSdkManager;

public class DelegatingCallback<T> implements ImSdkManager.ResultListener<T> {

    private ImSdkManager.ResultListener<T> delegate;

    public DelegatingCallback(ImSdkManager.ResultListener<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResult(T t, T t1) {
        if (delegate != null) {
            delegate.onResult(t, t1);
        }
    }

    @Override
    public void onError(int errorCode, String info, String requestId, String type) {
        if (delegate != null) {
            delegate.onError(errorCode, info, requestId, type);
        }
    }
}
