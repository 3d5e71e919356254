package com.solrino.base.network;

/**
 * An ApiCall callback that only wants the body.
 */
public abstract class UxinHttpCallbackAdapter<R> extends HomeBgAdapter<R> {

    @Override
    public void onResponse(R response, UxinHeaders headers, int code, String httpMessage, String extra) {
        // A failed header code that the caller handles on its own ends the response there.
        if (response instanceof BaseResponse && !((BaseResponse<?>) response).isSuccess()) {
            BaseHeader header = ((BaseResponse<?>) response).getBaseHeader();
            if (header != null && handleCustomError(header.getCode(), header.getMsg())) {
                return;
            }
        }
        onSuccess(response);
    }

    public abstract void onSuccess(R response);

    /**
     * Whether the caller handled this failed header code itself; none is, unless a caller says so.
     */
    public boolean handleCustomError(int code, String msg) {
        return false;
    }
}
