package com.solrino.im.utils;

/**
 * Holds what the private chat page's title bar shows from the other party's state: the follow
 * button while the user does not follow them, the shop icon while they have a shop link. Each
 * change calls the callback with both.
 */
public class ChatStatusHelper {

    public interface StatusCallback {
        void onStatusChanged(boolean isShow, boolean showFloatView);
    }

    private StatusCallback statusCallback;
    private boolean followed;
    private boolean hasShop;

    public void setStatusCallback(StatusCallback callback) {
        this.statusCallback = callback;
    }

    public void setFollowStatus(boolean followed) {
        this.followed = followed;
        notifyChanged();
    }

    public void setShopStatus(boolean hasShop) {
        this.hasShop = hasShop;
        notifyChanged();
    }

    private void notifyChanged() {
        if (statusCallback != null) {
            statusCallback.onStatusChanged(!followed, hasShop);
        }
    }
}
