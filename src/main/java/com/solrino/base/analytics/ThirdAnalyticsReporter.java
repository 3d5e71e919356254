/*
 * Declares the contract for sending analytics events to a third-party reporting backend, with one
 * method per call shape: key only, key and value, key and map, key with map and count, page start
 * and end, and identity and channel setters. A shared default is exposed as DEFAULT, a holder
 * singleton with no state of its own. The nested logger class gathers static helpers that an
 * implementation calls with itself as the first argument. The key and key-value helpers write a
 * debug line under TAG, the map helpers write one only when the map is not null, and the rest do
 * nothing.
 */
package com.solrino.base.analytics;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

import logging.Logger2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ThirdAnalyticsReporter {

    /**
     * Sets the key and channel the backend reporting is registered under; every argument may be
     * null, so implementations must tolerate a missing context or key.
     */
    void setAppKey(@Nullable Context context, @Nullable String appKey, @Nullable String channel);

    void reportEventWithParams(@Nullable Context context, @Nullable String eventKey,
                               @Nullable Map<String, String> map);

    void reportEvent(@Nullable Context context, @Nullable String eventKey);

    void reportEventWithType(@Nullable Context context, @Nullable String eventKey, @Nullable String type);

    /**
     * Unlike reportEventWithParams, this variant takes no Context, so it suits callers that have
     * none at hand.
     */
    void reportEventMap(@Nullable String eventKey, @Nullable Map<String, String> map);

    /**
     * Paired with onPageEnd for the same Activity to bound a page view; callers are expected to
     * send them in start-then-end order.
     */
    void onPageStart(@Nullable Activity activity);

    void onPageEnd(@Nullable Activity activity);

    void reportEventValue(@Nullable Context context, @Nullable String eventKey, @Nullable String value);

    /**
     * The Integer is nullable, so an implementation must handle a map sent without a count.
     */
    void reportEventWithValue(@Nullable Context context, @Nullable String eventKey,
                              @Nullable Map<String, String> map, @Nullable Integer num);

    void reportEventKey(@Nullable Context context, @Nullable String eventKey);

    /**
     * Boxed Boolean, so null is a legal third state that implementations must handle.
     */
    void setEnabled(@Nullable Boolean enable);

    void flush();

    void reportMessage(@Nullable Context context, @Nullable String eventKey, @Nullable String messageId);

    void setUserId(@Nullable String uid);

    void setAccountId(@Nullable String id);

    void reportScreen(@Nullable Context context, @Nullable String className);

    void setChannel(@Nullable String channel);

    void reportMapEvent(@Nullable Context context, @Nullable String eventKey, @Nullable Map<String, String> map);

    void reportEventPair(@Nullable Context context, @Nullable String key, @Nullable String value);

    /**
     * Interface fields are implicitly public static final, so this log tag is a shared constant
     * used by every logger helper below.
     */
    @NotNull
    String TAG = "ThirdAnalytics";

    /**
     * Shared instance that callers can use without building their own; it points at the single
     * holder created when the nested class loads.
     */
    @NotNull
    ThirdAnalyticsHolder DEFAULT = ThirdAnalyticsHolder.INSTANCE;

    /**
     * Static helpers only; each takes the reporter as its first argument so an implementation can
     * route its interface methods here.
     */
    final class ThirdAnalyticsLogger {
        /**
         * Does nothing; an implementation may still call it at setup without side effects.
         */
        public static void init(@NotNull ThirdAnalyticsReporter thirdAnalytics) {
        }

        public static void onNoopReport(@NotNull ThirdAnalyticsReporter thirdAnalytics, @Nullable Context context,
                                        @Nullable String key, @Nullable String value) {
        }

        public static void onNoopContextKey(@NotNull ThirdAnalyticsReporter thirdAnalytics,
                                            @Nullable Context context, @Nullable String key) {
        }

        /**
         * Writes only the key; a null key is logged as the text "null" through string
         * concatenation.
         */
        public static void reportEventOnly(@NotNull ThirdAnalyticsReporter thirdAnalytics,
                                           @Nullable Context context,
                                           @Nullable String key) {
            Logger2.debug(TAG, "third report:eventKey = " + key);
        }

        public static void reportEventValuePair(@NotNull ThirdAnalyticsReporter thirdAnalytics,
                                                @Nullable Context context,
                                                @Nullable String key, @Nullable String value) {
            Logger2.debug(TAG, "third report:eventKey = " + key + ", eventValue = " + value);
        }

        public static void logEventMap(@NotNull ThirdAnalyticsReporter thirdAnalytics,
                                       @Nullable Context context, @Nullable String key,
                                       @Nullable Map<String, String> map) {
            // A null map produces no log line at all, not even the key, so a key-only event routed
            // here leaves no trace.
            if (map != null) {
                Logger2.debug(TAG, "third report: eventKey = " + key + ", map.size()=" + map.size() + ", map=" + map);
            }
        }

        public static void logKey(@NotNull ThirdAnalyticsReporter thirdAnalytics,
                                  @Nullable String key) {
            Logger2.debug(TAG, "third report:eventKey = " + key);
        }

        /**
         * Same null-map rule as logEventMap, for callers that have no Context.
         */
        public static void logKeyMap(@NotNull ThirdAnalyticsReporter thirdAnalytics,
                                     @Nullable String key, @Nullable Map<String, String> map) {
            if (map != null) {
                Logger2.debug(TAG, "third report: eventKey = " + key + ", map.size()=" + map.size() + ", map=" + map);
            }
        }

        public static void logEventType(@NotNull ThirdAnalyticsReporter thirdAnalytics,
                                        @Nullable Context context, @Nullable String key,
                                        @Nullable String type) {
            // A null type appears as "null" in the output rather than being skipped.
            Logger2.debug(TAG, "third report:eventKey = " + key + ", type = " + type);
        }

        public static void logEventMessageId(@NotNull ThirdAnalyticsReporter thirdAnalytics,
                                             @Nullable Context context, @Nullable String key,
                                             @Nullable String messageId) {
            Logger2.debug(TAG, "third report:eventKey = " + key + ", messageId = " + messageId);
        }

        public static void logEventMapValue(@NotNull ThirdAnalyticsReporter thirdAnalytics,
                                            @Nullable Context context, @Nullable String key,
                                            @Nullable Map<String, String> map,
                                            @Nullable Integer value) {
            // The count is logged only when the map is present; for example a null map with value
            // 3 writes nothing.
            if (map != null) {
                Logger2.debug(TAG, "third report: eventKey = " + key + ", map.size()=" + map.size() + ", map=" + map + ", value = " + value);
            }
        }

        public static void logEventKey(@NotNull ThirdAnalyticsReporter thirdAnalytics,
                                       @Nullable Context context, @Nullable String key) {
            Logger2.debug(TAG, "third report:eventKey = " + key);
        }

        public static void logEventMapOnly(@NotNull ThirdAnalyticsReporter thirdAnalytics,
                                           @Nullable Context context, @Nullable String key,
                                           @Nullable Map<String, String> map) {
            if (map != null) {
                Logger2.debug(TAG, "third report: eventKey = " + key + ", map.size()=" + map.size() + ", map=" + map);
            }
        }

        /**
         * The onNoop helpers accept their arguments and return at once, giving implementations a
         * do-nothing target for calls they do not forward.
         */
        public static void onNoopKey(@NotNull ThirdAnalyticsReporter thirdAnalytics, @Nullable String key) {
        }

        public static void onNoopType(@NotNull ThirdAnalyticsReporter thirdAnalytics, @Nullable String type) {
        }

        public static void onNoopPageStart(@NotNull ThirdAnalyticsReporter thirdAnalytics, @Nullable Activity activity) {
        }

        public static void onNoopPageEnd(@NotNull ThirdAnalyticsReporter thirdAnalytics, @Nullable Activity activity) {
        }

        public static void onNoopReportPair(@NotNull ThirdAnalyticsReporter thirdAnalytics, @Nullable Context context,
                                            @Nullable String key, @Nullable String value) {
        }

        public static void onNoopEnabled(@NotNull ThirdAnalyticsReporter thirdAnalytics, @Nullable Boolean enabled) {
        }

    }

    /**
     * Singleton with no fields beyond its instance and tag; the private constructor keeps INSTANCE
     * the only object.
     */
    final class ThirdAnalyticsHolder {

        /**
         * Created when the class is first loaded, which happens when DEFAULT is first read.
         */
        static final ThirdAnalyticsHolder INSTANCE = new ThirdAnalyticsHolder();
        @NotNull
        public static final String TAG = "ThirdAnalytics";

        private ThirdAnalyticsHolder() {
        }
    }
}
