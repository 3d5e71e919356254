package callback;

import com.solrino.base.network.NetworkReportEvent;

/** Receives the report of each failed request. */
public interface ApiFailReportCallback {
    void report(NetworkReportEvent event);
}
