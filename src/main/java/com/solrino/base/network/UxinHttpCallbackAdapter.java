package com.solrino.base.network;

/**
 * An ApiCall callback that only wants the body.
 */
public abstract class UxinHttpCallbackAdapter<R> extends HomeBgAdapter<R> {

    @Override
    public void onResponse(R response, UxinHeaders headers, int code, String httpMessage, String extra) {
        onSuccess(response);
    }

    public abstract void onSuccess(R response);
}
