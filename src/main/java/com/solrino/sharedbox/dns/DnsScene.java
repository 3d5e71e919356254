package com.solrino.sharedbox.dns;

/**
 * Where a lookup failed; reported with the failure as its business type.
 */
public enum DnsScene {
    WEBVIEW
}
