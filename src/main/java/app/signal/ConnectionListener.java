/*
 * Callback pair that signals a connection opening or closing, with a close code and reason.
 */
package app.signal;

public interface ConnectionListener {
    void onConnected();
    void onClosed(int code, String reason);
}
