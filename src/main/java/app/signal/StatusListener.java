/*
 * Callback that is handed a single report record describing a status.
 */
package app.signal;

import report.ReportManager;

public interface StatusListener {
    void handleStatus(ReportManager.ReportRecord statusInfo);
}
