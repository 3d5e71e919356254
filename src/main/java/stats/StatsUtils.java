package stats;

import android.content.Context;

/**
 * Counts an event (the statistics agent's onEvent), under the names the chat pages use.
 */
public final class StatsUtils {

    private StatsUtils() {
    }

    public static void logEvent(Context context, String eventId) {
        StatsAgent.onEvent(context, eventId);
    }

    public static void logCountEvent(Context context, String eventId) {
        StatsAgent.onEvent(context, eventId);
    }
}
