/*
 * start() puts the engine in its heartbeat state and launches a runner thread. That thread polls
 * engine.requestState() while running is true and it is still the current runner. Code 8 promotes
 * the engine to its data state and notifies the listeners; 5 reports a one-shot failure and halts;
 * 12 halts and reports an IO close; 11 waits a second. When the loop ends, its finally block
 * clears runnerThread and the flags, which lets restart() launch a new thread later.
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
public class SocketPushTaskRunner {
    private final static String TAG = "SocketPushTaskRunner";

    private PushEngine engine;

    private volatile boolean running = false;

    private volatile boolean paused = false;

    /**
     * Volatile because the runner checks it on every pass; assigning a new thread here retires the
     * old loop at its next check.
     */
    private volatile Thread runnerThread = null;

    /**
     * Set back to 0 when the data state is reached and in reset.
     */
    private long connectAttempts = 0;

    private ConnectionListener connectCallback = null;

    /**
     * One-shot: nulled once onReady or onFailure has been called.
     */
    private ReadyListener pushCallback = null;

    public SocketPushTaskRunner(PushEngine engine) {
        this.engine = engine;
    }

    /**
     * Also clears runnerThread, so once the loop has ended, restart() starts a fresh thread
     * through start().
     */
    private void reset() {
        running = false;
        paused = false;
        runnerThread = null;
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
            // Reports close code 12, the same value as the IO-exception state code.
            connectCallback.onClosed(12, "IO Exception");
        }
    }

    /**
     * Not synchronized. In heartbeat state it only interrupts and keeps the reference until the
     * runner's finally block clears it. In any other state it resets the engine, and with no
     * runner it calls start().
     */
    public void restart() {
        if (runnerThread != null) {
            if (engine.getCurrentState().equals(engine.getHeartbeatState())) {
                ImLogger.debug("ConnectionState when restartPush，just interrupt");
                runnerThread.interrupt();
            } else {
                if (engine != null) {
                    engine.reset();
                }
            }

        } else {
            start();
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

    public synchronized void start() {
        // The connect start time is recorded only while not logged in.
        if (!ImConstants.loggedIn) {
            ReportManager.getInstance().getOrCreateRecord(ImConstants.lastConnectTime).setConnectStartTime(System.currentTimeMillis());
        }

        // Does not interrupt an existing runner; replacing runnerThread makes the old loop stop at
        // its next check of runnerThread == this.
        running = true;
        engine.currentState = engine.heartbeatState;
        runnerThread = new RunnerPushThread("SocketPushTask-Runner");
        runnerThread.start();
    }

    private class RunnerPushThread extends Thread {
        private String threadName;

        public RunnerPushThread(String name) {
            threadName = name;
        }

        @Override
        public void run() {
            try {
                ImLogger.info("SocketPushTaskThread mIsRunning" + running);
                // Either a cleared running flag or a replaced runnerThread ends this loop.
                while (running && runnerThread == this) {
                    if (null == engine) {
                        continue;
                    }
                    int state = engine.requestState();
                    if (!ImConstants.loggedIn) {
                        ReportManager.getInstance().getOrCreateRecord(ImConstants.lastConnectTime).setCode(state);
                    }
                    switch (state) {
                        case 8: {
                            if (engine.getCurrentState() != null) {
                                // Listeners are notified only if the engine really is in its data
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
                                        // Clearing the callback makes onReady fire at most once
                                        // for each setPushCallback.
                                        pushCallback = null;
                                    }
                                    ImLogger.debug("SocketPushTaskThread status: running. state is Datastate set attempts=0");
                                    connectAttempts = 0;
                                }
                            }
                            break;
                        }
                        // Connect failure is reported only to the ready callback; unlike code 12,
                        // the connection listener gets no onClosed here.
                        case 5:
                            ImLogger.warn("SocketPushTaskRunner: connect failed");
                            if (pushCallback != null) {
                                pushCallback.onFailure("Connect Failed");
                                pushCallback = null;
                            }
                            halt();
                            break;
                        case 12:
                            ImLogger.warn("SocketPushTaskRunner: IO Exception");
                            // halt clears running, so this pass is the last, and the engine is
                            // reset before the listener is told.
                            halt();
                            if (connectCallback != null) {
                                notifyIoException();
                            }
                            break;
                        // Codes 9 and 21 only log, and polling continues.
                        case 9:
                            ImLogger.warn("no user when receive msg");
                            break;
                        case 21:
                            ImLogger.warn("error when parsing push data");
                            break;
                        case 11: {
                            // Code 11 waits 1000 ms; an interrupt during the sleep throws
                            // InterruptedException, and the catch below ends the runner.
                            Thread.sleep(1000);
                            ImLogger.warn("no address yet, sleep for a while");
                        }
                    }
                }
            } catch (Exception e) {
                ImLogger.warn("PushTaskRunner ex: " + e.toString());
            } finally {
                ImLogger.info("resetThreadStatus");
                // Runs whether the loop ended normally or by exception, clearing runnerThread and
                // the flags if this thread is still the current runner.
                synchronized (SocketPushTaskRunner.this) {
                    // A runner already replaced by start() leaves state alone, so it cannot wipe
                    // out the newer thread's reference or flags.
                    if (runnerThread == this) {
                        SocketPushTaskRunner.this.reset();
                    }
                }
            }
        }
    }

    /**
     * Also drops both callbacks, so no further onConnected, onReady or onClosed is delivered.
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
     * Keeps the callbacks; the runner calls this itself for codes 5 and 12 to end its own loop and
     * reset the engine.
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
