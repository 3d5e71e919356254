package com.solrino.sharedbox.ad.core.feed;

/**
 * Told by {@link FeedAdManager} when it inserts or removes an ad row.
 */
public interface AdFeedListener {
    default <T> void onAdItemInserted(int position, T data) {
    }

    default void onAdItemRemoved(int index) {
    }
}
