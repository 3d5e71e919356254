/*
 * Holds string keys for DNS-related values: a uid, a business type, a replacement's host and IP,
 * an unresolved host, a parser switch, a parser IP error and a DNS entry.
 */
package com.solrino.sharedbox.dns;

import org.jetbrains.annotations.NotNull;

public final class DnsKeys {

    private DnsKeys() {
    }

    @NotNull
    public static final String KEY_UID = "uid";

    @NotNull
    public static final String KEY_BUSINESS_TYPE = "business_type";

    @NotNull
    public static final String KEY_REPLACE_AFTER_IP = "replace_after_ip";

    @NotNull
    public static final String KEY_REPLACE_BEFORE_HOST = "replace_before_host";

    @NotNull
    public static final String KEY_UNKNOWN_HOST_ADDRESS = "unknown_host_address";

    @NotNull
    public static final String KEY_DNS_PARSER_OPEN_SWITCH = "dns_parser_open_switch";

    @NotNull
    public static final String KEY_DNS_PARSER_IP_ERROR= "dns_parser_ip_error";

    @NotNull
    public static final String KEY_DNS= "dns";

    /**
     * A single shared instance exists for callers that expect an object, and the private
     * constructor prevents any others.
     */
    @NotNull
    public static final DnsKeys INSTANCE = new DnsKeys();
}
