/*
 * Abstract base for a location task: subclasses supply start and execute. The base holds a fixed
 * 8000 ms timeout and a nullable LocationInfo slot that is read and written through getListener
 * and setListener.
 */
package com.solrino.sharedbox.location;

public abstract class LocationTask {

    private final long timeoutMillis = 8000L;

    @org.jetbrains.annotations.Nullable
    private LocationInfo listener;

    /**
     * 开始定位
     */
    public abstract void start();

    /**
     * 执行定位任务
     * @param callback 定位结果回调
     */
    public abstract void execute(@org.jetbrains.annotations.NotNull LocationCallback callback);

    @org.jetbrains.annotations.Nullable
    public final LocationInfo getListener() {
        return listener;
    }

    public final long getTimeoutMillis() {
        return timeoutMillis;
    }

    public final void setListener(@org.jetbrains.annotations.Nullable LocationInfo i) {
        listener = i;
    }

}
