/*
 * Receives player lifecycle events; an error arrives as a plain message string.
 */
package app.callback;

public interface PlayerListener {

    void onPrepared();

    void onComplete();

    void onError(String error);
}
