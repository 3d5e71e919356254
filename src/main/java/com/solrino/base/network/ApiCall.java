/*
 * Wraps one Retrofit Call with a HomeBgAdapter. enqueue sends the request asynchronously, and
 * Retrofit's result is re-posted to the main looper. There, a non-200 status or a transport
 * failure is first passed to reportApiEvent, and then to onResponse or onError. cancel and
 * isCanceled act on the same Call.
 */
package com.solrino.base.network;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One Retrofit request with its callback: call() (or enqueue()) sends it, and the callback hears
 * of the result on the main thread. A null request does nothing.
 */
public class ApiCall<R> {

    /**
     * One main-looper handler shared by all instances, so callbacks run on the main thread
     * whichever thread Retrofit delivers on.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Call<R> call;
    private final HomeBgAdapter<R> callback;

    public ApiCall(Call<R> call, HomeBgAdapter<R> callback) {
        this.call = call;
        this.callback = callback;
    }

    public ApiCall<R> call() {
        return enqueue();
    }

    /**
     * Despite the name, this also enqueues and returns at once; nothing runs on the calling
     * thread.
     */
    public ApiCall<R> execute() {
        return enqueue();
    }

    public ApiCall<R> enqueue() {
        // Without a Call, no callback ever fires.
        if (call == null) {
            return this;
        }
        call.enqueue(new Callback<R>() {
            @Override
            public void onResponse(@NonNull Call<R> c, @NonNull Response<R> response) {
                MAIN.post(() -> {
                    if (callback == null) {
                        return;
                    }
                    // Any status other than 200 is reported, including other 2xx codes. onResponse
                    // still follows, and for a non-2xx status Retrofit's body() is null.
                    if (response.code() != 200) {
                        NetworkReportEvent event = CallAdapterKt.buildReportEvent(c, response);
                        event.message = response.message();
                        event.statusCode = String.valueOf(response.code());
                        event.type = 1;
                        callback.reportApiEvent(event);
                    }
                    callback.onResponse(response.body(), new UxinHeaders(response.headers()), response.code(),
                            response.message(), null);
                });
            }

            @Override
            public void onFailure(@NonNull Call<R> c, @NonNull Throwable t) {
                MAIN.post(() -> {
                    // A cancelled call ends silently: no report and no onError.
                    if (callback == null || c.isCanceled()) {
                        return;
                    }
                    // No Response exists on failure, so the event is built from the call alone.
                    NetworkReportEvent event = CallAdapterKt.buildReportEvent(c, null);
                    event.message = t.getMessage();
                    event.type = 0;
                    callback.reportApiEvent(event);
                    callback.onError(t);
                });
            }
        });
        return this;
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    public boolean isCanceled() {
        return call != null && call.isCanceled();
    }
}
