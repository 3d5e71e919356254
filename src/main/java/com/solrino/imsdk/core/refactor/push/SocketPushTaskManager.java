/*
 * startPush puts the engine in its heartbeat state and launches a fresh runner thread,
 * interrupting any previous one. The runner calls engine.requestState() in a loop and acts on the
 * returned code. Code 8 moves the engine to its data state and, once there, notifies the
 * connection listener and fires the one-shot ready callback. Codes 5 and 12 halt the loop, reset
 * the engine and report an IO close, and 11 waits a second. The runner's finally block clears
 * runnerThread and the flags, and restart() chooses between interrupting, resetting the engine or
 * starting anew.
 */
package com.solrino.imsdk.core.refactor.push;

import app.signal.ConnectionListener;
import app.signal.ReadyListener;
import com.solrino.imsdk.core.util.ImConstants;
import com.solrino.imsdk.im.ImLogger;
import report.ReportManager;

/**
 * Drives the push connection state loop on a background thread.
 */
public class SocketPushTaskManager {
    private final static String TAG = "SocketPushTaskManager";

    private PushEngine engine;

    /**
     * Loop condition for the runner; cleared by stop, halt and reset.
     */
    private volatile boolean running = false;

    private volatile boolean paused = false;

    /**
     * Assigned under this object's lock in startPush, restart and the runner's finally block, but
     * read without it in interruptPush, stop and halt.
     */
    private Thread runnerThread = null;

    private long connectAttempts = 0;

    /**
     * setConnectCallback only ever stores a non-null listener; stop is what clears it.
     */
    private ConnectionListener connectCallback = null;

    /**
     * One-shot: nulled after the first onReady or onFailure.
     */
    private ReadyListener pushCallback = null;

    public SocketPushTaskManager(PushEngine engine) {
        this.engine = engine;
    }

    /**
     * Clears the flags and the attempt counter but keeps runnerThread. The runner clears its own
     * reference when its loop ends.
     */
    private void reset() {
        running = false;
        paused = false;
        connectAttempts = 0;
    }

    public void interruptPush() {
        if (runnerThread != null) {
            runnerThread.interrupt();
        }
    }

    boolean isRunning() {
        return running;
    }

    boolean isPaused() {
        return paused;
    }

    public void notifyIoException() {
        if (connectCallback != null) {
            // The close code 12 matches the IO-exception state code handled in the runner loop.
            connectCallback.onClosed(12, "IO Exception");
        }
    }

    /**
     * With a runner and the engine in heartbeat state, this interrupts the runner and forgets it;
     * the runner's finally block accepts a null runnerThread and still resets the flags when it
     * ends. In any other state it resets the engine and leaves the runner looping, and with no
     * runner it starts one.
     */
    public synchronized void restart() {
        if (runnerThread != null) {
            if (engine.getCurrentState().equals(engine.getHeartbeatState())) {
                ImLogger.debug("ConnectionState when restartPush，just interrupt");
                if (runnerThread != null) {
                    runnerThread.interrupt();
                    runnerThread = null;
                }
            } else {
                if (engine != null) {
                    ImLogger.debug("restartPush mEngine.interrupt");
                    engine.reset();
                }
            }
        } else {
            ImLogger.debug("restartPush  startPush()");
            startPush();
        }

    }

    public void setConnectCallback(ConnectionListener callback) {
        if (callback != null) {
            this.connectCallback = callback;
        }
    }

    public void setPushCallback(ReadyListener callback) {
        this.pushCallback = callback;
    }

    public synchronized void startPush() {
        // The connect start time is only recorded before login.
        if (!ImConstants.loggedIn) {
            ReportManager.getInstance().getOrCreateRecord(ImConstants.lastConnectTime).setConnectStartTime(System.currentTimeMillis());
        }

        // Without a caller's own callback, the client's connection callback (ChatManager) hears
        // the socket's connects and closes.
        if (connectCallback == null) {
            connectCallback = engine.getService().getMessageCallback();
        }
        // running and the heartbeat state are set before the thread starts, so its first pass sees
        // both.
        running = true;
        engine.currentState = engine.heartbeatState;
        // When the old runner's finally block runs, it finds runnerThread pointing at the new
        // thread and leaves the shared state alone.
        if (null != runnerThread && !runnerThread.isInterrupted()) {
            runnerThread.interrupt();
        }
        runnerThread = new ManagerPushThread("SocketPushTask-Runner");
        runnerThread.start();
    }

    /**
     * The loop checks only running, not whether this thread is still the current runner.
     */
    private class ManagerPushThread extends Thread {
        private String threadName;

        public ManagerPushThread(String name) {
            threadName = name;
        }

        @Override
        public void run() {
            try {
                ImLogger.info("SocketPushTaskThread mIsRunning" + running);
                while (running) {
                    if (null == engine) {
                        continue;
                    }
                    int state = engine.requestState();
                    // Before login, each state code is also saved to the connection report record.
                    if (!ImConstants.loggedIn) {
                        ReportManager.getInstance().getOrCreateRecord(ImConstants.lastConnectTime).setCode(state);
                    }
                    switch (state) {
                        case 8: {
                            if (engine.getCurrentState() != null) {
                                // Callbacks fire only if the engine actually ends up in its data
                                // state after setState.
                                engine.setState(engine.getDataState());
                                ImLogger.debug("SocketPushTaskThread status: running. state"
                                        + engine.getCurrentState().getClass().getSimpleName());
                                if (engine.getCurrentState().equals(engine.getDataState())) {
                                    if (connectCallback != null) {
                                        connectCallback.onConnected();
                                    }

                                    if (pushCallback != null) {
                                        pushCallback.onReady();
                                        pushCallback = null;
                                    }
                                    ImLogger.debug("SocketPushTaskThread status: running. state is Datastate set attempts=0");
                                    connectAttempts = 0;
                                }
                            }
                            break;
                        }
                        case 5:
                            ImLogger.warn("SocketPushTaskManager: connect failed");
                            if (pushCallback != null) {
                                pushCallback.onFailure("Connect Failed");
                                pushCallback = null;
                            }
                            // halt ends the loop after this pass and resets the engine; the
                            // listener then hears a close with code 12.
                            halt();
                            if (connectCallback != null) {
                                notifyIoException();
                            }
                            break;
                        case 12:
                            ImLogger.warn("SocketPushTaskManager: IO Exception");
                            halt();
                            if (connectCallback != null) {
                                notifyIoException();
                            }
                            break;
                        // Codes 9 and 21 only log, and the loop polls requestState again.
                        case 9:
                            ImLogger.warn("no user when receive msg");
                            break;
                        case 21:
                            ImLogger.warn("error when parsing push data");
                            break;
                        case 11: {
                            // Code 11 sleeps 1000 ms; an interrupt during the sleep throws
                            // InterruptedException, which the catch below turns into the end of
                            // this runner.
                            Thread.sleep(1000);
                            ImLogger.warn("no address yet, sleep for a while");
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception ends the loop, and the finally block still runs.
                ImLogger.warn("PushTaskRunner ex: " + e.toString());
            } finally {
                ImLogger.info("resetThreadStatus");
                synchronized (SocketPushTaskManager.this) {
                    // Only the current runner, or one orphaned by restart(), resets shared state,
                    // so a stale thread ending late cannot clear a newer runner's flags.
                    if (runnerThread == this || runnerThread == null) {
                        reset();
                        runnerThread = null;
                    }
                }

            }
        }
    }

    /**
     * Unlike halt, this also drops both callbacks, so no onConnected, onReady or onClosed can
     * follow.
     */
    public void stop() {
        running = false;
        connectCallback = null;
        pushCallback = null;
        if (runnerThread != null) {
            runnerThread.interrupt();
            if (engine != null) {
                engine.reset();
            }
        }
    }

    /**
     * Keeps the callbacks. The runner calls this on itself for codes 5 and 12, and the cleared
     * running flag ends its loop after the current pass.
     */
    public void halt() {
        running = false;
        if (runnerThread != null) {
            runnerThread.interrupt();
            if (engine != null) {
                engine.reset();
            }
        }
    }
}
