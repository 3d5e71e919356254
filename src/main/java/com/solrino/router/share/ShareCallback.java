/*
 * Lets a share flow get its Activity and report dismissal, state and success.
 */
package com.solrino.router.share;

import android.app.Activity;

public interface ShareCallback {
    Activity getActivity();

    void onDismiss();

    void onShareStateChanged(int state);

    void onShareResult(boolean isSuccess);

    boolean isShareEnabled();
}
