package com.solrino.base.leak;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * A Handler that holds its callback weakly, so a queued message does not keep the page that
 * owns the callback alive. Without a looper it runs on the main thread.
 */
public class LeakSafeHandler extends Handler {

    private final WeakReference<Callback> callbackRef;

    public LeakSafeHandler() {
        this(Looper.getMainLooper(), null);
    }

    public LeakSafeHandler(Looper looper) {
        this(looper, null);
    }

    public LeakSafeHandler(Callback callback) {
        this(Looper.getMainLooper(), callback);
    }

    public LeakSafeHandler(Looper looper, Callback callback) {
        super(looper);
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        Callback callback = callbackRef.get();
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
