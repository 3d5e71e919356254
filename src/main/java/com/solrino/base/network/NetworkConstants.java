/*
 * Shared network constants, among them the header name under which HttpClientManager sends the
 * auth token and hides it from body logs.
 */
package com.solrino.base.network;

import org.jetbrains.annotations.NotNull;

public final class NetworkConstants {
    @NotNull
    public static final NetworkConstants INSTANCE = new NetworkConstants();

    /**
     * Http header that carries the auth token.
     */
    @NotNull
    public static final String AUTH_TOKEN_HEADER = "x-auth-token";

    @NotNull
    public static final String NO_LOG_FLAG = "no_log";

    private NetworkConstants() {}
}
