/*
 * Builds a socket factory from a new TLS SSLContext initialised with nulls, which takes the
 * platform's default key managers, trust managers and random source. Any security failure falls
 * back to the JVM's default factory.
 */
package com.solrino.base.imageloader;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * The socket factory of the platform's default TLS context.
 */
final class SslSocketFactoryProvider {

    private SslSocketFactoryProvider() {
    }

    static SSLSocketFactory getSslSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, null, null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            return (SSLSocketFactory) SSLSocketFactory.getDefault();
        }
    }
}
