package statistics;

import java.util.Collections;

import analytics.AnalyticsHelper;

/** Reports numbered statistics events through the analytics reporter. */
public class StatisticsManager {

    private static final StatisticsManager INSTANCE = new StatisticsManager();

    protected StatisticsManager() {
    }

    public static StatisticsManager getInstance() {
        return INSTANCE;
    }

    /** Reports the event; extra() on the answer reports a value that goes with it. */
    public Event event(String eventId) {
        AnalyticsHelper.reportEvent(eventId, Collections.emptyMap());
        return new Event(eventId);
    }

    /** An event just reported. */
    public static final class Event {

        private final String eventId;

        Event(String eventId) {
            this.eventId = eventId;
        }

        /** Reports value under the event's id, as its "extra" parameter. */
        public Event extra(Object value) {
            AnalyticsHelper.reportEvent(eventId, Collections.singletonMap("extra", String.valueOf(value)));
            return this;
        }
    }

    public void track(String eventId) {
        event(eventId);
    }

    public void report(String eventId) {
        event(eventId);
    }
}
