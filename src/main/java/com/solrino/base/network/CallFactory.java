/*
 * Creates an OkHttp Call for a request on a given client; implementations decide how.
 */
package com.solrino.base.network;

import org.jetbrains.annotations.NotNull;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public interface CallFactory {

    @NotNull
    Call newCall(@NotNull OkHttpClient client, @NotNull Request request);
}
