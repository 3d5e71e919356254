package app.report;

import com.solrino.common.analytics.Analytics;

import java.util.HashMap;

/**
 * Reports each page that a link (push, scheme) opened.
 */
public final class JumpReporter {

    private static final JumpReporter INSTANCE = new JumpReporter();

    private JumpReporter() {
    }

    public static JumpReporter getInstance() {
        return INSTANCE;
    }

    /**
     * @param source where the link came from (3: a push message)
     * @param link   the link opened
     * @param id     the id of the item opened, -1 when none
     */
    public void report(int source, String link, long id) {
        HashMap<String, String> extras = new HashMap<>(3);
        extras.put("source", String.valueOf(source));
        extras.put("link", link);
        extras.put("id", String.valueOf(id));
        Analytics.getInstance().event("default", "link_jump").setExtras(extras).report();
    }
}
