/*
 * Keeps up to five Connection2 objects, created when needed, and hands one to each caller by
 * transaction id through a process-wide instance. init must be called with a Context first: it
 * stores the context given to new connections and registers a receiver for connectivity changes.
 * On such a change, or on reset, each connection gets closeIdle(true) on a background thread that
 * holds the same lock acquireConnection uses, so the list is not changed while it is walked.
 */
package com.solrino.imsdk.core.refactor.post;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.solrino.imsdk.core.util.ReceiverUtils;
import com.solrino.imsdk.im.ImLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ConnectionPool {
    private static final String TAG = "ConnectionPool";
    private Context context;
    /**
     * Tracks registration so that a second unregister does not call unregisterReceiver again.
     */
    private boolean registered;
    private final int maxSize = 5;
    private final Lock lock = new ReentrantLock();
    private final List<Connection2> connections;
    private BroadcastReceiver netStatusReceiver;

    public ConnectionPool() {
        this.connections = new ArrayList<Connection2>(this.maxSize);
        // The receiver resets the singleton rather than this object; both are the same when the
        // pool comes from getInstance.
        this.netStatusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (!TextUtils.isEmpty(action) && "android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                    ImLogger.logEvent(TAG + " : netStatusChangedReceiver.onReceive()");
                    ConnectionPool.getInstance().reset();
                }
            }
        };
    }

    /**
     * Holder idiom: the instance is created when getInstance first loads this class, and JVM class
     * initialization makes that happen once.
     */
    private static class SingletonHolder {
        static ConnectionPool INSTANCE = new ConnectionPool();
    }

    public static ConnectionPool getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
        this.registerNetworkReceiver();
    }

    private void registerNetworkReceiver() {
        IntentFilter intent = new IntentFilter();
        intent.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        ReceiverUtils.registerReceiver(this.context, this.netStatusReceiver, intent);
        this.registered = true;
    }

    /**
     * A null argument falls back to the context given to init, and if both are null nothing
     * happens. The IllegalArgumentException Android throws for a receiver not registered with that
     * context is logged, and the flag is cleared.
     */
    public void unregisterNetworkReceiver(Context context) {
        if (context == null) {
            context = this.context;
        }
        if (context != null) {
            try {
                if (this.netStatusReceiver != null && this.registered) {
                    context.unregisterReceiver(this.netStatusReceiver);
                    this.registered = false;
                }
            } catch (IllegalArgumentException e) {
                ImLogger.log(e.getMessage());
                this.registered = false;
            }
        }
    }

    public void reset() {
        ImLogger.logEvent("reset, close and remove all connections.");
        this.resetConnections();
    }

    public Connection2 acquireConnection(long tid) {
        try {
            this.lock.lock();
            return this.findAvailableConnection(tid);
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Runs under the lock. It first tries each existing connection in list order, and the one
     * whose occupy(tid) returns true is returned. If none succeeds and fewer than five exist, one
     * PostConnection is added with the current list size as its index (0 for the first), and the
     * loop below keeps trying all connections until one can be occupied.
     */
    private Connection2 findAvailableConnection(long tid) {
        for (Connection2 c : this.connections) {
            if (!c.occupy(tid)) continue;
            return c;
        }
        if (this.connections.size() < this.maxSize) {
            PostConnection conn = new PostConnection(this.context, this.connections.size());
            this.connections.add(conn);
        }
        // Spin until one of the connections can be occupied.
        while (true) {
            for (Connection2 c : this.connections) {
                if (!c.occupy(tid)) continue;
                return c;
            }
        }
    }

    /**
     * Runs on a new thread so that reset returns at once. The lock keeps acquireConnection from
     * adding to the list while it is iterated.
     */
    private void resetConnections() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ConnectionPool.this.lock.lock();
                try {
                    for (Connection2 conn : ConnectionPool.this.connections) {
                        conn.closeIdle(true);
                    }
                } finally {
                    ConnectionPool.this.lock.unlock();
                }
            }
        }).start();
    }
}
