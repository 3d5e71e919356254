package com.solrino.login.onetap;

/**
 * Stand-in for the one-tap sign-in wrapper's environment callback (com.solrino.login.onetap): whether this device
 * can sign in with its carrier number.
 */
public interface OneTapListener {

    void onResult(boolean isSuccess);
}
