/*
 * Builds named events and writes them to the debug log under the tag Analytics. Analytics holds no
 * state. Its static shortcuts and the singleton's instance factories each create a new
 * AnalyticsEventBuilder, and the instance factories start it with a topic and an event key. The
 * builder gathers values in an ordered map keyed by the name of the setter used. report, or send,
 * commit and track, logs the topic, the key and that map. AnalyticsEventBuilder adds nothing to
 * MobEvent; every builder made here is of that type, which keeps MobEvent's casts to it valid.
 */
package com.solrino.common.analytics;

import android.util.Log;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the event analytics SDK: an event is started with its topic and key, takes named
 * values through the builder calls, and is written to the log when it is reported.
 */
public class Analytics {

    /**
     * Log tag for every line report writes.
     */
    private static final String TAG = "Analytics";
    /**
     * Created with the class; getInstance and getDefault return this same object. It has no
     * fields, so sharing it across callers mixes no events.
     */
    private static final Analytics INSTANCE = new Analytics();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public static Analytics getDefault() {
        return INSTANCE;
    }

    /**
     * The builder is not started: its topic and key are null, so report logs null/null before the
     * values unless event, setEvent, withEvent or the three-argument page is called first.
     */
    public static AnalyticsEventBuilder create() {
        return new AnalyticsEventBuilder();
    }

    /**
     * builder() and newEvent() below match create(): a new, unstarted builder per call.
     */
    public static AnalyticsEventBuilder builder() {
        return new AnalyticsEventBuilder();
    }

    public static AnalyticsEventBuilder newEvent() {
        return new AnalyticsEventBuilder();
    }

    /**
     * Reports a content event with its source and the item it concerns.
     */
    public static void trackEvent(String eventKey, Object source, Object item) {
        // Starts and reports in one step under the topic consume: trackEvent("play", "home", 42)
        // logs consume/play {source=home, item=42}. A null source or item is still stored and
        // shows as null.
        new AnalyticsEventBuilder().start(null, "consume", eventKey).set("source", source).set("item", item).report();
    }

    /**
     * Same as the static trackEvent; no builder is returned, so nothing more can be added.
     */
    public static void report(String eventKey, Object source, Object item) {
        trackEvent(eventKey, source, item);
    }

    /**
     * Adds no value: it only starts a builder with the given topic and key and returns it
     * unreported.
     */
    public AnalyticsEventBuilder addParam(Object topic, Object eventKey) {
        return new AnalyticsEventBuilder().start(null, topic, eventKey);
    }

    /**
     * The context argument is handed to start together with topic and key. Like every instance
     * factory, this returns a new builder that is not yet reported.
     */
    public AnalyticsEventBuilder begin(Object context, Object topic, Object eventKey) {
        return new AnalyticsEventBuilder().start(context, topic, eventKey);
    }

    public AnalyticsEventBuilder build(Object context, Object topic, Object eventKey) {
        return new AnalyticsEventBuilder().start(context, topic, eventKey);
    }

    /**
     * Two-argument forms pass a null context; otherwise they match the three-argument forms.
     */
    public AnalyticsEventBuilder buildEvent(Object topic, Object eventKey) {
        return new AnalyticsEventBuilder().start(null, topic, eventKey);
    }

    public AnalyticsEventBuilder buildEvent(Object context, Object topic, Object eventKey) {
        return new AnalyticsEventBuilder().start(context, topic, eventKey);
    }

    public AnalyticsEventBuilder builder(Object context, Object topic, Object eventKey) {
        return new AnalyticsEventBuilder().start(context, topic, eventKey);
    }

    /**
     * Instance create and builder take a topic and key. This sets them apart from the static
     * no-argument create() and builder(), which return unstarted builders.
     */
    public AnalyticsEventBuilder create(Object topic, Object eventKey) {
        return new AnalyticsEventBuilder().start(null, topic, eventKey);
    }

    /**
     * A topic or key of any type is accepted; the key goes through String.valueOf, so a number key
     * 12 becomes "12" in event_key.
     */
    public AnalyticsEventBuilder create(Object context, Object topic, Object eventKey) {
        return new AnalyticsEventBuilder().start(context, topic, eventKey);
    }

    public AnalyticsEventBuilder createContextEvent(Object context, Object topic, Object eventKey) {
        return new AnalyticsEventBuilder().start(context, topic, eventKey);
    }

    public AnalyticsEventBuilder createEvent(Object topic, Object eventKey) {
        return new AnalyticsEventBuilder().start(null, topic, eventKey);
    }

    public AnalyticsEventBuilder createEvent(Object context, Object topic, Object eventKey) {
        return new AnalyticsEventBuilder().start(context, topic, eventKey);
    }

    public AnalyticsEventBuilder createWithContext(Object context, Object topic, Object eventKey) {
        return new AnalyticsEventBuilder().start(context, topic, eventKey);
    }

    public AnalyticsEventBuilder event(Object topic, Object eventKey) {
        return new AnalyticsEventBuilder().start(null, topic, eventKey);
    }

    public AnalyticsEventBuilder event(Object context, Object topic, Object eventKey) {
        return new AnalyticsEventBuilder().start(context, topic, eventKey);
    }

    public AnalyticsEventBuilder eventFor(Object context, Object topic, Object eventKey) {
        return new AnalyticsEventBuilder().start(context, topic, eventKey);
    }

    public AnalyticsEventBuilder eventWithContext(Object context, Object topic, Object eventKey) {
        return new AnalyticsEventBuilder().start(context, topic, eventKey);
    }

    public AnalyticsEventBuilder module(Object topic, Object eventKey) {
        return new AnalyticsEventBuilder().start(null, topic, eventKey);
    }

    public AnalyticsEventBuilder newContextEvent(Object context, Object topic, Object eventKey) {
        return new AnalyticsEventBuilder().start(context, topic, eventKey);
    }

    /**
     * newEvent with arguments starts the builder, while the static newEvent() does not.
     */
    public AnalyticsEventBuilder newEvent(Object topic, Object eventKey) {
        return new AnalyticsEventBuilder().start(null, topic, eventKey);
    }

    public AnalyticsEventBuilder newEvent(Object context, Object topic, Object eventKey) {
        return new AnalyticsEventBuilder().start(context, topic, eventKey);
    }

    /**
     * A null context is the only difference from newEvent(context, topic, key).
     */
    public AnalyticsEventBuilder newGlobalEvent(Object topic, Object eventKey) {
        return new AnalyticsEventBuilder().start(null, topic, eventKey);
    }

    public AnalyticsEventBuilder onEvent(Object topic, Object eventKey) {
        return new AnalyticsEventBuilder().start(null, topic, eventKey);
    }

    public AnalyticsEventBuilder onEvent(Object context, Object topic, Object eventKey) {
        return new AnalyticsEventBuilder().start(context, topic, eventKey);
    }

    /**
     * Instance page starts an event, unlike the builder's one-argument page, which stores a value.
     */
    public AnalyticsEventBuilder page(Object context, Object topic, Object eventKey) {
        return new AnalyticsEventBuilder().start(context, topic, eventKey);
    }

    /**
     * Only starts a builder, as sendEvent below does; nothing is logged until report, send, commit
     * or track is called on the result.
     */
    public AnalyticsEventBuilder reportEvent(Object topic, Object eventKey) {
        return new AnalyticsEventBuilder().start(null, topic, eventKey);
    }

    public AnalyticsEventBuilder sendEvent(Object context, Object topic, Object eventKey) {
        return new AnalyticsEventBuilder().start(context, topic, eventKey);
    }

    /**
     * An instance method on Analytics, distinct from the package-private start on the builder that
     * it calls.
     */
    public AnalyticsEventBuilder start(Object context, Object topic, Object eventKey) {
        return new AnalyticsEventBuilder().start(context, topic, eventKey);
    }

    public AnalyticsEventBuilder startEvent(Object topic, Object eventKey) {
        return new AnalyticsEventBuilder().start(null, topic, eventKey);
    }

    public AnalyticsEventBuilder startEvent(Object context, Object topic, Object eventKey) {
        return new AnalyticsEventBuilder().start(context, topic, eventKey);
    }

    public AnalyticsEventBuilder track(Object context, Object topic, Object eventKey) {
        return new AnalyticsEventBuilder().start(context, topic, eventKey);
    }

    /**
     * Takes an android Context. A call whose first argument is a String goes to the static
     * trackEvent, which reports at once, while this one returns an unreported builder.
     */
    public AnalyticsEventBuilder trackEvent(android.content.Context context, Object topic, Object eventKey) {
        return new AnalyticsEventBuilder().start(context, topic, eventKey);
    }

    /**
     * Each builder is new, so values set on one event never appear in another.
     */
    public AnalyticsEventBuilder userEvent(Object context, Object topic, Object eventKey) {
        return new AnalyticsEventBuilder().start(context, topic, eventKey);
    }

    /**
     * One event being built. MobEvent is the same builder under another name.
     */
    public static class MobEvent extends com.solrino.common.analytics.data.AnalyticsEvent {
        /**
         * topic and eventKey stay null until start runs; report prints them by string
         * concatenation, so null shows as null.
         */
        protected Object topic;
        protected Object eventKey;
        /**
         * LinkedHashMap keeps the order in which names were first set, so the log lists them in
         * call order. Setting a name again replaces its value but keeps its first position, and
         * null values are kept.
         */
        protected final Map<String, Object> values = new LinkedHashMap<>();

        /**
         * Package-private, so code outside this package starts or restarts an event through event,
         * setEvent, page or withEvent. Calling it again replaces topic and key but keeps the
         * values already set.
         */
        AnalyticsEventBuilder start(Object context, Object topic, Object eventKey) {
            this.topic = topic;
            this.eventKey = eventKey;
            // The key is also written as text into the inherited content.required.event_key;
            // String.valueOf turns a null key into the string null.
            content.required.event_key = String.valueOf(eventKey);
            // The cast holds because every builder created in this class is an
            // AnalyticsEventBuilder; a plain MobEvent instance would throw ClassCastException
            // here.
            return (AnalyticsEventBuilder) this;
        }

        /**
         * Package-private: the public setters below reach it with their own method name as the
         * key.
         */
        AnalyticsEventBuilder set(String name, Object value) {
            values.put(name, value);
            return (AnalyticsEventBuilder) this;
        }

        /**
         * Returns the live map, not a copy, so changes made through it appear in the next report.
         */
        public Map<String, Object> getValues() {
            return values;
        }

        /**
         * Logs at debug level and leaves the builder as it is, so reporting twice logs the same
         * line twice, and values can still be added between reports. With topic page, key open and
         * pageId set to 7, the line is page/open {pageId=7}.
         */
        public void report() {
            Log.d(TAG, topic + "/" + eventKey + " " + values);
        }

        /**
         * send, commit and track each just call report.
         */
        public void send() {
            report();
        }

        public void commit() {
            report();
        }

        public void track() {
            report();
        }

        /**
         * Returns this builder unchanged; it ends a chain without reporting.
         */
        public AnalyticsEventBuilder build() {
            return (AnalyticsEventBuilder) this;
        }

        /**
         * Every one-argument setter from here on stores its value under a key equal to its own
         * method name, such as addExtras=value.
         */
        public AnalyticsEventBuilder addExtras(Object value) {
            return set("addExtras", value);
        }

        /**
         * addParams stores one object under addParams; it does not merge a map's entries into the
         * values.
         */
        public AnalyticsEventBuilder addParams(Object value) {
            return set("addParams", value);
        }

        public AnalyticsEventBuilder append(Object value) {
            return set("append", value);
        }

        public AnalyticsEventBuilder buried(Object value) {
            return set("buried", value);
        }

        public AnalyticsEventBuilder channel(Object value) {
            return set("channel", value);
        }

        public AnalyticsEventBuilder clickOrExposure(Object value) {
            return set("clickOrExposure", value);
        }

        public AnalyticsEventBuilder commonParams(Object value) {
            return set("commonParams", value);
        }

        public AnalyticsEventBuilder contentId(Object value) {
            return set("contentId", value);
        }

        public AnalyticsEventBuilder currentPage(Object value) {
            return set("currentPage", value);
        }

        /**
         * With one argument, event stores an "event" value; the two- and three-argument forms
         * below restart the event instead.
         */
        public AnalyticsEventBuilder event(Object value) {
            return set("event", value);
        }

        /**
         * Restarts with a null context; values already set stay in the map.
         */
        public AnalyticsEventBuilder event(Object topic, Object eventKey) {
            return start(null, topic, eventKey);
        }

        public AnalyticsEventBuilder event(Object context, Object topic, Object eventKey) {
            return start(context, topic, eventKey);
        }

        public AnalyticsEventBuilder eventId(Object value) {
            return set("eventId", value);
        }

        /**
         * eventType does not change the topic or key; it is one more entry in the map.
         */
        public AnalyticsEventBuilder eventType(Object value) {
            return set("eventType", value);
        }

        public AnalyticsEventBuilder extra(Object value) {
            return set("extra", value);
        }

        public AnalyticsEventBuilder extraParams(Object value) {
            return set("extraParams", value);
        }

        public AnalyticsEventBuilder extras(Object value) {
            return set("extras", value);
        }

        public AnalyticsEventBuilder kind(Object value) {
            return set("kind", value);
        }

        public AnalyticsEventBuilder label(Object value) {
            return set("label", value);
        }

        public AnalyticsEventBuilder module(Object value) {
            return set("module", value);
        }

        public AnalyticsEventBuilder page(Object value) {
            return set("page", value);
        }

        /**
         * page with three arguments restarts the event, while page(value) above stores a value.
         */
        public AnalyticsEventBuilder page(Object context, Object topic, Object eventKey) {
            return start(context, topic, eventKey);
        }

        public AnalyticsEventBuilder pageId(Object value) {
            return set("pageId", value);
        }

        public AnalyticsEventBuilder pageName(Object value) {
            return set("pageName", value);
        }

        public AnalyticsEventBuilder pageS(Object value) {
            return set("pageS", value);
        }

        public AnalyticsEventBuilder param(Object value) {
            return set("param", value);
        }

        public AnalyticsEventBuilder params(Object value) {
            return set("params", value);
        }

        public AnalyticsEventBuilder pattern(Object value) {
            return set("pattern", value);
        }

        public AnalyticsEventBuilder postValue(Object value) {
            return set("postValue", value);
        }

        public AnalyticsEventBuilder product(Object value) {
            return set("product", value);
        }

        public AnalyticsEventBuilder putExtraParams(Object value) {
            return set("putExtraParams", value);
        }

        public AnalyticsEventBuilder putExtras(Object value) {
            return set("putExtras", value);
        }

        public AnalyticsEventBuilder putParams(Object value) {
            return set("putParams", value);
        }

        public AnalyticsEventBuilder reportType(Object value) {
            return set("reportType", value);
        }

        /**
         * A map passed here is stored as a single value and printed nested inside the log line.
         */
        public AnalyticsEventBuilder setAccountParams(Object value) {
            return set("setAccountParams", value);
        }

        public AnalyticsEventBuilder setActType(Object value) {
            return set("setActType", value);
        }

        public AnalyticsEventBuilder setActionType(Object value) {
            return set("setActionType", value);
        }

        public AnalyticsEventBuilder setBusinessParams(Object value) {
            return set("setBusinessParams", value);
        }

        public AnalyticsEventBuilder setBusinessType(Object value) {
            return set("setBusinessType", value);
        }

        public AnalyticsEventBuilder setChannel(Object value) {
            return set("setChannel", value);
        }

        public AnalyticsEventBuilder setClickParams(Object value) {
            return set("setClickParams", value);
        }

        public AnalyticsEventBuilder setCode(Object value) {
            return set("setCode", value);
        }

        public AnalyticsEventBuilder setCommonParams(Object value) {
            return set("setCommonParams", value);
        }

        public AnalyticsEventBuilder setContentParams(Object value) {
            return set("setContentParams", value);
        }

        public AnalyticsEventBuilder setContentSource(Object value) {
            return set("setContentSource", value);
        }

        public AnalyticsEventBuilder setContextArgs(Object value) {
            return set("setContextArgs", value);
        }

        public AnalyticsEventBuilder setCurrentPage(Object value) {
            return set("setCurrentPage", value);
        }

        public AnalyticsEventBuilder setCurrentPageData(Object value) {
            return set("setCurrentPageData", value);
        }

        public AnalyticsEventBuilder setCurrentParams(Object value) {
            return set("setCurrentParams", value);
        }

        public AnalyticsEventBuilder setData(Object value) {
            return set("setData", value);
        }

        public AnalyticsEventBuilder setDataMap(Object value) {
            return set("setDataMap", value);
        }

        public AnalyticsEventBuilder setDataParams(Object value) {
            return set("setDataParams", value);
        }

        /**
         * setErrorCode and setErrorMessage are plain entries like any other.
         */
        public AnalyticsEventBuilder setErrorCode(Object value) {
            return set("setErrorCode", value);
        }

        public AnalyticsEventBuilder setErrorMessage(Object value) {
            return set("setErrorMessage", value);
        }

        /**
         * setEvent restarts like event does; it does not add a setEvent key.
         */
        public AnalyticsEventBuilder setEvent(Object topic, Object eventKey) {
            return start(null, topic, eventKey);
        }

        public AnalyticsEventBuilder setEvent(Object context, Object topic, Object eventKey) {
            return start(context, topic, eventKey);
        }

        public AnalyticsEventBuilder setEventId(Object value) {
            return set("setEventId", value);
        }

        public AnalyticsEventBuilder setEventParams(Object value) {
            return set("setEventParams", value);
        }

        public AnalyticsEventBuilder setEventType(Object value) {
            return set("setEventType", value);
        }

        public AnalyticsEventBuilder setExtParams(Object value) {
            return set("setExtParams", value);
        }

        public AnalyticsEventBuilder setExtra(Object value) {
            return set("setExtra", value);
        }

        public AnalyticsEventBuilder setExtraData(Object value) {
            return set("setExtraData", value);
        }

        public AnalyticsEventBuilder setExtraParams(Object value) {
            return set("setExtraParams", value);
        }

        /**
         * Both arguments are stored as a fixed-size list under the same key as the one-argument
         * setExtraParams, so whichever is called last wins: setExtraParams("a", 1) logs
         * setExtraParams=[a, 1].
         */
        public AnalyticsEventBuilder setExtraParams(Object arg0, Object arg1) {
            return set("setExtraParams", Arrays.asList(arg0, arg1));
        }

        public AnalyticsEventBuilder setExtras(Object value) {
            return set("setExtras", value);
        }

        public AnalyticsEventBuilder setFlag(Object value) {
            return set("setFlag", value);
        }

        public AnalyticsEventBuilder setItemName(Object value) {
            return set("setItemName", value);
        }

        public AnalyticsEventBuilder setLevel(Object value) {
            return set("setLevel", value);
        }

        public AnalyticsEventBuilder setLink(Object value) {
            return set("setLink", value);
        }

        public AnalyticsEventBuilder setMessage(Object value) {
            return set("setMessage", value);
        }

        public AnalyticsEventBuilder setModule(Object value) {
            return set("setModule", value);
        }

        public AnalyticsEventBuilder setModuleId(Object value) {
            return set("setModuleId", value);
        }

        public AnalyticsEventBuilder setObjectParams(Object value) {
            return set("setObjectParams", value);
        }

        /**
         * Setters with similar names do not share a key: page, setPage and withPage make three
         * separate entries.
         */
        public AnalyticsEventBuilder setPage(Object value) {
            return set("setPage", value);
        }

        public AnalyticsEventBuilder setPageId(Object value) {
            return set("setPageId", value);
        }

        public AnalyticsEventBuilder setPageName(Object value) {
            return set("setPageName", value);
        }

        public AnalyticsEventBuilder setPageParams(Object value) {
            return set("setPageParams", value);
        }

        public AnalyticsEventBuilder setParams(Object value) {
            return set("setParams", value);
        }

        /**
         * Like the two-argument setExtraParams: a list of both arguments under setParams,
         * replacing any single value set before.
         */
        public AnalyticsEventBuilder setParams(Object arg0, Object arg1) {
            return set("setParams", Arrays.asList(arg0, arg1));
        }

        public AnalyticsEventBuilder setPayload(Object value) {
            return set("setPayload", value);
        }

        public AnalyticsEventBuilder setPos(Object value) {
            return set("setPos", value);
        }

        public AnalyticsEventBuilder setPosition(Object value) {
            return set("setPosition", value);
        }

        public AnalyticsEventBuilder setProperties(Object value) {
            return set("setProperties", value);
        }

        public AnalyticsEventBuilder setReportParams(Object value) {
            return set("setReportParams", value);
        }

        public AnalyticsEventBuilder setReportType(Object value) {
            return set("setReportType", value);
        }

        public AnalyticsEventBuilder setResultCode(Object value) {
            return set("setResultCode", value);
        }

        /**
         * setResultMessage(null) keeps the name with a null value, and the log shows
         * setResultMessage=null.
         */
        public AnalyticsEventBuilder setResultMessage(Object value) {
            return set("setResultMessage", value);
        }

        public AnalyticsEventBuilder setSeedScoreProp(Object value) {
            return set("setSeedScoreProp", value);
        }

        public AnalyticsEventBuilder setSource(Object value) {
            return set("setSource", value);
        }

        public AnalyticsEventBuilder setSourceInfo(Object value) {
            return set("setSourceInfo", value);
        }

        public AnalyticsEventBuilder setSourcePage(Object value) {
            return set("setSourcePage", value);
        }

        public AnalyticsEventBuilder setSourcePageData(Object value) {
            return set("setSourcePageData", value);
        }

        public AnalyticsEventBuilder setSourcePageName(Object value) {
            return set("setSourcePageName", value);
        }

        public AnalyticsEventBuilder setSourceType(Object value) {
            return set("setSourceType", value);
        }

        /**
         * setStatus(0) stores an Integer 0; the map holds whatever object is passed, boxed for
         * primitives.
         */
        public AnalyticsEventBuilder setStatus(Object value) {
            return set("setStatus", value);
        }

        public AnalyticsEventBuilder setTag(Object value) {
            return set("setTag", value);
        }

        public AnalyticsEventBuilder setTarget(Object value) {
            return set("setTarget", value);
        }

        public AnalyticsEventBuilder setToken(Object value) {
            return set("setToken", value);
        }

        public AnalyticsEventBuilder setType(Object value) {
            return set("setType", value);
        }

        public AnalyticsEventBuilder setUserParams(Object value) {
            return set("setUserParams", value);
        }

        public AnalyticsEventBuilder setUserProperties(Object value) {
            return set("setUserProperties", value);
        }

        public AnalyticsEventBuilder setValue(Object value) {
            return set("setValue", value);
        }

        public AnalyticsEventBuilder sourcePage(Object value) {
            return set("sourcePage", value);
        }

        public AnalyticsEventBuilder sourceType(Object value) {
            return set("sourceType", value);
        }

        public AnalyticsEventBuilder tags(Object value) {
            return set("tags", value);
        }

        public AnalyticsEventBuilder token(Object value) {
            return set("token", value);
        }

        /**
         * topic(value) only stores a "topic" entry; the topic printed before the slash is the one
         * given to start.
         */
        public AnalyticsEventBuilder topic(Object value) {
            return set("topic", value);
        }

        public AnalyticsEventBuilder type(Object value) {
            return set("type", value);
        }

        public AnalyticsEventBuilder userParams(Object value) {
            return set("userParams", value);
        }

        public AnalyticsEventBuilder value(Object value) {
            return set("value", value);
        }

        /**
         * Like every setter here, version returns the same builder, so calls can be chained and
         * ended with report.
         */
        public AnalyticsEventBuilder version(Object value) {
            return set("version", value);
        }

        public AnalyticsEventBuilder withCode(Object value) {
            return set("withCode", value);
        }

        public AnalyticsEventBuilder withData(Object value) {
            return set("withData", value);
        }

        /**
         * Restarts the event like setEvent, keeping the values.
         */
        public AnalyticsEventBuilder withEvent(Object context, Object topic, Object eventKey) {
            return start(context, topic, eventKey);
        }

        public AnalyticsEventBuilder withEventType(Object value) {
            return set("withEventType", value);
        }

        public AnalyticsEventBuilder withExtra(Object value) {
            return set("withExtra", value);
        }

        /**
         * A later withExtraParams call replaces the earlier value under that key.
         */
        public AnalyticsEventBuilder withExtraParams(Object value) {
            return set("withExtraParams", value);
        }

        public AnalyticsEventBuilder withExtras(Object value) {
            return set("withExtras", value);
        }

        public AnalyticsEventBuilder withMessage(Object value) {
            return set("withMessage", value);
        }

        public AnalyticsEventBuilder withObjectParams(Object value) {
            return set("withObjectParams", value);
        }

        public AnalyticsEventBuilder withPage(Object value) {
            return set("withPage", value);
        }

        public AnalyticsEventBuilder withPageId(Object value) {
            return set("withPageId", value);
        }

        public AnalyticsEventBuilder withPageName(Object value) {
            return set("withPageName", value);
        }

        public AnalyticsEventBuilder withParams(Object value) {
            return set("withParams", value);
        }

        /**
         * withPosition(3) logs withPosition=3.
         */
        public AnalyticsEventBuilder withPosition(Object value) {
            return set("withPosition", value);
        }

        public AnalyticsEventBuilder withSource(Object value) {
            return set("withSource", value);
        }

        public AnalyticsEventBuilder withStatus(Object value) {
            return set("withStatus", value);
        }

        public AnalyticsEventBuilder withStringParams(Object value) {
            return set("withStringParams", value);
        }

        public AnalyticsEventBuilder withType(Object value) {
            return set("withType", value);
        }

        /**
         * Values of any type are stored as they are and printed through their toString in the log.
         */
        public AnalyticsEventBuilder withValue(Object value) {
            return set("withValue", value);
        }

    }

    /**
     * Adds no members; it is the type that every factory returns and that MobEvent's methods cast
     * to.
     */
    public static class AnalyticsEventBuilder extends MobEvent {
    }
}
