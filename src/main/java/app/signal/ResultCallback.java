/*
 * Generic result callback that delivers either data or an error code, each with its URL and
 * request id.
 */
package app.signal;

public interface ResultCallback<T> {
    void onSuccess(T data, String url, String reqId);

    void onError(int code, String msg, String url, String reqId);
}
