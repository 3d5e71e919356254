package tracking;

/** The event reporting under the name these callers use; see analytics.AnalyticsHelper. */
public class AnalyticsHelper extends analytics.AnalyticsHelper {
    protected AnalyticsHelper() {
    }
}
