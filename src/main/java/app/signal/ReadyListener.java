/*
 * Callback that signals readiness, or failure with a detail string.
 */
package app.signal;

public interface ReadyListener {
    void onReady();

    void onFailure(String detail);
}
