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

    public void event(String eventId) {
        AnalyticsHelper.reportEvent(eventId, Collections.emptyMap());
    }

    public void track(String eventId) {
        event(eventId);
    }

    public void report(String eventId) {
        event(eventId);
    }
}
