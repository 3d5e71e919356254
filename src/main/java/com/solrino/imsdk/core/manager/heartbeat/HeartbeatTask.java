/*
 * Adapts a heartbeat action to Runnable: run only calls execute, which subclasses supply.
 */
package com.solrino.imsdk.core.manager.heartbeat;

/**
 * 一次心跳要做的事。
 */
public abstract class HeartbeatTask implements Runnable {

    public abstract void execute();

    @Override
    public void run() {
        execute();
    }
}
