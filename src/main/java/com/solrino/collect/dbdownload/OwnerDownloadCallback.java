package com.solrino.collect.dbdownload;

/**
 * A download callback that belongs to one owner, so that DownloadManagerHelper.removeCallbacksFor
 * drops it when the owner goes.
 */
public abstract class OwnerDownloadCallback extends DownloadCallback {

    private final Object owner;

    protected OwnerDownloadCallback(Object owner) {
        this.owner = owner;
    }

    public Object getOwner() {
        return owner;
    }
}
