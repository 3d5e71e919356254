/*
 * The calls FollowRequester uses to report request results to a follow widget, plus the context,
 * page label and liveness check it reads first.
 */
package com.solrino.sharedbox.attention;

import android.content.Context;

public interface AttentionView {
    void showToast(int strId);

    void setFollowedAnimated(boolean followed);

    void setFollowedFromServer(boolean followed);

    void resetFollowed();

    void onRequestFailed();

    void clearPending();

    Context getContext();

    String getRequestPage();

    boolean isContextDestroyed();
}
