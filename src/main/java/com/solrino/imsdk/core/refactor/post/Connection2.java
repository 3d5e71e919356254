/*
 * Contract for a pooled connection: an id, sending a packet, closing idle senders, and claiming by
 * tid.
 */
package com.solrino.imsdk.core.refactor.post;

import com.solrino.imsdk.core.refactor.messages.PostData;

public interface Connection2 {
    int getId();

    int send(PostData packet);

    /**
     * close idle senders
     * */
    void closeIdle(boolean force);

    boolean occupy(long tid);
}
