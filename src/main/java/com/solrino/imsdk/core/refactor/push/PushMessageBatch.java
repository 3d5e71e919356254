/*
 * Collects the DMPushMessage records parsed from one push frame in a copy-on-write list, so
 * readers can iterate without locking.
 */
package com.solrino.imsdk.core.refactor.push;

import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushMessageBatch implements Serializable {

    public CopyOnWriteArrayList<DMPushMessage> messages = new CopyOnWriteArrayList<DMPushMessage>();

    private static final long serialVersionUID = 92273234756498720L;

    public void add(DMPushMessage message) {
        this.messages.add(message);
    }

}
