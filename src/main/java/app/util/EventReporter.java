/*
 * Callback that reports an event by user id and name, with a variant that also passes a params
 * string.
 */
package app.util;

/**
 * 事件上报器
 */
public interface EventReporter {

    void onTrack(long userId, String eventName);

    void onTrackWithExtra(long userId, String eventName, String params);
}
