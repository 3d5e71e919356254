package com.solrino.imsdk.core.refactor.services;

import com.solrino.imsdk.core.ImClient;

/**
 * Background thread task that can be stopped.
 */
public abstract class StoppableTask implements Runnable {

    protected static final long IDLE_INTERVAL = 10L;
    /**
     * volatile so that isRunning on another thread sees the writes from run and stop without
     * taking the lock.
     */
    protected volatile Thread thread = null;
    protected ImClient owner;

    public StoppableTask(ImClient owner) {
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     *
     * @see java.lang.Runnable#run()
     */
    @Override
    public synchronized void run() {
        // Subclasses call super.run() to record their thread. isRunning stays false until then.
        this.thread = Thread.currentThread();
    }

    public boolean isRunning() {
        return this.thread != null;
    }

    /**
     * raises a signal to stop this task.
     *
     * @see #isRunning()
     */
    public synchronized void stop() {
        // The field is cleared before interrupting, so isRunning turns false at once and a second
        // stop does nothing.
        final Thread thd = this.thread;
        this.thread = null;
        if (thd != null) {
            thd.interrupt();
        }
    }
}
