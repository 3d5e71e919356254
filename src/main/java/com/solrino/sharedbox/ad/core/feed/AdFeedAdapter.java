package com.solrino.sharedbox.ad.core.feed;

import java.util.List;

/**
 * The list adapter that {@link FeedAdManager} inserts ad rows into.
 */
public interface AdFeedAdapter<T> {
    List<T> getItems();

    int getHeaderCount();

    /** The adapter position of the first data row. */
    default int getStartPosition() {
        return getHeaderCount();
    }

    void notifyItemInserted(int position);

    void notifyItemRemoved(int position);
}
