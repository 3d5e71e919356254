package com.solrino.base.network.dns;

import com.solrino.base.network.CustomDns;

import okhttp3.Dns;
import okhttp3.Interceptor;

/**
 * The DNS and the interceptor that the app's HTTP clients share. The interceptor passes requests
 * on unchanged.
 */
public class NetworkFactory {

    private static final NetworkFactory INSTANCE = new NetworkFactory();

    private final Dns dns = new CustomDns();
    private final Interceptor interceptor = chain -> chain.proceed(chain.request());

    public static NetworkFactory getInstance() {
        return INSTANCE;
    }

    public Dns getDns() {
        return dns;
    }

    public Interceptor getInterceptor() {
        return interceptor;
    }

    public Interceptor getDnsInterceptor() {
        return interceptor;
    }
}
