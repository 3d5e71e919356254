/*
 * Owns the two request queues, the shared packing queue and the two dispatch loops, and routes
 * each request to one of the loops. Requests whose queue mode prefers or requires multi sending go
 * to the multi queue and all others to the single queue. SinglePostRunnable and MultiPostRunnable
 * drain these queues once start has run them on the client's thread pool, and the multi path's
 * workers read PostData from the packing queue this engine hands out. stop halts both loops and
 * resets the connection pool.
 */
package com.solrino.imsdk.core.refactor.post;

import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.extend.BlockingMessageQueue;
import com.solrino.imsdk.core.extend.LinkedTaskQueue;
import com.solrino.imsdk.core.refactor.messages.BaseMessage2;
import com.solrino.imsdk.core.refactor.messages.PostData;
import com.solrino.imsdk.im.ImLogger;

import java.util.Objects;

public class PostEngine {
    private static final String TAG = "DMPostEngine";
    public static final int THREAD_COUNT = 4;
    public static final int BUFFER_SIZE = 8192;
    public static final int CHUNK_SIZE = 2048;
    public static long maxQueueBytes = 65536;
    public static long minQueueBytes = 32768;
    public static int retryLimit = 6;
    public static final int MAX_RETRIES = 11;
    private ImClient service;
    private BlockingMessageQueue<BaseMessage2> singleQueue;
    private BlockingMessageQueue<BaseMessage2> multiQueue;
    private BoundedQueue<PostData> packingQueue;
    private SinglePostRunnable singleRunnable;
    private MultiPostRunnable multiRunnable;

    public PostEngine(ImClient service) {
        this.service = service;
        // The single queue uses the default constructor. The multi queue and the packing queue are
        // built with 64, which for the packing queue is its capacity.
        this.singleQueue = new LinkedTaskQueue<>();
        this.multiQueue = new LinkedTaskQueue<>(64);
        this.packingQueue = new BoundedQueue<>(64);
        this.singleRunnable = new SinglePostRunnable(this.service, this.singleQueue, this);
        this.multiRunnable = new MultiPostRunnable(this.service, this.multiQueue, this);
    }

    /**
     * A null request, and any mode other than the two multi modes, means the single queue.
     */
    public static boolean isMultiQueue(BaseMessage2 request) {
        BaseMessage2.QueueMode mode;
        if (request != null && ((mode = request.getQueueMode()) == BaseMessage2.QueueMode.MultiQueuePreferred || mode == BaseMessage2.QueueMode.MultiQueueOnly)) {
            return true;
        }
        return false;
    }

    public void clearQueues() {
        if (this.multiQueue != null) {
            this.multiQueue.clear();
        }
        if (this.singleQueue != null) {
            this.singleQueue.clear();
        }
    }

    public BoundedQueue<PostData> getPackingQueue() {
        return this.packingQueue;
    }

    public boolean isBusy() {
        return this.singleRunnable.isRunning() || this.multiRunnable.isRunning();
    }

    public void postRequest(BaseMessage2 request) {
        Objects.requireNonNull(request);
        this.dispatch(request);
    }

    /**
     * put may block. If it is interrupted, the exception is logged and dispatch returns normally.
     */
    public void dispatch(BaseMessage2 request) {
        if (PostEngine.isMultiQueue(request)) {
            try {
                this.multiQueue.put(request);
            } catch (InterruptedException e) {
                ImLogger.logError("put to single queue interrupted.", e);
            }
        } else {
            try {
                this.singleQueue.put(request);
            } catch (InterruptedException e) {
                ImLogger.logError("put to multi queue interrupted.", e);
            }
        }
    }

    public void onRequestPosted(BaseMessage2 request) {
    }

    public void start() {
        ImLogger.log("post engine start");
        // Without a client or a thread pool, neither loop is started.
        if (this.service == null || this.service.getThreadPool() == null) {
            ImLogger.log("post engine start mService==null || mService.getThreadPool()==null");
            return;
        }
        if (this.singleRunnable != null) {
            this.service.getThreadPool().execute(this.singleRunnable);
        }
        if (this.multiRunnable != null) {
            this.service.getThreadPool().execute(this.multiRunnable);
        }
    }

    public void stop() {
        ImLogger.log("post engine stop");
        if (this.singleRunnable != null) {
            this.singleRunnable.stop();
        }
        if (this.multiRunnable != null) {
            this.multiRunnable.stop();
        }
        // The pool reset closes idle connections on a background thread, so stop can return before
        // they are closed.
        if (ConnectionPool.getInstance() != null) {
            ConnectionPool.getInstance().reset();
        }
    }
}
