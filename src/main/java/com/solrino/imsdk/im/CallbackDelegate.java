/*
 * Wraps a ResultCallback and forwards each success or failure to it, so callers may pass a null
 * callback without their own checks.
 */
package com.solrino.imsdk.im;

public class CallbackDelegate implements ImSdkManager.ResultCallback {

    private ImSdkManager.ResultCallback delegate;

    public CallbackDelegate(ImSdkManager.ResultCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onFailure(int code, String errorMsg) {
        // A null delegate turns both callbacks into no-ops.
        if (delegate != null) {
            delegate.onFailure(code, errorMsg);
        }
    }

    @Override
    public void onSuccess() {
        if (delegate != null) {
            delegate.onSuccess();
        }
    }
}
