/*
 * Base for the post loops, holding the engine and an optional shared BoundedQueue. stop clears
 * that queue, when one was given, before the inherited stop runs.
 */
package com.solrino.imsdk.core.refactor.post;

import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.refactor.services.StoppableTask;

public abstract class ServiceRunnableBase extends StoppableTask {
    protected PostEngine postEngine;
    protected BoundedQueue<?> queue;

    public ServiceRunnableBase(ImClient service, BoundedQueue<?> q, PostEngine e) {
        super(service);
        this.postEngine = e;
        this.queue = q;
    }

    @Override
    public synchronized void stop() {
        // MultiPostRunnable passes null, so nothing is cleared for it. Each worker passes the
        // shared packing queue, so stopping one worker empties it for all.
        if (this.queue != null) {
            this.queue.clear();
        }
        super.stop();
    }

    public PostEngine getPostEngine() {
        return this.postEngine;
    }
}
