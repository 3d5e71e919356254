/*
 * Keeps a snapshot of each page's reported parameters, keyed by an int. track copies the map, so
 * later changes to the caller's map are not seen, and a repeated key replaces the earlier entry.
 */
package tracker;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 埋点参数：页面上报后留下的参数，以页面的 hashCode 为键，页面销毁时移除。
 */
public class AnalyticsTracker {

    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    private final Map<Integer, Map<String, String>> params = new ConcurrentHashMap<>();

    private AnalyticsTracker() {
    }

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void track(Map<String, String> map, int key) {
        params.put(key, new HashMap<>(map));
    }

    public void remove(int key) {
        params.remove(key);
    }
}
