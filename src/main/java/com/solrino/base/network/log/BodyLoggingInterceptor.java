/*
 * Hands every request to an OkHttp HttpLoggingInterceptor whose lines go to the given Logger; only
 * setLevel changes how much is logged.
 */
package com.solrino.base.network.log;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Logs requests and responses, up to their bodies at Level.BODY, through the given logger.
 */
public class BodyLoggingInterceptor implements Interceptor {

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    public interface Logger {
        void log(@NonNull String message);
    }

    private final HttpLoggingInterceptor delegate;

    /**
     * Logs nothing until setLevel is called, since the delegate starts at NONE.
     */
    public BodyLoggingInterceptor(Logger logger) {
        this.delegate = new HttpLoggingInterceptor(logger::log);
    }

    public void setLevel(Level level) {
        // Maps by constant name, so each Level here must be spelled as in
        // HttpLoggingInterceptor.Level, or valueOf throws IllegalArgumentException.
        delegate.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name()));
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        return delegate.intercept(chain);
    }
}
