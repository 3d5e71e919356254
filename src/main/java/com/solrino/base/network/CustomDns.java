package com.solrino.base.network;

import androidx.annotation.NonNull;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

/**
 * The app's DNS: the system lookup, with the failure named after the host.
 */
public class CustomDns implements Dns {
    @NonNull
    @Override
    public List<InetAddress> lookup(@NonNull String hostname) throws UnknownHostException {
        try {
            return Dns.SYSTEM.lookup(hostname);
        } catch (UnknownHostException e) {
            UnknownHostException named = new UnknownHostException("lookup failed: " + hostname);
            named.initCause(e);
            throw named;
        }
    }
}
