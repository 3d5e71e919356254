package stats;

import com.solrino.common.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports which entry of a page a person tapped to open the member or wallet pages (the entry's
 * code, such as "20" for the level center's member item).
 */
public class ClickTracker {

    private static final ClickTracker INSTANCE = new ClickTracker();

    private ClickTracker() {
    }

    public static ClickTracker getInstance() {
        return INSTANCE;
    }

    public void trackClick(String entry) {
        Map<String, String> params = new HashMap<>(2);
        params.put("entry", entry);
        Analytics.getInstance().buildEvent("default", "click_entry")
                .setParams(params)
                .send();
    }
}
